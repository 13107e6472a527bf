/*
 * Shows a list of current-affairs categories from the server, falls back to a list saved in
 * preferences, and opens the tapped category in ActivityCurrentAffairsCategoryList. onCreate sets
 * up the header, finds the views and starts the first fetch, then wires pull-to-refresh;
 * getCurrentAffairs checks connectivity and, when the success flag is "1", hands the list to
 * setData, which builds a new adapter. The banner ad follows the activity's pause, resume and
 * destroy calls, and onResume may preload an interstitial. Back navigation counts presses in
 * preferences under "CommonAdsCount" and shows the interstitial once the count reaches
 * Utils.InterstitialAdsLoadCount, going back after the ad closes.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melrivik.adpater.AdapterCategoryWiseList;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.CategoryWiseResModelList;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;
import com.paginate.Paginate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click listener, so each tapped row is reported to onItemClick here.
 */
public class ActivityCategoryWiseCurrentAffairs extends BaseActivity implements AdapterCategoryWiseList.onItemClickListener {

    private static final String TAG = "ActivityCategoryWise";
    ShimmerRecyclerView rvCategoryWiseList;
    /**
     * Holds the last list received; onResponse replaces it by reference, and the Flag == 1 refresh
     * branch clears it.
     */
    ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> cList = new ArrayList<>();
    AdapterCategoryWiseList mAdapterCategoryWiseList;
    CategoryWiseResModelList mCategoryListResModel;
    SwipeRefreshLayout swipeContainer;
    View headerServer, headerInternet, headerNoData;
    int totalPages = 200;
    private boolean loading;
    /**
     * Fixed at 1, so every request sends the page string "1".
     */
    private final int page = 1;
    boolean isFirstDataLoaded = false;
    /**
     * Selects the refresh branch: 0 re-requests without clearing, and 1 clears cList first and
     * then notifies the adapter.
     */
    int Flag = 0;
    /**
     * Starts as an empty model; onItemClick overwrites it before navigateToNext reads its id.
     */
    private CategoryWiseResModelList.CategoryWiseListResModel categoryModel = new CategoryWiseResModelList.CategoryWiseListResModel();
    GPSC mApp;
    private Button btnAgain;
    private Paginate paginate;
    private TextView tv_records;
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Mirrors the press count stored under "CommonAdsCount"; it stays -1 until it is read from
     * preferences.
     */
    private int interstitialAdsCount = -1;
    private AdRequest adRequest;
    /**
     * Stays null until loadInterstitialAds reads the "fullscreen_ad" preference, which is why
     * onBackPressed compares with "1".equals.
     */
    private String isShowInterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise);
        // The included header layout takes the place of the action bar.
        getSupportActionBar().hide();
        mApp = (GPSC) getApplicationContext();
        setHeader();
        // declaration must run before swipedata, because it looks up swipeContainer, which
        // swipedata dereferences.
        declaration();
        swipedata();
    }

    private void swipedata() {
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, // color resources
                android.R.color.holo_orange_dark, // color resources
                android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, show the connection header and stop the spinner so it does not
                // keep running.
                if (!ConnectionManager.checkInternetConnection(ActivityCategoryWiseCurrentAffairs.this)) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                } else {
                    if (Flag == 0) {
                        getCurrentAffairs();
                        // The spinner stops as soon as the asynchronous request starts; the
                        // progress dialog covers the wait.
                        swipeContainer.setRefreshing(false);
                    }
                    if (Flag == 1) {
                        Flag = 1;
                        cList.clear();
                        getCurrentAffairs();
                        swipeContainer.setRefreshing(false);
                        // Tells the existing adapter the data changed after the clear so the list
                        // redraws before the new response arrives.
                        mAdapterCategoryWiseList.notifyDataSetChanged();
                    }
                }


            }
        });
    }

    @Override
    public void onPause() {
        // Pauses the banner before the superclass pause, and onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Utils.fullScreenAd is a global switch; loadInterstitialAds also returns early when an ad
        // is already loaded, so repeated resumes start no second load.
        if (Utils.fullScreenAd) {
            loadInterstitialAds(this);
        }
    }

    private void declaration() {
        rvCategoryWiseList = findViewById(R.id.rvCategoryWiseList);
        tv_records = findViewById(R.id.tv_records);
        swipeContainer = findViewById(R.id.swipeContainer);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button lives inside the no-internet header, not the main layout.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        adContainerView = findViewById(R.id.ad_view_container);
        // The first fetch starts before the retry listener and the banner are set up.
        getCurrentAffairs();
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the header before retrying; getCurrentAffairs shows it again if the device
                // is still offline.
                headerInternet.setVisibility(View.GONE);
                getCurrentAffairs();
            }
        });

        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            // setAdaptiveBannerAd may return null, so a listener is attached only when a view came
            // back.
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        super.onAdFailedToLoad(adError);
                        // A failed banner collapses its container so it leaves no empty space.
                        adContainerView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();
                        adContainerView.setVisibility(View.VISIBLE);

                    }
                });
            }
        } else {
            adContainerView.setVisibility(View.GONE);

        }

    }


    private void getCurrentAffairs() {
        // Offline requests stop here, before any progress dialog is shown, so there is nothing to
        // hide.
        if (!ConnectionManager.checkInternetConnection(this)) {
            headerInternet.setVisibility(View.VISIBLE);
            return;
        } else {
            // Each callback path below hides this dialog: success, HTTP error and network failure.
            Utils.getProgressDialog("Please Wait...", this);
            ApiClient.getCategoryWiseList(String.valueOf(page), new Callback<CategoryWiseResModelList>() {
                @Override
                public void onResponse(Call<CategoryWiseResModelList> call, Response<CategoryWiseResModelList> response) {
                    if (response.isSuccessful()) {
                        Utils.hideProgressDialog();
                        mCategoryListResModel = response.body();
                        Log.e("Current Affairs--", response.body().getSuccess() + "");
                        // A success value of "0" means no data and swaps the list for the no-data
                        // header; a value other than "0" or "1" changes no views beyond hiding the
                        // dialog.
                        if (response.body().getSuccess().equals("0")) {
                            rvCategoryWiseList.setVisibility(View.GONE);
                            headerNoData.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            rvCategoryWiseList.setVisibility(View.VISIBLE);
                            headerNoData.setVisibility(View.GONE);
                            headerServer.setVisibility(View.GONE);
                            // Takes the server list by reference, replacing the earlier cList
                            // object rather than filling it.
                            cList = response.body().getResponse_data();
                            // A null or empty server list falls back to the copy kept in
                            // preferences under "categoryLIST"; only a list with entries replaces
                            // that copy.
                            if (cList == null || cList.size() == 0) {
                                // fall back to the locally saved list
                                ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> responselist = GpscPrefManager.getInstance(ActivityCategoryWiseCurrentAffairs.this).getArrayList("categoryLIST");
                                setData(responselist);
                            } else {
                                // Stores the non-empty list so a later empty response can fall
                                // back to it.
                                GpscPrefManager.getInstance(ActivityCategoryWiseCurrentAffairs.this).saveArrayList(cList);
                                swipeContainer.setRefreshing(false);
                                setData(cList);
                            }
                            // setData builds no adapter when neither list has entries.
                            if (mAdapterCategoryWiseList != null) {
                                mAdapterCategoryWiseList.notifyDataSetChanged();
                            }

                        }
                    } else {
                        // An HTTP error status is shown as the failure below shows it.
                        Utils.hideProgressDialog();
                        // A non-2xx status shows the server header and leaves the current list as
                        // it is.
                        headerServer.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<CategoryWiseResModelList> call, Throwable t) {
                    Utils.hideProgressDialog();
                    headerServer.setVisibility(View.VISIBLE);
                    // The "" concatenations keep Log.e from receiving a null message.
                    Log.e(TAG + "", t.getMessage() + "");
                }
            });
        }
    }


    /**
     * Builds a new adapter and layout manager on every call and removes the shimmer placeholder.
     * Null or empty input changes nothing, so the shimmer stays; a refresh returning three items
     * replaces the whole adapter.
     */
    private void setData(ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> categoryLIST) {
        if (categoryLIST != null && categoryLIST.size() != 0) {
            mAdapterCategoryWiseList = new AdapterCategoryWiseList(ActivityCategoryWiseCurrentAffairs.this, categoryLIST, this);
            LinearLayoutManagerWrapper managerOffer = new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false);
            rvCategoryWiseList.setLayoutManager(managerOffer);
            rvCategoryWiseList.hideShimmerAdapter();
            rvCategoryWiseList.setAdapter(mAdapterCategoryWiseList);
            // Redundant after setAdapter, but harmless, since the new adapter binds from scratch.
            mAdapterCategoryWiseList.notifyDataSetChanged();
        }


    }


    /**
     * Passes the tapped category's id under the extra key "strID".
     */
    private void navigateToNext() {
        String strID = categoryModel.getCategoryid();
        Intent intent = new Intent(ActivityCategoryWiseCurrentAffairs.this, ActivityCurrentAffairsCategoryList.class);
        intent.putExtra("strID", strID);
        startActivity(intent);
    }

    private void setHeader() {
        // Header views are looked up inside the included header layout, not the activity root.
        View layoutHeader = findViewById(R.id.header);
        ImageView ivLogo = layoutHeader.findViewById(R.id.ivLogo);
        TextView tvCName = layoutHeader.findViewById(R.id.tvCName);
        LinearLayout ivBack = layoutHeader.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow always goes through the ad counter, whereas system back does so
                // only when the preference is "1".
                showFullScreenAds();
            }
        });
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        tvCName.setText(getString(R.string.category_wise));
        LinearLayout llLogo = layoutHeader.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> offerList, CategoryWiseResModelList.CategoryWiseListResModel catModel, int position) {
        // Reads the model from offerList at position instead of using catModel.
        categoryModel = offerList.get(position);
        navigateToNext();
    }

    /**
     *   Load Full screen ads ...
     * **/
    public void loadInterstitialAds(final Activity activity) {
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        // Only the value "1", in any letter case, enables interstitials; any other value exits
        // before the count is read.
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }
        // Keeps an already loaded ad until it is shown or fails, instead of requesting another.
        if (interstitialAd != null) {
            return;
        }
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // With a threshold of 3, a stored count of 2 sends no request; one is sent once the count
        // is 3 or more.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }
        GPSC.logAdRequestedEvent(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ads) {
                        // Stores the ad and attaches callbacks so that dismissing it or failing to
                        // show it clears the reference and completes the back navigation.
                        interstitialAd = ads;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(activity);
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Clears the reference first so a later resume can
                                            // load a fresh ad, then finishes the back navigation
                                            // the ad interrupted.
                                            interstitialAd = null;
                                            getOnBackPressedDispatcher().onBackPressed();
                                            Log.e("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                                            // Still goes back when the ad cannot show, so the user
                                            // is not left on this screen.
                                            getOnBackPressedDispatcher().onBackPressed();
                                            // Called when fullscreen content failed to show.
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
                        // Leaves the reference null so the next onResume can retry the load.
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(activity);
                        // Combines domain, code and message into one log line for the failed load.
                        String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e(TAG, error);
                    }
                });
    }

    private void showFullScreenAds() {
        // Reads, increments and stores the count. With a threshold of 3, a stored 1 becomes 2,
        // which is below the threshold, so it goes back plainly; a stored 2 becomes 3 and shows
        // the ad if one is loaded.
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            // Below the threshold no ad is tried and back navigation happens at once.
            getOnBackPressedDispatcher().onBackPressed();
            return;

        }
        if (interstitialAd != null) {
            GPSC.logAdTryShowing(this);
            interstitialAd.show(this);
            // Resets the count right after show() is called, whatever the display result; the ad
            // callbacks then perform the back navigation.
            GpscPrefManager.getInstance(this).clearFullScreenAdsCount("CommonAdsCount");
        } else {
            // With no loaded ad the count stays at or above the threshold, so the next press tries
            // again.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
       // The constant-first comparison treats a null preference, meaning loadInterstitialAds never
       // ran, as disabled.
       if ("1".equals(isShowInterstitialAds)) {
            showFullScreenAds();
        } else {
            // Without interstitials, back uses the default activity behavior.
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }
}
