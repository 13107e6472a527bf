/*
 * Settings screen that binds two switches to stored boolean preferences, shows an optional
 * adaptive banner, and puts a counted interstitial ad in front of the back action. onCreate builds
 * the header, views and switch listeners. onResume resumes the banner and may preload an
 * interstitial. onBackPressed then raises a counter stored under "CommonAdsCount" and either shows
 * the held ad or goes back. The interstitialAd field is shared by loadInterstitialAds, the
 * full-screen callbacks and showFullScreenAds. It is cleared after a dismissal, a show failure or
 * a load failure, so a later onResume can fetch another ad.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import com.melrivik.utils.CommonDialog;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

public class ActivitySettings extends BaseActivity implements CommonDialog.CommonInfoHandler {

    private static final String TAG = "Settings";
    private Switch switchTimer, switchNoti;
    private InterstitialAd interstitialAd;
    TextView tvTime;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Holds the last value read from the "CommonAdsCount" preference and stays -1 until
     * loadInterstitialAds or showFullScreenAds reads it.
     */
    private int interstitialAdsCount = -1;
    /**
     * Cached "fullscreen_ad" value, refreshed by loadInterstitialAds on every onResume;
     * onBackPressed reads it to choose between the ad path and the plain back action.
     */
    private String isShowInterstitialAds;
    private CommonDialog timerDialog;
    private ImageView ivTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The custom header built by setHeader takes the place of the action bar, supplying the
        // title and the back button.
        getSupportActionBar().hide();

        setHeader();
        declaration();
        onbtnClickListenerEvent();
    }

    private void declaration() {
        switchTimer = findViewById(R.id.switchTimer);
        switchNoti = findViewById(R.id.switchNoti);
        ivTime = findViewById(R.id.ivTime);
        tvTime = findViewById(R.id.tvTime);

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner listener hides the container when loading fails and shows it again once an ad
        // loads, so a failed banner leaves no empty slot.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);

            // A null result leaves adView unset, so onPause, onResume and onDestroy skip the
            // banner lifecycle calls.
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
        }else{
            adContainerView.setVisibility(View.GONE);
        }

        // The "timer" preference stores the inverse of the switch state
        switchTimer.getThumbDrawable().setColorFilter(Color.parseColor("#2b77c2"), PorterDuff.Mode.MULTIPLY);
        // The listener is registered before setChecked below, so if the initial setChecked changes
        // the switch state, it fires and writes the same "timer" value back, tinting the thumb to
        // match.
        switchTimer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchTimer.getThumbDrawable().setColorFilter(Color.parseColor("#2b77c2"), PorterDuff.Mode.MULTIPLY);
                    GpscPrefManager.getInstance(ActivitySettings.this).setBooleanPreference("timer", false);
                } else {
                    switchTimer.getThumbDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    GpscPrefManager.getInstance(ActivitySettings.this).setBooleanPreference("timer", true);
                }
            }
        });

        // Unset defaults both leave the switch on: "timer" defaults to false, which maps to
        // checked, and "notification" defaults to true.
        Boolean isTimer = GpscPrefManager.getInstance(this).getBooleanPreference("timer", false);
        Boolean isNoti = GpscPrefManager.getInstance(this).getBooleanPreference("notification", true);

        Log.e(TAG,"-------"+isTimer);
        // The null check guards the boxed Boolean; for example, a stored true gives an unchecked
        // switch, and a fresh install (default false) gives a checked one.
        if (isTimer != null && isTimer.equals(true)) {
            switchTimer.setChecked(false);
        } else {
            switchTimer.setChecked(true);
        }

        // Initial tint for the checked look; after this the listener recolours the thumb on each
        // change, blue when on and white when off.
        switchNoti.getThumbDrawable().setColorFilter(Color.parseColor("#2b77c2"), PorterDuff.Mode.MULTIPLY);
        switchNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Unlike "timer", the "notification" preference stores the switch state directly.
                if (isChecked) {
                    switchNoti.getThumbDrawable().setColorFilter(Color.parseColor("#2b77c2"), PorterDuff.Mode.MULTIPLY);
                    GpscPrefManager.getInstance(ActivitySettings.this).setBooleanPreference("notification", true);
                } else {
                    switchNoti.getThumbDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    GpscPrefManager.getInstance(ActivitySettings.this).setBooleanPreference("notification", false);
                }
            }
        });

        if (isNoti != null && isNoti.equals(true)) {
            switchNoti.setChecked(true);
        } else {
            switchNoti.setChecked(false);
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call while the screen is leaving the
        // foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroying the banner releases its resources with the activity.
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Builds the dialog lazily and reuses it; the isVisible check stops a second show call while
     * the dialog is already displayed.
     */
    private void showTimerDialog() {
        if (timerDialog == null) {
            timerDialog = new CommonDialog(
                getString(R.string.timer), "", getString(R.string.ok), this);
        }
        if (!timerDialog.isVisible()) {
            timerDialog.show(getSupportFragmentManager(), "DisclaimerDialog");
        }
    }

    public void onbtnClickListenerEvent() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void handleInfoResponse(boolean isProceed) {
        if (timerDialog != null) {

            timerDialog.dismiss();
            timerDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on every resume so that an ad dismissed, failed or never fetched earlier can be
        // requested again; it also refreshes isShowInterstitialAds for onBackPressed.
        loadInterstitialAds(ActivitySettings.this);
    }


    private void setHeader() {
        View header = findViewById(R.id.header);
        ImageView ivLogo = header.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        TextView tvCName = header.findViewById(R.id.tvCName);


        ivBack.setVisibility(View.VISIBLE);
        // The header back button goes through onBackPressed, so it advances the ad counter just
        // like the system back action.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);



        String strTitle = getString(R.string.settings);
        tvCName.setText(strTitle);

        LinearLayout llLogo = header.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);
    }

    /**
     * Requests an ad only when "fullscreen_ad" is "1", no ad is already held, and the next back
     * press brings the shared counter to the threshold. The ad is therefore fetched only when the
     * next back press would show it.
     */
    public void loadInterstitialAds(Activity activity) {
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        // The flag check comes first, so the stored count is not read when full-screen ads are
        // off.
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG,"isShowInterstitialAds is not 1, returning");
            return;
        }
        // An ad that is already held is not replaced by a second request.
        if (interstitialAd != null) {
            return;
        }


        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // With a threshold of 3, a stored count of 1 skips the load (1 + 1 < 3), while a count of
        // 2 loads, since the next back press raises it to 3.
        if (interstitialAdsCount + 1 < Utils.InterstitialAdsLoadCount) {
            return;
        }
        GPSC.logAdRequestedEvent(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        String id = activity.getString(R.string.interstitialAdId);
        InterstitialAd.load(activity,id, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The interstitialAd reference stays null until
                    // an ad is loaded.
                    ActivitySettings.this.interstitialAd = interstitialAd;
                    Log.i(TAG,"onAdLoaded");
                    GPSC.logAdLoadedEvent(activity);

                    if (ActivitySettings.this.interstitialAd != null) {
                        // Each full-screen outcome clears the held ad or logs the impression;
                        // dismissal and show failure both finish the back action the ad
                        // interrupted.
                        ActivitySettings.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                ActivitySettings.this.interstitialAd = null;
                                getOnBackPressedDispatcher().onBackPressed();
                                Log.e("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                                // A show failure still moves back, so the user is not left on the
                                // screen after pressing back.
                                getOnBackPressedDispatcher().onBackPressed();
                                ActivitySettings.this.interstitialAd = null;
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
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure nothing is held, so the next onResume tries again while the count
                    // is still at the threshold.
                    interstitialAd = null;
                    GPSC.logAdErrorEvent(activity);
                    Log.e(TAG, String.format("domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(),
                        loadAdError.getMessage()));
                }
            });
    }

    private void showFullScreenAds() {
        // Reads the stored count fresh rather than trusting the field, which may be stale or still
        // -1.
        interstitialAdsCount = GpscPrefManager.getInstance(ActivitySettings.this).getFullScreenAdsCount("CommonAdsCount");

        Log.e(TAG,"AddCount" +interstitialAdsCount);

        ++interstitialAdsCount;

        Log.e(TAG,"AddCount ++ " +interstitialAdsCount);

        // The increment is saved before the decision, so every back press counts even when no ad
        // is shown.
        GpscPrefManager.getInstance(ActivitySettings.this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");

        // With a threshold of 3, a stored 2 becomes 3 and shows the held ad; if no ad has loaded,
        // the count stays at or above the threshold and the next press tries again.
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(ActivitySettings.this);

                // show returns at once; going back is left to the dismissal or failure callback.
                interstitialAd.show(ActivitySettings.this);

                // The stored count is cleared as soon as show is requested, not when the ad is
                // dismissed.
                GpscPrefManager.getInstance(ActivitySettings.this).clearFullScreenAdsCount("CommonAdsCount");
            }
            else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
        else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // Only a cached value of exactly "1" takes the ad path; any other value goes straight to
        // the default back action.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG,"onBackPressed");
        }

    }
}
