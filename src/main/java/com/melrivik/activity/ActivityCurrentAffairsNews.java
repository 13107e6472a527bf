/*
 * Shows a paged list of news posts, fetched either from the current-affairs endpoint or from a
 * category endpoint filtered by modeId, with banner, native and interstitial ads around it.
 * onCreate reads the intent extras, wires the RecyclerView and a pagination scroll listener, then
 * fetches page one. Each later scroll near the end raises currentPage and fetches the next page;
 * isLoading, isLastPage and currentPage are shared between the listener and the two API callbacks.
 * Tapping a row opens the details screen, and leaving the screen counts toward a stored counter
 * that decides whether a preloaded interstitial appears before going back.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.adpater.AdapterCurrentAffairsNews;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.CurrentAffairsNewsModel;
import com.melrivik.model.CurrentAffairsNewsResModel;
import com.melrivik.nativeAd.AdmobNativeAdAdapter;
import com.melrivik.pagination.PaginationScrollListener;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's click listener, so row taps arrive in onNewsClick.
 */
public class ActivityCurrentAffairsNews extends BaseActivity implements AdapterCurrentAffairsNews.OnNewsClickListener {
    private static final String TAG = "ActivityCurrentAffairsNews";

    private RecyclerView idRvNews;
    private FrameLayout adContainerView;
    private AdView adView;
    private AdapterCurrentAffairsNews newsAdapter;
    private String title;
    /**
     * Read by the scroll listener through isLoading(); true from the moment a next page is
     * requested until its callback settles.
     */
    private boolean isLoading = false;
    /**
     * Once true, the scroll listener stops asking for pages; it is set only when an "ok" response
     * brings the adapter's count up to countTotal.
     */
    private boolean isLastPage = false;
    private boolean isNewsData = false;
    /**
     * Page number sent to the API; it starts at 1 for the first fetch and is rolled back by one
     * when a later page fails.
     */
    private int currentPage = 1;
    private int pageLimit = 10;
    /**
     * The default is replaced in declaration by the "modeId" extra, which is null if the caller
     * did not set it; only callCategoryPostApi sends it.
     */
    private String modeId = "19";
    /**
     * Holds the last tapped row so navigateToNext can pass it on.
     */
    private CurrentAffairsNewsModel currentAffairsNewsModel = new CurrentAffairsNewsModel();
    private InterstitialAd interstitialAd;
    private int interstitialAdsCount = -1;
    /**
     * Filled from preferences in loadInterstitialAds on every onResume and read again by
     * onBackPressed.
     */
    private String isShowInterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs_news);
        // The header view inflated in the layout takes the place of the action bar.
        getSupportActionBar().hide();
        // Must run before declaration, which uses idRvNews and adContainerView straight away.
        loadUiElements();
        declaration();
    }

    private void declaration() {
        // Read before setHeader because setHeader writes it into the header title view.
        title = getIntent().getStringExtra("title");
        setHeader();

        // Chooses the endpoint for every fetch: true uses callCurrentAffairsNewsApi, false uses
        // callCategoryPostApi.
        isNewsData = getIntent().getBooleanExtra("isNewsData", false);
        modeId = getIntent().getStringExtra("modeId");
        // The banner container is shown at once and then hidden again if the ad fails to load;
        // with the flag off it stays hidden.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView,this);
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

        newsAdapter = new AdapterCurrentAffairsNews(this, this);
        final LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
        idRvNews.setLayoutManager(linearLayoutManager);
        idRvNews.addItemDecoration(new DividerItemDecoration(idRvNews.getContext(),
                DividerItemDecoration.VERTICAL));
        idRvNews.setAdapter(newsAdapter);
        // With the flag on, the list shows a native-ad wrapper built around newsAdapter with an
        // interval of 6, while data still goes into newsAdapter and the paging checks still use
        // newsAdapter's own count.
        if (Utils.fullScreenAd) {
            AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with(getString(R.string.nativeAdId), newsAdapter, "small")
                    .adItemInterval(6)
                    .build();
            idRvNews.setAdapter(adapter);
        }

        // Uses the same layout manager given to the RecyclerView, so its position checks match
        // what is on screen.
        idRvNews.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                Log.e(TAG, "loadMoreItems : " + currentPage);
                // Set before the request so the scroll listener stops asking for more while this
                // page is in flight. A successful "ok" reload clears it, and so does a failed one,
                // which also steps the page back.
                isLoading = true;
                // Raised before the call because both fetch methods read currentPage when they
                // build the request; after page 1 has loaded, the next scroll asks for page 2.
                currentPage += 1;
                if (isNewsData) {
                    callCurrentAffairsNewsApi(true);
                } else {
                    callCategoryPostApi(true);
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Every branch of both fetch methods hides this dialog, including the offline early
        // return.
        Utils.getProgressDialog("Please Wait...", this);
        if (isNewsData) {
            callCurrentAffairsNewsApi(false);
        } else {
            callCategoryPostApi(false);
        }
    }

    private void loadUiElements() {
        idRvNews = findViewById(R.id.idRvNews);
        adContainerView = findViewById(R.id.ad_view_container);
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


    /**
     * Fetches one page of current-affairs news; isReloadData is false only for the first fetch
     * from declaration and true for each page asked for by the scroll listener.
     */
    private void callCurrentAffairsNewsApi(boolean isReloadData) {
        if (!ConnectionManager.checkInternetConnection(this)) {
            Utils.hideProgressDialog();
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            if (isReloadData) {
                // The page is asked for again on the next scroll.
                newsAdapter.removeLoadingFooter();
                isLoading = false;
                currentPage -= 1;
            }
            return;
        }
        // currentPage and pageLimit are read now, so the page requested is the one set just before
        // the call; the callback runs later.
        ApiClient.getCurrentAffairsNews("", getString(R.string.apiKey), currentPage, pageLimit, new Callback<CurrentAffairsNewsResModel>() {
            @Override
            public void onResponse(@NonNull Call<CurrentAffairsNewsResModel> call, @NonNull Response<CurrentAffairsNewsResModel> response) {
                // Retrofit reports success for HTTP 2xx codes; other codes go to the branch below,
                // and network or parsing errors go to onFailure.
                if (response.isSuccessful()) {
                    Utils.hideProgressDialog();
                    Log.e(TAG, "CurrentAffairsNews : " + new Gson().toJson(response.body()));
                    // The body is used without a null check, and the status is compared with "ok"
                    // ignoring case.
                    if (response.body().getStatus().equalsIgnoreCase("ok")) {
                        newsAdapter.setBaseURL(getString(R.string.imageBaseUrl));
                        final ArrayList<CurrentAffairsNewsModel> list = response.body().getNewsList();
                        // For later pages the footer is removed before the new rows are added, so
                        // it can be added again after them.
                        if (isReloadData) {
                            newsAdapter.removeLoadingFooter();
                            isLoading = false;
                            newsAdapter.addAll(list);
                            if (newsAdapter != null) {
                                // With pageLimit 10 and countTotal 25, page 2 brings the count to
                                // 20, which differs from 25, so the footer returns; page 3 reaches
                                // 25 and marks the last page.
                                if (newsAdapter.getItemCount() != response.body().getCountTotal()) {
                                    newsAdapter.addLoadingFooter();
                                } else {
                                    isLastPage = true;
                                }
                            }
                        } else {
                            newsAdapter.addAll(list);
                            if (newsAdapter != null) {
                                // The first page adds the footer only while its count is below
                                // countTotal; otherwise it is the last page.
                                if (newsAdapter.getItemCount() < response.body().getCountTotal()) {
                                    newsAdapter.addLoadingFooter();
                                } else {
                                    isLastPage = true;
                                }
                            }
                        }
                    } else {
                        // A non-"ok" status gives a toast on the first page and only drops the
                        // footer on later pages.
                        if (!isReloadData) {
                            Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                        } else {
                            newsAdapter.removeLoadingFooter();
                        }
                    }
                } else {
                    Utils.hideProgressDialog();

                    // HTTP errors show the server's message on the first page; on later pages the
                    // footer is removed and the page number rolled back so the same page is
                    // requested on the next scroll.
                    if (!isReloadData) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    } else {
                        newsAdapter.removeLoadingFooter();
                        isLoading = false;
                        currentPage -= 1;
                    }
                }
            }

            // The footer is removed in both cases; the page rollback and the isLoading reset
            // happen only for later pages.
            @Override
            public void onFailure(@NonNull Call<CurrentAffairsNewsResModel> call, @NonNull Throwable t) {
                Log.e(TAG, "CurrentAffairsNews : " + t.getMessage());
                Utils.hideProgressDialog();
                newsAdapter.removeLoadingFooter();
                if (isReloadData) {
                    isLoading = false;
                    currentPage -= 1;
                }
            }
        });
    }

    /**
     * Same flow and state handling as callCurrentAffairsNewsApi, but it asks the category endpoint
     * for posts matching modeId.
     */
    private void callCategoryPostApi(boolean isReloadData) {
        if (!ConnectionManager.checkInternetConnection(this)) {
            Utils.hideProgressDialog();
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            if (isReloadData) {
                // The page is asked for again on the next scroll.
                newsAdapter.removeLoadingFooter();
                isLoading = false;
                currentPage -= 1;
            }
            return;
        }
        // modeId is sent along with the same page and limit values as the news request.
        ApiClient.getCategoryPost("", getString(R.string.apiKey), modeId, currentPage, pageLimit, new Callback<CurrentAffairsNewsResModel>() {
            @Override
            public void onResponse(@NonNull Call<CurrentAffairsNewsResModel> call, @NonNull Response<CurrentAffairsNewsResModel> response) {
                if (response.isSuccessful()) {
                    Utils.hideProgressDialog();
                    Log.e(TAG, "CurrentAffairsNews : " + new Gson().toJson(response.body()));
                    if (response.body().getStatus().equalsIgnoreCase("ok")) {
                        newsAdapter.setBaseURL(getString(R.string.imageBaseUrl));
                        final ArrayList<CurrentAffairsNewsModel> list = response.body().getNewsList();
                        if (isReloadData) {
                            newsAdapter.removeLoadingFooter();
                            isLoading = false;
                            newsAdapter.addAll(list);
                            if (newsAdapter != null) {
                                if (newsAdapter.getItemCount() != response.body().getCountTotal()) {
                                    newsAdapter.addLoadingFooter();
                                } else {
                                    isLastPage = true;
                                }
                            }
                        } else {
                            newsAdapter.addAll(list);
                            if (newsAdapter != null) {
                                // The first page adds the footer only while the count is still
                                // below countTotal.
                                if (newsAdapter.getItemCount() < response.body().getCountTotal()) {
                                    newsAdapter.addLoadingFooter();
                                } else {
                                    isLastPage = true;
                                }
                            }
                        }
                    } else {
                        if (!isReloadData) {
                            Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                        } else {
                            newsAdapter.removeLoadingFooter();
                        }
                    }
                } else {
                    Utils.hideProgressDialog();

                    if (!isReloadData) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    } else {
                        newsAdapter.removeLoadingFooter();
                        isLoading = false;
                        currentPage -= 1;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CurrentAffairsNewsResModel> call, @NonNull Throwable t) {
                Log.e(TAG, "CurrentAffairsNews : " + t.getMessage());
                Utils.hideProgressDialog();
                newsAdapter.removeLoadingFooter();
                if (isReloadData) {
                    isLoading = false;
                    currentPage -= 1;
                }
            }
        });
    }

    /**
     * The model goes through putExtra, so its type must be one an Intent can carry (Serializable
     * or Parcelable); the details screen reads it under "newsData".
     */
    private void navigateToNext() {
        Intent intent = new Intent(ActivityCurrentAffairsNews.this, ActivityCurrentAffairsNewsDetails.class);
        intent.putExtra("newsData", currentAffairsNewsModel);
        startActivity(intent);
    }

    /**
     * Runs on the first start and each time the screen returns, so an interstitial is tried again
     * whenever none is held.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        loadInterstitialAds(ActivityCurrentAffairsNews.this);
    }

    /**
     * Hides the logo, shows the title and back button, and sends back taps through
     * showFullScreenAds instead of closing the screen directly.
     */
    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvCName = header.findViewById(R.id.tvCName);
        ivLogo.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> {
            showFullScreenAds();
        });
        tvCName.setText(title);
    }

    @Override
    public void onNewsClick(ArrayList<CurrentAffairsNewsModel> list, int pos) {
        // Stored in the field before navigating because navigateToNext takes no arguments.
        currentAffairsNewsModel = list.get(pos);
        navigateToNext();
    }

    /**
     * Preloads an interstitial only if three gates pass in order: the "fullscreen_ad" preference
     * equals "1", no ad is already held, and the shared counter has reached
     * Utils.InterstitialAdsLoadCount.
     */
    public void loadInterstitialAds(Activity activity) {
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }
        if (interstitialAd != null) {
            return;
        }

        // The same "CommonAdsCount" key is raised by showFullScreenAds, so a load starts only once
        // enough back presses have been counted.
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }

        GPSC.logAdRequestedEvent(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the ad lands in the field only when onAdLoaded runs.
        InterstitialAd.load(
                activity,
                activity.getString(R.string.interstitialAdId),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The callback parameter shadows the field, so the qualified name is
                        // needed to store the ad in the activity.
                        ActivityCurrentAffairsNews.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(activity);
                        if (interstitialAd != null) {
                            // Dismissal and show failure both clear the field and continue the
                            // back navigation that showing the ad interrupted.
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // When an ad is dismissed, set interstitialAd to null, since a used ad cannot be shown again.
                                            ActivityCurrentAffairsNews.this.interstitialAd = null;
                                            // Back navigation is done here rather than in
                                            // showFullScreenAds, so the screen closes only after
                                            // the ad is gone.
                                            getOnBackPressedDispatcher().onBackPressed();
                                            // Called when fullscreen content is dismissed.
                                            Log.e("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            // Logs the error before passing the back action on, so
                                            // the user still leaves the screen when the ad cannot
                                            // appear.
                                            GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                                            getOnBackPressedDispatcher().onBackPressed();
                                            // Called when fullscreen content failed to show.
                                            // Make sure to set interstitialAd to null so that you don't show the ad again.
                                            ActivityCurrentAffairsNews.this.interstitialAd = null;
                                            Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Only logs the impression; the counter was already
                                            // cleared when show was called.
                                            GPSC.logAdImpressionEvent(activity);
                                            // Called when fullscreen content is shown.
                                            Log.e("TAG", "The ad was shown.");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Leaving the field null lets the next onResume pass the "already held"
                        // gate and try loading again.
                        ActivityCurrentAffairsNews.this.interstitialAd = null;
                        GPSC.logAdErrorEvent(activity);
                        // The domain, code and message are joined into one log line.
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                        Log.e(TAG, "" + error);
                    }
                });
    }

    /**
     * Raises and saves the shared counter, then shows the held interstitial once the counter
     * reaches the threshold; otherwise it goes straight back.
     */
    private void showFullScreenAds() {
        interstitialAdsCount = GpscPrefManager.getInstance(ActivityCurrentAffairsNews.this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(ActivityCurrentAffairsNews.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");

        // With a threshold of 3 and a stored count of 2, this press makes it 3, so a held ad is
        // shown and the counter reset to zero; with no ad held the count stays at 3 and the screen
        // just goes back.
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                // No back navigation follows show here; the ad's dismiss or failure callback does
                // it.
                interstitialAd.show(this);
                GpscPrefManager.getInstance(ActivityCurrentAffairsNews.this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // Without a loaded ad the counter is left raised, so a later load attempt can pass
                // its threshold check.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * When the preference is "1" the system back key goes through the same counting path as the
     * header's back button; otherwise the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }
}
