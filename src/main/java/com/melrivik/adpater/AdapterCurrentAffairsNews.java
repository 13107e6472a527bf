/*
 * Drives a paged news feed made of content rows from rv_current_affairs_news and, while more pages
 * load, a progress footer row from item_progress at the end. The footer is an empty
 * CurrentAffairsNewsModel that addLoadingFooter appends while setting isLoadingAdded. While that
 * flag is set, getItemViewType reports the last position as LOADING, and removeLoadingFooter
 * undoes both steps. New pages arrive through add and addAll, which notify one inserted position
 * per item, while setNewsList swaps the whole list without notifying. Taps on a content row go to
 * the OnNewsClickListener with the list and the row's position.
 */
package com.melrivik.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.model.CurrentAffairsNewsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCurrentAffairsNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnNewsClickListener onNewsClickListener;
    private Context context;
    /**
     * Prefix joined to each item's image path before Picasso loads it; it stays empty until
     * setBaseURL is called.
     */
    private String baseURL = "";
    private ArrayList<CurrentAffairsNewsModel> newsArrayList = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    private static final int LOADING = 0;
    private static final int ITEM = 1;
    private static final int AD_VIEW = 2;
    /**
     * True while the last list element is the footer placeholder; addLoadingFooter sets it and
     * removeLoadingFooter clears it.
     */
    private boolean isLoadingAdded = false;

    public AdapterCurrentAffairsNews(Context context, OnNewsClickListener listener) {
        this.context = context;
        this.onNewsClickListener = listener;
        newsArrayList = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference and does not notify the RecyclerView; later add calls
     * append to this same list.
     */
    public void setNewsList(ArrayList<CurrentAffairsNewsModel> arrayList) {
        this.newsArrayList = arrayList;
    }


    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // getItemViewType in this class yields only ITEM or LOADING.
        switch (viewType) {
            case AD_VIEW:
                break;
            case ITEM:
                view = inflater.inflate(R.layout.rv_current_affairs_news, parent, false);
                viewHolder = new NewsContentViewHolder(view);
                break;
            case LOADING:
                view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;
        }
        return viewHolder;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // For the footer row this is the empty model that addLoadingFooter added.
        final CurrentAffairsNewsModel newsModel = newsArrayList.get(position);
        switch (getItemViewType(position)) {

            case AD_VIEW:
                break;

            case ITEM:
                final NewsContentViewHolder contentViewHolder = (NewsContentViewHolder) holder;
                // The click passes the whole list and the position captured when this row was
                // bound.
                contentViewHolder.rlNewsData.setOnClickListener(view -> onNewsClickListener.onNewsClick(newsArrayList, position));
                if(newsModel!=null){
                    if (newsModel.getNewsDate() != null) {
                        // The date text comes from GPSC.getDate applied to the news date, and both
                        // the text and the clock icon are tinted grey_500.
                        contentViewHolder.tvDate.setText(GPSC.getDate(newsModel.getNewsDate()));
                        contentViewHolder.tvDate.setTextColor(context.getColor(R.color.grey_500));
                        contentViewHolder.ivTime.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.grey_500)));
                    }
                    if(newsModel.getCatId()!=null){
                        // Category id "9", compared ignoring case, switches the row to the
                        // date-block layout, which shows month and day and hides the image. Any
                        // other non-null id shows the title with an image. A null id leaves the
                        // row's visibility and text as a previous bind set them.
                        if(newsModel.getCatId().equalsIgnoreCase("9")){

                            contentViewHolder.llDateFormat.setVisibility(View.VISIBLE);
                            contentViewHolder.ivNews.setVisibility(View.GONE);

                            if (newsModel.getNewsDescription() != null) {
                                // The description is rendered as HTML in legacy mode at 15sp,
                                // smaller than the 18sp used for titles.
                                contentViewHolder.tvData.setText(Html.fromHtml(newsModel.getNewsDescription(), Html.FROM_HTML_MODE_LEGACY));
                                contentViewHolder.tvData.setTextSize(15);
                            }
                            if (newsModel.getNewsDate() != null) {
                                // Month and day both derive from the same news date through GPSC
                                // helpers.
                                contentViewHolder.tvMonth.setText(GPSC.getMonth(newsModel.getNewsDate()));
                            }
                            if (newsModel.getNewsDate() != null) {
                                contentViewHolder.tvSDate.setText(GPSC.getDay(newsModel.getNewsDate()));
                            }

                        }
                        else{
                            contentViewHolder.llDateFormat.setVisibility(View.GONE);
                            contentViewHolder.ivNews.setVisibility(View.VISIBLE);

                            if (newsModel.getNewsTitle() != null) {
                                // The title goes through the single-argument Html.fromHtml.
                                contentViewHolder.tvData.setText(Html.fromHtml(newsModel.getNewsTitle()));
                                contentViewHolder.tvData.setTextSize(18);
                            }

                            if(newsModel.getNewsImage()!=null ) {
                                // The image URL is baseURL followed by the item's image path, so
                                // baseURL "media/" and path "a.jpg" give "media/a.jpg".
                                Picasso.get().load(baseURL + newsModel.getNewsImage()).into(contentViewHolder.ivNews);
                            } else {
                                // A recycled row drops the picture of the item it showed before.
                                Picasso.get().cancelRequest(contentViewHolder.ivNews);
                                contentViewHolder.ivNews.setImageResource(R.mipmap.gpsc_logo);
                            }
                        }
                    }

                }
                break;

            case LOADING:
                final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The progress bar is made visible on every bind of the footer row.
                loadingViewHolder.loadMoreProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return newsArrayList == null ? 0 : newsArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With four elements and the flag set, position 3 is LOADING and positions 0 to 2 are
        // ITEM; without the flag every position is ITEM.
        return (position == newsArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The flag is set before adding, so the newly inserted last position already reports LOADING
     * when the RecyclerView asks for its type.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new CurrentAffairsNewsModel());
    }

    /**
     * Without a footer nothing is removed, so a real last item is never dropped. Otherwise the
     * flag is cleared first, then the last element is dropped. If the list is empty, the position
     * is -1, getItem returns null and nothing is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) {
            return;
        }
        isLoadingAdded = false;

        int position = newsArrayList.size() - 1;
        CurrentAffairsNewsModel item = getItem(position);

        if (item != null) {
            newsArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends the item and notifies its index, so a list of 3 gets the item at index 3. An item
     * added while the footer is present goes after it and becomes the last position, which
     * getItemViewType then reports as LOADING.
     */
    public void add(CurrentAffairsNewsModel response) {
        newsArrayList.add(response);
        notifyItemInserted(newsArrayList.size() - 1);
    }

    public void addAll(ArrayList<CurrentAffairsNewsModel> postItems) {
        // Notifies once per item rather than as a single range.
        for (CurrentAffairsNewsModel response : postItems) {
            add(response);
        }
    }

    public CurrentAffairsNewsModel getItem(int position) {
        // An empty list makes removeLoadingFooter pass -1; any other out-of-range index makes
        // ArrayList.get throw IndexOutOfBoundsException.
        if (position == -1) return null;
        return newsArrayList.get(position);
    }

    /**
     * Receives the full list and the tapped row's position as captured at bind time.
     */
    public interface OnNewsClickListener {
        void onNewsClick(ArrayList<CurrentAffairsNewsModel> newsList, int position);
    }

    /**
     * Holds the views for both layouts of a content row, the image with title and the date block
     * in llDateFormat; onBindViewHolder toggles between them by category id.
     */
    public static class NewsContentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvData, tvDate,tvMonth, tvSDate;
        private ImageView ivNews, ivTime;
        private RelativeLayout rlNewsData;
        private LinearLayout llDateFormat;

        public NewsContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvData = itemView.findViewById(R.id.tvData);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivNews = itemView.findViewById(R.id.ivNews);
            ivTime = itemView.findViewById(R.id.ivTime);
            llDateFormat = itemView.findViewById(R.id.llDateFormat);
            rlNewsData = itemView.findViewById(R.id.rlNewsData);
            tvMonth = itemView.findViewById(R.id.tvMonth);
            tvSDate = itemView.findViewById(R.id.tvSDate);

        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar loadMoreProgress;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadMoreProgress = itemView.findViewById(R.id.loadMoreProgress);
        }
    }
}
