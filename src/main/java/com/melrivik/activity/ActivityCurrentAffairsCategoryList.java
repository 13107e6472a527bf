/*
 * Shows a paged list of current-affairs items for one category id taken from the launching intent.
 * Each request passes the page number and 100 to ApiClient, and each page is appended to a shared
 * list behind a shimmer RecyclerView. onCreate binds the views and starts the first fetch, then
 * sets up a Paginate helper whose callbacks request further pages once a first response has
 * arrived. Swipe-to-refresh and a retry button reuse the same fetch, sharing the page counter,
 * loading flag and item list held in fields. A banner ad is shown when enabled, and leaving the
 * screen goes through a persisted counter that decides whether a loaded interstitial is shown
 * first.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.melrivik.adpater.AdapterListFromCategory;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.ListFromCategoryResModelList;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Paginate.Callbacks so the helper bound in declaration() can poll isLoading and
 * hasLoadedAllItems and call onLoadMore.
 */
public class ActivityCurrentAffairsCategoryList extends BaseActivity implements Paginate.Callbacks {

    AdapterListFromCategory mAdapterCategoryWiseList;
    ShimmerRecyclerView rvCategoryWiseList;
    /**
     * Items gathered across every loaded page; setData passes this same list to the adapter, so
     * later pages show up after notifyDataSetChanged without a new adapter.
     */
    ArrayList<ListFromCategoryResModelList.ListFromCategoryResModel> cList = new ArrayList<>();
    ListFromCategoryResModelList mCategoryListResModel;
    View headerInternet, headerServer, headerNoData;
    SwipeRefreshLayout swipeContainer;
    SharedPreferences sharedpreferences;
    private Button btnAgain;
    private TextView tv_records;
    private String strId;
    /**
     * Upper bound on page numbers: hasLoadedAllItems reports the end once page reaches 200,
     * whatever the server holds.
     */
    int totalPages = 200;
    /**
     * Set by onLoadMore and cleared by every response, every failure and each hasLoadedAllItems
     * call.
     */
    private boolean loading;
    GPSC mApp;
    ProgressBar progressBar;
    private Paginate paginate;
    /**
     * Keeps onLoadMore from sending anything until some response to the first fetch has arrived.
     */
    boolean isFirstDataLoaded = false;
    int AddFlag = 0;
    /**
     * Chooses the refresh behaviour in swipedata; it starts at 0, and this class assigns 1 only
     * inside the branch already guarded by Flag == 1.
     */
    int Flag = 0;
    /**
     * Page number of the next request, starting at 1 and advanced after each success "1" response.
     */
    private int page = 1;
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private static final String TAG = "ActivityCurrentAffairsCategoryList";
    private String isShowInterstitialAds;
    private AdRequest adRequest;
    /**
     * Persisted interstitial counter as last read; -1 until loadInterstitialAds or
     * showFullScreenAds reads it.
     */
    private int interstitialAdsCount = -1;
    public static final String mypreference = "Count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_current_affairs);
        getSupportActionBar().hide();
        mApp = (GPSC) getApplicationContext();
        // Must run before swipedata, which relies on swipeContainer and headerInternet being bound
        // here; it also starts the first request.
        declaration();
        setHeader();
        swipedata();


    }

    private void swipedata() {
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!ConnectionManager.checkInternetConnection(ActivityCurrentAffairsCategoryList.this)) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                } else {
                    // With Flag at 0 the list is not cleared, so the request uses the current
                    // page, which after a successful load is the following page, and its items are
                    // appended. The spinner stops at once rather than when the response arrives.
                    if (Flag == 0) {
                        getCurrentCategoryWiseList(strId);
                        swipeContainer.setRefreshing(false);
                    }
                    // Clears the list before refetching, but page is not reset here, so the fetch
                    // still uses the current page number.
                    if (Flag == 1) {
                        Flag = 1;
                        cList.clear();
                        getCurrentCategoryWiseList(strId);
                        swipeContainer.setRefreshing(false);
                        mAdapterCategoryWiseList.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        // adView stays null when banners are off or creation returned null, so pause and destroy
        // are guarded.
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

        // If Paginate calls this before the first response, the flag stops a second request for
        // page 1 while the one from declaration() is still pending.
        if (isFirstDataLoaded) {
            loading = true;
            getCurrentCategoryWiseList(strId);
        }
    }

    @Override
    public boolean isLoading() {
        // Shows the bottom progress bar on every poll, whether or not a load is running; only a
        // successful response hides it again.
        progressBar.setVisibility(View.VISIBLE);
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Clearing loading here means a flag set by onLoadMore lasts only until the next poll.
        // Since page starts at 1, the end is reported after 199 successful pages, when page
        // reaches 200.
        loading = false;
        return page >= totalPages;
    }

    private void declaration() {
        rvCategoryWiseList = findViewById(R.id.rvCategoryCurrentAffairs);
        tv_records = findViewById(R.id.tv_records);
        swipeContainer = findViewById(R.id.swipeContainer);
        progressBar = findViewById(R.id.progressBar);

        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // Reset before the first fetch so it asks for page 1 and onLoadMore stays inactive until
        // it answers.
        page = 1;
        isFirstDataLoaded = false;
        Intent getIntent = getIntent();
        if (getIntent != null) {
            strId = getIntent().getStringExtra("strID");
        }
        getCurrentCategoryWiseList(strId);
        // Unbinds any earlier helper so only one helper drives onLoadMore for this list.
        if (paginate != null) {
            paginate.unbind();
        }
        // A threshold of 0 fires onLoadMore only at the very end of the list; no loading row is
        // added, and the separate progressBar is used instead.
        paginate = Paginate.with(rvCategoryWiseList, this)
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

        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button sits inside the no-internet header; it hides that header and repeats
        // the fetch for the current page.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerInternet.setVisibility(View.GONE);
                getCurrentCategoryWiseList(strId);
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // The container is hidden again if the banner fails to load and shown when one loads.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, ActivityCurrentAffairsCategoryList.this);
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
    }

    private void getCurrentCategoryWiseList(String strId) {
        // Offline, no request is made and page, loading and the list stay as they were, so a later
        // retry asks for the same page.
        if (!ConnectionManager.checkInternetConnection(ActivityCurrentAffairsCategoryList.this)) {
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            Utils.getProgressDialog("Please Wait...", this);
            ApiClient.getListFromCategory("1", strId, String.valueOf(page), "100", new Callback<ListFromCategoryResModelList>() {
                @Override
                public void onResponse(Call<ListFromCategoryResModelList> call, Response<ListFromCategoryResModelList> response) {

                    if (response.isSuccessful()) {
                        Utils.hideProgressDialog();
                        progressBar.setVisibility(View.GONE);
                        headerServer.setVisibility(View.GONE);
                        mCategoryListResModel = response.body();
                        // success "0" hides the list and shows the no-data header without
                        // advancing page; a value other than "0" or "1" only hides the loaders.
                        if (response.body().getSuccess().equals("0")) {
                            rvCategoryWiseList.setVisibility(View.GONE);
                            headerNoData.setVisibility(View.VISIBLE);

                        } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            rvCategoryWiseList.setVisibility(View.VISIBLE);
                            headerNoData.setVisibility(View.GONE);

                            if (cList == null && cList.size() == 0) {
                                page = totalPages;
                                loading = false;
                            }

                            ArrayList<ListFromCategoryResModelList.ListFromCategoryResModel> response_data = response.body().getResponse_data();
                            // An empty or missing page leaves cList unchanged, but page still
                            // advances below, so the next request asks for the page after it.
                            if (response_data != null && response_data.size() > 0) {

                                cList.addAll(response_data);
                            }

                            // The first page with items builds the adapter; later pages only
                            // refresh it.
                            if (mAdapterCategoryWiseList == null) {
                                swipeContainer.setRefreshing(false);
                                setData(cList);
                            } else {
                                mAdapterCategoryWiseList.notifyDataSetChanged();
                            }
                            // For example, after pages 1 and 2 have loaded, page is 3 and the next
                            // onLoadMore requests page 3.
                            page++;
                        }
                        loading = false;
                        // Set on every successful HTTP response, including success "0", which lets
                        // onLoadMore start requesting further pages.
                        isFirstDataLoaded = true;
                    } else {
                        // An HTTP error status is shown as a failure is.
                        Utils.hideProgressDialog();
                        // page is left unchanged on this path, and progressBar is not hidden.
                        headerServer.setVisibility(View.VISIBLE);
                        loading = false;
                    }

                }

                @Override
                public void onFailure(Call<ListFromCategoryResModelList> call, Throwable t) {
                    // A network or parse failure shows the server-error header; the same page
                    // is asked for again on the next load.
                    Utils.hideProgressDialog();
                    headerServer.setVisibility(View.VISIBLE);
                    loading = false;
                }
            });
        }
    }

    private void setData(ArrayList<ListFromCategoryResModelList.ListFromCategoryResModel> list) {
        // Nothing is built for an empty list, so mAdapterCategoryWiseList stays null and the next
        // non-empty response builds it.
        if (list == null || list.size() == 0) return;
        mAdapterCategoryWiseList = new AdapterListFromCategory(list, ActivityCurrentAffairsCategoryList.this);

        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(ActivityCurrentAffairsCategoryList.this, LinearLayoutManager.VERTICAL, false);
        rvCategoryWiseList.setLayoutManager(mLayoutManager);
        rvCategoryWiseList.hideShimmerAdapter();
        rvCategoryWiseList.setAdapter(mAdapterCategoryWiseList);
        mAdapterCategoryWiseList.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, so an interstitial is requested once the stored counter has reached
        // its threshold and none is held yet; it also refreshes isShowInterstitialAds, which
        // onBackPressed reads.
        loadInterstitialAds(ActivityCurrentAffairsCategoryList.this);
        if (adView != null) {
            adView.resume();
        }
    }

    private void setHeader() {

        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        TextView tvCategoryName = header.findViewById(R.id.tvCName);
        LinearLayout imageViewBack = header.findViewById(R.id.ivBack);
        imageViewBack.setVisibility(View.VISIBLE);
        // Unlike onBackPressed, the header back button calls showFullScreenAds whatever the
        // fullscreen_ad preference holds.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showFullScreenAds();

            }
        });

        tvCategoryName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        tvCategoryName.setText(getString(R.string.current_affairs));
        LinearLayout ll_Logo = header.findViewById(R.id.llLogo);
        ll_Logo.setVisibility(View.GONE);
    }

    public void loadInterstitialAds(Activity activity) {

        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");

        // The fullscreen_ad preference must be "1", in any case, for an interstitial to be loaded
        // at all.
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }

        // An ad already loaded and not yet shown is kept, so repeated resumes don't replace it.
        if (interstitialAd != null) {

            return;
        }

        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // Loading waits for the shared counter: if Utils.InterstitialAdsLoadCount were 3 and only
        // two back presses had been counted, no ad is requested yet.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) return;


        GPSC.logAdRequestedEvent(activity);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Kept for showFullScreenAds; the content callback below then completes
                        // the back navigation that showing the ad put off.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");

                        GPSC.logAdLoadedEvent(activity);


                        if (interstitialAd != null) {

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd = null;
                                    // Back navigation was held while the ad was on screen; it
                                    // happens here once the user closes it.
                                    getOnBackPressedDispatcher().onBackPressed();
                                    Log.e("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                                    // If showing fails, the user still leaves the screen.
                                    getOnBackPressedDispatcher().onBackPressed();
                                    interstitialAd = null;
                                    Log.e("TAG", "The ad failed to show. : " + adError.getMessage());


                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                    GPSC.logAdImpressionEvent(activity);

                                    // Called when fullscreen content is shown.

                                    Log.e("TAG", "The ad was shown.");
                                }

                            });
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // Cleared so a later onResume with the counter at its threshold tries
                        // again.
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(activity);
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        Log.e(TAG, error);

                    }
                });
    }

    private void showFullScreenAds() {
        // Each exit attempt bumps the persisted counter first; for example, with a threshold of 3
        // and a stored count of 2, this press makes it 3, so a loaded ad is shown and the counter
        // cleared.
        interstitialAdsCount = GpscPrefManager.getInstance(ActivityCurrentAffairsCategoryList.this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(ActivityCurrentAffairsCategoryList.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");

        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {

            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                // Navigation is left to the ad's dismiss or failure callback instead of happening
                // here.
                interstitialAd.show(ActivityCurrentAffairsCategoryList.this);
                GpscPrefManager.getInstance(ActivityCurrentAffairsCategoryList.this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // With the threshold reached but no ad loaded, the user leaves at once and the
                // counter keeps growing until an ad is available.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A case-sensitive check, unlike the one in loadInterstitialAds; the field is set in
        // onResume, which runs before the user can press back.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");

        }
    }
}
