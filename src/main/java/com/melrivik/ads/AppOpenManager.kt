/*
 * Drives an app open ad for the splash screen and reports progress to a single listener held in
 * the companion object. The init block registers the instance for activity callbacks and for
 * process ON_START events. The activity callbacks keep currentActivity pointing at the latest
 * started or resumed activity. Each process start raises the persisted "appOpenAdOpenCount". Once
 * that count reaches the "appOpenAdViewCount" preference while the splash screen is in front,
 * loadAds fetches an ad, and the listener's onAdLoaded lets the caller invoke showAdIfAvailable.
 * Other endings of the flow, such as a skip, a failure or a dismissal, call onShowAdComplete.
 */
package com.melrivik.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.melrivik.GPSC
import com.melrivik.R
import com.melrivik.activity.ActivitySplash
import com.melrivik.utils.GpscPrefManager
import java.util.Date

class AppOpenManager(private val myApplication: GPSC) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * The loaded ad; non-null means isAdAvailable is true. It is set back to null after the ad is
     * dismissed or fails to show, since each ad is shown once.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * True from onAdShowedFullScreenContent until dismissal, which keeps showAdIfAvailable from
     * starting a second show.
     */
    private var isShowingAd = false

    /** Time at which the current app open ad was loaded.  */
    private var loadTime: Long = 0
    /**
     * Used both to request and to show the ad, instead of the activity passed to loadAds or
     * showAdIfAvailable.
     */
    private var currentActivity: Activity? = null

    /**
     * LifecycleObserver method that counts app starts and loads an app open ad on the splash screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Example: with a stored count of 1 and an "appOpenAdViewCount" of 3, point becomes 2,
        // which is saved and is below 3, so the listener is told to go on without an ad. The next
        // start gives 3 and goes on to load.
        var point =
            GpscPrefManager.getInstance(myApplication)
                .getFullScreenAdsCount("appOpenAdOpenCount")
        val appOpenViewAdsCount =
            GpscPrefManager.getInstance(myApplication).getIntPref("appOpenAdViewCount")
        Log.e(LOG_TAG, "appOpenViewAdsCount $appOpenViewAdsCount")
        Log.e(LOG_TAG, "AddCount $point")
        point++
        Log.e(LOG_TAG, "AddCount ++ $point")
        GpscPrefManager.getInstance(myApplication)
            .setFullScreenAdsCount(point, "appOpenAdOpenCount")
        if (point < appOpenViewAdsCount) {
            Log.e(LOG_TAG, "count is less")
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener!!.onShowAdComplete()
            }
        } else {
            if (currentActivity != null) {
                Log.e(LOG_TAG, "Ad loaded onStart of app manager")
                // Loading happens only while ActivitySplash is in front; otherwise nothing is
                // loaded and no listener call is made.
                if (currentActivity is ActivitySplash) {
                    loadAds(currentActivity!!)
                } else {
                    Log.e(LOG_TAG, "ignore as user is not at splash screen")
                }
            } else {
                Log.e(LOG_TAG, "Ad loaded onStart of app manager failed")
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener!!.onShowAdComplete()
                }
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable(activity: Activity) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.e(LOG_TAG, "The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, load another one.
        if (!isAdAvailable) {
            Log.e(LOG_TAG, "The app open ad is not ready yet.")
            loadAds(activity)
            return
        }

        Log.e(LOG_TAG, "Will show ad.")
        val fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable returns false.
                    appOpenAd = null
                    isShowingAd = false
                    // The start counter is cleared only after a shown ad is dismissed, so the next
                    // ad needs the full number of process starts again.
                    GpscPrefManager.getInstance(activity)
                        .clearFullScreenAdsCount("appOpenAdOpenCount")
                    Log.e(LOG_TAG, "onAdDismissedFullScreenContent")
                    if (onShowAdCompleteListener != null) {
                        onShowAdCompleteListener!!.onShowAdComplete()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // A failed ad cannot be shown again, so the next load fetches a new one.
                    appOpenAd = null
                    Log.e(
                        LOG_TAG,
                        "onAdFailedToShowFullScreenContent " + adError.message
                    )
                    if (onShowAdCompleteListener != null) {
                        onShowAdCompleteListener!!.onShowAdComplete()
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    Log.e(LOG_TAG, "onAdShowedFullScreenContent")
                    isShowingAd = true
                }
            }
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        // Shows on currentActivity. If that activity or the ad is missing, the listener is told to
        // go on so the caller is not left waiting.
        if (currentActivity != null && appOpenAd != null) {
            Log.e(LOG_TAG, "Ad showing open app ad")
            appOpenAd!!.show(currentActivity!!)
        } else {
            Log.e(LOG_TAG, "Ad loadAds activity null or openAdRequest null")
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener!!.onShowAdComplete()
            }
        }
    }

    /**
     * Request an ad.
     */
    private fun loadAds(activity: Activity) {
        Log.e(LOG_TAG, "loadedActivityName : " + activity.javaClass.simpleName)
        // An ad loaded earlier is reported at once instead of being requested again.
        if (isAdAvailable) {
            Log.e(LOG_TAG, "Ad loadAds isAdAvailable")
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener!!.onAdLoaded()
            }
            return
        }
        // Each read of adRequest builds a new request.
        val request = adRequest
        if (currentActivity != null) {
            AppOpenAd.load(
                currentActivity!!,
                currentActivity!!.getString(R.string.appOpenId),
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(appOpenAd: AppOpenAd) {
                        Log.e(LOG_TAG, "Ad was loaded.")
                        this@AppOpenManager.appOpenAd = appOpenAd
                        loadTime = Date().time
                        if (onShowAdCompleteListener != null) {
                            onShowAdCompleteListener!!.onAdLoaded()
                        }
                    }

                    // The listener gets onShowAdComplete on failure, so the splash flow can
                    // continue without an ad.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.e(LOG_TAG, "onAdFailedToLoad :  " + loadAdError.message + " ")
                        if (onShowAdCompleteListener != null) {
                            onShowAdCompleteListener!!.onShowAdComplete()
                        }
                    }
                })
        } else {
            Log.e(LOG_TAG, "Ad loadAds activity null")
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener!!.onShowAdComplete()
            }
        }
    }

    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    /**
     * Whether an app open ad is currently loaded.
     */
    private val isAdAvailable: Boolean
        get() = appOpenAd != null

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    companion object {
        private const val LOG_TAG = "AppOpenManager"
        /**
         * Static, so one listener is shared by every instance. It stays null until
         * setOnShowAdCompleteListener is called, and each call site checks it for null.
         */
        private var onShowAdCompleteListener: OnShowAdCompleteListener? = null

        fun setOnShowAdCompleteListener(onShowAdCompleteListener: OnShowAdCompleteListener) {
            Companion.onShowAdCompleteListener = onShowAdCompleteListener
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the process starts and again
     * each time the app returns to the foreground. Registering here means the instance sees those
     * events from its creation on.
     */
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
