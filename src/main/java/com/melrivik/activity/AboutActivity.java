/*
 * Shows the About screen: a header with a back button and title, a scrollable details text, an
 * optional adaptive banner, and an interstitial ad that may play when the user leaves. The
 * interstitial requires the "fullscreen_ad" preference to be "1" and uses a persisted counter
 * under "CommonAdsCount". onResume loads an ad only once the counter has reached
 * Utils.InterstitialAdsLoadCount. Each back press raises the counter and, at that threshold with
 * an ad loaded, shows the ad and clears the counter. The ad's callbacks then finish the back
 * navigation, so leaving the screen waits until the ad is dismissed or fails to show.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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

public class AboutActivity extends BaseActivity {

    private static final String TAG = AboutActivity.class.getSimpleName();
    TextView tvDetails;
    GPSC mApp;

    private FrameLayout adContainerView;
    /**
     * Held by this instance, whose back navigation its callbacks finish. It is cleared after the ad
     * is dismissed, fails to show or fails to load.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Starts at -1 and is overwritten from preferences before each use; the persisted count, not
     * this field, carries across instances.
     */
    private int interstitialAdsCount = -1;
    /**
     * Set only in loadInterstitialAds, which onResume calls, so onBackPressed relies on onResume
     * having run first.
     */
    private String isShowInterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about);
        getSupportActionBar().hide();

        mApp = ((GPSC) getApplicationContext());
        adContainerView = findViewById(R.id.ad_view_container);
        setHeader();
        tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setMovementMethod(new ScrollingMovementMethod());
        tvDetails.setSelected(true);
        // When Utils.bannerAd is off, no banner is requested. When it is on, the container starts
        // visible, the listener below hides it if loading fails and shows it again once an ad
        // arrives.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            // A null result attaches no listener and leaves the container as already set.
            if (adView != null) {
                adView.setAdListener(new AdListener() {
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
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }

    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        LinearLayout llLogo = view.findViewById(R.id.llLogo);
        LinearLayout ivBack = view.findViewById(R.id.ivBack);
        TextView tvCName = view.findViewById(R.id.tvCName);
        tvCName.setVisibility(View.VISIBLE);
        llLogo.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // Routes the header back button through onBackPressed so it follows the same ad logic as
        // the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCName.setText(getString(R.string.about_us));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so an ad that failed to load or was already shown is requested
        // again when the screen comes back.
        loadInterstitialAds(this);
    }

    public void loadInterstitialAds(Activity ac) {
        this.isShowInterstitialAds = GpscPrefManager.getInstance(ac).getStringPref("fullscreen_ad");
        // Any value other than "1" skips loading; the preference is read fresh on each call.
        if (!this.isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }
        // Keeps an ad that is already loaded instead of requesting a second one.
        if (interstitialAd != null) {
            return;
        }

        this.interstitialAdsCount = GpscPrefManager.getInstance(ac).getFullScreenAdsCount("CommonAdsCount");
        // Loading waits until the counter already meets the threshold. For example, with a
        // threshold of 3 and a stored count of 2, nothing loads. The back press then raises the
        // count to 3. The next onResume sees 3 and loads an ad, which the following back press
        // (count 4) shows.
        if (this.interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }
        GPSC.logAdRequestedEvent(ac);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(ac, ac.getString(R.string.interstitialAdId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Stored first so the callback below attaches to it and showFullScreenAds can find
                // it.
                AboutActivity.this.interstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                GPSC.logAdLoadedEvent(ac);
                if (AboutActivity.this.interstitialAd != null) {

                    AboutActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            AboutActivity.this.interstitialAd = null;
                            // The back navigation that showFullScreenAds deferred happens here,
                            // after the reference is cleared so a later resume can load a fresh
                            // ad.
                            getOnBackPressedDispatcher().onBackPressed();
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            GPSC.logAdShowErrorEvent(ac, adError.getMessage());
                            // A failed show still completes the back navigation the user asked
                            // for.
                            getOnBackPressedDispatcher().onBackPressed();
                            AboutActivity.this.interstitialAd = null;
                            Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            GPSC.logAdImpressionEvent(ac);
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                AboutActivity.this.interstitialAd = null;
                GPSC.logAdErrorEvent(ac);
                String error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Log.e(TAG, error);
            }
        });
    }

    private void showFullScreenAds() {
        // The count is re-read, incremented and written back on every back press whether or not an
        // ad follows, e.g. a stored 2 becomes 3.
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                // Navigation is not done here but in the dismiss or show-failure callback; the
                // counter is reset so the threshold must be reached again before the next ad.
                interstitialAd.show(this);
                GpscPrefManager.getInstance(this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // The threshold is reached but no ad is loaded: leave without an ad, keeping the
                // raised count.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the value cached by the last loadInterstitialAds call.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }

}
