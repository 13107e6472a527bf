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
 * View binding for activity_category_current_affairs. The only constructor is private and reached
 * only from bind after every view was found, so every public field is non-null.
 */
public final class ActivityCategoryCurrentAffairsBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    public final HeaderBinding header;
    public final ErrorNoInternetConnectionBinding headerInternet;
    public final ErrorNoProductDataBinding headerNoData;
    public final ErrorNoServerBinding headerServer;
    public final LinearLayout idLLAds;
    public final LinearLayout llNoti;
    public final ProgressBar progressBar;
    public final ShimmerRecyclerView rvCategoryCurrentAffairs;
    /**
     * This is the inflated layout root itself; bind casts it to LinearLayout.
     */
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeContainer;
    public final TextView tvRecords;

    private ActivityCategoryCurrentAffairsBinding(LinearLayout linearLayout, FrameLayout frameLayout, HeaderBinding headerBinding, ErrorNoInternetConnectionBinding errorNoInternetConnectionBinding, ErrorNoProductDataBinding errorNoProductDataBinding, ErrorNoServerBinding errorNoServerBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, ProgressBar progressBar, ShimmerRecyclerView shimmerRecyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        this.rootView = linearLayout;
        this.adViewContainer = frameLayout;
        this.header = headerBinding;
        this.headerInternet = errorNoInternetConnectionBinding;
        this.headerNoData = errorNoProductDataBinding;
        this.headerServer = errorNoServerBinding;
        this.idLLAds = linearLayout2;
        this.llNoti = linearLayout3;
        this.progressBar = progressBar;
        this.rvCategoryCurrentAffairs = shimmerRecyclerView;
        this.swipeContainer = swipeRefreshLayout;
        this.tvRecords = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCategoryCurrentAffairsBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityCategoryCurrentAffairsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent,
        // and bind gets the right view. When z is true, viewGroup must be non-null, or addView
        // throws.
        View inflate = layoutInflater.inflate(R.layout.activity_category_current_affairs, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityCategoryCurrentAffairsBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names the first view that
        // was missing.
        int i = R.id.ad_view_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (frameLayout != null) {
            i = R.id.header;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.header);
            if (findChildViewById != null) {
                // Included layouts go through their own bind, which throws the same way when one
                // of their children is missing.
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
                                i = R.id.ll_noti;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.ll_noti);
                                if (linearLayout2 != null) {
                                    i = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                                    if (progressBar != null) {
                                        i = R.id.rvCategoryCurrentAffairs;
                                        ShimmerRecyclerView shimmerRecyclerView = ViewBindings.findChildViewById(view, R.id.rvCategoryCurrentAffairs);
                                        if (shimmerRecyclerView != null) {
                                            i = R.id.swipeContainer;
                                            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipeContainer);
                                            if (swipeRefreshLayout != null) {
                                                i = R.id.tv_records;
                                                TextView textView = ViewBindings.findChildViewById(view, R.id.tv_records);
                                                if (textView != null) {
                                                    // The layout root must be a LinearLayout; any other
                                                    // root type throws ClassCastException here.
                                                    return new ActivityCategoryCurrentAffairsBinding((LinearLayout) view, frameLayout, bind, bind2, bind3, bind4, linearLayout, linearLayout2, progressBar, shimmerRecyclerView, swipeRefreshLayout, textView);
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
        // Reached only when a lookup returned null. getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
