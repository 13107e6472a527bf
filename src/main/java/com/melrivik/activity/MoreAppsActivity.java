/*
 * Presents an about screen that fetches the app's about text and a list of related apps from a
 * remote API, with a banner ad, and an interstitial ad shown on leaving. onCreate binds the views.
 * declaration then wires the header, the banner, and the rating and feedback buttons, and starts
 * the request, whose callback fills the about section and builds the list adapter. Taps on list
 * rows come back through onAppOption, which either launches an installed app or opens a store
 * link. Each onResume may preload an interstitial, and onBackPressed counts exits under the
 * GpscPrefManager key CommonAdsCount, showing the held ad once that count reaches
 * Utils.InterstitialAdsLoadCount.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.adpater.MoreAppsAdapter;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.MoreAppsModel;
import com.melrivik.model.MoreAppsResModel;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreAppsActivity extends BaseActivity implements MoreAppsAdapter.AppClickListener {
    private final static String TAG = "MoreAppsActivity";
    private RecyclerView idRvAppList;
    private MoreAppsAdapter moreAppsAdapter;
    private AdView adView;
    private LinearLayout idLLAbout;
    private TextView idTvDesc, idTvTitle, idTvSendFeedback, idTvRating;
    private FrameLayout adContainerView;
    private InterstitialAd interstitialAd;
    /**
     * Starts at -1 but is always reread from GpscPrefManager before any comparison, so the initial
     * value never decides anything.
     */
    private int interstitialAdsCount = -1;
    /**
     * Set only in loadInterstitialAds, which runs from onResume; onBackPressed reads it, so it
     * relies on onResume having run first. A value of "1" enables interstitials.
     */
    private String isShowInterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before loadUiElements, since its findViewById calls search this
        // content view.
        setContentView(R.layout.activity_more_apps);

        getSupportActionBar().hide();
        // Views are bound before declaration because it reads them, including adContainerView and
        // the two text buttons.
        loadUiElements();
        declaration();
        GPSC.logCustomEvent(this,"AboutUs","aboutus_visit");

    }

    //------------------set up header, banner ad and listeners---------------//
    private void declaration() {
        setHeader();
        // When Utils.bannerAd is off, the container is collapsed and adView stays null, so
        // onPause, onResume and onDestroy skip the banner.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if (adView != null) {
                // Collapses the container when a load fails so no empty space is left, and shows
                // it again on a later successful load.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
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
        idTvRating.setOnClickListener(v -> {
            // Builds the Play Store details link from this app's own package name.
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Utils.navigateToAppPlayStore(this, url);
        });
        idTvSendFeedback.setOnClickListener(v -> {
                    startActivity(new Intent(this, ActivityFeedback.class));
                }
        );
        // The dialog shown here is hidden in every branch of callMoreAppsApi, offline included.
        Utils.getProgressDialog("Please Wait...", MoreAppsActivity.this);
        callMoreAppsApi();

    }

    //-----------set more apps adapter
    private void setMoreAppsAdapter(ArrayList<MoreAppsModel.MoreAppsDetailsModel> moreAppsDetailsModelArrayList, String url) {
        // The activity is passed twice: as context and as the AppClickListener that receives row
        // taps in onAppOption.
        moreAppsAdapter = new MoreAppsAdapter(this, url, moreAppsDetailsModelArrayList, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(idRvAppList.getContext(), DividerItemDecoration.VERTICAL);
        // A divider is added each time this runs; callMoreAppsApi reaches it at most once per
        // response.
        idRvAppList.addItemDecoration(dividerItemDecoration);
        idRvAppList.setAdapter(moreAppsAdapter);
    }

    private void loadUiElements() {
        idRvAppList = findViewById(R.id.idRvAppList);
        idLLAbout = findViewById(R.id.idLLAbout);
        idTvDesc = findViewById(R.id.idTvDesc);
        idTvTitle = findViewById(R.id.idTvTitle);
        idTvSendFeedback = findViewById(R.id.idTvSendFeedback);
        idTvRating = findViewById(R.id.idTvRating);
        adContainerView = findViewById(R.id.ad_view_container);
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

    private void callMoreAppsApi() {
        // Offline, no request is sent and the about texts and list are left unset.
        if (ConnectionManager.checkInternetConnection(this)) {
            ApiClient.getAboutAs(GPSC.AppId, new Callback<MoreAppsResModel>() {
                @Override
                public void onResponse(Call<MoreAppsResModel> call, Response<MoreAppsResModel> response) {
                    if (response.isSuccessful()) {
                        Utils.hideProgressDialog();
                        Log.e(TAG, "getAboutAs : " + new Gson().toJson(response.body()));
                        // A status of "1" marks success; any other value shows the server's
                        // message as a toast and hides the about section.
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            String url = response.body().getUrl();
                            MoreAppsModel moreAppsModel = null;
                            ArrayList<MoreAppsModel> moreAppsModelsList = response.body().getMoreAppsModelsList();
                            // Only the first element is used; with a null or empty list nothing is
                            // shown or hidden and no adapter is set.
                            if (moreAppsModelsList != null && moreAppsModelsList.size() > 0) {
                                moreAppsModel = moreAppsModelsList.get(0);
                                if (moreAppsModel != null) {
                                    idLLAbout.setVisibility(View.VISIBLE);
                                    // Title and description are parsed as HTML; null or empty
                                    // values leave the layout's own text in place.
                                    if (moreAppsModel.getTitle() != null && moreAppsModel.getTitle().length() > 0) {
                                        idTvTitle.setText(Html.fromHtml(moreAppsModel.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                                    }
                                    if (moreAppsModel.getDescription() != null && moreAppsModel.getDescription().length() > 0) {
                                        idTvDesc.setText(Html.fromHtml(moreAppsModel.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                                    }


                                    // With an empty app list, the extra row below is not added and
                                    // no adapter is created.
                                    if (moreAppsModel.getMoreAppsDetailsModelArrayList() != null && moreAppsModel.getMoreAppsDetailsModelArrayList().size() > 0) {
                                        ArrayList<MoreAppsModel.MoreAppsDetailsModel> moreAppsDetailsModelArrayList = moreAppsModel.getMoreAppsDetailsModelArrayList();
                                        MoreAppsModel.MoreAppsDetailsModel moreAppsDetailsModel = new MoreAppsModel.MoreAppsDetailsModel();
                                        // Appends a synthetic last row with app id "-100", which
                                        // onAppOption recognises and opens by its link. For
                                        // example, a response with three apps yields four rows,
                                        // the fourth labelled with view_all_apps.
                                        moreAppsDetailsModel.setAppId("-100");
                                        moreAppsDetailsModel.setAppName(getString(R.string.view_all_apps));
                                        moreAppsDetailsModel.setPlayStoreLink("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                                        // The row is added to the list held by the model itself,
                                        // so the model and the adapter share that list.
                                        moreAppsDetailsModelArrayList.add(moreAppsDetailsModel);
                                        setMoreAppsAdapter(moreAppsDetailsModelArrayList, url);
                                    }
                                } else {
                                    idLLAbout.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            Toast.makeText(MoreAppsActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                            idLLAbout.setVisibility(View.GONE);

                        }
                    } else {
                        // An HTTP status outside 200 to 299 hides the about section without any
                        // message.
                        Utils.hideProgressDialog();
                        idLLAbout.setVisibility(View.GONE);

                    }

                }

                @Override
                public void onFailure(Call<MoreAppsResModel> call, Throwable t) {
                    // Network and parsing failures land here; the about section is hidden and the
                    // error is only logged.
                    String value = t.getMessage();
                    Log.e(TAG, "AboutUS api error : " + value);
                    Utils.hideProgressDialog();
                    idLLAbout.setVisibility(View.GONE);

                }
            });
        } else {
            Utils.hideProgressDialog();
        }
    }

    @Override
    public void onAppOption(ArrayList<MoreAppsModel.MoreAppsDetailsModel> list, int position) {
        // The adapter passes its list and the tapped index; a null row is ignored.
        MoreAppsModel.MoreAppsDetailsModel moreAppsDetailsModel = list.get(position);
        if (moreAppsDetailsModel != null) {
            String uri = moreAppsDetailsModel.getPackageName();

            // The "-100" row is checked first because it was built without a package name to
            // launch.
            if (moreAppsDetailsModel.getAppId().equals("-100")) {
                if (moreAppsDetailsModel.getPlayStoreLink() != null && moreAppsDetailsModel.getPlayStoreLink().length() > 0) {
                    String strUrl = moreAppsDetailsModel.getPlayStoreLink();
                    Utils.navigateToAppPlayStore(this, strUrl);
                }
            } else if (uri != null && Utils.appInstalledOrNot(this, uri)) {
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(uri);
                if (LaunchIntent != null)
                    startActivity(LaunchIntent);
            } else {
                // For an app that is not installed, or has no package name, this opens the row's
                // store link if it has one and otherwise does nothing.
                if (moreAppsDetailsModel.getPlayStoreLink() != null && moreAppsDetailsModel.getPlayStoreLink().length() > 0) {
                    String strUrl = moreAppsDetailsModel.getPlayStoreLink();
                    Utils.navigateToAppPlayStore(this, strUrl);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Called on every resume; the early returns in loadInterstitialAds stop a second ad from
        // loading while one is held.
        loadInterstitialAds(MoreAppsActivity.this);

    }

    /**
     * Configures the header for this screen: a visible back button, the about_us title in place of
     * the logo, and a share button.
     */
    private void setHeader() {
        View headerView = findViewById(R.id.header);
        ImageView ivLogo = headerView.findViewById(R.id.ivLogo);
        TextView tvCName = headerView.findViewById(R.id.tvCName);
        LinearLayout ivBack = headerView.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        // The back arrow goes through onBackPressed, so it triggers the same interstitial logic as
        // the system back key.
        ivBack.setOnClickListener(v -> onBackPressed());
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        tvCName.setText(getString(R.string.about_us));
        LinearLayout llLogo = headerView.findViewById(R.id.llLogo);
        llLogo.setVisibility(View.GONE);
        ImageView ivShare = headerView.findViewById(R.id.ivShare);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(vg -> {
            String link = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            Log.e(TAG, "--" + link);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The store link is sent as both subject and body, and is also used as the chooser
            // title.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, link);
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(sendIntent, link));

        });
    }

    /**
     * Preloads one interstitial only when three gates pass: the fullscreen_ad preference is "1",
     * no ad is held, and the stored exit count has reached the threshold.
     */
    public void loadInterstitialAds(final Activity activity) {
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }
        if (interstitialAd != null) {
            return; // Ad already loaded
        }
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // With a threshold of 3 and a stored count of 2, nothing loads on this resume; the next
        // exit raises the count to 3, but with no ad held that exit just goes back.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return; // Load only once the stored count reaches the threshold
        }
        GPSC.logAdRequestedEvent(activity);
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The interstitialAd field stays null until an ad is loaded.
                MoreAppsActivity.this.interstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                GPSC.logAdLoadedEvent(activity);
                if (MoreAppsActivity.this.interstitialAd != null) {
                    // The content callback is attached before any show() call, so a dismissal or a
                    // show failure completes the back navigation that showFullScreenAds held back.
                    MoreAppsActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // When the fullscreen ad closes, go back.
                            // Never reuse an ad object, so null out the fullscreen ad object.
                            MoreAppsActivity.this.interstitialAd = null;
                            getOnBackPressedDispatcher().onBackPressed();
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                            // A show failure still completes the back navigation so the user does
                            // not stay on this screen.
                            getOnBackPressedDispatcher().onBackPressed();
                            // Called when fullscreen content failed to show.
                            // Again, don't reuse this ad, so we should de-reference this ad.
                            MoreAppsActivity.this.interstitialAd = null;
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
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The field stays null, so the next onResume tries again if the gates still pass.
                interstitialAd = null;
                GPSC.logAdErrorEvent(activity);
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Log.e(TAG, error);
            }
        });
    }

    /**
     * Runs on each back press when interstitials are enabled: it reads the stored count, adds one,
     * saves it, and then either shows the held ad or goes straight back.
     */
    private void showFullScreenAds() {
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount++;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        // With a threshold of 3, a stored count of 3 becomes 4 and passes; if an ad is held it is
        // shown and the count reset, and back navigation then happens in the ad's dismiss or
        // failure callback.
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                interstitialAd.show(this);
                // The count is cleared as soon as show() is called, without waiting for the ad to
                // be dismissed.
                GpscPrefManager.getInstance(this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // The raised count is kept, so the next loadInterstitialAds call sees it at or
                // over the threshold and loads an ad.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // When this is "1", back navigation is handed to showFullScreenAds, which completes it
        // through the back-pressed dispatcher, either directly or from the ad callbacks.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            // With interstitials disabled, back behaves as usual.
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }

}
