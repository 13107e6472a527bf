/*
 * Shows one news item whose HTML body arrives in the launching intent, with an optional banner ad
 * and an interstitial gated by a stored back-press counter. onCreate reads the item and renders it
 * in declaration, then fills the header from it. Each onResume re-reads the fullscreen_ad
 * preference and may preload the interstitial. Leaving by the header back icon or by system back
 * goes through showFullScreenAd, which raises the stored CommonAdsCount counter and either shows a
 * loaded interstitial or goes back at once. When an interstitial is shown, going back is left to
 * its dismiss or show-failure callback.
 */
package com.melrivik.kotlin

import android.app.Activity
import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.melrivik.GPSC
import com.melrivik.R
import com.melrivik.databinding.ActivityWebviewBinding
import com.melrivik.kotlin.model.NewsResModel
import com.melrivik.kotlin.utils.gone
import com.melrivik.kotlin.utils.visible
import com.melrivik.utils.GpscPrefManager
import com.melrivik.utils.Utils
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebviewBinding
    private var adView: AdView? = null
    private val TAG = "WebViewActivity"
    /**
     * Assigned only in declaration from the dash_news_data extra; setHeader reads it.
     */
    private lateinit var businessNewsModel: NewsResModel
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed, fails to show or
     * fails to load, so a later onResume can request another.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Refreshed from the fullscreen_ad preference on each onResume; only the value "1" sends
     * system back through the ad counter.
     */
    private var isShowInterstitialAds: String? = null
    /**
     * Reloaded from the stored CommonAdsCount preference before each use; the preference holds the
     * value that persists.
     */
    private var interstitialAdsCount: Int = 0
    /**
     * Stays empty, and the WebView is never loaded, when contentEncoded is null or empty.
     */
    private var webViewHtml: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // declaration must run before setHeader, because setHeader reads the lateinit
        // businessNewsModel that declaration assigns.
        declaration()
        setHeader()
    }

    private fun setHeader() {
        binding.header.tvCName.text = businessNewsModel.title
        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener {
            // The header back icon always goes through the ad counter, even when fullscreen_ad is
            // not "1"; system back checks that flag first.
            showFullScreenAd(this)
        }
    }

    private fun declaration() {
        intent?.let {
            // On API 33 and up the typed getSerializableExtra is used, and older versions use the
            // untyped one. In both branches a missing dash_news_data extra throws, through the !!
            // or the cast, so the caller must always supply it.
            businessNewsModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializableExtra(
                    "dash_news_data",
                    NewsResModel::class.java
                )!!
            else it.getSerializableExtra("dash_news_data") as NewsResModel

            businessNewsModel.contentEncoded?.let { value ->
                if (value.isNotEmpty()) {
                    webViewHtml = value
                    loadWebView()
                }
            }

        }

        // The container is shown as soon as a banner is requested and hidden again only if loading
        // fails.
        if (Utils.bannerAd) {
            binding.adContainerView.visible()
            adView = GPSC.setAdaptiveBannerAd(binding.adContainerView, this@WebViewActivity)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    binding.adContainerView.gone()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adContainerView.visible()
                }
            }
        } else {
            binding.adContainerView.gone()
        }

    }

    private fun loadWebView() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        // Wide viewport with overview mode, together with setInitialScale(1) after loading, starts
        // the page zoomed out so its full width fits the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Any text smaller than 45 is drawn at 45.
        webSettings.minimumFontSize = 45
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.webViewClient = WebViewClient()
        // loadData takes the string as the page body itself, not as an address to fetch; base64 keeps
        // a "#" or "%" in the markup from being read as a URL fragment or escape.
        binding.webView.loadData(
            Base64.encodeToString(webViewHtml.toByteArray(), Base64.NO_PADDING), "text/html; charset=utf-8", "base64"
        )
        binding.webView.setInitialScale(1)
    }

    override fun onPause() {
        // The banner is paused before the activity itself pauses, and onResume resumes it only
        // after super.onResume.
        if (adView != null) {
            adView?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (adView != null) {
            adView?.destroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView?.resume()
        }
        // Each resume retries the preload; loadInterstitialAds returns early when an ad is already
        // cached.
        loadInterstitialAds(this)
    }

    private fun showFullScreenAd(activity: Activity) {
        // Example with a threshold of 3: a stored count of 2 becomes 3 and is saved. Since 3 >= 3,
        // a loaded ad is shown and the count is cleared. With no ad loaded, back runs instead and
        // the count stays at 3.
        interstitialAdsCount = GpscPrefManager.getInstance(this@WebViewActivity).getFullScreenAdsCount("CommonAdsCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount += 1
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        GpscPrefManager.getInstance(this@WebViewActivity).setFullScreenAdsCount(
            interstitialAdsCount, "CommonAdsCount"
        )
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {

            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this@WebViewActivity)
                interstitialAd!!.show(activity)
                // The counter is cleared only when show() was called, and going back then waits
                // for the ad's dismiss or failure callback.
                GpscPrefManager.getInstance(this@WebViewActivity).clearFullScreenAdsCount("CommonAdsCount")
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // A null flag, as before any onResume, or any value other than "1" falls through to normal
        // back handling.
        if (isShowInterstitialAds == "1") {
            showFullScreenAd(this@WebViewActivity)
        } else {
            super.onBackPressed()
            Log.e(TAG, "onBackPressed")
        }
    }

    private fun loadInterstitialAds(activity: Activity = this) {

        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");

        if (isShowInterstitialAds == "1") {

            // Returns when an ad is already cached, so at most one is held.
            if (interstitialAd != null) {
                return
            }

            interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount")
            // An ad is requested only once the stored count has reached the threshold. With a
            // threshold of 3 and a count of 2, nothing loads here. The press that makes the count
            // 3 finds no ad and just goes back, and the load happens on a later resume.
            if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
                return
            }

            GPSC.logAdRequestedEvent(activity)

            val adRequest: AdRequest = AdRequest.Builder().build()

            InterstitialAd.load(activity,
                activity.getString(R.string.interstitialAdId),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The interstitialAd reference will be null until
                        // an interstitialAd is loaded.
                        this@WebViewActivity.interstitialAd = interstitialAd
                        GPSC.logAdLoadedEvent(activity)
                        Log.e(ContentValues.TAG, "onAdLoaded")
                        interstitialAd.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {

                                    // Called when fullscreen content is dismissed.
                                    onBackPressedDispatcher.onBackPressed()
                                    this@WebViewActivity.interstitialAd = null
                                   }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    GPSC.logAdShowErrorEvent(activity, adError.message)
                                    // Called when fullscreen content failed to show.
                                    this@WebViewActivity.interstitialAd = null
                                    onBackPressedDispatcher.onBackPressed()
                                    Log.e("TAG", "The ad failed to show. : " + adError.message)
                                }

                                override fun onAdShowedFullScreenContent() {
                                    GPSC.logAdImpressionEvent(activity)
                                    // Called when fullscreen content is shown.
                                    Log.e("TAG", "The ad was shown.")
                                }
                            }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        GPSC.logAdErrorEvent(activity)
                        // Handle the error
                        this@WebViewActivity.interstitialAd = null
                        val error = String.format(
                            "domain: %s, code: %d, message: %s",
                            loadAdError.domain,
                            loadAdError.code,
                            loadAdError.message
                        )

                        Log.e(ContentValues.TAG, error)
                    }
                })

        }
    }

}
