/*
 * Hosts the app's main screen: a bottom navigation bar that swaps five fragments in through
 * GPSC.loadFragment, with an optional adaptive banner ad below it. On creation it may start an
 * in-app review prompt, asks for notification permission, and calls a version-check service. That
 * reply sets the static ad flags and counts in Utils, stores its data in preferences and may
 * trigger an update prompt. Each resume first uses up a pending notification type to jump to a
 * tab. After a short delay it compares the stored push token with the last one sent and registers
 * the device with the server when needed. Back presses open a confirm dialog whose answer returns
 * through handleInfoResponse.
 */
package com.melrivik.activity;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.fragment.CurrentAffairsFragment;
import com.melrivik.fragment.MoreFragment;
import com.melrivik.fragment.OnlineTestFragment;
import com.melrivik.fragment.WhoswhoFragment;
import com.melrivik.kotlin.news.DashNewsTabFragment;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.DeviceInfoModel;
import com.melrivik.model.VersionCheckResModelList;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.CommonDialog;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements CommonDialog.CommonInfoHandler {
    private static final String TAG = "MainActivity";
    /**
     * Holds the most recently created tab fragment; it is replaced whenever a tab is chosen,
     * whether by the user or by a notification in onResume.
     */
    Fragment fragment;
    BottomNavigationView bottomNavigationView;
    private CommonDialog exitDialog;
    /**
     * Mirrors the "deviceAdd" preference, which becomes true once the server accepts a device
     * registration; it is re-read from preferences before each token check.
     */
    boolean isAlreadyAddDevice = false;
    ArrayList<VersionCheckResModelList.VersionResModel> mVersionModelList = new ArrayList<>();
    int strServerVersion = 0;
    VersionCheckResModelList mVersionResMOdel;
    public String strAPPID, strCurrentVersion;
    private int currentVersionCode;
    /**
     * oldPushToken is the token last sent successfully to the server ("push_token_old");
     * notifyToken is the current "push_token", read both before and after the delay in
     * checkAndUpdateNotifyToken.
     */
    private String versionName, strUpdateMessage, strForceUpdateStatus, oldPushToken, notifyToken;
    private FrameLayout adContainerView;
    /**
     * The live banner view; it is null when banners are off or GPSC.setAdaptiveBannerAd returned
     * none, which is why each lifecycle hook checks it for null.
     */
    private AdView adView;
    private GPSC mApp;
    /**
     * Filled asynchronously by the review request in loadReviewDialog and read by the delayed
     * launch there.
     */
    private ReviewInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // The review prompt is only attempted when GPSC reports that it is due.
        if(GPSC.getInstance().isReviewPopupShow()){
            loadReviewDialog();
        }
        // Must run after setContentView, because it looks up the navigation bar and ad container
        // by id.
        declaration();
    }

    /**
     * Runs a two-step review flow: the ReviewInfo request runs asynchronously, and a separate
     * timer launches the dialog 2 seconds later, but only if the request has already delivered its
     * ReviewInfo. If the request takes longer, nothing is shown on this start and "reviewCount" is
     * left as it is.
     */
    private void loadReviewDialog() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task != null && task.isSuccessful()) {
                reviewInfo = task.getResult();
            } else {
                // There was some problem, continue regardless of the result.
                String error = String.valueOf(((ReviewException) task.getException()).getErrorCode());
                Log.e(TAG, "ReviewDialog : " + error);
            }
        });
        // Only logs; the complete listener above also runs on failure, so a failed request is
        // logged twice.
        request.addOnFailureListener(e -> {
            String error = e.getMessage();
            Log.e(TAG, "reviewInfo Exception: " + error);
        });
        // Posted on the main looper so launchReviewFlow is called on the UI thread, with this
        // activity as host.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (reviewInfo != null) {
                Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                flow.addOnFailureListener(e -> {
                    String error = e.getMessage();
                    Log.e(TAG, "completeFlow Exception: " + error);
                });
                flow.addOnCompleteListener(result -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.

                    if(result.isSuccessful()){
                        String res = String.valueOf(result.getResult());
                        Log.e(TAG, "completeFlow : " + res);
                        //Clear count after all success

                        GpscPrefManager.getInstance(getApplicationContext()).cleaReviewCount("reviewCount");
                    }else {
                        String error = String.valueOf(((ReviewException) result.getException()).getErrorCode());
                        Log.e(TAG, "completeFlow error : " + error);
                    }
                });
            }
        }, 2000);
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it does
        // no ad work while the activity is not in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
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
        //On notification click
        String type = GpscPrefManager.getInstance(this).getStringPref("notification_type");

        Log.e("TAG", " type : " + type);
        if (type != null && type.length() > 0) {
            GpscPrefManager.getInstance(this).saveStringPref("notification_type", "");
            if (type.equalsIgnoreCase("1")) {
                bottomNavigationView.setSelectedItemId(R.id.action_item1);
                fragment = new CurrentAffairsFragment();
                GPSC.loadFragment(fragment, MainActivity.this);
            } else if (type.equalsIgnoreCase("2")) {
                bottomNavigationView.setSelectedItemId(R.id.action_item2);
                fragment = new OnlineTestFragment();
                GPSC.loadFragment(fragment, MainActivity.this);
            } else if (type.equalsIgnoreCase("3")) {
                // Type "3" maps to the fifth navigation item, the news tab.
                bottomNavigationView.setSelectedItemId(R.id.action_item5);
                fragment = new DashNewsTabFragment();
                GPSC.loadFragment(fragment, MainActivity.this);
            }
        }

        // Runs on every resume, so a token that changed while the app was in the background is
        // reported on return.
        checkAndUpdateNotifyToken();
    }

    /**
     * Reads both tokens, then re-reads "push_token" inside a task delayed by 2.5 s, so a value
     * stored during the wait is the one used. The rules: no registration yet but a token present →
     * register. Registered, and the old token is missing or equal → just record the token as old.
     * Registered and the tokens differ → register again. Example: old "a", new "b", deviceAdd true
     * → callAddDeviceInfoApi, and a successful reply stores "b" as old.
     */
    private void checkAndUpdateNotifyToken() {
        notifyToken = GpscPrefManager.getInstance(this).getStringPref("push_token");
        if (notifyToken == null) {
            //get token
            GPSC.displayFirebaseRegId(this);
        }
        oldPushToken = GpscPrefManager.getInstance(this).getStringPref("push_token_old");
        Log.e(TAG, "pushToken--" + notifyToken);
        // Handler() with no looper binds to the current thread's looper, which is the main thread
        // here because onResume calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skip blacklisted devices
                notifyToken = GpscPrefManager.getInstance(MainActivity.this).getStringPref("push_token");
                // A token equal to "BLACKLISTED", in any case, stops all registration work for
                // this resume.
                if (notifyToken != null && notifyToken.equalsIgnoreCase("BLACKLISTED")) {
                    return;
                }

                isAlreadyAddDevice = GpscPrefManager.getInstance(MainActivity.this).getBooleanPreference("deviceAdd", false);
                if (isAlreadyAddDevice) {
                    if (notifyToken == null) {
                        return;
                    }
                    //If an old token exists and differs from the new token then add device again.
                    if (oldPushToken == null || oldPushToken.equalsIgnoreCase(notifyToken)) {
                        GpscPrefManager.getInstance(MainActivity.this).saveStringPref("push_token_old", notifyToken);
                    } else {
                        callAddDeviceInfoApi();
                    }
                } else {
                    if (notifyToken != null) {
                        //add device
                        callAddDeviceInfoApi();
                    }
                }
            }
        }, 2500);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The lookup by tag keeps repeated back presses from stacking a second exit dialog on top of
     * one already showing. The answer arrives in handleInfoResponse because this activity is
     * passed as the dialog's handler.
     */
    private void showExitDialog() {
        Fragment previousFragment = getSupportFragmentManager().findFragmentByTag("ExitDialog");
        if (previousFragment != null) {
            return;
        }
        exitDialog = new CommonDialog(getString(R.string.exit_app), getString(R.string.are_you_sure_want_to_exit), getString(R.string.yes), getString(R.string.no), this);
        if (exitDialog.isVisible())
            return;
        exitDialog.show(getSupportFragmentManager(), "ExitDialog");
    }

    private void declaration() {
        PackageInfo pInfo = Utils.getPackageInfo(this);
        // This integer versionCode is later compared with the "currentversion" preference in
        // getUpdateAppApi.
        currentVersionCode = pInfo.versionCode;
        versionName = pInfo.versionName;
        bottomNavigationView = findViewById(R.id.navigation);
        adContainerView = findViewById(R.id.ad_view_container);

        //permission for Android 13
        checkNotificationPermission(false);

        if (ConnectionManager.checkInternetConnection(this)) {
            getUpdateAppApi();
        }

        Log.i(TAG, "AndroidDeviceId--" + GPSC.getAndroidDeviceId(this));

        // Current affairs is the initial tab; the navigation listener below replaces it on
        // selection.
        fragment = new CurrentAffairsFragment();
        GPSC.loadFragment(fragment, this);
        GPSC.displayFirebaseRegId(this);

        // Each selection creates a fresh fragment instance rather than reusing one. Returning true
        // marks the item as selected; an unknown id returns false and leaves the selection
        // unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_item1:
                    fragment = new CurrentAffairsFragment();
                    GPSC.loadFragment(fragment, this);
                    return true;
                case R.id.action_item2:
                    fragment = new OnlineTestFragment();
                    GPSC.loadFragment(fragment, this);
                    return true;
                case R.id.action_item3:
                    fragment = new WhoswhoFragment();
                    GPSC.loadFragment(fragment, this);
                    return true;
                case R.id.action_item4:
                    fragment = new MoreFragment();
                    GPSC.loadFragment(fragment, this);
                    return true;
                case R.id.action_item5:
                    fragment = new DashNewsTabFragment();
                    GPSC.loadFragment(fragment, this);
                    return true;
            }

            return false;
        });

        // Utils.bannerAd is a static flag read before the version check replies; getUpdateAppApi
        // rebuilds the banner once the server sets the flag.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, MainActivity.this);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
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
    }

    /**
     * Does nothing when notifications are already enabled or GPSC.notificationDontAllow is set. On
     * the first pass (secondTime false) it requests POST_NOTIFICATIONS plainly, and each denial
     * adds one to "notiDeniedCount" in preferences. While the count is below Utils.deniedCount,
     * the static flag is set so this process asks no more. Once the count reaches it, the flag is
     * cleared and the method calls itself with secondTime true. That call repeats the request with
     * a reason dialog and an offer to open settings.
     */
    private void checkNotificationPermission(boolean secondTime) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MainActivity.this);
        // areNotificationsEnabled  its one time ask . on time ask that's is what is the reason we have boolean variable 'notificationDontAllow'
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!areNotificationsEnabled && !GPSC.notificationDontAllow) {
            if (secondTime) {
                // Runtime notification permission exists only from API 33 (TIRAMISU); below that,
                // both branches of this method do nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.POST_NOTIFICATIONS)
                            .explainReasonBeforeRequest()
                            .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                                String message = "Allow notification permission to stay updated with the latest news, updates and announcement";
                                String positiveText = "Ok";
                                scope.showRequestReasonDialog(deniedList, message, positiveText);
                            })
                            .onForwardToSettings((scope, deniedList) -> {
                                String message = "Please allow following permissions in settings to stay updated with the latest news";
                                String positiveText = "Allow";
                                scope.showForwardToSettingsDialog(deniedList, message, positiveText);
                            })
                            .request((allGranted, grantedList, deniedList) -> {
                            });
                }
            } else {
                Log.e(TAG, "areNotificationsEnabled " + areNotificationsEnabled + "notificationDontAllow " + GPSC.notificationDontAllow);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.POST_NOTIFICATIONS)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (!allGranted) {
                                    int notiDeniedCount = GpscPrefManager.getInstance(this).getIntPref("notiDeniedCount");
                                    notiDeniedCount = notiDeniedCount + 1;
                                    GpscPrefManager.getInstance(this).setIntPref("notiDeniedCount", notiDeniedCount);
                                    Log.e(TAG, "deniedCount " + notiDeniedCount);
                                    if (notiDeniedCount >= Utils.deniedCount) {
                                        GPSC.notificationDontAllow = false;
                                        checkNotificationPermission(true);
                                    } else {
                                        GPSC.notificationDontAllow = true;
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Fetches version and ad settings for GPSC.AppId. Nothing changes unless the body reports
     * success "1" and carries at least one entry, and only the first entry is used.
     */
    private void getUpdateAppApi() {
        if (!ConnectionManager.checkInternetConnection(MainActivity.this)) {
            return;
        }

        ApiClient.checkVersion(GPSC.AppId, new Callback<VersionCheckResModelList>() {
            @Override
            public void onResponse(Call<VersionCheckResModelList> call, Response<VersionCheckResModelList> response) {
                // Clears any progress dialog shown through Utils.
                Utils.hideProgressDialog();
                if (response.isSuccessful()) {
                    mVersionResMOdel = response.body();
                    String isSuccess = mVersionResMOdel.getSuccess();
                    if (isSuccess != null && isSuccess.equalsIgnoreCase("1")) {
                        mVersionModelList = mVersionResMOdel.getData();
                        if (mVersionModelList != null && mVersionModelList.size() > 0) {
                            String strVersion = mVersionModelList.get(0).getCurrent_version();
                            String fullScreenAdCount = mVersionModelList.get(0).getFullscreen_ad_count();
                            String appopen_ad_count = mVersionModelList.get(0).getAppopen_ad_count();
                            Log.e("Version---", "mVersionModelList---" + mVersionModelList.size());
                            Log.e("Version---", "Version---" + strVersion);
                            // The whole list is saved first. The update and ad settings below are
                            // then read from preferences under "currentversion", "appId",
                            // "updatetext", "action", "banner_ad" and "fullscreen_ad", not from
                            // the response entry.
                            GpscPrefManager.getInstance(MainActivity.this).saveForceUpdateModelPref(mVersionModelList);

                            String strVersionCode = GpscPrefManager.getInstance(MainActivity.this).getStringPref("currentversion");
                            strAPPID = GpscPrefManager.getInstance(MainActivity.this).getStringPref("appId");
                            strUpdateMessage = GpscPrefManager.getInstance(MainActivity.this).getStringPref("updatetext");
                            strForceUpdateStatus = GpscPrefManager.getInstance(MainActivity.this).getStringPref("action");

                            // Enable/Disable ads
                            String strBannerAd = GpscPrefManager.getInstance(MainActivity.this).getStringPref("banner_ad");
                            String strFullScreenAd = GpscPrefManager.getInstance(MainActivity.this).getStringPref("fullscreen_ad");

                            // "1" turns a format on and any other value turns it off;
                            // Utils.bannerAd is the same flag that declaration checks.
                            if (strBannerAd.equals("1")) {
                                //Show banner
                                Utils.bannerAd = true;
                            } else {
                                //Hide Banner
                                Utils.bannerAd = false;
                            }
                            if (strFullScreenAd.equals("1")) {
                                Utils.fullScreenAd = true;
                            } else {
                                Utils.fullScreenAd = false;
                            }

                            // An empty or missing count leaves the previous Utils value in place;
                            // only the app-open count is also saved as "appOpenAdViewCount".
                            if (appopen_ad_count != null && appopen_ad_count.length() > 0) {
                                Utils.AppOpenAdsLoadCount = Integer.parseInt(appopen_ad_count);
                                GpscPrefManager.getInstance(MainActivity.this).setIntPref("appOpenAdViewCount", Utils.AppOpenAdsLoadCount);
                            }

                            if (fullScreenAdCount != null && fullScreenAdCount.length() > 0) {
                                Utils.InterstitialAdsLoadCount = Integer.parseInt(fullScreenAdCount);
                            }

                            //for apk update
                            if (strVersionCode != null && strVersionCode.length() > 0) {
                                int serverVersionCode = Integer.parseInt(strVersionCode);
                                if (serverVersionCode != 0 && serverVersionCode > currentVersionCode) {
                                    GPSC.updateApp(MainActivity.this, strUpdateMessage, strForceUpdateStatus);
                                }
                            }

                            // Rebuilds the banner from the new flag. Any existing view is
                            // destroyed first so only one banner stays live, and a flag of false
                            // hides the container instead.
                            if (Utils.bannerAd) {
                                adContainerView.setVisibility(View.VISIBLE);
                                if (adView != null) {
                                    adView.destroy();
                                }
                                adView = GPSC.setAdaptiveBannerAd(adContainerView, MainActivity.this);
                                if (adView != null) {
                                    adView.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError adError) {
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
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionCheckResModelList> call, Throwable t) {
                Log.e(TAG, "UpdateAppFailure---" + t.getMessage());
            }
        });
    }

    /**
     * Registers this install with the server, sending the device name, "android", the OS release,
     * the current push token and the app version. The defaults "1.0.0" and "1" are used when the
     * package lookup fails. Example: manufacturer "M" and model "X" are sent as "M X".
     */
    public void callAddDeviceInfoApi() {
        if (!ConnectionManager.checkInternetConnection(this)) {
            return;
        }
        String deviceMfr = android.os.Build.MANUFACTURER;
        String deviceModel = android.os.Build.MODEL;

        String strOs = "" + android.os.Build.VERSION.RELEASE;
        String strAppVersion = "1.0.0";
        String strAppVersionCode = "1";
        String devicemodel = deviceModel;
        if (deviceMfr != null) {
            devicemodel = deviceMfr + " " + deviceModel;
        }
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            strAppVersion = packageInfo.versionName;
            strAppVersionCode = "" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            strAppVersionCode = "1";
        }

        Log.e("", "model name " + devicemodel + "strOs" + strOs);
        // A null token is sent as an empty string, and on success that empty string is also stored
        // as the old token.
        if (notifyToken == null) {
            notifyToken = "";
        }
        ApiClient.sendDeviceInfo(this, GPSC.AppId, devicemodel, "android", strOs, notifyToken, strAppVersion, strAppVersionCode, new Callback<DeviceInfoModel>() {
            @Override
            public void onResponse(Call<DeviceInfoModel> call, Response<DeviceInfoModel> response) {

                if (response.isSuccessful()) {
                    DeviceInfoModel model = response.body();
                    // Status "1" records the registration and the token just sent, so the next
                    // check sees no change. Any other status clears deviceAdd, so the next resume
                    // registers again if a token exists.
                    if (model.getStatus().equalsIgnoreCase("1")) {
                        // register device
                        GpscPrefManager.getInstance(MainActivity.this).setBooleanPreference("deviceAdd", true);
                        GpscPrefManager.getInstance(MainActivity.this).saveStringPref("push_token_old", notifyToken);
                    } else {
                        // unregister device
                        GpscPrefManager.getInstance(MainActivity.this).setBooleanPreference("deviceAdd", false);
                    }
                } else {
                    Log.e(TAG, " Get Success false");
                }
            }

            @Override
            public void onFailure(Call<DeviceInfoModel> call, Throwable t) {
                Log.e("error", "info" + t.getMessage());
            }
        });
    }

    @Override
    public void handleInfoResponse(boolean confirmed) {
        // Yes finishes the activity and then ends the whole process with System.exit; No does
        // nothing here.
        if (confirmed) {
            finish();
            System.exit(0);
        }
    }
}
