/*
 * Lets the user send a feedback message, with an optional name and email, to the server and
 * confirms success with a dialog, while also showing a banner ad and, on leaving, possibly a
 * full-screen ad. onCreate wires up the header and the views, and the submit click runs
 * setFeedback; its callback either shows the confirmation dialog or reveals the server or
 * no-internet header. Closing the dialog through handleInfoResponse clears the form. onResume
 * reads the full-screen ad pref and preloads an interstitial once a stored count reaches its
 * threshold. Back presses raise that count and may show the ad, and the screen is left when the ad
 * closes or when none is shown.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.FeedbackResModel;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.CommonDialog;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFeedback extends BaseActivity implements CommonDialog.CommonInfoHandler {

    private static final String TAG = "ActivityFeedback";
    GPSC mApp;
    Button btnSubmit;
    EditText et_feedback,etUSerName,etEmail;
    /**
     * Starts as an empty model and is replaced by each successful response body.
     */
    FeedbackResModel feedbackResModels = new FeedbackResModel();
    private CommonDialog feedbackDialog;
    View headerInternet, headerServer,headerNoData;
    private Button btnAgain;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Filled by loadInterstitialAds from the "fullscreen_ad" pref, which onResume calls, so
     * onBackPressed reads it only after the first resume.
     */
    private  String isShowInterstitialAds;
    private InterstitialAd interstitialAd;
    /**
     * Holds the last read or raised value of the stored "CommonAdsCount", and -1 until one is
     * read.
     */
    private int interstitialAdsCount=-1;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_feedback);
        getSupportActionBar().hide();
        mApp = (GPSC) getApplicationContext();
        // declaration must run before OnITemClickEvent, because the submit listener is attached to
        // btnSubmit, which declaration assigns.
        setHeader();
        declaration();
        OnITemClickEvent();
    }

    private void OnITemClickEvent() {
        btnSubmit.setOnClickListener(view -> {
            String strFeedback = et_feedback.getText().toString();
            String strUserName = etUSerName.getText().toString();
            String strEmail = etEmail.getText().toString();
            // Only the feedback text is required; name and email are sent as typed, even when
            // empty.
            if (strFeedback.equalsIgnoreCase("") && strFeedback.length() <= 0) {
                et_feedback.setError("Please enter any message");
                et_feedback.requestFocus();
            } else {
                setFeedback(strUserName, strFeedback, strEmail);
            }

        });
    }

    private void setFeedback(String strUserName, String strFeedback, String strEmail) {
        // With no connection, no request is made and only the no-internet header is shown, which
        // btnAgain hides again.
        if (ConnectionManager.checkInternetConnection(this)) {
            Utils.getProgressDialog("Please Wait...", this);
            ApiClient.setFeedback(strUserName, strFeedback, strEmail, new Callback<FeedbackResModel>() {
                @Override
                public void onResponse(Call<FeedbackResModel> call, Response<FeedbackResModel> response) {
                    Utils.hideProgressDialog();
                    // A non-2xx response, or a body whose success flag is not "1", shows the
                    // server error header, as a failed call does.
                    if (response.isSuccessful()) {
                        // The body's success flag is compared as the string "1"; any other value
                        // is treated as a server failure.
                        feedbackResModels = response.body();
                        String strSuccess = feedbackResModels.getSuccess();
                        String strMessage = feedbackResModels.getMsg();
                        if (strSuccess.equalsIgnoreCase("1")) {
                            // The server message is only logged, and the dialog shows fixed string
                            // resources instead.
                            Log.e("strMessage---",""+strMessage);
                            showFeedbackDialog();
                        } else {
                            headerServer.setVisibility(View.VISIBLE);
                        }

                    } else {
                        headerServer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<FeedbackResModel> call, Throwable t) {
                    Utils.hideProgressDialog();
                    headerServer.setVisibility(View.VISIBLE);
                }
            });

        } else {
            headerInternet.setVisibility(View.VISIBLE);
        }
    }

    private void showFeedbackDialog() {

        // The dialog is reused while it exists; handleInfoResponse nulls it, so the next success
        // builds a fresh one. The isVisible check prevents a second show. An answer that comes
        // after the screen was left is shown when the user returns.
        if (feedbackDialog == null) {
            feedbackDialog = new CommonDialog(getString(R.string.feedback), getString(R.string.feedback_info),getString(R.string.ok), null, this);
        }
        if (!feedbackDialog.isVisible())
            getSupportFragmentManager().beginTransaction().add(feedbackDialog, "FeedbackDialog").commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        // adView stays null when banners are off or GPSC.setAdaptiveBannerAd returns nothing, so
        // each lifecycle call checks for it first.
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
        // Utils.bannerAd decides whether a banner is built; when it is false the container is
        // simply hidden.
        if (Utils.bannerAd){
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView,this);
            if (adView!=null){
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load hides the container so no empty space remains, and a later
                        // successful load shows it again.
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

        btnSubmit = findViewById(R.id.btn_submit);
        et_feedback = findViewById(R.id.et_feedback);
        etUSerName = findViewById(R.id.etUserName);
        etEmail = findViewById(R.id.etEmail);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData= findViewById(R.id.headerNoData);
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        // Retry only hides the no-internet header; the user must press submit again to resend.
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerInternet.setVisibility(View.GONE);
            }
        });
        Utils.OnClickAnim(btnSubmit);
    }

    @Override
    public void handleInfoResponse(boolean isPositiveButtonClick) {
        et_feedback.getText().clear();
        etUSerName.getText().clear();
        etUSerName.requestFocus();
        etEmail.getText().clear();
        // Clearing the reference makes showFeedbackDialog build a new dialog after the next
        // success.
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
            feedbackDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on every resume, and the checks inside keep this from loading a second ad while one
        // is still waiting to be shown.
        loadInterstitialAds(this);

    }

    /**
     * Switches the shared header from logo mode to a titled bar with a back arrow that leads into
     * onBackPressed.
     */
    private void setHeader() {
        View headerView = findViewById(R.id.header);
        ImageView ivLogo = headerView.findViewById(R.id.ivLogo);
        LinearLayout ivBack = headerView.findViewById(R.id.ivBack);
        TextView tvCName = headerView.findViewById(R.id.tvCName);
        ivLogo.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCName.setText(getString(R.string.feedback));
        LinearLayout llLogo = headerView.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);
    }


    public void loadInterstitialAds(Activity activity) {
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        // Any value other than "1" stops here, and onBackPressed then takes the plain back path.
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }

        // An ad already loaded and not yet shown is kept rather than requested again.
        if (interstitialAd != null) {
            return;
        }
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // The ad is loaded only once the stored count has already reached the threshold, so a
        // count that first reaches it during a back press has no ad ready at that moment.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }

        GPSC.logAdRequestedEvent(activity);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Storing the ad is what lets showFullScreenAds show it; each callback below sets
                // it back to null.
                interstitialAd = ad;
                Log.i(TAG, "onAdLoaded");
                GPSC.logAdLoadedEvent(activity);
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // After the ad closes, the back press it held back is finally carried
                            // out, so the screen is left.
                            interstitialAd = null;
                            getOnBackPressedDispatcher().onBackPressed();
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                            // If the ad cannot be shown, the user still leaves the screen as if no
                            // ad existed.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field lets the next onResume try loading again.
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

    /**
     * Counts this back press in the shared "CommonAdsCount" pref and decides whether to show the
     * ad or leave at once. For example, with a threshold of 3 and a stored count of 2, the press
     * raises the count to 3; if an ad is loaded it is shown and the count is reset, and otherwise
     * the screen closes and the count stays at 3.
     */
    private void showFullScreenAds() {

            interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
            Log.e(TAG, "AddCount" + interstitialAdsCount);
            // The raised count is saved before the check, so every back press counts, whether or
            // not an ad follows.
            interstitialAdsCount++;
            Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
            GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
            if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
                if(interstitialAd!=null) {
                    GPSC.logAdTryShowing(this);
                    interstitialAd.show(this);
                    // The count is reset only when an ad is actually shown, so a press at the
                    // threshold with no loaded ad keeps the count high.
                    GpscPrefManager.getInstance(this).clearFullScreenAdsCount("CommonAdsCount");
                }else{
                    // With no ad loaded, the back press is passed straight on, so the user is
                    // never blocked.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
    }

    /**
     * The back press is rerouted through the ad logic whenever the pref is "1", and leaving
     * happens later through the dispatcher rather than through this override's super call.
     */
    @Override
    public void onBackPressed() {
        // When the pref is not "1", back skips counting entirely. The header back arrow comes
        // here too.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }
}
