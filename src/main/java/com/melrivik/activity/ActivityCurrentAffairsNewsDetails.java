/*
 * Shows one current-affairs news item loaded from the server, with related items listed below it,
 * plus a banner ad and an interstitial ad. onCreate binds the views and reads the item passed in
 * the intent only to get its id. declaration() then sets up the banner, the related list and a
 * progress dialog, and calls the details API, whose callback fills the views. Tapping a related
 * item replaces newsId and runs declaration() again, so the screen reloads in place. onResume
 * preloads an interstitial once the stored "CommonAdsCount" reaches
 * Utils.InterstitialAdsLoadCount, and back presses go through showFullScreenAds(), which bumps
 * that count and shows the ad or goes back.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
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
import com.melrivik.model.CurrentAffairsNewsDetailsResModel;
import com.melrivik.model.CurrentAffairsNewsModel;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCurrentAffairsNewsDetails extends BaseActivity implements AdapterCurrentAffairsNews.OnNewsClickListener {
    private static final String TAG = ActivityCurrentAffairsNewsDetails.class.getSimpleName();
    private RecyclerView idRvNews;
    private AdapterCurrentAffairsNews newsAdapter;
    private FrameLayout adContainerView;
    private AdView adView;
    ImageView ivNews,ivTime;
    LinearLayout idLLPhotos;
    TextView tvTitle,tvDate,idTvDesc;
    /**
     * This default instance is overwritten in onCreate by the "newsData" extra, which may be null;
     * after that, only its nid is read.
     */
    private CurrentAffairsNewsModel newsData = new CurrentAffairsNewsModel();
    /**
     * Id sent to the details API. It stays null when the intent has no "newsData" extra, and
     * onNewsClick replaces it.
     */
    private String newsId;
    private InterstitialAd interstitialAd;
    /**
     * Holds the "fullscreen_ad" pref as read by the last loadInterstitialAds call; onBackPressed
     * compares it with "1".
     */
    private String isShowInterstitialAds;
    /**
     * Local copy of the count stored under "CommonAdsCount". It is -1 until it is first read from
     * prefs.
     */
    private int interstitialAdsCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs_news_details);
        getSupportActionBar().hide();
        loadUiElements();
        // The extra must be a serialized CurrentAffairsNewsModel because of the cast.
        newsData = (CurrentAffairsNewsModel) getIntent().getSerializableExtra("newsData");
        if(newsData!=null)
            newsId = String.valueOf(newsData.getNid());
        declaration();
    }

    /**
     * Runs from onCreate and again from onNewsClick. Each run rebinds the banner, builds a fresh
     * adapter so the old related list is dropped, shows the progress dialog and fires the API
     * call.
     */
    private void declaration() {
        setHeader();

        if(Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            // The listener below hides the container when the banner fails to load, so no empty
            // space remains.
            this.adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if(adView!=null) {
                this.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adContainerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adContainerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        else {
            adContainerView.setVisibility(View.GONE);

        }

        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
        // This is a new adapter on every call, which discards the previous related items. The
        // activity is both its context and its click listener.
        newsAdapter = new AdapterCurrentAffairsNews(this,this);

        // The layout manager is replaced on each reload, while the divider check below keeps
        // decorations from stacking.
        idRvNews.setLayoutManager(linearLayoutManagerWrapper);
        // declaration() runs again for each related item opened, so the divider is added once.
        if (idRvNews.getItemDecorationCount() == 0) {
            idRvNews.addItemDecoration(new DividerItemDecoration(idRvNews.getContext(), DividerItemDecoration.VERTICAL));
        }
        idRvNews.setAdapter(newsAdapter);

        // The offline branch or the API callbacks hide this dialog.
        Utils.getProgressDialog("Please Wait...",this);

        callCurrentAffairsNewsDetailsApi();
    }

    private void loadUiElements() {
        ivNews = findViewById(R.id.ivNews);
        tvTitle = findViewById(R.id.tvTitle);
        idTvDesc = findViewById(R.id.idTvDesc);
        idLLPhotos = findViewById(R.id.idLLPhotos);
        tvDate = findViewById(R.id.tvDate);
        idRvNews = findViewById(R.id.idRvNews);
        adContainerView = findViewById(R.id.ad_view_container);
        ivTime = findViewById(R.id.ivTime);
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
     * Loads the details for newsId. When offline, it hides the dialog, toasts and sends no
     * request. An HTTP success with status "ok" (any case) fills the views and the related list;
     * any other status toasts "No Data Found". An HTTP error toasts the response message. A
     * network failure hides the dialog and removes the adapter's loading footer.
     */
    private void callCurrentAffairsNewsDetailsApi() {
        if (!ConnectionManager.checkInternetConnection(this)) {
            Utils.hideProgressDialog();
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        ApiClient.getCurrentAffairsNewsDetails("", newsId, new Callback<CurrentAffairsNewsDetailsResModel>() {
            @Override
            public void onResponse(Call<CurrentAffairsNewsDetailsResModel> call, Response<CurrentAffairsNewsDetailsResModel> response) {
                if (response.isSuccessful()) {
                    // The dialog is hidden before the body is read, so it is already gone on both
                    // the "ok" and the "No Data Found" paths.
                    Utils.hideProgressDialog();
                    Log.e(TAG, "CurrentAffairsNewsDetails : " + new Gson().toJson(response.body()));
                    if (response.body().getStatus().equalsIgnoreCase("ok")) {

                        CurrentAffairsNewsModel details = new CurrentAffairsNewsModel();
                        details = response.body().getPostData();
                        if(details!=null){
                            if(details.getNewsDate()!=null) {
                                // The date text and the clock icon are greyed only when a date
                                // exists; otherwise they keep their layout defaults.
                                tvDate.setText(GPSC.getDate(details.getNewsDate()));
                                tvDate.setTextColor(getColor(R.color.grey_500));
                                ivTime.setImageTintList(ColorStateList.valueOf(getColor(R.color.grey_500)));
                            }

                            idTvDesc.setTextSize(15f);
                            tvTitle.setTextSize(18f);

                            // Category "9" hides the photo block and shows only the description.
                            // The title is not set on this path, so tvTitle keeps whatever text it
                            // already had.
                            if(details.getCatId().equalsIgnoreCase("9")) {
                                idLLPhotos.setVisibility(View.GONE);
                                idTvDesc.setVisibility(View.VISIBLE);
                                if(details.getNewsDescription()!=null)
                                    idTvDesc.setText(Html.fromHtml(details.getNewsDescription(),Html.FROM_HTML_MODE_LEGACY));
                            }
                            else{
                                idLLPhotos.setVisibility(View.VISIBLE);
                                idTvDesc.setVisibility(View.VISIBLE);
                                if(details.getNewsTitle()!=null)
                                    tvTitle.setText(Html.fromHtml(details.getNewsTitle()));

                                if(details.getNewsDescription()!=null)
                                    idTvDesc.setText(Html.fromHtml(details.getNewsDescription(), Html.FROM_HTML_MODE_LEGACY));

                                if(details.getNewsImage()!=null)
                                    Picasso.get().load(getString(R.string.imageBaseUrl) + details.getNewsImage()).into(ivNews);

                            }
                          }
                       

                        // The base URL is set before addAll so the related items can build their
                        // image URLs from it.
                        newsAdapter.setBaseURL(getString(R.string.imageBaseUrl));
                        ArrayList<CurrentAffairsNewsModel> data = new ArrayList<>();
                        // The list is taken directly from the response and handed to the adapter.
                        data = response.body().getRelatedNewsList();

                        if (newsAdapter != null) {
                            newsAdapter.addAll(data);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Utils.hideProgressDialog();
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CurrentAffairsNewsDetailsResModel> call, Throwable t) {
                Log.e(TAG, "CurrentAffairsNews : " + t.getMessage());
                Utils.hideProgressDialog();
                newsAdapter.removeLoadingFooter();
            }
        });
    }

    @Override
    public void onNewsClick(ArrayList<CurrentAffairsNewsModel> data, int pos) {
        newsId = String.valueOf(data.get(pos).getNid());
        declaration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        // This runs on every resume. The guards inside return early when ads are off, an ad is
        // already held, or the count is below the threshold.
        loadInterstitialAds(this);

    }

    /**
     * Configures the shared header: the logo is hidden, and the title and back button are shown.
     * The back button goes through the interstitial flow instead of closing directly.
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

        tvCName.setText(getString(R.string.news_details));
    }

    /**
     * Preloads an interstitial only when the "fullscreen_ad" pref equals "1", no ad is held yet,
     * and the shared count has reached Utils.InterstitialAdsLoadCount. The ad clears itself after
     * dismissal or a show failure, so a later resume can load another.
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

        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // Only showFullScreenAds raises the count. For example, with a threshold of 3 and a stored
        // count of 2, nothing loads until another back press stores 3.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }

        GPSC.logAdRequestedEvent(activity);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Log.i(TAG, "onAdLoaded");
                GPSC.logAdLoadedEvent(activity);
                if (ActivityCurrentAffairsNewsDetails.this.interstitialAd != null) {
                    // Once the ad is shown, leaving the screen happens here: dismissal or a
                    // failure to show clears the ad and triggers back navigation.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                // Handle the error
                ActivityCurrentAffairsNewsDetails.this.interstitialAd = null;
                GPSC.logAdErrorEvent(activity);
                // Builds a single log line from the load error's domain, code and message.
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Log.e(TAG, error);
            }
        });
    }

    /**
     * Reads the shared count, adds one, stores it and compares it with the threshold. For example,
     * with a threshold of 3: a stored 2 becomes 3, and if an ad is loaded it is shown and the
     * count is cleared, with navigation left to the ad callbacks. A stored 0 becomes 1 and the
     * screen goes straight back.
     */
    private void showFullScreenAds() {
        interstitialAdsCount = GpscPrefManager.getInstance(ActivityCurrentAffairsNewsDetails.this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);

        GpscPrefManager.getInstance(ActivityCurrentAffairsNewsDetails.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");

        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(ActivityCurrentAffairsNewsDetails.this);
                interstitialAd.show(ActivityCurrentAffairsNewsDetails.this);
                // The count is reset as soon as show is called. The back navigation itself waits
                // for the dismissal or show-failure callback.
                GpscPrefManager.getInstance(ActivityCurrentAffairsNewsDetails.this).clearFullScreenAdsCount("CommonAdsCount");
            } else
                getOnBackPressedDispatcher().onBackPressed();
        } else
            getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any value other than "1" takes the default back behaviour without touching the count.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");

        }

    }

}
