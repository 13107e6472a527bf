/*
 * Lets the user choose how many true/false questions to attempt, then opens ActivityTrueFalse with
 * that count as a string in the "questions" extra. Each selection row sets the questions field and
 * calls navigateToNext. A banner is set up in declaration, an interstitial is preloaded in
 * onResume, and leaving through the header back arrow or system back goes through
 * showFullScreenAds. That method shares the persisted "CommonAdsCount" counter with
 * ActivityQuestion, so back presses on either screen add to the same total.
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

public class ActivitySelectQuestion extends BaseActivity {

    LinearLayout llSelect10, llSelect50, llSelect100, llSelect200, llSelectAll;
    GPSC mApp;
    private static final String TAG = "ActivitySelectQuestion";
    private int clickToNavigate = -1;
    /**
     * Defaults to "10" and is overwritten by every row tap just before navigateToNext reads it.
     */
    private String questions = "10";
    private AdView adView;
    private AdRequest adRequest;
    private FrameLayout adContainerView;
    private Intent trueFalseIntent;
    private InterstitialAd interstitialAd;
    private int interstitialAdsCount = -1;
    private String isShowInterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_question);
        mApp = (GPSC) getApplicationContext();
        getSupportActionBar().hide();
        // Unlike ActivityQuestion, this order is free because the title is a fixed string resource
        // rather than an intent extra.
        setHeader();
        declaration();
    }

    private void setHeader() {
        View headerLayout = findViewById(R.id.header);
        ImageView ivLogo = headerLayout.findViewById(R.id.ivLogo);
        TextView tvCName = headerLayout.findViewById(R.id.tvCName);
        LinearLayout ivBack = headerLayout.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreenAds();
            }
        });
        tvCName.setText(getString(R.string.select_questions_set));
        LinearLayout llHome = headerLayout.findViewById(R.id.llLogo);
        llHome.setVisibility(View.GONE);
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

    private void declaration() {

        adContainerView = findViewById(R.id.ad_view_container);
        // The container starts visible while a banner is requested. The listener hides it on load
        // failure and shows it again on success.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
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

        llSelect200 = findViewById(R.id.llSelect200);
        llSelect100 = findViewById(R.id.llSelect100);
        llSelect10 = findViewById(R.id.llSelect10);
        llSelect50 = findViewById(R.id.llSelect50);
        llSelectAll = findViewById(R.id.llSelectAll);

        onbtnClickListenerEvent();
    }

    private void navigateToNext() {
        // A new intent is built on each tap, so only the count chosen by the latest tap is sent.
        trueFalseIntent = new Intent(this, ActivityTrueFalse.class);
        trueFalseIntent.putExtra("questions", questions);
        startActivity(trueFalseIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        loadInterstitialAds(this);
    }

    private void onbtnClickListenerEvent() {
        llSelect10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row stores its count as a string, because ActivityTrueFalse receives it as
                // a String extra.
                questions = "10";
                navigateToNext();
            }
        });

        llSelect100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questions = "100";
                navigateToNext();
            }
        });

        llSelect200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questions = "200";
                navigateToNext();
            }
        });

        llSelect50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questions = "50";
                navigateToNext();
            }
        });

        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "all" row sends "600" rather than a separate marker value.
                questions = "600";
                navigateToNext();
            }
        });
    }

    public void loadInterstitialAds(final Activity activity) {
        // Interstitials are considered only when the "fullscreen_ad" preference is "1", ignoring
        // case.
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }

        // A loaded ad is held until it is shown, so repeated resumes do not stack requests.
        if (interstitialAd != null) {
            return;
        }

        // The load waits until the "CommonAdsCount" counter, shared with ActivityQuestion, has
        // reached Utils.InterstitialAdsLoadCount.
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }
        GPSC.logAdRequestedEvent(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(activity);
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    interstitialAd = null;
                                    // Closing the ad completes the back navigation that
                                    // showFullScreenAds held back while the ad was on screen.
                                    getOnBackPressedDispatcher().onBackPressed();
                                    Log.e("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                                    // If the ad cannot be shown, the user is still taken back.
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The reference is left null after a failed load, so the next onResume can
                        // request again.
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
        // The stored counter is incremented and saved before the threshold check. With a threshold
        // of 3, a stored 2 becomes 3 and qualifies. An ad is shown only if one is loaded;
        // otherwise the screen is left at once and the counter keeps its raised value.
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(ActivitySelectQuestion.this);
                interstitialAd.show(ActivitySelectQuestion.this);
                // The shared counter is cleared only after a show is started, so the next ad needs
                // a full new run of back presses across both screens.
                GpscPrefManager.getInstance(ActivitySelectQuestion.this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // With ads disabled, the default back behaviour runs and the counter is not touched.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }
}
