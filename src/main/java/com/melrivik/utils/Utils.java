package com.melrivik.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melrivik.kotlin.utils.Utility;

/**
 * Ad switches and counts set by the version check, and small shared helpers.
 */
public class Utils {
    private static final String TAG = "Utils";

    /** Off until the version check turns them on. */
    public static boolean bannerAd = false;
    public static boolean fullScreenAd = false;
    /** Counted clicks or back presses before an interstitial is shown. */
    public static int InterstitialAdsLoadCount = 3;
    /** App starts before an app open ad is shown. */
    public static int AppOpenAdsLoadCount = 3;
    /** Notification permission denials after which the reason and settings dialogs are shown. */
    public static int deniedCount = 2;

    /** Shows the one shared progress dialog, replacing any shown before. */
    public static void getProgressDialog(String msg, Context context) {
        Utility.INSTANCE.showProgressDialog(msg, context);
    }

    /** Safe to call when no dialog is shown. */
    public static void hideProgressDialog() {
        Utility.INSTANCE.hideProgressDialog();
    }

    /**
     * Gives the view a short press animation; the click itself is still handled by its click
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void OnClickAnim(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            return false;
        });
    }

    public static void navigateToAppPlayStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app to open " + url);
        }
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
