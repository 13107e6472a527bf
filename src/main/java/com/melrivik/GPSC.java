package com.melrivik;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melrivik.ads.AppOpenManager;
import com.melrivik.localize.LocalManager;
import com.melrivik.kotlin.utils.Utility;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;


/**
 * Application class: holds the locale manager and the app open ad manager, and the helpers the
 * screens share.
 */
public class GPSC extends Application {
    private static final String TAG = "GPSC";

    /** Sent as app_id to the servers. */
    public static String AppId = "1";
    /** Launches counted before the in-app review is asked for. */
    private static final int REVIEW_POPUP_LAUNCHES = 5;
    private static final String NEWS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static LocalManager localManager;
    /** Set while this process should not ask for the notification permission again. */
    public static boolean notificationDontAllow = false;

    private static GPSC mInstance;
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Activities attach only after this returns, so BaseActivity finds it set.
        localManager = new LocalManager(this);
        appOpenManager = new AppOpenManager(this);
    }

    public static GPSC getInstance() {
        return mInstance;
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public PackageInfo packageInfo(Context context) {
        return Utils.getPackageInfo(context);
    }

    /**
     * Counts launches in "reviewCount"; true from the REVIEW_POPUP_LAUNCHES-th launch on, until a
     * completed review flow clears the count back to -1.
     */
    public boolean isReviewPopupShow() {
        GpscPrefManager prefManager = GpscPrefManager.getInstance(this);
        int count = Math.max(prefManager.geReviewCount(GpscPrefManager.KEY_REVIEW_COUNT), 0) + 1;
        prefManager.setReviewCount(count, GpscPrefManager.KEY_REVIEW_COUNT);
        return count >= REVIEW_POPUP_LAUNCHES;
    }

    public static void loadFragment(Fragment fragment, FragmentActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Fetches the push token and saves it under "push_token", where MainActivity reads it to
     * register the device.
     */
    public static void displayFirebaseRegId(Context context) {
        final Context appContext = context.getApplicationContext();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || task.getResult() == null) {
                Log.e(TAG, "Fetching push token failed", task.getException());
                return;
            }
            String token = task.getResult();
            Log.d(TAG, "Push token: " + token);
            GpscPrefManager.getInstance(appContext).saveStringPref(GpscPrefManager.KEY_PUSH_TOKEN, token);
        });
    }

    public static String getAndroidDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Asks to update from the store. A forced update ("1") cannot be cancelled and stays open
     * after the store is opened.
     */
    public static void updateApp(Activity activity, String updateText, String forceFlag) {
        if (activity.isFinishing()) {
            return;
        }
        final boolean isForce = "1".equals(forceFlag);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(updateText)
                .setCancelable(!isForce)
                .setPositiveButton(R.string.ok, null);
        if (!isForce) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String packageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            if (!isForce) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Puts an adaptive banner, as wide as the screen, into the container and starts loading it.
     */
    public static AdView setAdaptiveBannerAd(FrameLayout adContainerView, Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.bannerId));
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /** "2024-01-15 10:20:30" gives "15 Jan 2024"; an unparsable date is returned as given. */
    public static String getDate(String date) {
        return formatNewsDate(date, "dd MMM yyyy");
    }

    public static String getMonth(String date) {
        return formatNewsDate(date, "MMM");
    }

    public static String getDay(String date) {
        return formatNewsDate(date, "dd");
    }

    private static String formatNewsDate(String date, String outputFormat) {
        String formatted = Utility.INSTANCE.convertParseDate(date, NEWS_DATE_FORMAT, outputFormat);
        return formatted != null ? formatted : date;
    }

    public static void logAdRequestedEvent(Context context) {
        Log.d(TAG, "ad_requested");
    }

    public static void logAdLoadedEvent(Context context) {
        Log.d(TAG, "ad_loaded");
    }

    public static void logAdErrorEvent(Context context) {
        Log.d(TAG, "ad_error");
    }

    public static void logAdImpressionEvent(Context context) {
        Log.d(TAG, "ad_impression");
    }

    public static void logAdTryShowing(Context context) {
        Log.d(TAG, "ad_try_showing");
    }

    public static void logAdShowErrorEvent(Context context, String msg) {
        Log.d(TAG, "ad_show_error: " + msg);
    }

    public static void logCustomEvent(Context context, String name, String value) {
        Log.d(TAG, name + ": " + value);
    }
}
