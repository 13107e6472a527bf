/*
 * Shows a list of news items as RecyclerView rows, each with an HTML-rendered title and a date
 * that is turned into a relative "time ago" text when it can be parsed. onCreateViewHolder
 * inflates one RvDashNewsBinding per row. onBindViewHolder fills that row from onNewsList, hiding
 * the title or date view when its field is null or empty. A click on the row's card hands the
 * whole list and the row position to the OnNewsOptionClickListener.
 */
package com.melrivik.kotlin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrivik.databinding.RvDashNewsBinding
import com.melrivik.kotlin.model.NewsResModel
import com.melrivik.kotlin.utils.Utility.convertParseDate
import com.melrivik.kotlin.utils.Utility.getTimesAgoDate
import com.melrivik.kotlin.utils.gone
import com.melrivik.kotlin.utils.visible

class DashNewsAdapter(
    private val context: Context,
    private val onNewsList: MutableList<NewsResModel> = arrayListOf(),
    private var onNewsOptionClickListener: OnNewsOptionClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isLoadingAdded = false
    private val TAG = "DashNewsAdapter"

    class onNewsViewHolder(var ongoingBinding: RvDashNewsBinding) :
        RecyclerView.ViewHolder(ongoingBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RvDashNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return onNewsViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates onNewsViewHolder, whatever
        // the view type.
        val newSHolder = holder as onNewsViewHolder
        val onNewsData = onNewsList[position]

        if (onNewsData.title != null && onNewsData.title!!.isNotEmpty())
            newSHolder.ongoingBinding.tvData.text =
                Html.fromHtml(onNewsData.title, Html.FROM_HTML_MODE_LEGACY)
                    .also { newSHolder.ongoingBinding.tvData.visible() }
        else newSHolder.ongoingBinding.tvData.gone()

        if (onNewsData.date != null && onNewsData.date!!.isNotEmpty()) {
            var updateTimeStamp = onNewsData.date
            // Drop the time zone offset and everything after it
            if (updateTimeStamp!!.contains("+"))
                // For a value like "<day>, dd MMM yyyy HH:mm:ss +0530", replaceAfter cuts
                // everything after the plus, and replace then drops the plus itself, leaving text
                // that fits the parse pattern below.
                updateTimeStamp =
                    updateTimeStamp.replaceAfter("+", "").trim().replace("+", "").trim()

            // Parses with the RFC-style pattern and reformats it as "yyyy-M-dd HH:mm:ss", which is
            // the form passed to getTimesAgoDate; a null or empty result is handled below.
            val convertedDate =
                updateTimeStamp.trim()
                    .let { convertParseDate(it, "EEE, dd MMM yyyy HH:mm:ss", "yyyy-M-dd HH:mm:ss") }
            Log.e(TAG, "updateTimeStamp : $updateTimeStamp")
            Log.e(TAG, "convertedDate : $convertedDate")

            // When conversion gives nothing, the row shows the stripped raw date string instead of
            // a relative time.
            updateTimeStamp =
                if (convertedDate != null && convertedDate.isNotEmpty()) getTimesAgoDate(convertedDate)
                    .toString()
                else updateTimeStamp

            Log.e(TAG, "timesAgo : $updateTimeStamp")

            newSHolder.ongoingBinding.tvDate.text = updateTimeStamp
                .also { newSHolder.ongoingBinding.tvDate.visible() }
        } else newSHolder.ongoingBinding.tvDate.gone()

        // The listener gets the position captured at bind time along with the adapter's own list,
        // so it can index straight into that list.
        newSHolder.ongoingBinding.cvBusinessNews.setOnClickListener {
            onNewsOptionClickListener.onNewsOption(onNewsList, position)
        }

    }

    override fun getItemCount(): Int {
        return onNewsList.size
    }

    /**
     * Implemented by the host to react when a news card is tapped.
     */
    interface OnNewsOptionClickListener {
        fun onNewsOption(data: MutableList<NewsResModel>, position: Int)
    }
}
