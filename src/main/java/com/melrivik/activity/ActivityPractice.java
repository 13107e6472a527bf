/*
 * Lists practice papers by year and opens the question screen for a chosen month. delcaration
 * fetches the category list through ApiClient and, on success, getCatogary caches it in
 * GpscPrefManager (or falls back to the cached list when the server sends none). setPracticeData
 * then groups entries into years, and setCategoryData fills the year spinner, whose selection
 * loads that year's months into the RecyclerView. Tapping a month passes its upload id and month
 * name to ActivityQuestion. Alongside this it manages a banner ad and an interstitial that is
 * preloaded in onResume and shown on back navigation once a stored tap count reaches
 * Utils.InterstitialAdsLoadCount.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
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
import com.melrivik.adpater.AdapterCategory;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.CategoryResModelList;
import com.melrivik.model.YearResModel;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPractice extends BaseActivity implements AdapterCategory.onEventClickListener {

    private static final String TAG = "ActivityPractice";
    /**
     * Name of the SharedPreferences file opened in delcaration.
     */
    public  static final String mypreference = "Count";
    SharedPreferences sharedpreferences;
    GPSC mApp;
    ShimmerRecyclerView rvTest;
    CategoryResModelList mCategoryResModel;
    SwipeRefreshLayout swipeContainer;
    /**
     * State panels: headerServer is shown when the request fails, headerInternet when there is no
     * connection, and headerNoData when the server answers with success "0".
     */
    View headerServer, headerInternet, headerNoData;
    private Button btnAgain;
    private AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;
    /**
     * Year groups built by setPracticeData; cleared at the start of each rebuild, so a reload
     * replaces rather than appends.
     */
    ArrayList<YearResModel> mYearResModelList = new ArrayList<>();
    ArrayList<CategoryResModelList.YearCategoryModel> catResList = new ArrayList<>();
    /**
     * Spinner labels, one per entry of mYearResModelList; the spinner adapter is backed by this
     * same list object.
     */
    ArrayList<String > mYearList = new ArrayList<>();
    String strSpinYear = null;
    int AddFlag = 0;
    int SwipeFlag = 0;
    AdapterCategory mAdapterCategory;
    /**
     * Month tapped last; onClick sets it right before navigateToNext reads it.
     */
    private YearResModel.MonthResModel selectedMonthModel = new YearResModel.MonthResModel();
    /**
     * Read from the "fullscreen_ad" pref in loadInterstitialAds, which runs from onResume, so
     * onBackPressed sees the value from the latest resume.
     */
    private String isShowInterstitialAds;
    private InterstitialAd interstitialAd;
    /**
     * Working copy of the persisted "CommonAdsCount"; it is reread from prefs before every use, so
     * the initial -1 is never compared.
     */
    private int interstitialAdsCount = -1;
    Spinner  spinYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // The layout supplies its own header (configured in setHeader), so the native action bar
        // is hidden.
        getSupportActionBar().hide();
        mApp = (GPSC) getApplicationContext();
        // delcaration must run before swipedata because it looks up swipeContainer, which
        // swipedata configures.
        setHeader();
        delcaration();
        swipedata();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null when banners are off or the banner helper returned none, hence the
        // checks in every lifecycle method.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on every resume so an interstitial can be ready before the back tap that would show
        // it; the null check inside stops a held ad from being replaced.
        loadInterstitialAds(ActivityPractice.this);
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    private void delcaration() {
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        rvTest = findViewById(R.id.rvTest);
        spinYear = findViewById(R.id.spinYear);
        swipeContainer = findViewById(R.id.swipeContainer);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button lives inside the no-internet panel; retrying hides the panel and
        // refetches, and getCatogary shows it again if the device is still offline.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerInternet.setVisibility(View.GONE);
                getCatogary();
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // Utils.bannerAd decides whether a banner is requested at all; with it off the container
        // is collapsed.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed banner load collapses its container so no empty space is left
                        // on screen.
                        adContainerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adContainerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }else {
            adContainerView.setVisibility(View.GONE);
        }
        // The first fetch starts only after every view it touches (headers, swipeContainer) has
        // been found.
        getCatogary();
    }

    private void swipedata() {
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline refreshes show the no-internet panel instead of sending a request.
                if (ConnectionManager.checkInternetConnection(ActivityPractice.this)) {
                    if (SwipeFlag == 0) {
                        getCatogary();
                        // The refresh spinner stops as soon as the request is issued; the progress
                        // dialog covers the wait for the response.
                        swipeContainer.setRefreshing(false);
                    }
                    if (SwipeFlag == 1) {
                        SwipeFlag = 1;
                        catResList.clear();
                        getCatogary();
                        swipeContainer.setRefreshing(false);
                        mAdapterCategory.notifyDataSetChanged();
                    }
                }else{
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                }
            }
        });
    }

    private void setHeader() {
        View header = findViewById(R.id.header);

        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        TextView tvCName = header.findViewById(R.id.tvCName);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        // The header back arrow always goes through showFullScreenAds, whereas system back does so
        // only when the ad pref is "1".
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreenAds();
            }
        });
        tvCName.setText(getString(R.string.practice));
        LinearLayout llLogo = header.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);
    }

    private void getCatogary() {
        // Without a connection no request is made and only the no-internet panel is shown.
        if (ConnectionManager.checkInternetConnection(this)) {
            Utils.getProgressDialog("Please Wait...",this);
            ApiClient.getCategory(new Callback<CategoryResModelList>() {
                @Override
                public void onResponse(Call<CategoryResModelList> call, Response<CategoryResModelList> response) {
                    // Hidden first so the dialog closes for every response; unsuccessful status
                    // codes then fall through without showing any panel.
                    Utils.hideProgressDialog();
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        mCategoryResModel = response.body();
                        Utils.hideProgressDialog();
                        // A success value of "0" means there is no data, and only the empty-data
                        // header is shown. A value of "1" with entries saves the list through
                        // GpscPrefManager and then renders it; without entries the saved list is
                        // rendered.
                        if (response.body().getSuccess().equals("0")) {
                            headerNoData.setVisibility(View.VISIBLE);
                            Log.e("Response --- ", "Response null");
                        } else {
                           if (response.body().getSuccess().equalsIgnoreCase("1")){
                                catResList = response.body().getMessage();
                                if (catResList == null || catResList.size() ==0) {
                                    // Fallback to the list cached under "practice" by a previous
                                    // successful load; a null result is replaced by an empty list
                                    // so setPracticeData gets a list to iterate.
                                    ArrayList<CategoryResModelList.YearCategoryModel> getcatResList = GpscPrefManager.getInstance(ActivityPractice.this).getPracticeList("practice");
                                    swipeContainer.setRefreshing(false);
                                    setPracticeData(getcatResList != null ? getcatResList : new ArrayList<>());
                                } else {
                                    Log.e("Response --- ", "Response "+catResList.get(0).getYear());
                                    // The non-empty list is cached before rendering so later empty
                                    // responses can reuse it.
                                    GpscPrefManager.getInstance(ActivityPractice.this).savePracticeList(catResList);
                                    swipeContainer.setRefreshing(false);
                                    setPracticeData(catResList);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryResModelList> call, Throwable e) {
                    Log.e("Response --- ", "Response null" + e.getMessage());
                    Utils.hideProgressDialog();
                    // Raised for transport or conversion failures, as opposed to HTTP error
                    // responses, which reach onResponse.
                    headerServer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            headerInternet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Groups consecutive entries that share a year, compared ignoring case, into one YearResModel
     * each, so the input must arrive already ordered by year. Equal years that are not adjacent
     * become separate groups. For years [2020, 2021, 2021], the 2020 group with one month is added
     * when 2021 first appears, and the 2021 group with two months is added at the last index.
     * A reload (retry, pull to refresh) replaces the groups of the previous load.
     */
    private void setPracticeData(ArrayList<CategoryResModelList.YearCategoryModel> catResList) {
        mYearResModelList.clear();
        ArrayList<YearResModel.MonthResModel> arrMonth = new ArrayList<>();
        String prevYear="";
        for (int i = 0; i < catResList.size(); i++) {
            String currentYear = catResList.get(i).getYear();
            Log.e(TAG,"CATEG-----"+currentYear);
            // An empty prevYear marks the first iteration, which seeds the comparison with the
            // first entry's year.
            if(prevYear.length()==0){
                prevYear=currentYear;
                Log.e(TAG,"PrevYear-----"+currentYear);
            }
            if(prevYear.equalsIgnoreCase(currentYear)){
                String month_ = catResList.get(i).getMonth();
                String uploadId_ = catResList.get(i).getUploadid();
                YearResModel.MonthResModel monthResModel = new YearResModel.MonthResModel();
                monthResModel.setMonth(month_);
                monthResModel.setUploadid(uploadId_);
                arrMonth.add(monthResModel);
                // Reaching the last entry inside a run closes that run as a group, since no later
                // year change would add it.
                if (i == catResList.size()-1) {
                    YearResModel yearResModel = new YearResModel();
                    yearResModel.setMonth(arrMonth);
                    yearResModel.setYear(prevYear);
                    mYearResModelList.add(yearResModel);

                    arrMonth = new ArrayList<>();
                    String month = catResList.get(i).getMonth();
                    String uploadId = catResList.get(i).getUploadid();
                    YearResModel.MonthResModel monthResModel1 = new YearResModel.MonthResModel();
                    monthResModel.setMonth(month);
                    monthResModel.setUploadid(uploadId);
                    arrMonth.add(monthResModel1);
                    Log.e(TAG,"ElsePrevYEar-----"+currentYear);
                } else {
                    // keep the spelling of the first entry of this year
                    currentYear = prevYear;
                }
            }
            else {
                // A year change closes the run collected so far under the previous year's label,
                // then starts a new run with the current entry.
                YearResModel yearResModel = new YearResModel();
                yearResModel.setMonth(arrMonth);
                yearResModel.setYear(prevYear);
                mYearResModelList.add(yearResModel);

                arrMonth = new ArrayList<>();
                String month = catResList.get(i).getMonth();
                String uploadId = catResList.get(i).getUploadid();
                YearResModel.MonthResModel monthResModel = new YearResModel.MonthResModel();
                monthResModel.setMonth(month);
                monthResModel.setUploadid(uploadId);
                arrMonth.add(monthResModel);
                Log.e(TAG,"ElsePrevYEar-----"+currentYear);
                // A last entry that starts a new year is that year's whole group.
                if (i == catResList.size()-1) {
                    YearResModel lastYearModel = new YearResModel();
                    lastYearModel.setMonth(arrMonth);
                    lastYearModel.setYear(currentYear);
                    mYearResModelList.add(lastYearModel);
                }
            }
            // The comparison for the next entry uses this year, or the first spelling of the run
            // when the entry matched case-insensitively.
            prevYear=currentYear;
        }
        // Passes the rebuilt groups on so the spinner labels always match the groups.
        setCategoryData(mYearResModelList);


    }





    /**
     * Sets one spinner label per year group, in list order.
     */
    public void setCategoryData(ArrayList<YearResModel> categoryModelArr){
        mYearList.clear();
        for (int i=0; i<categoryModelArr.size(); i++) {
            String year_name = categoryModelArr.get(i).getYear();
            Log.e(TAG,"-----"+year_name);
            mYearList.add(year_name);
        }
        Log.e(TAG,"-----"+mYearList);
        ArrayAdapter<String> Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mYearList);
        Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting a non-empty adapter makes the Spinner report position 0 through the listener
        // below once it lays out, so the first group's months appear without user action.
        spinYear.setAdapter(Adapter);

        spinYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setYearData(position);
            }

            // Builds a fresh AdapterCategory for the chosen group on every selection, with this
            // activity as click listener, and swaps out the shimmer placeholders for the real
            // rows.
            private void setYearData(int position) {
                ArrayList<YearResModel.MonthResModel> monthResModels=categoryModelArr.get(position).getMonthList();
                mAdapterCategory = new AdapterCategory(ActivityPractice.this, monthResModels,ActivityPractice.this);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerWrapper(ActivityPractice.this,
                        RecyclerView.VERTICAL, false);
                rvTest.setLayoutManager(layoutManager);
                rvTest.setAdapter(mAdapterCategory);
                rvTest.hideShimmerAdapter();
                rvTest.setDemoChildCount(monthResModels.size());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public void onClick(YearResModel.MonthResModel monthResModel) {
        // Called by AdapterCategory when a month row is tapped.
        selectedMonthModel = monthResModel;
        navigateToNext();
    }

    private void navigateToNext() {
        String MonthName = selectedMonthModel.getMonth();
        String uploadId = selectedMonthModel.getUploadid();
        // ActivityQuestion receives the upload id under "UploadID" and the month name under
        // "month".
        Intent intent = new Intent(ActivityPractice.this, ActivityQuestion.class);
        intent.putExtra("UploadID", uploadId);
        intent.putExtra("month", MonthName);
        startActivity(intent);

    }


    /**
     * Loads at most one interstitial, and only when the "fullscreen_ad" pref is "1" and the stored
     * back-tap count reaches the threshold with the next tap. The ad is then ready before the tap
     * that would show it.
     */
    public void loadInterstitialAds(Activity activity) {
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");

        // Any pref value other than "1" disables interstitials for this screen.
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }

        if (interstitialAd != null) {
            return;
        }

        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // With a threshold of 3 and a stored count of 2, 2 + 1 >= 3 so the ad is loaded now; the
        // next back tap stores 3 in showFullScreenAds and finds the ad ready.
        if (interstitialAdsCount + 1 < Utils.InterstitialAdsLoadCount) {
            return;
        }

        {
            GPSC.logAdRequestedEvent(activity);

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    activity,
                    activity.getString(R.string.interstitialAdId),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            // Held until it is shown; showFullScreenAds checks this field to
                            // decide between showing the ad and going back immediately.
                            interstitialAd = ad;
                            Log.i(TAG, "onAdLoaded");

                            GPSC.logAdLoadedEvent(activity);

                            if (interstitialAd != null) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the ad lets the next resume load a new one; the
                                        // back action deferred by showFullScreenAds runs only now,
                                        // after the ad closes.
                                        interstitialAd = null;
                                        getOnBackPressedDispatcher().onBackPressed();
                                        Log.e("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                                        // A failed show still completes the back action so the
                                        // user is not left on the screen.
                                        getOnBackPressedDispatcher().onBackPressed();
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
                            // With no ad held, the next back tap goes straight back, and the next
                            // onResume can try loading again.
                            interstitialAd = null;

                            GPSC.logAdErrorEvent(activity);

                            String error = String.format(
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()
                            );
                            Log.e(TAG, error);
                        }
                    });
        }
    }

    private void showFullScreenAds() {
        // Every call counts one tap in the persisted count, whether or not an ad ends up shown.
        interstitialAdsCount = GpscPrefManager.getInstance(ActivityPractice.this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG,"AddCount"+interstitialAdsCount);
        ++interstitialAdsCount;
        Log.e(TAG,"AddCount ++ "+interstitialAdsCount);
        GpscPrefManager.getInstance(ActivityPractice.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        // Example: threshold 3, stored count 2, the tap makes 3; if an ad is loaded it is shown
        // and the count cleared, otherwise the activity goes back and the count stays at 3, so the
        // next tap qualifies as well.
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                interstitialAd.show(this);
                // Leaving the screen is deferred to the ad's dismiss or show-failure callback set
                // in loadInterstitialAds.
                GpscPrefManager.getInstance(ActivityPractice.this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        // The pref value from the last loadInterstitialAds call decides whether system back counts
        // a tap and may show an interstitial or simply goes back.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG,"onBackPressed");
        }
    }

}
