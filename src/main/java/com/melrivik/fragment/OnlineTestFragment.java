/*
 * Builds the online test screen with two cards, practice and true/false, which open
 * ActivityPractice and ActivitySelectQuestion. Each tap stores its target in clickToNavigate and
 * passes through showFullScreenAds. That method increments the same "CommonAdsCount" counter in
 * GpscPrefManager that MoreFragment uses, so taps on both screens add up toward one interstitial.
 * When the counter reaches Utils.InterstitialAdsLoadCount and an ad preloaded in onResume is
 * ready, the ad is shown and navigation waits for its dismiss or failure callback; otherwise
 * navigation is immediate.
 */
package com.melrivik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrivik.R;
import com.melrivik.activity.ActivityPractice;
import com.melrivik.activity.ActivitySelectQuestion;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

public class OnlineTestFragment extends Fragment {
    private static final String TAG = OnlineTestFragment.class.getSimpleName();
    CardView idCvPractice, idCvTrueFalse;
    /**
     * Null until loadInterstitialAds succeeds; cleared again after the ad is dismissed, fails to
     * show, or fails to load.
     */
    private InterstitialAd interstitialAd;
    private int interstitialAdsCount = -1;

    /**
     * 1 means practice and 2 means true/false; it is -1 until a card is tapped, and any other
     * value makes navigateToNext do nothing.
     */
    private int clickToNavigate = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preloads on each resume; loadInterstitialAds returns early while the shared counter is
        // below the threshold.
        if (Utils.fullScreenAd) {
            loadInterstitialAds(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onlinetest, container, false);
        //set Header
        setHeader(view);
        // declaration must run before onClickListenerEvent, since the listeners are set on the
        // cards it looks up.
        declaration(view);
        onClickListenerEvent();
        return view;
    }

    private void onClickListenerEvent() {
        idCvPractice.setOnClickListener(view -> {
            clickToNavigate = 1;
            showFullScreenAds();
        });
        idCvTrueFalse.setOnClickListener(view -> {
            clickToNavigate = 2;
            showFullScreenAds();
        });


    }

    private void declaration(View view) {
        idCvPractice = view.findViewById(R.id.idCvPractice);
        idCvTrueFalse = view.findViewById(R.id.idCvTrueFalse);
    }

    private void setHeader(View view) {
        View header_layout = view.findViewById(R.id.header);
        ImageView ivLogo = header_layout.findViewById(R.id.ivLogo);
        TextView tvCName = header_layout.findViewById(R.id.tvCName);
        LinearLayout ivBack = header_layout.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvCName.setText(getString(R.string.online_test));
    }

    /**
     * Example with a threshold of 3: a stored 2 becomes 3 and is saved. With an ad ready, the ad
     * is shown, the counter is cleared, and the chosen screen opens from the ad callback. With no
     * ad, the screen opens now and the counter stays at 3, so the next resume loads an ad. Below
     * the threshold the counter just grows.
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
     * Opens the screen for the stored code; no screen opens for any other value.
     */
    private void navigateToNext() {
        if (clickToNavigate == 1) {
            startActivity(new Intent(getActivity(), ActivityPractice.class));
        } else if (clickToNavigate == 2) {
            startActivity(new Intent(getActivity(), ActivitySelectQuestion.class));
        }
    }

    /**
     * Only checks the counter and never changes it. Loading is asynchronous, so a tap before
     * onAdLoaded finds interstitialAd null and navigates directly.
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
                        // With no ad, showFullScreenAds keeps navigating directly, and the counter
                        // is not cleared, so the next resume retries the load.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e(TAG, error);
                    }
                });
    }
}
