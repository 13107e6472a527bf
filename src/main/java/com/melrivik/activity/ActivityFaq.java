/*
 * Shows a static FAQ screen with a header, an adaptive banner and an interstitial ad on leaving.
 * onCreate sets the layout, hides the action bar, configures the header and sets up the banner.
 * onResume preloads an interstitial when the "fullscreen_ad" pref is "1" and the "CommonAdsCount"
 * value, the same key used by the news details screen, has reached Utils.InterstitialAdsLoadCount.
 * Both the header back button and the system back go through showFullScreenAds, which bumps that
 * count and either shows the ad and resets the count or navigates back.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.melrivik.localize.BaseActivity;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

public class ActivityFaq extends BaseActivity {
    private static final String TAG = ActivityFaq.class.getSimpleName();
    LinearLayout ll_apply,ll_graymarket,ll_whatipo,ll_ipoprocess;
    private FrameLayout adContainerView;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Set in onCreate by casting the application context, which works only when the app's
     * Application class is GPSC.
     */
    GPSC mApp;

    private InterstitialAd interstitialAd;
    /**
     * Holds the "fullscreen_ad" pref from the last loadInterstitialAds call and is read by
     * onBackPressed.
     */
    private String isShowInterstitialAds;
    /**
     * Local copy of the shared "CommonAdsCount" value, -1 until it is first read.
     */
    private int interstitialAdsCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_faq);
        getSupportActionBar().hide();
        mApp = (GPSC) getApplicationContext();
        setHeader();
        declaration();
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
        if(adView!=null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The container stays visible while the banner loads and is hidden on load failure or when
     * Utils.bannerAd is off.
     */
    private void declaration() {
        adContainerView = findViewById(R.id.ad_view_container);
        if(Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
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

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        loadInterstitialAds(this);

    }

    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvCName = header.findViewById(R.id.tvCName);

        tvCName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        Utils.OnClickAnim(ivBack);

        // The back arrow goes through the ad counter instead of finishing directly.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullScreenAds();
            }
        }) ;

        tvCName.setText(getString(R.string.faq));

        // On this screen the logo is hidden through its llLogo wrapper.
        LinearLayout llLogo = header.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);

    }
    /**
     * Loads at most one interstitial at a time, and only when the pref is "1" and the count has
     * reached the threshold. The held ad is cleared after it is dismissed or fails to show.
     */
    public void loadInterstitialAds(Activity activity){

        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        if(!isShowInterstitialAds.equalsIgnoreCase("1")){
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }

        if(interstitialAd!=null) {
            return;
        }

        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // For example, with a threshold of 3, a stored count of 1 skips loading until back presses
        // raise it to 3.
        if(interstitialAdsCount < Utils.InterstitialAdsLoadCount)
            return;

        GPSC.logAdRequestedEvent(activity);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(activity);
                        if (interstitialAd != null) {
                            // Dismissal and show failure both clear the ad and navigate back,
                            // which completes the back press started in showFullScreenAds.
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
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(activity);
                        // Combines the error's domain, code and message into a single log line.
                        String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e(TAG, error);
                    }
                });
    }

    /**
     * Increments and stores the shared count before comparing it. For example, with a threshold of
     * 3, a stored 2 becomes 3, so a loaded ad is shown and the count is cleared. Without a loaded
     * ad, or below the threshold, the screen goes straight back.
     */
    private void showFullScreenAds() {
        interstitialAdsCount = GpscPrefManager.getInstance(ActivityFaq.this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);

        GpscPrefManager.getInstance(ActivityFaq.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");

        if(interstitialAdsCount >= Utils.InterstitialAdsLoadCount){
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(ActivityFaq.this);
                interstitialAd.show(ActivityFaq.this);
                // The count is reset right after show is called, while leaving the screen waits
                // for the ad callbacks.
                GpscPrefManager.getInstance(ActivityFaq.this).clearFullScreenAdsCount("CommonAdsCount");
            } else
                getOnBackPressedDispatcher().onBackPressed();
        }
        else
            getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A pref value other than "1" falls through to the default back handling.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");

        }

    }

}
