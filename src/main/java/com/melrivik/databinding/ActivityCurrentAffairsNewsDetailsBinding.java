package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

/**
 * View binding for activity_current_affairs_news_details. bind verifies all thirteen children
 * before calling the private constructor, so no public field is null.
 */
public final class ActivityCurrentAffairsNewsDetailsBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    public final HeaderBinding header;
    public final LinearLayout idLLAds;
    public final LinearLayout idLLData;
    public final LinearLayout idLLPhotos;
    public final LinearLayout idLLRelatedNews;
    public final RecyclerView idRvNews;
    public final TextView idTvDesc;
    public final ImageView ivNews;
    public final ImageView ivTime;
    /**
     * This is the layout root; rlDateFormat is a separate RelativeLayout inside it.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout rlDateFormat;
    public final TextView tvDate;
    public final TextView tvTitle;

    private ActivityCurrentAffairsNewsDetailsBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, HeaderBinding headerBinding, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RecyclerView recyclerView, TextView textView, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.adViewContainer = frameLayout;
        this.header = headerBinding;
        this.idLLAds = linearLayout;
        this.idLLData = linearLayout2;
        this.idLLPhotos = linearLayout3;
        this.idLLRelatedNews = linearLayout4;
        this.idRvNews = recyclerView;
        this.idTvDesc = textView;
        this.ivNews = imageView;
        this.ivTime = imageView2;
        this.rlDateFormat = relativeLayout2;
        this.tvDate = textView2;
        this.tvTitle = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCurrentAffairsNewsDetailsBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityCurrentAffairsNewsDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater is never asked to attach, because it would then return the parent and bind
        // would search the wrong view. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_current_affairs_news_details, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityCurrentAffairsNewsDetailsBinding bind(View view) {
        // Each lookup first stores its id in i, so the exception names exactly the first missing
        // view.
        int i = R.id.ad_view_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (frameLayout != null) {
            i = R.id.header;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.header);
            if (findChildViewById != null) {
                // The included header is bound by its own binding class, which throws the same way
                // for its own missing children.
                HeaderBinding bind = HeaderBinding.bind(findChildViewById);
                i = R.id.idLLAds;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.idLLAds);
                if (linearLayout != null) {
                    i = R.id.idLLData;
                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.idLLData);
                    if (linearLayout2 != null) {
                        i = R.id.idLLPhotos;
                        LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.idLLPhotos);
                        if (linearLayout3 != null) {
                            i = R.id.idLLRelatedNews;
                            LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.idLLRelatedNews);
                            if (linearLayout4 != null) {
                                i = R.id.idRvNews;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.idRvNews);
                                if (recyclerView != null) {
                                    i = R.id.idTvDesc;
                                    TextView textView = ViewBindings.findChildViewById(view, R.id.idTvDesc);
                                    if (textView != null) {
                                        i = R.id.ivNews;
                                        ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivNews);
                                        if (imageView != null) {
                                            i = R.id.ivTime;
                                            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivTime);
                                            if (imageView2 != null) {
                                                i = R.id.rlDateFormat;
                                                // This lookup must find a RelativeLayout, because
                                                // the cast fails for any other view type with this
                                                // id.
                                                RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlDateFormat);
                                                if (relativeLayout != null) {
                                                    i = R.id.tvDate;
                                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvDate);
                                                    if (textView2 != null) {
                                                        i = R.id.tvTitle;
                                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                        if (textView3 != null) {
                                                            // The layout root must be a RelativeLayout, or this
                                                            // cast throws ClassCastException.
                                                            return new ActivityCurrentAffairsNewsDetailsBinding((RelativeLayout) view, frameLayout, bind, linearLayout, linearLayout2, linearLayout3, linearLayout4, recyclerView, textView, imageView, imageView2, relativeLayout, textView2, textView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the readable name of
        // id i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
