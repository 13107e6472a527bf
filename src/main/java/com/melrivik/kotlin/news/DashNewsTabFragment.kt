/*
 * Builds a news screen with three tabs whose pages are created from the keys "1", "2" and "3".
 * Each tab selection raises a counter stored in GpscPrefManager under "CommonAdsCount". Once the
 * counter reaches Utils.InterstitialAdsLoadCount, a preloaded interstitial ad is shown before the
 * pager moves; otherwise the pager moves at once. onResume preloads the ad only when the
 * "fullscreen_ad" preference is "1" and the threshold has already been reached. The ad callbacks
 * and the tab handler share interstitialAd, lastTabPosition and clickToNavigate, and both end in
 * navigateToNext.
 */
package com.melrivik.kotlin.news

import android.app.Activity
import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melrivik.R
import com.melrivik.databinding.DashNewsTabFragmentBinding
import com.melrivik.kotlin.adapter.DashNewsTabAdapter
import com.melrivik.utils.GpscPrefManager
import com.melrivik.utils.Utils

open class DashNewsTabFragment : Fragment(), TabLayout.OnTabSelectedListener {
    private lateinit var binding : DashNewsTabFragmentBinding
    var interstitialAd: InterstitialAd? = null
    /**
     * In-memory copy of the persisted counter; the preference value is the one that survives
     * between screens.
     */
    private var interstitialAdsCount = 0
    private var lastTabPosition = 0
    private var titleName: String? = null
    /**
     * Stays -1 until the first tab selection; navigateToNext only moves the pager once this is 1.
     */
    private var clickToNavigate = -1

    private val TAG = "DashNewsTabFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashNewsTabFragmentBinding.inflate(inflater, container, false)
        declaration()
        return binding.root
    }

    private fun initHeader() {
        binding.header.tvCName.text = getString(R.string.news)
        binding.header.ivBack.visibility = View.GONE
    }

    private fun declaration() {
        initHeader()
        initTabAdapter()
    }


    /**
     * titles and data are parallel lists by index, so tab n shows titles[n] and its page receives
     * data[n] as its key.
     */
    private fun initTabAdapter() {
        val titles: MutableList<String> = ArrayList()
        val data: MutableList<String> = ArrayList()
        data.add("1")
        titles.add(getString(R.string.gujrat))
        data.add("2")
        titles.add(getString(R.string.business))
        data.add("3")
        titles.add(getString(R.string.sports))
        binding.viewPager.adapter = DashNewsTabAdapter(requireActivity(), data)
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
        binding.tabLayout.setOnTabSelectedListener(this)
        // Selects the first tab explicitly; if this reaches onTabSelected, it counts toward the ad
        // threshold like a user tap.
        binding.tabLayout.getTabAt(0)?.select()
    }

    /**
     * A null tab throws here; the tab is recorded and the pager moves to it, after a full-screen ad
     * when the count calls for one.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        lastTabPosition = tab?.position!!
        clickToNavigate = 1
        showFullScreenAd(requireActivity())
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    // Show full-screen ad
    private fun showFullScreenAd(activity: Activity) {
        // Read, increment and write back. For example, with a threshold of 3 and a stored 2, the
        // counter becomes 3 and is saved, and 3 >= 3 takes the ad branch.
        interstitialAdsCount = GpscPrefManager.getInstance(requireActivity())
            .getFullScreenAdsCount("CommonAdsCount")
        Log.e(TAG, "AddCount $interstitialAdsCount")
        interstitialAdsCount += 1
        Log.e(TAG, "AddCount ++ $interstitialAdsCount")
        GpscPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount")
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            // The ad can be null when preloading was skipped or failed. The pager then moves
            // immediately and the counter is not cleared, so it stays at or above the threshold
            // for the next resume's preload.
            if (interstitialAd != null) {
                // Navigation is not done here; it waits for the dismiss or failed-to-show callback
                // set in loadInterstitialAds.
                interstitialAd!!.show(activity)
                GpscPrefManager.getInstance(requireActivity())
                    .clearFullScreenAdsCount("CommonAdsCount")
            } else {
                navigateToNext()
            }
        } else {
            navigateToNext()
        }
    }

    // Load for full-screen ad
    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        val data = GpscPrefManager.getInstance(activity)
            .getStringPref("fullscreen_ad")
        // Ads are loaded only when this preference is exactly "1".
        if (data != "1") {
            return
        }
        interstitialAdsCount = GpscPrefManager.getInstance(activity)
            .getFullScreenAdsCount("CommonAdsCount")
        // A load only starts once the stored counter is already at the threshold, so the ad shown
        // on a selection comes from an earlier onResume.
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstitialAdId),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAds: InterstitialAd) {
                    interstitialAd = interstitialAds
                    Log.e(ContentValues.TAG, "onAdLoaded")
                    // Attaching the callback here ties the pager move to the end of the ad,
                    // whether it was closed or could not be shown.
                    interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Moves to the remembered tab, then drops the used ad so the next show
                            // needs a fresh load.
                            navigateToNext()
                            interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            interstitialAd = null
                            navigateToNext()
                            Log.e("TAG", "The ad failed to show. : " + adError.message)
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.e("TAG", "The ad was shown.")
                        }
                    }



                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Leaving the ad null makes showFullScreenAd fall back to moving the pager
                    // directly.
                    interstitialAd = null
                    val error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.domain, loadAdError.code, loadAdError.message
                    )
                    Log.e(TAG, error)
                }
            })
    }


    override fun onResume() {
        super.onResume()
        // Each resume retries the preload, using the current counter and preference values.
        loadInterstitialAds(requireActivity())
    }
    internal fun navigateToNext() {

            // Guards against moving the pager from an ad callback before any tab has been
            // selected.
            if (clickToNavigate == 1) {
                binding.viewPager.currentItem = lastTabPosition
            }

    }


}
