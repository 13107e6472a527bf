/*
 * Builds the app's "More" screen: a header, the app version, and rows that open settings, more
 * apps, feedback and FAQ screens, share a store link, show disclaimer and language dialogs, or ask
 * for notification permission. The four screen-opening rows store a target code in clickToNavigate
 * and go through showFullScreenAds. That method bumps a click counter kept in GpscPrefManager
 * under "CommonAdsCount", then either shows a loaded interstitial, whose dismiss or failure
 * callback calls navigateToNext, or navigates at once. onResume preloads the interstitial only
 * once the stored counter has reached Utils.InterstitialAdsLoadCount, so an ad can only be ready
 * for a click that follows such a resume.
 */
package com.melrivik.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.activity.ActivityFaq;
import com.melrivik.activity.ActivityFeedback;
import com.melrivik.activity.ActivitySettings;
import com.melrivik.activity.MoreAppsActivity;
import com.melrivik.utils.CommonDialog;
import com.melrivik.utils.CommonLanguageDialog;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class MoreFragment extends Fragment implements CommonDialog.CommonInfoHandler, CommonLanguageDialog.CommonInfoHandler {
    private static final String TAG = MoreFragment.class.getSimpleName();
    /**
     * Application object cast in onCreateView; declaration reads the version name through it, so
     * it must be set before declaration runs.
     */
    GPSC mApp;
    LinearLayout llMoreApps, llLanguage;
    LinearLayout ll_faq, ll_feedback, ll_Settings, ll_share, ll_disclaimer, ll_ipotracker, ll_allotmentstatus;
    private String versionName;
    private TextView tvVersion;
    private CommonDialog disclaimerDialog;
    private CommonLanguageDialog commonLanguageDialog;
    /**
     * Filled by loadInterstitialAds; null until a load succeeds, and reset to null after the ad is
     * dismissed, fails to show or fails to load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Local copy of the persisted click counter, re-read from GpscPrefManager at each use; the
     * initial -1 is always overwritten before it is read.
     */
    private int interstitialAdsCount = -1;
    /**
     * Target of the last tapped row: 1 settings, 2 more apps, 3 feedback, 4 FAQ. Any other value,
     * including the initial -1, makes navigateToNext do nothing. It is a field because navigation
     * may run later, from the ad's dismiss or failure callback.
     */
    private int clickToNavigate = -1;
    private LinearLayout idllAllowNoti;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Assigned before declaration(view) because declaration calls mApp.packageInfo for the
        // version label.
        mApp = (GPSC) getActivity().getApplicationContext();
        //set Header
        setHeader(view);
        //declaration
        declaration(view);

        GPSC.logCustomEvent(getActivity(),"moreFragment","morefragment_visit");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a screen opened here can pick up an ad once the
        // counter is at its threshold.
        if (Utils.fullScreenAd) {
            loadInterstitialAds(getActivity());
        }

    }

    private void declaration(View view) {

        ll_feedback = view.findViewById(R.id.ll_feedback);
        ll_faq = view.findViewById(R.id.ll_faq);
        ll_share = view.findViewById(R.id.ll_share);
        ll_disclaimer = view.findViewById(R.id.ll_disclaimer);
        ll_Settings = view.findViewById(R.id.ll_Settings);
        llMoreApps = view.findViewById(R.id.llMoreApps);
        llLanguage = view.findViewById(R.id.llLanguage);
        tvVersion = view.findViewById(R.id.tvVersion);
        idllAllowNoti = view.findViewById(R.id.idllAllowNoti);

        // On Android 13 and above the row shows only while POST_NOTIFICATIONS is not granted; on
        // older versions its visibility stays as the layout sets it. The check runs only when the
        // view is created, so a grant made from this screen does not hide the row until the view
        // is built again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                idllAllowNoti.setVisibility(View.VISIBLE);
            } else {
                idllAllowNoti.setVisibility(View.GONE);
            }
        }
        // The label is the version string resource followed directly by the version name, with no
        // separator added here.
        versionName = mApp.packageInfo(getActivity()).versionName;
        String version = getString(R.string.version) + versionName;
        tvVersion.setText(version);

        // checkNotificationPermission repeats the Android 13 check, so a tap does nothing on older
        // versions.
        idllAllowNoti.setOnClickListener(v -> checkNotificationPermission());

        OnClickAnim(ll_Settings);
        // The settings, more apps, feedback and FAQ rows only record their target code;
        // showFullScreenAds decides whether an ad comes before the screen opens.
        ll_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickToNavigate = 1;
                showFullScreenAds();
            }
        });

        OnClickAnim(llMoreApps);
        llMoreApps.setOnClickListener(v -> {
            clickToNavigate=2;
            showFullScreenAds();
        });

        OnClickAnim(ll_feedback);
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickToNavigate = 3;
                showFullScreenAds();
            }
        });

        OnClickAnim(ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Play Store link built from this app's package name serves as subject, text
                // and chooser title. Sharing bypasses the ad counter entirely.
                String shareBody = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, shareBody));
            }
        });

        OnClickAnim(ll_faq);
        ll_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickToNavigate = 4;
                showFullScreenAds();

            }
        });

        OnClickAnim(ll_disclaimer);
        ll_disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDisclaimerDialog();
            }
        });

        OnClickAnim(llLanguage);
        llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageDialog();
            }
        });

    }

    /**
     * Created on first use and then reused; handleInfoResponse drops it so the next tap builds a
     * new one. The isVisible check keeps a second tap from showing it again while it is already
     * up.
     */
    private void showDisclaimerDialog() {
        if (disclaimerDialog == null)
            disclaimerDialog = new CommonDialog(getString(R.string.disclaimer), getString(R.string.disclaimer_content), getString(R.string.ok), null, this);
        if (!disclaimerDialog.isVisible())
            disclaimerDialog.show(getActivity().getSupportFragmentManager(), "DisclaimerDialog");
    }

    /**
     * Follows the same pattern as the disclaimer dialog, with handleLanguageResponse clearing the
     * instance.
     */
    private void showLanguageDialog() {
        if (commonLanguageDialog == null)
            commonLanguageDialog = new CommonLanguageDialog(getString(R.string.select_language), getString(R.string.ok), true, this);
        if (!commonLanguageDialog.isVisible())
            commonLanguageDialog.show(getActivity().getSupportFragmentManager(), "LanguageDialog");
    }

    /**
     * Reuses the shared header layout: the back button is hidden, and the logo and the "more"
     * title are shown.
     */
    private void setHeader(View view) {
        View header_layout = view.findViewById(R.id.header);
        ImageView ivLogo = header_layout.findViewById(R.id.ivLogo);
        LinearLayout ivBack = header_layout.findViewById(R.id.ivBack);
        TextView tvCName = header_layout.findViewById(R.id.tvCName);
        ivBack.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvCName.setText(getString(R.string.more));
    }

    public void OnClickAnim(LinearLayout v) {
    }

    /**
     * Example with a threshold of 3: a stored 2 becomes 3 and is saved. Since 3 >= 3, a loaded ad
     * is shown and the counter cleared, and navigation waits for the ad's callbacks. With no ad
     * loaded, the app navigates now and the counter stays at 3, so the next onResume loads an ad.
     * A stored 1 becomes 2 and navigates directly.
     */
    private void showFullScreenAds() {
        //increase clicks for show interstitialAds
        interstitialAdsCount = GpscPrefManager.getInstance(getActivity()).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(getActivity()).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                //show ad
                interstitialAd.show(getActivity());
                //clear interstitialAdsCount
                GpscPrefManager.getInstance(getActivity()).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                navigateToNext();
            }
        } else {
            navigateToNext();
        }
    }

    /**
     * Starts the screen matching clickToNavigate; values outside 1 to 4 fall through with no
     * action.
     */
    private void navigateToNext() {
        if (clickToNavigate == 1) {
            startActivity(new Intent(getActivity(), ActivitySettings.class));
        } else if (clickToNavigate == 2) {
            startActivity(new Intent(getActivity(), MoreAppsActivity.class));
        } else if (clickToNavigate == 3) {
            startActivity(new Intent(getActivity(), ActivityFeedback.class));
        } else if (clickToNavigate == 4) {
            startActivity(new Intent(getActivity(), ActivityFaq.class));
        }
    }

    /**
     * Reads the shared counter without changing it, and makes no request while it is below the
     * threshold. The load is asynchronous, so interstitialAd stays null until onAdLoaded runs, and
     * a tap before then navigates without an ad.
     */
    public void loadInterstitialAds(Activity activity) {
        //load an ad only once enough clicks have been counted
        interstitialAdsCount = GpscPrefManager.getInstance(activity)
                .getFullScreenAdsCount("CommonAdsCount");
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");

                        if (interstitialAd != null) {
                            //assign callback for interstitialAd
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    interstitialAd = null;
                                    navigateToNext();
                                    Log.e("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    navigateToNext();
                                    interstitialAd = null;
                                    Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.e("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With no ad, showFullScreenAds falls back to direct navigation; the
                        // counter is not reset here, so the next resume tries again.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e(TAG, error);
                    }
                });
    }

    @Override
    public void handleLanguageResponse(boolean response) {
        // Closes and forgets the dialog whatever the response, so a later tap creates a fresh
        // instance.
        if (commonLanguageDialog != null) {
            commonLanguageDialog.dismiss();
            commonLanguageDialog = null;
        }
    }

    @Override
    public void handleInfoResponse(boolean response) {
        // Closes and forgets the disclaimer whatever the response, so showDisclaimerDialog builds
        // a new one next time.
        if (disclaimerDialog != null) {
            disclaimerDialog.dismiss();
            disclaimerDialog = null;
        }
    }

    /**
     * Uses PermissionX, which shows the reason dialog before the system prompt and, after a
     * permanent denial, offers a dialog that leads to settings. The result callback is empty, so
     * the outcome is not acted on here.
     */
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(getActivity())
                    .permissions(
                            Manifest.permission.POST_NOTIFICATIONS)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList, boolean beforeRequest) -> {
                        scope.showRequestReasonDialog(deniedList,
                                "Allow notification permission to stay updated with the latest news, updates and announcement",
                                "Ok");
                    })
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList,
                                "Please allow following permissions in settings to stay updated with the latest news",
                                "Allow"
                        );
                    })
                    .request((allGranted, grantedList, deniedList) -> {

                    });
        }
    }
}
