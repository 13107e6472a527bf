/*
 * Loads an RSS news feed chosen by a tab argument and shows it as a list; a tap on an item opens
 * it in a web view, sometimes after an interstitial ad. onViewCreated picks the feed URL, and
 * callOnNewsApiList fetches it on an IO coroutine, converts the XML to JSON and builds
 * NewsResModel items. It then passes them to setOnDashNewsAdapter on the main thread, or shows the
 * empty view. A tap reaches onNewsOption, which stores the item and goes through showFullScreenAd
 * before navigateToNext opens it. The tap count toward an ad persists in GpscPrefManager under
 * "CommonAdsCount".
 */
package com.melrivik.kotlin.news

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.melrivik.R
import com.melrivik.databinding.FragmentDashNewsBinding
import com.melrivik.kotlin.WebViewActivity
import com.melrivik.kotlin.adapter.DashNewsAdapter
import com.melrivik.kotlin.model.NewsResModel
import com.melrivik.kotlin.utils.Utility
import com.melrivik.kotlin.utils.gone
import com.melrivik.kotlin.utils.isNetworkAvailable
import com.melrivik.kotlin.utils.startActivityCustom
import com.melrivik.kotlin.utils.toastInfo
import com.melrivik.kotlin.utils.visible
import com.melrivik.nativeAd.AdmobNativeAdAdapter
import com.melrivik.utils.GpscPrefManager
import com.melrivik.utils.Utils
import fr.arnaudguyon.xmltojsonlib.XmlToJson
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the adapter's item-click listener, so a tapped row calls back into onNewsOption.
 */
class OnDashNewsFragment : Fragment(), DashNewsAdapter.OnNewsOptionClickListener {

    private val totalPage = 10
    private lateinit var binding: FragmentDashNewsBinding
    private var isDataLoading = false
    private var currentPage = ""
    private var isDataLastPage = false
    private var onDashNewsAdapter: DashNewsAdapter? = null
    private lateinit var apiUrl: String
    private var interstitialAdsCount: Int = 0
    /**
     * Holds a loaded interstitial until it is shown or fails to show; while it is null,
     * showFullScreenAd navigates without an ad.
     */
    internal var interstitialAd: InterstitialAd? = null
    /**
     * Stays -1 until onNewsOption sets it to 1, so navigateToNext opens nothing before a tap; this
     * also keeps selectedNews from being read before it is assigned.
     */
    private var clickToNavigate: Int = -1
    private lateinit var selectedNews: NewsResModel
    private val TAG = "OnDashNewsFragment"
    /**
     * Replaced by the "tab_key" argument; only "1", "2" and "3" are matched when the feed is
     * chosen.
     */
    private var selectedMarket: String? = "9"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentDashNewsBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        arguments?.let {
            selectedMarket = it.getString("tab_key")
            // The "melrivik.feedBaseUrl" system property can override the base URL; only the
            // category path is appended to it.
            val feedBaseUrl = System.getProperty("melrivik.feedBaseUrl", "https://chitralekha.com/category/")
            apiUrl = feedBaseUrl + "gujarat/feed/"

            // For example, a tab key of "2" yields the base followed by "business/feed/", while
            // "1" or any unmatched key keeps the gujarat feed set just above.
            if (selectedMarket == "1") {
                apiUrl = feedBaseUrl + "gujarat/feed/"
            } else if (selectedMarket == "2") {
                apiUrl = feedBaseUrl + "business/feed/"
            } else if (selectedMarket == "3") {
                apiUrl = feedBaseUrl + "sports/feed/"
            }
        }
        declaration()
    }

    private fun declaration() {
        callOnNewsApiList()
    }

    /**
     * Runs on the main thread with the parsed list; each call builds a new adapter instead of
     * appending, so the list shows exactly the latest fetch.
     */
    internal fun setOnDashNewsAdapter(newsList: MutableList<NewsResModel>) {

        val linearlayoutmanager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        onDashNewsAdapter = DashNewsAdapter(requireActivity(), newsList, this)
        binding.idRvDashNews.layoutManager = linearlayoutmanager
        binding.idRvDashNews.adapter = onDashNewsAdapter

        val isFullScreenEnabled = GpscPrefManager.getInstance(requireActivity())
            .getStringPref("fullscreen_ad")
        // With full-screen ads enabled, the plain adapter is wrapped so that a small native ad
        // appears after every six news rows, and the wrapper replaces the adapter set above.
        if (isFullScreenEnabled == "1") {
            var adaptor = AdmobNativeAdAdapter.Builder.with(
                getString(R.string.nativeAdId),
                onDashNewsAdapter!!,
                "small"
            ).adItemInterval(6).build()
            binding.idRvDashNews.adapter = adaptor
        }
    }

    /**
     * When offline, it returns before the dialog is shown, so no request is made and the list
     * stays as it was.
     */
    private fun callOnNewsApiList() {
        if (!requireActivity().isNetworkAvailable()) {
            requireActivity().toastInfo(getString(R.string.check_connection))
            return
        }

        Utility.showProgressDialog(getString(R.string.please_wait), requireActivity())

        // The request and the parsing run off the main thread; each UI step below switches back
        // with withContext(Dispatchers.Main).
        CoroutineScope(Dispatchers.IO).launch {
            // Connect and read may each wait up to 180 seconds, so the progress dialog can stay up
            // that long on a slow feed.
            val client = OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build()

            val request: Request = Request.Builder()
                .url(apiUrl)
                .build()

            if (client != null) {
                if (request != null) {
                    // execute() blocks until the response or a timeout arrives, which is why this
                    // runs on Dispatchers.IO. A failed connection is handled as an unsuccessful response.
                    val response: Response? = try {
                        client.newCall(request).execute()
                    } catch (e: IOException) {
                        null
                    }
                    if (response != null && response.isSuccessful) {

                        // The dialog closes as soon as a successful response arrives, before the
                        // body is read and parsed.
                        withContext(Dispatchers.Main) {
                            Utility.hideProgressDialog()
                        }
                        val responseBody = response.body
                        val xmlData: String? = try {
                            responseBody?.string()!!
                        } catch (e: IOException) {
                            "" // the feed broke off while being read: no data
                        }
                        // Convert the RSS XML to JSON
                        val jsonObject = XmlToJson.Builder(xmlData).build().toJson()
                        // The converted feed is walked as rss, then channel, then item; if any of
                        // these levels is missing, the path ends in noDataFound.
                        if (jsonObject != null && jsonObject.has("rss")) {
                            val rssObject = jsonObject.getJSONObject("rss")
                            if (rssObject.has("channel")) {
                                val channelObject: JSONObject = rssObject.getJSONObject("channel")
                                if (channelObject.has("item")) {
                                    // A feed with a single item converts to an object, not an
                                    // array, so it is wrapped in a one-entry array.
                                    val itemsArrayObject: JSONArray = channelObject.optJSONArray("item")
                                        ?: JSONArray().put(channelObject.getJSONObject("item"))
                                    Log.e(
                                        TAG,
                                        "dataFetch array :  " + Gson().toJson(itemsArrayObject)
                                    )
                                    if (itemsArrayObject != null && itemsArrayObject.length() > 0) {

                                        var newsDataList: MutableList<NewsResModel> = mutableListOf()
                                        // Each item is copied field by field into a NewsResModel,
                                        // keeping the feed's order.
                                        for (i in 0 until itemsArrayObject.length()) {
                                            val newsObject: JSONObject =
                                                itemsArrayObject.getJSONObject(i)
                                            val newsItem = NewsResModel()

                                            // getString throws a JSONException when an item lacks
                                            // title, pubDate, content:encoded or description, so
                                            // every item must carry all four keys.
                                            val title: String = newsObject.getString("title")
                                            val date: String = newsObject.getString("pubDate")
                                            val content: String =
                                                newsObject.getString("content:encoded")
                                            val desc: String = newsObject.getString("description")

                                            newsItem.setTitle(title)
                                            newsItem.setDate(date)
                                            newsItem.setContentEncoded(content)
                                            newsItem.setDescription(desc)

                                            newsDataList.add(newsItem)
                                        }
                                        if (newsDataList.size > 0) {
                                            // The user may have left the screen while the feed loaded.
                                            withContext(Dispatchers.Main) {
                                                if (isAdded) setOnDashNewsAdapter(newsDataList)
                                            }
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) { noDataFound() }
                                    }
                                } else {
                                    withContext(Dispatchers.Main) { noDataFound() }
                                }
                            } else {
                                withContext(Dispatchers.Main) { noDataFound() }
                            }
                        } else {
                            withContext(Dispatchers.Main) { noDataFound() }
                        }
                    } else {
                        // unsuccessful response
                        response?.close()
                        // After a failed call or an unsuccessful status, the dialog is closed
                        // before the empty view is shown.
                        withContext(Dispatchers.Main) {
                            Utility.hideProgressDialog()
                        }
                        withContext(Dispatchers.Main) { noDataFound() }
                    }
                } else { // request null
                    requireActivity().toastInfo(getString(R.string.check_connection))
                }
            } else { // client null
                requireActivity().toastInfo(getString(R.string.check_connection))
            }
        }
    }

    /**
     * Hides the list and shows the shared no-data header in its place.
     */
    private fun noDataFound() {
        binding.idRvDashNews.gone()
        binding.headerNoData.idTvNoData.visible()
    }

    /**
     * The counter is read, incremented and saved before the check, so every tap counts whether or
     * not an ad shows. For example, if the threshold were 3 and the stored count 2, this tap makes
     * it 3, shows a loaded ad and clears the count; navigation then waits for the ad's dismiss
     * callback.
     */
    private fun showFullScreenAd(activity: Activity) {
        interstitialAdsCount = GpscPrefManager.getInstance(requireActivity())
            .getFullScreenAdsCount("CommonAdsCount")
        Log.e(TAG, "AddCount " + interstitialAdsCount)
        interstitialAdsCount++
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount)
        GpscPrefManager.getInstance(requireActivity())
            .setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount")
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            // When the threshold is reached but no ad has loaded, the count is not cleared, so the
            // next tap checks again.
            if (interstitialAd != null) {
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

    /**
     * An ad is only requested once the next tap will bring the count to the threshold, so it is
     * ready before the tap that will show it.
     */
    private fun loadInterstitialAds(activity: Activity = requireActivity()) {
        val isFullScreenEnabled = GpscPrefManager.getInstance(activity)
            .getStringPref("fullscreen_ad")
        // Nothing is loaded while full-screen ads are off, which leaves interstitialAd null so
        // that taps navigate directly.
        if (isFullScreenEnabled == "1") {
            interstitialAdsCount = GpscPrefManager.getInstance(activity)
                .getFullScreenAdsCount("CommonAdsCount")
            // When the next tap stays below the threshold no ad is requested, and showFullScreenAd
            // navigates directly.
            if (interstitialAdsCount + 1 < Utils.InterstitialAdsLoadCount) {
                return
            }

            var adRequest = AdRequest.Builder().build()
            // The load result arrives asynchronously; a failure clears interstitialAd, so a tap
            // made before a later load succeeds navigates directly.
            InterstitialAd.load(
                activity,
                activity.getString(R.string.interstitialAdId),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null
                        val error = String.format(
                            "domain: %s, code: %d, message: %s",
                            adError.domain,
                            adError.code,
                            adError.message
                        )
                        Log.e(TAG, error)
                    }

                    override fun onAdLoaded(interstitialAds: InterstitialAd) {
                        interstitialAd = interstitialAds
                        Log.e(ContentValues.TAG, "onAdLoaded")
                        interstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                // Navigation waits until the ad closes, so the chosen news opens
                                // only after the user dismisses it; clearing the ad afterwards
                                // stops showFullScreenAd from showing it again.
                                override fun onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    navigateToNext()
                                    interstitialAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    // Called when fullscreen content failed to show.
                                    interstitialAd = null
                                    navigateToNext()
                                    Log.e("TAG", "The ad failed to show. : " + adError.message)
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.e("TAG", "The ad was shown.")
                                }
                            }
                    }
                })
        }
    }

    /**
     * Opens WebViewActivity with the tapped item under "dash_news_data"; it is called either
     * straight from showFullScreenAd or from the ad's dismiss and failure callbacks.
     */
    internal fun navigateToNext() {
        if (clickToNavigate == 1) {
            val intent = Intent(requireActivity(), WebViewActivity::class.java).putExtra(
                "dash_news_data",
                selectedNews
            )
            requireActivity().startActivityCustom(intent)
        }
    }

    /**
     * Runs each time the fragment resumes, including on return from WebViewActivity, so a fresh ad
     * can be requested after the previous one was used.
     */
    override fun onResume() {
        super.onResume()
        loadInterstitialAds()
    }

    /**
     * Takes the tapped row from the list the adapter passes in, then lets showFullScreenAd choose
     * between an ad and direct navigation.
     */
    override fun onNewsOption(data: MutableList<NewsResModel>, position: Int) {
        clickToNavigate = 1
        selectedNews = data.get(position)
        showFullScreenAd(requireActivity())
    }

}
