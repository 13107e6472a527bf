/*
 * Shows the list of Who's Who detail entries for the id passed in the launching Intent. The list
 * is fetched through ApiClient and drawn in a shimmer RecyclerView, with an optional banner ad and
 * optional native ads inside the list. onCreate binds the views and starts the first request, then
 * wires the header and pull-to-refresh. Each request shows or hides the no-internet, server-error
 * and no-data header views depending on connectivity and the reply. Leaving the screen goes
 * through a visit counter kept in preferences under "CommonAdsCount". onResume loads an
 * interstitial once that counter reaches Utils.InterstitialAdsLoadCount, and the next exit shows
 * the ad before going back.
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
import com.melrivik.adpater.AdapterWhosWhoDetails;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.WhosCategoryDetailsResModelList;
import com.melrivik.nativeAd.AdmobNativeAdAdapter;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWhosWhoDetails extends BaseActivity {

    private static final String TAG = ActivityWhosWhoDetails.class.getSimpleName();
    private TextView tv_records;
    WhosCategoryDetailsResModelList mCategoryListResModel;
    private ShimmerRecyclerView rvWhosCategoryDetailsList;
    AdapterWhosWhoDetails mAdapterCategoryWiseList;
    /**
     * Holds the rows from the last successful load. The API callback swaps this reference for the
     * reply's list, and the refresh handler clears it.
     */
    ArrayList<WhosCategoryDetailsResModelList.WhosCategoryDetails> cList = new ArrayList<>();
    /**
     * Id read from the "strID" Intent extra; it is the argument of every fetch on this screen,
     * including retries and refreshes.
     */
    String strId;
    View headerServer, headerInternet, headerNoData;
    private Button btnAgain;
    /**
     * Chooses which refresh branch runs. Nothing on this screen assigns 0 to it, so it stays at
     * its start value unless set to 1.
     */
    int SwipeFlag = 0;
    private SwipeRefreshLayout swipeContainer;
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private String isShowInterstitialAds;
    GPSC mApp;
    private AdRequest adRequest;
    /**
     * Placeholder until a stored count is read. loadInterstitialAds and showFullScreenAds both
     * reload it from preferences before comparing it.
     */
    private int interstitialAdsCount = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whoswhodetails);
        getSupportActionBar().hide();
        // The application object is cast to GPSC, so the manifest must name GPSC as the
        // application class or this cast throws.
        mApp = (GPSC) getApplicationContext();
        // declaration must run before setHeader and swipedata, because it assigns the views they
        // use, including swipeContainer.
        declaration();
        setHeader();

        swipedata();
    }

    @Override
    public void onPause() {
        // The banner exists only when Utils.bannerAd was set and GPSC returned a view, hence the
        // null checks in each lifecycle method.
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
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on every resume, so a new interstitial can be requested after one is shown and
        // cleared, or after returning to this screen.
        loadInterstitialAds(ActivityWhosWhoDetails.this);
    }

    private void swipedata() {
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no connection it only shows the retry header and stops the spinner, so the
                // old rows stay on screen.
                if (!(ConnectionManager.checkInternetConnection(ActivityWhosWhoDetails.this))) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                } else {
                    // Both branches fetch again. The second one also empties the shared list first
                    // and notifies the current adapter.
                    if (SwipeFlag == 0) {
                        getWhosWhoCategorDetailsApi(strId);
                        swipeContainer.setRefreshing(false);
                    }
                    if (SwipeFlag == 1) {
                        SwipeFlag = 1;
                        cList.clear();
                        getWhosWhoCategorDetailsApi(strId);
                        swipeContainer.setRefreshing(false);
                        mAdapterCategoryWiseList.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    private void declaration() {
        adContainerView = findViewById(R.id.ad_view_container);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // May be null if the extra is missing. The value is passed to the API as it is.
            strId = mIntent.getStringExtra("strID");
            Log.e(TAG, "----" + strId);
        }
        tv_records = findViewById(R.id.tv_records);
        rvWhosCategoryDetailsList = findViewById(R.id.rvWhosCategoryDetailsList);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button is looked up inside the no-internet header, so it is only reachable
        // while that header is visible.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        swipeContainer = findViewById(R.id.swipeContainer);

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the header before refetching. If the device is still offline,
                // getWhosWhoCategorDetailsApi shows it again at once.
                headerInternet.setVisibility(View.GONE);
                getWhosWhoCategorDetailsApi(strId);
            }
        });
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            // When the banner loads it keeps the container visible, and when it fails it hides the
            // container so no empty space remains.
            adView =  GPSC.setAdaptiveBannerAd(adContainerView,this);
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
        }else {
            adContainerView.setVisibility(View.GONE);

        }

        // First fetch. It starts before setHeader and swipedata wire their listeners, but the
        // reply arrives asynchronously on the callback.
        getWhosWhoCategorDetailsApi(strId);
    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        TextView tvCName = header.findViewById(R.id.tvCName);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);

        ivBack.setVisibility(View.VISIBLE);
        // The on-screen back arrow uses the same counter-and-ad path as the system back key,
        // whether or not the preference flag is "1".
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullScreenAds();
            }
        });


        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        tvCName.setText(getString(R.string.whos_who_detail));
        LinearLayout llLogo = header.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);

    }

    /**
     * Checks connectivity, shows a progress dialog, then asks ApiClient for the details of the id.
     * The callback dismisses the dialog and updates the header views and the list.
     */
    private void getWhosWhoCategorDetailsApi(final String id) {
        if (!ConnectionManager.checkInternetConnection(ActivityWhosWhoDetails.this)) {
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            Utils.getProgressDialog("Please Wait...", ActivityWhosWhoDetails.this);
            ApiClient.getWhosWhoDetails(id, new Callback<WhosCategoryDetailsResModelList>() {
                @Override
                public void onResponse(Call<WhosCategoryDetailsResModelList> call, Response<WhosCategoryDetailsResModelList> response) {
                    Utils.hideProgressDialog();
                    // A non-2xx response only dismisses the dialog and leaves every header as it
                    // is. A 2xx answer hides the server and no-internet headers of an earlier
                    // load; only success values "0" and "1" change the list views.
                    if (response.isSuccessful()) {
                        Utils.hideProgressDialog();
                        headerServer.setVisibility(View.GONE);
                        headerInternet.setVisibility(View.GONE);
                        mCategoryListResModel = response.body();
                        Log.e("Current Affairs--", "" + response.body().getSuccess());
                        // Success "0" means no entries: the list is hidden and the no-data header
                        // is shown. Any other value besides "1" leaves the views as they were.
                        if (response.body().getSuccess().equals("0")) {
                            rvWhosCategoryDetailsList.setVisibility(View.GONE);
                            headerNoData.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Stops a refresh spinner that may still be shown from a swipe.
                            swipeContainer.setRefreshing(false);
                            rvWhosCategoryDetailsList.setVisibility(View.VISIBLE);
                            headerNoData.setVisibility(View.GONE);
                            // This replaces the list object rather than appending to it, so
                            // setData builds a fresh adapter over the new list. A missing list is
                            // taken as an empty one.
                            cList = response.body().getResponse_data();
                            if (cList == null) {
                                cList = new ArrayList<>();
                            }
                            setData(cList);
                            mAdapterCategoryWiseList.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<WhosCategoryDetailsResModelList> call, Throwable t) {
                    Utils.hideProgressDialog();
                    // A failed call, such as a network error or an unreadable body, shows the
                    // server-error header. Rows from any earlier load stay in the adapter.
                    headerServer.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Builds a new adapter and layout manager on every call instead of updating the old ones, so
     * each load fully replaces the bound rows.
     */
    private void setData(ArrayList<WhosCategoryDetailsResModelList.WhosCategoryDetails> cArrayList) {
        // An empty list is bound too, so it replaces the rows of an earlier load.
        if (cArrayList != null) {
            mAdapterCategoryWiseList = new AdapterWhosWhoDetails(this, cArrayList);
            // A vertical, non-reversed layout built from the project's LinearLayoutManager wrapper
            // class.
            LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
            rvWhosCategoryDetailsList.setLayoutManager(layoutManager);
            rvWhosCategoryDetailsList.setAdapter(mAdapterCategoryWiseList);
            // Turns off the shimmer placeholder so the real adapter's rows are drawn.
            rvWhosCategoryDetailsList.hideShimmerAdapter();
            rvWhosCategoryDetailsList.setDemoChildCount(cArrayList.size());
            mAdapterCategoryWiseList.notifyDataSetChanged();
            // Here the fullScreenAd flag decides whether native ads are mixed into the list. It
            // replaces the plain adapter set just above with a wrapper around it.
            if (Utils.fullScreenAd){
                AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(getString(R.string.nativeAdId), mAdapterCategoryWiseList, "small")
                        .adItemInterval(6).build();
                rvWhosCategoryDetailsList.setAdapter(admobNativeAdAdapter);
            }
        }
    }

    /**
     * Loads an interstitial only when three things hold: the "fullscreen_ad" preference is "1", no
     * ad is held already, and the stored counter has reached the threshold. With a threshold of 3
     * and a stored count of 2, no ad is requested. The next exit raises the count to 3 but finds
     * no ad loaded, so it just goes back. The resume after that then loads an ad for the following
     * exit.
     */
    public void loadInterstitialAds(final Activity activity) {
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        // The preference is read and kept in a field so that onBackPressed can reuse it without
        // another lookup.
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }
        // Keeps a loaded but not yet shown ad, so repeated resumes do not request another one.
        if (interstitialAd != null) {
            return;
        }
        // Only load once enough screens have been visited since the last shown ad
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }
        GPSC.logAdRequestedEvent(activity);
        adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The ad is kept until it is dismissed or fails to show; both callbacks
                        // below set the field back to null.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(activity);
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            interstitialAd = null;
                                            getOnBackPressedDispatcher().onBackPressed();
                                            Log.e("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            GPSC.logAdShowErrorEvent(activity, adError.getMessage());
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
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(activity);
                        // Logs the load error's domain, code and message. No retry is made here;
                        // the next onResume calls loadInterstitialAds again.
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e(TAG, error);
                    }
                });
    }

    /**
     * Every exit attempt adds one to the stored counter before deciding anything. With a threshold
     * of 3, a stored 2 becomes 3 and is saved. If an ad is loaded it is shown and the counter is
     * cleared, and the dismiss callback then goes back. Otherwise the screen goes back at once and
     * the raised count stays stored.
     */
    private void showFullScreenAds() {
        interstitialAdsCount = GpscPrefManager.getInstance(ActivityWhosWhoDetails.this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(ActivityWhosWhoDetails.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(ActivityWhosWhoDetails.this);
                interstitialAd.show(ActivityWhosWhoDetails.this);
                // The counter is cleared as soon as show is called, not when the ad closes.
                GpscPrefManager.getInstance(ActivityWhosWhoDetails.this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();

        }
    }

    @Override
    public void onBackPressed() {
        // Only with the flag "1" does the system back key pass through the counter and ad logic.
        // Otherwise it goes straight to the default back handling.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }


}
