/*
 * Shows one of two fixed notice-board pages in a WebView, chosen by the "modeId" intent extra ("1"
 * or "2"), with a matching title, an optional adaptive banner, and a full-screen ad tied to
 * leaving the screen. onCreate reads the extra, sets the header, wires the views, picks the URL
 * and then starts the load. The progress bar covers the WebView until MyWebViewClient reports that
 * the page has finished. On resume an interstitial may be preloaded once the back-press counter
 * stored under "CommonAdsCount" (the key ActivityWhosWho also uses) reaches
 * Utils.InterstitialAdsLoadCount, and later back presses raise that counter and show the ad.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

public class ActivityWebView extends BaseActivity {

    private static final String TAG = ActivityWebView.class.getSimpleName();
    WebView webView;
    LinearLayout progressbar;
    private String modeId = "1";
    /**
     * Used unchanged only when modeId is neither "1" nor "2"; otherwise declaration() replaces it
     * with the page for that mode.
     */
    private String webViewUrl = "https://gpsc-ojas.gujarat.gov.in/NoticeBoardList.aspx?type=lCxUjNjnTp8=";
    AdView adView;
    private FrameLayout adContainerView;
    /**
     * Holds the interstitial that is loaded and waiting; it is set by the load callback and reset
     * to null after a failed load, a dismissal or a failed show, and while it is non-null a second
     * load is skipped.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds the "fullscreen_ad" preference as last read by loadInterstitialAds, and stays null
     * until the first resume or while the preference is unset; onBackPressed goes through the ad
     * counter only when this is "1".
     */
    private String isShowInterstitialAds;
    /**
     * A working copy of the stored "CommonAdsCount" counter, re-read from preferences before each
     * use, so the -1 start value is never compared.
     */
    private int interstitialAdsCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getSupportActionBar().hide();
        // modeId has to be read before setHeader and declaration, because both choose the title or
        // URL from it.
        modeId = getIntent().getStringExtra("modeId");
        setHeader();
        declaration();
        // Must run after declaration(), which finds the WebView and sets webViewUrl.
        loadWebView();
    }

    @Override
    public void onPause() {
        // adView stays null when banners are off or GPSC.setAdaptiveBannerAd returned nothing,
        // hence the check here and in onDestroy and onResume.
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
        progressbar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        adContainerView = findViewById(R.id.adContainerView);

        // When banners are on, the container is shown at once and the listener hides it again if
        // the banner fails to load, so no empty strip is left behind.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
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

        // The comparison ignores case, so "1" and "2" pick the notice list or the advertisement
        // list.
        if (modeId.equalsIgnoreCase("1")) {
            webViewUrl = "https://gpsc-ojas.gujarat.gov.in/NoticeBoardList.aspx?type=lCxUjNjnTp8=";
        } else if (modeId.equalsIgnoreCase("2")) {
            webViewUrl = "https://gpsc-ojas.gujarat.gov.in/AdvtList.aspx?type=lCxUjNjnTp8=";
        }
    }

    private void hideProgressDialog() {
        webView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    /**
     * Hides the WebView behind the progress bar; onPageFinished reverses this through
     * hideProgressDialog.
     */
    private void getProgressDialog() {
        webView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }

    /**
     * The client is set before loadUrl so that the first page's onPageFinished also removes the
     * progress bar.
     */
    private void loadWebView() {
        getProgressDialog();
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webViewUrl);
    }

    /**
     * Handles every link tapped inside the page and hides the progress bar once a page has loaded.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only a tel: link goes to the dialer; a web link with "+" in it is loaded here.
            if (url.startsWith("tel:")) {
                //Tel number
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // When offline, only a toast appears and the page stays as it is.
                if (!ConnectionManager.checkInternetConnection(getApplicationContext())) {
                    Toast.makeText(ActivityWebView.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress bar is shown again before each in-page navigation and removed
                    // by onPageFinished.
                    getProgressDialog();
                    view.loadUrl(url);
                }

            } else if (url.contains("@")) {
                // Mail
                final Intent emailIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                // Reached only for URLs that are neither tel: nor http(s), so a web address that
                // contains "@" still loads as a page; the whole URL string is sent as plain text.
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(emailIntent);
            }
            // Returning true for every URL means the WebView loads nothing by itself: http(s)
            // pages come back through view.loadUrl above, and any other scheme without "@" is
            // simply dropped.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
            hideProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Called on every resume; the method itself returns early when an ad is already held or
        // the counter is still below the threshold.
        loadInterstitialAds(this);

    }

    private void setHeader() {
        View view = findViewById(R.id.header);
        LinearLayout Back = view.findViewById(R.id.ivBack);
        TextView mTitle = view.findViewById(R.id.tvCName);
        mTitle.setVisibility(View.VISIBLE);
        Back.setVisibility(View.VISIBLE);
        // The header arrow goes back as the system back key does, which checks the
        // "fullscreen_ad" preference before the ad counter.
        Back.setOnClickListener(v -> {
            onBackPressed();
        });
        // For any other modeId the title keeps the text from the layout.
        if (modeId.equalsIgnoreCase("1")) {
            mTitle.setText(getString(R.string.gpsc_notice_board));
        } else if (modeId.equalsIgnoreCase("2")) {
            mTitle.setText(getString(R.string.current_advertisements));
        }
    }

    public void loadInterstitialAds(Activity context) {

        // Stores the preference in the field, so a later onBackPressed decides from the same
        // value.
        isShowInterstitialAds = GpscPrefManager.getInstance(context).getStringPref("fullscreen_ad");

        // A null (unset) preference passes this gate, so only a value set to something other than
        // "1" prevents loading.
        if (isShowInterstitialAds != null && !isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return; // Return without loading the ad if it's set and not "1"
        }

        if (interstitialAd != null)
            return;

        interstitialAdsCount = GpscPrefManager.getInstance(context).getFullScreenAdsCount("CommonAdsCount");

        // Example: with a threshold of 3 and a stored count of 2, nothing loads; the next back
        // press stores 3 and leaves the screen because no ad is ready, and a later resume then
        // loads one.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount)
            return;

        GPSC.logAdRequestedEvent(context);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(context);
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            interstitialAd = null;
                                            // The field is cleared first so the next resume can
                                            // load a fresh ad; then the screen is left, as the
                                            // back press that showed the ad requested.
                                            getOnBackPressedDispatcher().onBackPressed();
                                            Log.e("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            GPSC.logAdShowErrorEvent(context, adError.getMessage());
                                            // A failed show still leaves the screen, so the back
                                            // press is never lost.
                                            getOnBackPressedDispatcher().onBackPressed();
                                            interstitialAd = null;
                                            Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            GPSC.logAdImpressionEvent(context);
                                            Log.e("TAG", "The ad was shown.");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field lets the next resume try the load again.
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(context);
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e(TAG, error);
                    }
                });
    }


    /**
     * Raises and stores the shared counter on each call. Example: with a threshold of 3 and a
     * stored count of 2, the count becomes 3, and a loaded ad is shown and the counter reset; with
     * no ad loaded, the screen is left at once.
     */
    private void showFullScreenAds() {

        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);

        GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                interstitialAd.show(this);
                // The counter restarts only after a show has been started; its callbacks later
                // leave the screen.
                GpscPrefManager.getInstance(this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // The threshold is reached but no ad is ready, so the raised counter is kept and a
                // later resume can load one.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }


    }

    @Override
    public void onBackPressed() {
        // Needs exactly "1" (case-sensitive), while the loader's gate ignores case; a null value
        // from an unset preference takes the plain back path.
        if (isShowInterstitialAds != null && isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");

        }
    }
}
