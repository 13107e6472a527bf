/*
 * Lets the user pick English or Gujarati, saves the code under "language_key" and restarts
 * MainActivity as a fresh task. It also runs an interstitial ad that is gated by the
 * "fullscreen_ad" preference and by a persisted "CommonAdsCount" counter. onResume loads an ad
 * only once the counter has reached Utils.InterstitialAdsLoadCount. Each back press raises the
 * counter and shows the loaded ad when the threshold is met. Every back press ends with
 * onBackPressedDispatcher, either directly or after the ad closes or fails.
 */
package com.melrivik.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.melrivik.GPSC
import com.melrivik.R
import com.melrivik.databinding.ActivityLanguageBinding
import com.melrivik.localize.BaseActivity
import com.melrivik.utils.GpscPrefManager
import com.melrivik.utils.Utils

class LanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguageBinding
    private var interstitialAdsCount = 0
    /**
     * Holds a loaded interstitial from onResume until the next back press. It goes back to null
     * after the ad is dismissed or fails, so loadInterstitialAds can fetch a new one.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Cached value of the "fullscreen_ad" preference from the last onResume; only "1" turns on the
     * ad path in onBackPressed.
     */
    private var isShowInterstitialAds: String? = null
    private val TAG = "LanguageActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        supportActionBar?.hide()
        // Lets the layout extend under the system bars, and the transparent status bar shows that
        // content through.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)

        binding.tvEnglish.setOnClickListener {
            GpscPrefManager.getInstance(this@LanguageActivity)
                .saveStringPref("language_key", "en")
            // NEW_TASK with CLEAR_TASK makes MainActivity the only activity in a new task, so no
            // screen from before the choice stays on the back stack.
            val intent = Intent(this@LanguageActivity, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
            finish()
        }
        binding.tvGujarati.setOnClickListener {
            GpscPrefManager.getInstance(this@LanguageActivity)
                .saveStringPref("language_key", "gu")
            val intent = Intent(this@LanguageActivity, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        loadInterstitialAds(this@LanguageActivity)
    }

    private fun showFullScreenAd(activity: Activity) {
        // Reads, increments and saves the counter before the threshold check, so every back press
        // counts even when no ad is shown. For example, a stored 2 becomes 3 and is then compared
        // with Utils.InterstitialAdsLoadCount.
        interstitialAdsCount = GpscPrefManager.getInstance(this@LanguageActivity)
            .getFullScreenAdsCount("CommonAdsCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        GpscPrefManager.getInstance(this@LanguageActivity)
            .setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount")
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this@LanguageActivity)
                interstitialAd!!.show(activity)
                // The counter is cleared right after show() is called, so the next ad needs a
                // fresh run of back presses. The back navigation itself waits for the dismissal
                // callback.
                GpscPrefManager.getInstance(this@LanguageActivity)
                    .clearFullScreenAdsCount("CommonAdsCount")
            } else {
                // The threshold is met but no ad is loaded, so the back press goes ahead without
                // an ad.
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onBackPressed() {
        if (isShowInterstitialAds == "1") {
            showFullScreenAd(this@LanguageActivity)
        } else {
            super.onBackPressed()
            Log.e(TAG, "onBackPressed")
        }
    }

    private fun loadInterstitialAds(activity: Activity = this) {
        isShowInterstitialAds =
            GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad")
        // Loading is skipped unless ads are on, no ad is already held, and the stored counter has
        // reached the threshold. So the first ad can only load on a resume after enough back
        // presses.
        if (isShowInterstitialAds != "1") return
        if (interstitialAd != null) return
        interstitialAdsCount = GpscPrefManager.getInstance(activity)
            .getFullScreenAdsCount("CommonAdsCount")
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) return
        GPSC.logAdRequestedEvent(activity)
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstitialAdId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    GPSC.logAdLoadedEvent(activity)
                    Log.e("ContentValues", "onAdLoaded")
                    interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // The back navigation held back in showFullScreenAd happens here, once
                            // the user closes the ad.
                            onBackPressedDispatcher.onBackPressed()
                            interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            GPSC.logAdShowErrorEvent(activity, adError.message)
                            interstitialAd = null
                            onBackPressedDispatcher.onBackPressed()
                            Log.e("TAG", "The ad failed to show. : " + adError.message)
                        }

                        override fun onAdShowedFullScreenContent() {
                            GPSC.logAdImpressionEvent(activity)
                            Log.e("TAG", "The ad was shown.")
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    GPSC.logAdErrorEvent(activity)
                    // A failed load leaves no ad, so the next onResume tries again if the counter
                    // is still at or above the threshold.
                    interstitialAd = null
                    val error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.domain,
                        loadAdError.code,
                        loadAdError.message
                    )
                    Log.e("ContentValues", error)
                }
            })
    }
}
