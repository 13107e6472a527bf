/*
 * Shows a list of "who's who" categories fetched with Retrofit through ApiClient, and opens
 * ActivityWhosWhoDetails with the id of the tapped item. declaration() wires the views and the
 * banner and sends the first request; swipedata() adds pull-to-refresh, and the retry button on
 * the no-internet header repeats the request. Each answer decides which of the list and the
 * no-data, no-internet and server-error headers are visible. A successful list with entries is
 * saved to preferences so that an empty answer can fall back to it. Interstitials follow
 * ActivityWebView's counter scheme on the same "CommonAdsCount" key, except that the header's back
 * arrow always goes through the counter.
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
import com.melrivik.adpater.AdapterWhosWho;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.WhosCategoryResModelList;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWhosWho extends BaseActivity implements AdapterWhosWho.onItemClickListener {

    private static final String TAG = ActivityWhosWho.class.getSimpleName();
    /**
     * Set from the last successful response, which may be null or empty; on the fallback path the
     * list shown comes from preferences and is not stored here.
     */
    ArrayList<WhosCategoryResModelList.WhosCategoryResModel> cList = new ArrayList<>();
    SwipeRefreshLayout swipeContainer;
    int SwipeFlag = 0;
    /**
     * These overlay views are only toggled between VISIBLE and GONE; several can be visible at
     * once, because each path hides only some of them.
     */
    View headerNoData, headerInternet, headerServer;
    AdapterWhosWho mAdapterCategoryWiseList;
    GPSC mApp;
    WhosCategoryResModelList mCategoryListResModel;
    private TextView tv_records;
    private Button btnAgain;
    private ShimmerRecyclerView rvWhosCategoryList;
    private String modeId = "1";
    private String webViewUrl = "https://gpsc-ojas.gujarat.gov.in/NoticeBoardList.aspx?type=lCxUjNjnTp8=";
    /**
     * Set to 1 by onItemClick before navigateToNext checks it; nothing in this class resets it.
     */
    private int clickToNavigate = -1;
    private String SelectedItemId = "";
    AdView adView;
    private FrameLayout adContainerView;
    /**
     * Starts as "", which counts as "not 1": until loadInterstitialAds reads the preference, and
     * always when Utils.fullScreenAd is off, the system back key skips the ad counter.
     */
    private String isShowInterstitialAds = "";
    private int interstitialAdsCount = -1;
    /**
     * Non-null only between a successful load and the end of its show; it also stops repeat loads
     * on later resumes.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whoswho);
        getSupportActionBar().hide();
        modeId = getIntent().getStringExtra("modeId");
        setHeader();
        // declaration() sends the first request; swipedata() only attaches the refresh listener,
        // so it can run afterwards.
        declaration();
        swipedata();

    }

    @Override
    public void onPause() {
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
        // Unlike the notice-board screen, the interstitial is loaded here only when
        // Utils.fullScreenAd is on.
        if (Utils.fullScreenAd) {
            loadInterstitialAds(this);
        }
    }

    private void declaration() {
        adContainerView = findViewById(R.id.ad_view_container);
        tv_records = findViewById(R.id.tv_records);
        rvWhosCategoryList = findViewById(R.id.rvWhosCategoryList);

        //Header Layout
        swipeContainer = findViewById(R.id.swipeContainer);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button lives inside the no-internet header, so it can only be tapped while
        // that header is shown.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header is hidden before retrying; if the device is still offline,
                // getWhosWhoCategorApi shows it again straight away.
                headerInternet.setVisibility(View.GONE);
                getWhosWhoCategorApi();
            }
        });


        // The banner container is shown at once and hidden again by the listener if the banner
        // fails, the same as on the notice-board screen.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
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

        // The first load is requested here, while the views are being set up, rather than on every
        // resume.
        getWhosWhoCategorApi();
    }

    private void swipedata() {
        // Setup refresh listener which triggers new data loading
        swipeContainer.setColorSchemeResources(R.color.colorApp,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeContainer.setOnRefreshListener(
                () -> {
                    // When offline, only the no-internet header is shown and the spinner is
                    // stopped; the list stays as it was.
                    if (!ConnectionManager.checkInternetConnection(this)) {
                        headerInternet.setVisibility(View.VISIBLE);
                        swipeContainer.setRefreshing(false);
                    } else {
                        if (SwipeFlag == 0) {
                            getWhosWhoCategorApi();
                            // The spinner stops as soon as the request is sent, not when the
                            // answer arrives.
                            swipeContainer.setRefreshing(false);
                        }

                        if (SwipeFlag == 1) {
                            SwipeFlag = 1;
                            cList.clear();
                            getWhosWhoCategorApi();
                            swipeContainer.setRefreshing(false);
                            mAdapterCategoryWiseList.notifyDataSetChanged();
                        }
                    }

                });
    }


    private void getWhosWhoCategorApi() {
        // An offline check comes first, so no request is sent without a connection and only the
        // no-internet header appears.
        if (!ConnectionManager.checkInternetConnection(this)) {
            headerInternet.setVisibility(View.VISIBLE);
        } else {
            ApiClient.getWhosWhoCategoryList(new Callback<WhosCategoryResModelList>() {

                @Override
                public void onResponse(@NonNull Call<WhosCategoryResModelList> call, @NonNull Response<WhosCategoryResModelList> response) {
                    if (response.isSuccessful()) {
                        // A server answer takes away the error headers of an earlier load.
                        headerServer.setVisibility(View.GONE);
                        headerInternet.setVisibility(View.GONE);
                        // The body is kept in mCategoryListResModel; the "success" field then
                        // decides which view is shown.
                        mCategoryListResModel = response.body();
                        Log.e("Current Affairs--", mCategoryListResModel.getSuccess() + "");
                        // "0" switches to the no-data header; "1" shows the list; any other value
                        // leaves the views as they were.
                        if (response.body().getSuccess().equals("0")) {
                            rvWhosCategoryList.setVisibility(View.GONE);
                            headerNoData.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            rvWhosCategoryList.setVisibility(View.VISIBLE);
                            headerNoData.setVisibility(View.GONE);
                            //Setting Data into adapter
                            cList = mCategoryListResModel.getResponse_data();
                            // An empty or null list in a successful response falls back to the
                            // list stored in preferences; only a list with entries is stored.
                            if (cList == null || cList.size() == 0) {
                                final ArrayList<WhosCategoryResModelList.WhosCategoryResModel> cList =
                                        GpscPrefManager.getInstance(ActivityWhosWho.this).getWhosWho("whoswho");
                                setData(cList);
                                swipeContainer.setRefreshing(false);
                            } else {
                                swipeContainer.setRefreshing(false);
                                // Only a list with entries overwrites the copy under preferences,
                                // so a later empty answer still has something to show.
                                GpscPrefManager.getInstance(ActivityWhosWho.this).saveWhosWho(cList);
                                setData(cList);
                            }

                            // setData already refreshes the adapter it creates; this covers an
                            // adapter left from an earlier load when setData bound nothing.
                            if (mAdapterCategoryWiseList != null) {
                                mAdapterCategoryWiseList.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // A non-2xx HTTP reply is shown as no data, whereas the server-error
                        // header appears only from onFailure.
                        headerNoData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<WhosCategoryResModelList> call, Throwable t) {
                    // Reached on network or conversion failure; the list and the no-data header
                    // keep their earlier state.
                    headerServer.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Nothing is bound while the given list is null or empty. The list displayed is the argument.
     */
    private void setData(ArrayList<WhosCategoryResModelList.WhosCategoryResModel> cList) {
        // Each call builds a new adapter and layout manager, hides the shimmer placeholder, and
        // sets the demo row count to the number of entries.
        if (cList != null && (cList.size() != 0)) {
            mAdapterCategoryWiseList = new AdapterWhosWho(ActivityWhosWho.this, cList, this);
            LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(ActivityWhosWho.this, RecyclerView.VERTICAL, false);
            rvWhosCategoryList.setLayoutManager(manager);
            rvWhosCategoryList.setAdapter(mAdapterCategoryWiseList);
            rvWhosCategoryList.hideShimmerAdapter();
            rvWhosCategoryList.setDemoChildCount(cList.size());
            mAdapterCategoryWiseList.notifyDataSetChanged();
        }
    }

    /**
     * Opens the details screen only after onItemClick has set the flag, passing the chosen id as
     * "strID".
     */
    private void navigateToNext() {
        if (clickToNavigate == 1) {
            Log.e(TAG, "navigateToNext");
            Intent i = new Intent(ActivityWhosWho.this, ActivityWhosWhoDetails.class);
            i.putExtra("strID", SelectedItemId);
            startActivity(i);
        }
    }

    /**
     * Unlike the system back key, the arrow calls showFullScreenAds directly, so every tap raises
     * the shared counter, whatever the "fullscreen_ad" preference says.
     */
    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView mLogo = view.findViewById(R.id.ivLogo);
        TextView mTitle = view.findViewById(R.id.tvCName);
        LinearLayout Back = view.findViewById(R.id.ivBack);
        Back.setVisibility(View.VISIBLE);
        Back.setOnClickListener(v -> {
            showFullScreenAds();
        });
        mTitle.setVisibility(View.VISIBLE);
        mLogo.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.whoswho));
    }

    /**
     * The id is read from the list the adapter passes, at the given position.
     */
    @Override
    public void onItemClick(WhosCategoryResModelList.WhosCategoryResModel model, ArrayList<WhosCategoryResModelList.WhosCategoryResModel> cList, int position) {
        String strId = cList.get(position).getId();
        Log.e(TAG, "ID---" + strId);
        this.SelectedItemId = strId;
        clickToNavigate = 1;
        navigateToNext();
    }

    //Admob Interstitial Ads
    public void loadInterstitialAds(Activity context) {

        // The value read here is also what onBackPressed checks later.
        isShowInterstitialAds = GpscPrefManager.getInstance(context).getStringPref("fullscreen_ad");

        // A null preference passes this gate, and a value set to anything other than "1" (case
        // ignored) stops loading.
        if (isShowInterstitialAds != null && !isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return; // Return without loading the ad if it's set and not "1"
        }

        if (interstitialAd != null)
            return;

        interstitialAdsCount = GpscPrefManager.getInstance(context).getFullScreenAdsCount("CommonAdsCount");

        // Loading waits until the shared counter has reached the threshold; until then back
        // presses only raise it.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount)
            return;

        GPSC.logAdRequestedEvent(context);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The content callback is attached as soon as the ad arrives, so any later
                        // show reports through it.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(context);
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // The field is cleared so the next resume can load
                                            // again; then the screen is left through the back
                                            // dispatcher.
                                            interstitialAd = null;
                                            getOnBackPressedDispatcher().onBackPressed();
                                            Log.e("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            GPSC.logAdShowErrorEvent(context, adError.getMessage());
                                            // A failed show still leaves the screen, so the back
                                            // action is never lost.
                                            getOnBackPressedDispatcher().onBackPressed();
                                            interstitialAd = null;
                                            Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            GPSC.logAdImpressionEvent(context);
                                            Log.e("TAG", "The ad was shown.");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field lets the next resume, if full-screen ads are on, try
                        // again.
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(context);
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e(TAG, error);
                    }
                });
    }

    private void showFullScreenAds() {
        // Example: with a threshold of 3 and a stored count of 2, the count becomes 3 and is
        // saved; a loaded ad is then shown and the counter reset, otherwise the screen is left at
        // once.
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);

        GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                interstitialAd.show(this);
                // The counter restarts only once a show has started; the callbacks leave the
                // screen after it.
                GpscPrefManager.getInstance(this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // The threshold is reached without a ready ad, so the raised counter stays and a
                // later resume can load one.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            // Below the threshold the back action goes straight through the dispatcher.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Needs exactly "1" (case-sensitive); the "" start value or a null preference takes the
        // plain back path.
        if (isShowInterstitialAds != null && isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }

}
