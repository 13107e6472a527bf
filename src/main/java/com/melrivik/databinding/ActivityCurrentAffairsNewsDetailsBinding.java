/*
 * Exposes the views of activity_current_affairs_news_details, a RelativeLayout-rooted layout, as
 * typed final fields. inflate inflates the layout and hands the root to bind. bind finds thirteen
 * child views in a fixed order and wraps the single included header in a HeaderBinding. It builds
 * the binding only when every view was found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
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

public final class ActivityCurrentAffairsNewsDetailsBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    /**
     * A nested binding built from the included header view, not the view itself.
     */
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
     * The view bind received, kept as the layout's RelativeLayout root.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout rlDateFormat;
    public final TextView tvDate;
    public final TextView tvTitle;

    /**
     * Arguments arrive positionally from bind. Several share a type (four LinearLayouts, two
     * ImageViews, three TextViews, and rlDateFormat alongside the RelativeLayout root), so
     * swapping two of them would still compile but wire views to the wrong fields.
     */
    private ActivityCurrentAffairsNewsDetailsBinding(RelativeLayout rootView, FrameLayout adViewContainer, HeaderBinding header, LinearLayout idLLAds, LinearLayout idLLData, LinearLayout idLLPhotos, LinearLayout idLLRelatedNews, RecyclerView idRvNews, TextView idTvDesc, ImageView ivNews, ImageView ivTime, RelativeLayout rlDateFormat, TextView tvDate, TextView tvTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.header = header;
        this.idLLAds = idLLAds;
        this.idLLData = idLLData;
        this.idLLPhotos = idLLPhotos;
        this.idLLRelatedNews = idLLRelatedNews;
        this.idRvNews = idRvNews;
        this.idTvDesc = idTvDesc;
        this.ivNews = ivNews;
        this.ivTime = ivTime;
        this.rlDateFormat = rlDateFormat;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCurrentAffairsNewsDetailsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityCurrentAffairsNewsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because it would then return the parent and bind
        // would search the wrong view. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_current_affairs_news_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind a tree inflated elsewhere, as long as rootView is the root of this layout.
     */
    public static ActivityCurrentAffairsNewsDetailsBinding bind(View rootView) {
        // Each lookup first stores its id in id, so the exception names exactly the first missing
        // view.
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
        if (adViewContainer != null) {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                // The header include becomes its own binding immediately after its view is found.
                HeaderBinding binding_header = HeaderBinding.bind(header);
                id = R.id.idLLAds;
                LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, R.id.idLLAds);
                if (idLLAds != null) {
                    id = R.id.idLLData;
                    LinearLayout idLLData = ViewBindings.findChildViewById(rootView, R.id.idLLData);
                    if (idLLData != null) {
                        id = R.id.idLLPhotos;
                        LinearLayout idLLPhotos = ViewBindings.findChildViewById(rootView, R.id.idLLPhotos);
                        if (idLLPhotos != null) {
                            id = R.id.idLLRelatedNews;
                            LinearLayout idLLRelatedNews = ViewBindings.findChildViewById(rootView, R.id.idLLRelatedNews);
                            if (idLLRelatedNews != null) {
                                id = R.id.idRvNews;
                                RecyclerView idRvNews = ViewBindings.findChildViewById(rootView, R.id.idRvNews);
                                if (idRvNews != null) {
                                    id = R.id.idTvDesc;
                                    TextView idTvDesc = ViewBindings.findChildViewById(rootView, R.id.idTvDesc);
                                    if (idTvDesc != null) {
                                        id = R.id.ivNews;
                                        // The lookup casts to ImageView on assignment, so a view
                                        // with this id of another class throws ClassCastException
                                        // rather than giving null.
                                        ImageView ivNews = ViewBindings.findChildViewById(rootView, R.id.ivNews);
                                        if (ivNews != null) {
                                            id = R.id.ivTime;
                                            ImageView ivTime = ViewBindings.findChildViewById(rootView, R.id.ivTime);
                                            if (ivTime != null) {
                                                id = R.id.rlDateFormat;
                                                RelativeLayout rlDateFormat = ViewBindings.findChildViewById(rootView, R.id.rlDateFormat);
                                                if (rlDateFormat != null) {
                                                    id = R.id.tvDate;
                                                    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
                                                    if (tvDate != null) {
                                                        id = R.id.tvTitle;
                                                        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                        if (tvTitle != null) {
                                                            // Casting rootView to RelativeLayout means a root of
                                                            // another type fails here, after all thirteen
                                                            // lookups have passed.
                                                            return new ActivityCurrentAffairsNewsDetailsBinding((RelativeLayout) rootView, adViewContainer, binding_header, idLLAds, idLLData, idLLPhotos, idLLRelatedNews, idRvNews, idTvDesc, ivNews, ivTime, rlDateFormat, tvDate, tvTitle);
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
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
