/*
 * Splash screen that records launch-state preferences, then waits for either an app-open ad or a
 * fixed two-second delay before routing onward. The route depends on two stored integers compared
 * in showOpenAppAds. The ad route is driven by a static listener on AppOpenManager, and the delay
 * route posts to a Handler that onDestroy cancels. navigateToDash opens MainActivity when a
 * language is stored and LanguageActivity otherwise, finishing the splash in both cases.
 */
package com.melrivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.ads.AppOpenManager;
import com.melrivik.ads.OnShowAdCompleteListener;
import com.melrivik.localize.BaseActivity;
import com.melrivik.utils.GpscPrefManager;

public class ActivitySplash extends BaseActivity {
    Handler handler;
    private static final String TAG = ActivitySplash.class.getSimpleName();
    String strLanguage, strFirstTime;
    private AppOpenManager appOpenManager;
    GPSC mApp;

    private int intFullAdsCount;
    private int intFullAdsViewsCount;
    private boolean isFromNoti = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();


        // The cast requires the application class to be GPSC.
        mApp = (GPSC) getApplicationContext();

        if (getIntent() != null) {
            isFromNoti = getIntent().getBooleanExtra("isFromNotification", false);
            // Launches not started from a notification reset "notification_type" to an empty
            // string, so only notification launches keep a stored type.
            if (!isFromNoti) {
                GpscPrefManager.getInstance(ActivitySplash.this).saveStringPref("notification_type", "");
            }
        }else {
            GpscPrefManager.getInstance(ActivitySplash.this).saveStringPref("notification_type", "");
        }

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.colorWhite));

        showOpenAppAds();

        strLanguage = GpscPrefManager.getInstance(ActivitySplash.this).getStringPref("language_key");
        strFirstTime = GpscPrefManager.getInstance(ActivitySplash.this).getStringPref("first_time");

        // "first_time" becomes "True" only when the key is absent; on every later launch the
        // stored value is non-null and is overwritten with "False".
        if(strFirstTime == null) {
            GpscPrefManager.getInstance(ActivitySplash.this).saveStringPref("first_time", "True");
        } else {
            GpscPrefManager.getInstance(ActivitySplash.this).saveStringPref("first_time", "False");
        }

    }

    private void showOpenAppAds() {
        intFullAdsCount = GpscPrefManager.getInstance(ActivitySplash.this).getFullScreenAdsCount("appOpenAdOpenCount");
        intFullAdsViewsCount = 5;
        // This overwrites the 5 just assigned with the stored value.
        intFullAdsViewsCount = GpscPrefManager.getInstance(ActivitySplash.this).getIntPref("appOpenAdViewCount");
        appOpenManager = mApp.getAppOpenManager();
        // For example, with a stored view count of 5, an open count of 4 passes (4 >= 4) and takes
        // the ad route, while 3 takes the two-second delay.
        if (intFullAdsCount >= intFullAdsViewsCount - 1) {
            // On the ad route, navigation waits for onAdLoaded to show the ad and then for
            // onShowAdComplete.
            AppOpenManager.Companion.setOnShowAdCompleteListener(new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    Log.e(TAG, "onShowAdComplete");
                    navigateToDash();
                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "onAdsLoaded");
                    if (appOpenManager != null) {
                        appOpenManager.showAdIfAvailable(ActivitySplash.this);
                    } else {
                        navigateToDash();
                    }
                }
            });
        } else {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToDash();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the two seconds are up opens no screen after it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void navigateToDash(){
        // A non-empty stored language sends the user to the main screen; null or empty sends them
        // to language selection.
        if(strLanguage != null && strLanguage.length() > 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
        }
    }
}
