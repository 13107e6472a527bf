package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.melrivik.R;

/**
 * View binding for activity_category_wise. bind is the only way to create an instance, and it
 * checks every view first, so no public field is null.
 */
public final class ActivityCategoryWiseBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    public final HeaderBinding header;
    public final ErrorNoInternetConnectionBinding headerInternet;
    public final ErrorNoProductDataBinding headerNoData;
    public final ErrorNoServerBinding headerServer;
    public final LinearLayout idLLAds;
    public final ProgressBar progressBar;
    public final ShimmerRecyclerView rvCategoryWiseList;
    /**
     * This is the inflated root, cast to LinearLayout when bound.
     */
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeContainer;
    public final TextView tvRecords;

    private ActivityCategoryWiseBinding(LinearLayout linearLayout, FrameLayout frameLayout, HeaderBinding headerBinding, ErrorNoInternetConnectionBinding errorNoInternetConnectionBinding, ErrorNoProductDataBinding errorNoProductDataBinding, ErrorNoServerBinding errorNoServerBinding, LinearLayout linearLayout2, ProgressBar progressBar, ShimmerRecyclerView shimmerRecyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        this.rootView = linearLayout;
        this.adViewContainer = frameLayout;
        this.header = headerBinding;
        this.headerInternet = errorNoInternetConnectionBinding;
        this.headerNoData = errorNoProductDataBinding;
        this.headerServer = errorNoServerBinding;
        this.idLLAds = linearLayout2;
        this.progressBar = progressBar;
        this.rvCategoryWiseList = shimmerRecyclerView;
        this.swipeContainer = swipeRefreshLayout;
        this.tvRecords = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCategoryWiseBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching it anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityCategoryWiseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is attached by hand so bind receives the layout root. Inflating with
        // attachToRoot true would return the parent instead. A true z with a null viewGroup fails
        // at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_category_wise, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityCategoryWiseBinding bind(View view) {
        // i tracks the current id, so the thrown message names the first view not found.
        int i = R.id.ad_view_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (frameLayout != null) {
            i = R.id.header;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.header);
            if (findChildViewById != null) {
                // The included header is bound through its own binding class, which can throw for
                // its own missing children.
                HeaderBinding bind = HeaderBinding.bind(findChildViewById);
                i = R.id.headerInternet;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.headerInternet);
                if (findChildViewById2 != null) {
                    ErrorNoInternetConnectionBinding bind2 = ErrorNoInternetConnectionBinding.bind(findChildViewById2);
                    i = R.id.headerNoData;
                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.headerNoData);
                    if (findChildViewById3 != null) {
                        ErrorNoProductDataBinding bind3 = ErrorNoProductDataBinding.bind(findChildViewById3);
                        i = R.id.headerServer;
                        View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.headerServer);
                        if (findChildViewById4 != null) {
                            ErrorNoServerBinding bind4 = ErrorNoServerBinding.bind(findChildViewById4);
                            i = R.id.idLLAds;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.idLLAds);
                            if (linearLayout != null) {
                                i = R.id.progressBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                                if (progressBar != null) {
                                    i = R.id.rvCategoryWiseList;
                                    ShimmerRecyclerView shimmerRecyclerView = ViewBindings.findChildViewById(view, R.id.rvCategoryWiseList);
                                    if (shimmerRecyclerView != null) {
                                        i = R.id.swipeContainer;
                                        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipeContainer);
                                        if (swipeRefreshLayout != null) {
                                            i = R.id.tv_records;
                                            TextView textView = ViewBindings.findChildViewById(view, R.id.tv_records);
                                            if (textView != null) {
                                                // The root must be a LinearLayout, or the cast
                                                // throws ClassCastException.
                                                return new ActivityCategoryWiseBinding((LinearLayout) view, frameLayout, bind, bind2, bind3, bind4, linearLayout, progressBar, shimmerRecyclerView, swipeRefreshLayout, textView);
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
        // Reached only after a failed lookup; the message gives the resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
