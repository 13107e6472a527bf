/*
 * Shows a paged list of current-affairs items for one month, fetched from a remote API, with a
 * month picker, pull-to-refresh, a banner ad and an interstitial ad on leaving. onCreate wires the
 * header, views and paginator, then loads the current month. Later pages come through the Paginate
 * callbacks onLoadMore, isLoading and hasLoadedAllItems, which share page, loading and
 * isFirstDataLoaded with getCurrentAffairs. Each response appends to cList: the first response of
 * a month builds the adapter through setData, and later ones only notify it. Picking a month or
 * refreshing resets page and cList before asking again, and back navigation goes through
 * showFullScreenAds.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.adpater.AdapterCurrentAffairs;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.CurrentAffairsResModelList;
import com.melrivik.monthpicker.MonthPickerDialog;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own Paginate callback, so the paginator bound to rvCurrent in declaration asks this
 * activity whether to load and then calls onLoadMore.
 */
public class ActivityLatestCurrentAffairs extends BaseActivity implements Paginate.Callbacks {
    AdapterCurrentAffairs adapterCurrentAffairs;
    View headerInternet, headerNoData, headerServer;
    LinearLayout lLytMonth;
    ShimmerRecyclerView rvCurrent;
    String strMonth, strYear;
    TextView tv_selectyear, tv_selectmonth, tv_records, tvMonth;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeContainer;
    CurrentAffairsResModelList mCurrentAffairs;
    /**
     * Items of the month shown, across all pages loaded. The adapter holds this list object, so a
     * fresh list needs setData again, which resetting isFirstDataLoaded arranges.
     */
    ArrayList<CurrentAffairsResModelList.CurrentaffairsResModel> cList = new ArrayList<>();
    int monthNumber;
    String month, year, monthh, tvselectMonth, tvselectYear;
    String TAG = "CurrentAffairsFragment";
    private Button btnAgain;
    GPSC mApp;
    /**
     * Upper bound for page, also written into page by a status "0" response so that
     * hasLoadedAllItems reports the end.
     */
    int totalPages = 200;
    /**
     * False until the first response of a month arrives. It decides between setData and a plain
     * notify, and it lets onLoadMore send requests.
     */
    boolean isFirstDataLoaded = false;
    /**
     * Chooses the refresh branch in swipedata; its starting value 0 selects the branch that
     * reloads the month shown from page 1.
     */
    int SwipeFlag = 0;
    /**
     * Set true by onLoadMore before a request. Each successful or failed response sets it back to
     * false.
     */
    private boolean loading;
    private Paginate paginate;
    /**
     * Next page number sent to the API. It starts at 1 and grows by one after each status "1"
     * response.
     */
    private int page = 1;
    private InterstitialAd interstitialAd;
    private String isShowInterstitialAds;
    /**
     * Count of back presses read from preferences, -1 until first read.
     */
    private int interstitialAdsCount = -1;
    private AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_current_affairs);
        getSupportActionBar().hide();
        mApp = (GPSC) getApplicationContext();
        // declaration must run before CurrentdateandTime, which uses the views, progress bar,
        // retry button and swipe container it looks up.
        setHeader();
        declaration();
        CurrentdateandTime();
        onClickListener();
    }

    @Override
    public void onPause() {
        // adView stays null when banner ads are off or setAdaptiveBannerAd returns null, hence the
        // checks here and in onDestroy and onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        Log.e("Paginate", "onLoadMore");
        // Until the first response of a month arrives no extra request is sent, so a paginator
        // call during the start-up request does not fetch the same page twice.
        if (isFirstDataLoaded) {
            loading = true;
            // strYear and strMonth hold the month shown: the current one from start-up, then the
            // one chosen in the month picker.
            getCurrentAffairs(strYear, strMonth);
        }
    }

    @Override
    public boolean isLoading() {
        // The paginator calls this to poll; the bar shown here is hidden by getCurrentAffairs on a
        // successful response or by hasLoadedAllItems at the end.
        progressBar.setVisibility(View.VISIBLE);
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        loading = false;
        // Paging ends once page reaches totalPages. That happens after 199 successful loads
        // starting from page 1, or at once after a status "0" response sets page to totalPages.
        // No request follows then, so the bar isLoading showed is hidden here.
        if (page >= totalPages) {
            progressBar.setVisibility(View.GONE);
        }
        return page >= totalPages;
    }

    private void CurrentdateandTime() {
        final Calendar c = Calendar.getInstance();

        String[] month_names = {"January", "February",
                "March", "April", "May", "June", "July",
                "August", "September", "October", "November",
                "December"};
        // Calendar.MONTH is zero-based: in March it gives 2, which picks "March" from the array,
        // while the next value sent to the API is "3".
        int month_date = c.get(Calendar.MONTH);
        month = month_names[month_date];


        monthh = String.valueOf(c.get(Calendar.MONTH) + 1);
        year = String.valueOf(c.get(Calendar.YEAR));
        // Storing the start-up month here lets onLoadMore and the retry button ask for it before
        // any month is picked.
        strMonth = monthh;
        strYear = year;

        tv_selectyear.setText(year);
        tv_selectmonth.setText(monthh);


        progressBar.setVisibility(View.GONE);
        // First request of the screen, for page 1 of the current month.
        getCurrentAffairs(year, monthh);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                headerInternet.setVisibility(View.GONE);
                // Retries with the month shown: the start-up one or the one chosen later in the
                // picker.
                getCurrentAffairs(strYear, strMonth);
            }
        });
        // Receives the start-up year and month; the SwipeFlag 0 branch ignores them and reads
        // strYear and strMonth instead.
        swipedata(year, monthh);
    }

    private void onClickListener() {
        lLytMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormalPicker();
            }
        });
    }

    private void declaration() {
        // Resets paging so that the first response goes through setData.
        page = 1;
        isFirstDataLoaded = false;
        adContainerView = findViewById(R.id.ad_view_container);

        // Utils.bannerAd switches the banner on; otherwise its container is hidden and adView
        // stays null.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            // When this returns null no listener is attached and the container is left visible.
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        adContainerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adContainerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            adContainerView.setVisibility(View.GONE);
        }

        tv_selectyear = findViewById(R.id.tv_selectyear);
        tv_selectmonth = findViewById(R.id.tv_selectmonth);
        rvCurrent = findViewById(R.id.rvCurrent);
        tv_records = findViewById(R.id.tv_records);
        lLytMonth = findViewById(R.id.lLytMonth);
        tvMonth = findViewById(R.id.tvMonth);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        swipeContainer = findViewById(R.id.swipeContainer);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button lives inside the no-internet header, so it is looked up in that view.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);


        // Drops an earlier binding to the recycler view before binding again if declaration runs a
        // second time.
        if (paginate != null) {
            paginate.unbind();
        }
        // Threshold 0 asks for more when the last item comes into view; no loading row is added to
        // the list, so the progress bar stands in for it.
        paginate = Paginate.with(rvCurrent, this)
                .setLoadingTriggerThreshold(0)
                .addLoadingListItem(false)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return getSpanSize();
                    }
                })
                .build();
        paginate.setHasMoreDataToLoad(false);


    }

    private void swipedata(final String year, final String month) {

        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {

                // Offline: the no-internet header is shown and the spinner stopped, with no
                // request sent.
                if (!ConnectionManager.checkInternetConnection(ActivityLatestCurrentAffairs.this)) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                } else {
                    if (SwipeFlag == 0) {
                        // A refresh reloads the month shown from page 1 into a new list, as a
                        // month picked in the picker is loaded.
                        isFirstDataLoaded = false;
                        // A new list rather than a cleared one, so setData builds a fresh adapter
                        // over it when the first page returns.
                        cList = new ArrayList<>();
                        page = 1;
                        getCurrentAffairs(strYear, strMonth);
                        swipeContainer.setRefreshing(false);
                    }
                    if (SwipeFlag == 1) {
                        SwipeFlag = 1;
                        cList.clear();
                        getCurrentAffairs(year, month);
                        swipeContainer.setRefreshing(false);
                        adapterCurrentAffairs.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void getCurrentAffairs(String year, String month) {
        Log.e(TAG, "Year--" + year + "Month--" + month);
        // Offline: only the no-internet header is shown, no request is sent and page and loading
        // keep their values.
        if (!ConnectionManager.checkInternetConnection(ActivityLatestCurrentAffairs.this)) {
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            // A progress dialog is shown for every page request; both callbacks hide it.
            Utils.getProgressDialog("Please Wait...",this);
            String CPage = String.valueOf(page);
            // Each request asks for page `page` with up to 100 items.
            String CLimit = "100";
            ApiClient.CurrentAffairs(CPage, CLimit, year, month, new Callback<CurrentAffairsResModelList>() {
                @Override
                public void onResponse(@NonNull Call<CurrentAffairsResModelList> call, @NonNull Response<CurrentAffairsResModelList> response) {
                    Utils.hideProgressDialog();
                    // Only 2xx HTTP responses reach the body handling; other codes go to the else
                    // branch.
                    if (response.isSuccessful()) {
                        Utils.hideProgressDialog();
                        mCurrentAffairs = response.body();
                        progressBar.setVisibility(View.GONE);
                        headerServer.setVisibility(View.GONE);
                        Log.e("Current Affairs--", "" + response.body().getStatus());
                        // Status "0" on a month's first request swaps the list for the no-data
                        // header; on a later page the rows already shown stay on screen.
                        if (response.body().getStatus().equals("0")) {

                            if (!isFirstDataLoaded) {
                                rvCurrent.setVisibility(View.GONE);
                                headerNoData.setVisibility(View.VISIBLE);
                            }

                            page = totalPages;
                        } else if (response.body().getStatus().equalsIgnoreCase("1")) {

                            // A missing or empty data list appends nothing, yet the list view is
                            // still shown and the page counter still advances.
                            ArrayList<CurrentAffairsResModelList.CurrentaffairsResModel> dataList = response.body().getData();
                            if (dataList != null && dataList.size() > 0) {
                                cList.addAll(dataList);
                            }

                            rvCurrent.setVisibility(View.VISIBLE);
                            headerNoData.setVisibility(View.GONE);


                            // The first response of a month builds and attaches the adapter; later
                            // pages only append to the same cList the adapter already holds.
                            if (!isFirstDataLoaded) {
                                swipeContainer.setRefreshing(false);
                                setData();
                            } else {
                                adapterCurrentAffairs.notifyDataSetChanged();
                            }
                            // Only status "1" moves the counter: after page 1 succeeds, page is 2,
                            // and the next onLoadMore asks for page 2.
                            page++;
                        }
                        loading = false;
                        // Any successful HTTP response, whatever its status, counts as the first
                        // load and lets onLoadMore send further requests.
                        isFirstDataLoaded = true;
                    } else {
                        // An HTTP error status is shown as a failure is; the same page is asked
                        // for again on the next load.
                        headerServer.setVisibility(View.VISIBLE);
                        loading = false;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CurrentAffairsResModelList> call, @NonNull Throwable t) {
                    Log.e("LatestCurrent", "LatestCurrent" + t.getMessage());
                    Utils.hideProgressDialog();
                    headerServer.setVisibility(View.VISIBLE);
                    loading = false;
                }
            });
        }
    }

    private void setData() {
        // An empty list gets an empty adapter too, so it replaces the shimmer placeholder or the
        // adapter of an earlier month, and later pages notify it.
        if (cList == null) {
            return;
        }

        // The adapter keeps the cList reference, so later pages appended to that list appear after
        // notifyDataSetChanged.
        adapterCurrentAffairs = new AdapterCurrentAffairs(cList, ActivityLatestCurrentAffairs.this);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(ActivityLatestCurrentAffairs.this, LinearLayoutManager.VERTICAL, false);
        rvCurrent.setLayoutManager(linearLayoutManagerWrapper);
        // Removes the shimmer placeholder rows before the real adapter is attached.
        rvCurrent.hideShimmerAdapter();
        rvCurrent.setAdapter(adapterCurrentAffairs);
        adapterCurrentAffairs.notifyDataSetChanged();
    }

    private void setNormalPicker() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the current year and month.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(ActivityLatestCurrentAffairs.this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {

                        Log.e(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        // The picker gives months from 0, so March arrives as 2 and becomes 3.
                        // That value picks the label, giving the march string followed by ", " and
                        // the year, and it is sent to the API unpadded as "3".
                        selectedMonth = selectedMonth + 1;
                        if (selectedMonth == 1) {
                            tvMonth.setText(getString(R.string.january) + ", " + selectedYear);
                        } else if (selectedMonth == 2) {
                            tvMonth.setText(getString(R.string.february) + ", " + selectedYear);
                        } else if (selectedMonth == 3) {
                            tvMonth.setText(getString(R.string.march) + ", " + selectedYear);
                        } else if (selectedMonth == 4) {
                            tvMonth.setText(getString(R.string.april) + ", " + selectedYear);
                        } else if (selectedMonth == 5) {
                            tvMonth.setText(getString(R.string.may) + ", " + selectedYear);
                        } else if (selectedMonth == 6) {
                            tvMonth.setText(getString(R.string.june) + ", " + selectedYear);
                        } else if (selectedMonth == 7) {
                            tvMonth.setText(getString(R.string.july) + ", " + selectedYear);
                        } else if (selectedMonth == 8) {
                            tvMonth.setText(getString(R.string.august) + ", " + selectedYear);
                        } else if (selectedMonth == 9) {
                            tvMonth.setText(getString(R.string.september) + ", " + selectedYear);
                        } else if (selectedMonth == 10) {
                            tvMonth.setText(getString(R.string.october) + ", " + selectedYear);
                        } else if (selectedMonth == 11) {
                            tvMonth.setText(getString(R.string.november) + ", " + selectedYear);
                        } else if (selectedMonth == 12) {
                            tvMonth.setText(getString(R.string.december) + ", " + selectedYear);
                        }

                        strMonth = String.valueOf(selectedMonth);
                        strYear = String.valueOf(selectedYear);

                        // Same reset as a refresh: a fresh list and page 1, so the response goes
                        // through setData and replaces the old month's adapter.
                        isFirstDataLoaded = false;
                        cList = new ArrayList<>();
                        page = 1;
                        getCurrentAffairs(strYear,strMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

        // The picker is limited to years 1990 through the current year and months 0 through 11,
        // with the current month preselected.
        builder.setActivatedMonth(calendar.get(Calendar.MONTH))
                .setMinYear(1990)
                .setActivatedYear(calendar.get(Calendar.YEAR))
                .setMaxYear(calendar.get(Calendar.YEAR))
                .setMinMonth(0)
                .setTitle("Select Date")
                .setMonthRange(0, 11)
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        // While the user browses, these month and year listeners only log the
                        // value; the month shown changes only in onDateSet.
                        Log.e(TAG, "Selected month : " + selectedMonth);
                        String monthname = String.valueOf(selectedMonth + 1);

                    }
                })
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.e(TAG, "Selected year : " + selectedYear);
                        String yearName = String.valueOf(selectedYear);

                    }
                })
                .build()
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Called on every resume; loadInterstitialAds returns at once when an ad is already loaded
        // or ads are not due yet.
        loadInterstitialAds(ActivityLatestCurrentAffairs.this);
    }


    private void setHeader() {
        View headerDetails = findViewById(R.id.header);
        ImageView ivLogo = headerDetails.findViewById(R.id.ivLogo);
        TextView tvCName = headerDetails.findViewById(R.id.tvCName);
        LinearLayout ivBack = headerDetails.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        // The on-screen back arrow takes the same ad path as the system back button.
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFullScreenAds();
            }
        });
        tvCName.setText(getString(R.string.current_affairs));
        LinearLayout llLogo = headerDetails.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);
    }

    public void loadInterstitialAds(Activity activity) {
        // The preference "fullscreen_ad" turns interstitials on when it is "1" in any letter case;
        // this also sets the value onBackPressed checks.
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        } else if (interstitialAd != null) {
            return;
        } else {
            // The load is put off until the stored back-press count reaches
            // Utils.InterstitialAdsLoadCount, so an ad is fetched only when showFullScreenAds may
            // show it.
            interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
            if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
                return;
            }
        }

        GPSC.logAdRequestedEvent(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the string resources; the loaded ad is held in interstitialAd
        // until it is shown or fails.
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Log.i(TAG, "onAdLoaded");
                GPSC.logAdLoadedEvent(activity);
                if (interstitialAd != null) {

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Once the ad is closed it is cleared, and the back navigation the ad
                            // stood in for is carried out.
                            interstitialAd = null;
                            ActivityLatestCurrentAffairs.this.getOnBackPressedDispatcher().onBackPressed();
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                            // If the ad cannot be shown the user still leaves the screen, and the
                            // ad is cleared so a later resume may load another.
                            ActivityLatestCurrentAffairs.this.getOnBackPressedDispatcher().onBackPressed();
                            interstitialAd = null;
                            Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            GPSC.logAdImpressionEvent(activity);
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Cleared on failure so that the next onResume tries to load again.
                interstitialAd = null;
                GPSC.logAdErrorEvent(activity);
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Log.e(TAG, error);
            }
        });
    }


    private void showFullScreenAds() {
        // Read, increment and store the count: with a threshold of 3 and a stored 2, it becomes 3
        // and an ad is shown if one is loaded.
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(ActivityLatestCurrentAffairs.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                interstitialAd.show(this);
                // The count is reset only when an ad is shown; leaving happens later, when the ad
                // is dismissed or fails to show.
                GpscPrefManager.getInstance(ActivityLatestCurrentAffairs.this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // No ad ready: the user leaves at once, and the stored count stays at or above the
                // threshold for the next time.
                ActivityLatestCurrentAffairs.this.getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            ActivityLatestCurrentAffairs.this.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Here only an exact "1" takes the ad path; any other value gives normal back navigation.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }
}
