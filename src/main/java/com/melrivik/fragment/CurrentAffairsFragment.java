/*
 * Shows a home screen of nine cards, each opening a news list, the whos-who screen or a web view,
 * sometimes with an interstitial ad in between. A click stores its target code in clickToNavigate
 * and calls showFullScreenAds, which bumps a click count kept by GpscPrefManager under
 * "CommonAdsCount". When the count reaches Utils.InterstitialAdsLoadCount and an ad is loaded, the
 * ad is shown and navigateToNext runs from its callback; otherwise navigateToNext runs at once.
 * onResume fetches an ad only after the stored count has reached that threshold.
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
import com.melrivik.activity.ActivityCurrentAffairsNews;
import com.melrivik.activity.ActivityWebView;
import com.melrivik.activity.ActivityWhosWho;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

public class CurrentAffairsFragment extends Fragment {

    /**
     * Filled by declaration and dereferenced by onClickListener, so they are null until
     * onCreateView has run.
     */
    private CardView idCvCurrentAffairs, idCvCAffairs22, idCvPrevQue, idCvNewAppointments, idCvConstitution, idCvJobs, idCvWhosWho, idCvGpscNotice, idCvCurrentAdvertise;
    private static final String TAG = CurrentAffairsFragment.class.getSimpleName();
    /**
     * Loaded ad waiting to be shown, or null; set in onAdLoaded and cleared after each show
     * attempt, so one loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAd;
    private int interstitialAdsCount = -1;
    /**
     * Target picked by the last click, 1 to 9. It must outlive the click because navigateToNext
     * reads it only after the ad closes; the initial -1 matches no branch.
     */
    private int clickToNavigate = -1;

    public CurrentAffairsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_currentaffairss, container, false);

        setHeader(view);
        // declaration has to run before onClickListener, which uses the card fields it fills.
        declaration(view);
        onClickListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While Utils.fullScreenAd is false no ad is loaded here, so clicks navigate directly
        // unless an ad was loaded earlier, and the click count still grows.
        if (Utils.fullScreenAd) {
            loadInterstitialAds(getActivity());
        }
    }

    private void setHeader(View view) {
        View incView = view.findViewById(R.id.header);
        ImageView ivLogo = incView.findViewById(R.id.ivLogo);
        TextView tvCName = incView.findViewById(R.id.tvCName);

        LinearLayout ivBack = incView.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);

        tvCName.setText(getString(R.string.home));
    }

    private void onClickListener() {
        idCvCurrentAffairs.setOnClickListener(view -> {
            clickToNavigate = 1;
            showFullScreenAds();

        });

        idCvNewAppointments.setOnClickListener(view -> {
            clickToNavigate = 2;
            showFullScreenAds();

        });

        idCvPrevQue.setOnClickListener(view -> {
            clickToNavigate = 3;
            showFullScreenAds();
        });

        idCvCAffairs22.setOnClickListener(view -> {
            clickToNavigate = 4;
            showFullScreenAds();
        });

        idCvConstitution.setOnClickListener(view -> {
            clickToNavigate = 5;
            showFullScreenAds();
        });

        idCvJobs.setOnClickListener(view -> {
            clickToNavigate = 6;
            showFullScreenAds();
        });

        idCvWhosWho.setOnClickListener(view -> {
            clickToNavigate = 7;
            showFullScreenAds();
        });

        idCvGpscNotice.setOnClickListener(view -> {
            clickToNavigate = 8;
            showFullScreenAds();
        });
        idCvCurrentAdvertise.setOnClickListener(view -> {
            clickToNavigate = 9;
            showFullScreenAds();
        });

    }

    private void declaration(View view) {
        idCvCurrentAffairs = view.findViewById(R.id.idCvCurrentAffairs);
        idCvCAffairs22 = view.findViewById(R.id.idCvCAffairs22);
        idCvPrevQue = view.findViewById(R.id.idCvPrevQue);
        idCvNewAppointments = view.findViewById(R.id.idCvNewAppointments);
        idCvConstitution = view.findViewById(R.id.idCvConstitution);
        idCvJobs = view.findViewById(R.id.idCvJobs);
        idCvWhosWho = view.findViewById(R.id.idCvWhosWho);
        idCvGpscNotice = view.findViewById(R.id.idCvGpscNotice);
        idCvCurrentAdvertise = view.findViewById(R.id.idCvCurrentAdvertise);

    }

    private void showFullScreenAds() {
        // With a threshold of 3 and a stored count of 2, this click makes 3 and saves it; 3 >= 3,
        // but the last onResume saw 2 and loaded nothing, so it navigates directly. On return,
        // onResume sees 3 and loads an ad, and the next click makes 4, shows the ad and clears the
        // count.
        interstitialAdsCount = GpscPrefManager.getInstance(getActivity()).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        // The count is saved before the check, so it keeps climbing past the threshold while no ad
        // is ready and is cleared only when an ad is actually shown.
        GpscPrefManager.getInstance(getActivity()).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                // Navigation does not happen here; the dismiss or show-failure callback set in
                // loadInterstitialAds calls navigateToNext.
                interstitialAd.show(getActivity());
                GpscPrefManager.getInstance(getActivity()).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                navigateToNext();
            }
        } else {
            navigateToNext();
        }
    }

    private void navigateToNext() {
        // Codes 1 to 6 open ActivityCurrentAffairsNews with a title string; code 1 sets isNewsData
        // true and no modeId, while codes 2 to 6 set it false with a fixed modeId. Code 7 opens
        // ActivityWhosWho without extras, and codes 8 and 9 open ActivityWebView with modeId "1"
        // or "2".
        if (clickToNavigate == 1) {
            Intent intent = new Intent(getActivity(), ActivityCurrentAffairsNews.class);
            intent.putExtra("isNewsData", true);
            intent.putExtra("title", getString(R.string.current_affairs_news));
            startActivity(intent);
        } else if (clickToNavigate == 2) {
            Intent intent = new Intent(getActivity(), ActivityCurrentAffairsNews.class);
            intent.putExtra("isNewsData", false);
            intent.putExtra("modeId", "19");
            intent.putExtra("title", getString(R.string.new_appointments));
            startActivity(intent);
        } else if (clickToNavigate == 3) {
            Intent intent = new Intent(getActivity(), ActivityCurrentAffairsNews.class);
            intent.putExtra("isNewsData", false);
            intent.putExtra("modeId", "13");
            intent.putExtra("title", getString(R.string.previously_asked_questions));
            startActivity(intent);
        } else if (clickToNavigate == 4) {
            Intent intent = new Intent(getActivity(), ActivityCurrentAffairsNews.class);
            intent.putExtra("isNewsData", false);
            intent.putExtra("modeId", "10");
            intent.putExtra("title", getString(R.string.current_affairs_2022));
            startActivity(intent);
        } else if (clickToNavigate == 5) {
            Intent intent = new Intent(getActivity(), ActivityCurrentAffairsNews.class);
            intent.putExtra("isNewsData", false);
            intent.putExtra("modeId", "11");
            intent.putExtra("title", getString(R.string.constitution));
            startActivity(intent);
        } else if (clickToNavigate == 6) {
            Intent intent = new Intent(getActivity(), ActivityCurrentAffairsNews.class);
            intent.putExtra("isNewsData", false);
            intent.putExtra("modeId", "15");
            intent.putExtra("title", getString(R.string.jobs));
            startActivity(intent);
        } else if (clickToNavigate == 7) {
            Intent intent = new Intent(getActivity(), ActivityWhosWho.class);
            startActivity(intent);
        } else if (clickToNavigate == 8) {
            Intent intent = new Intent(getActivity(), ActivityWebView.class);
            intent.putExtra("modeId", "1");
            startActivity(intent);
        } else if (clickToNavigate == 9) {
            Intent intent = new Intent(getActivity(), ActivityWebView.class);
            intent.putExtra("modeId", "2");
            startActivity(intent);
        }
    }

    public void loadInterstitialAds(Activity activity) {
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // Returns before building a request while the stored count is below the threshold, so no
        // ad is fetched until the next click could show it.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; a click before onAdLoaded finds interstitialAd null and
        // navigates without an ad.
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        if (interstitialAd != null) {
                            // The callback is attached as soon as the ad arrives, so any later
                            // show leads back to navigateToNext with whatever clickToNavigate then
                            // holds.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Dropping the shown ad means another is fetched only by a
                                    // later onResume that finds the count at the threshold.
                                    interstitialAd = null;
                                    navigateToNext();
                                    Log.e("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show still navigates, so the click is not lost; the
                                    // count was already cleared in showFullScreenAds.
                                    navigateToNext();
                                    interstitialAd = null;
                                    Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.e("TAG", "The ad was shown.");
                                }
                            });
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Nothing is retried after a load failure; clicks keep navigating directly
                        // until a later onResume loads again.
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
