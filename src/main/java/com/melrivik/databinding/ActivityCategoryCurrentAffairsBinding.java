/*
 * Wraps the activity_category_current_affairs layout, whose root is a LinearLayout, in an object
 * that exposes its views as typed fields. inflate builds the view tree and hands its root to bind.
 * bind looks up eleven child views in a fixed order, turns the four included layouts into their
 * own binding objects, and throws a NullPointerException naming the first id it cannot find. A
 * binding therefore exists only when every view was found, so callers can use each field without a
 * null check.
 */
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

public final class ActivityCategoryCurrentAffairsBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    /**
     * The four include fields hold nested binding objects that bind builds from the included
     * views, so the children of those includes are reached through these objects.
     */
    public final HeaderBinding header;
    public final ErrorNoInternetConnectionBinding headerInternet;
    public final ErrorNoProductDataBinding headerNoData;
    public final ErrorNoServerBinding headerServer;
    public final LinearLayout idLLAds;
    public final LinearLayout llNoti;
    public final ProgressBar progressBar;
    public final ShimmerRecyclerView rvCategoryCurrentAffairs;
    /**
     * The view that bind was called with, kept under its declared LinearLayout type.
     */
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeContainer;
    public final TextView tvRecords;

    /**
     * Private, so a binding can only come from bind, after every view has been checked non-null.
     */
    private ActivityCategoryCurrentAffairsBinding(LinearLayout rootView, FrameLayout adViewContainer, HeaderBinding header, ErrorNoInternetConnectionBinding headerInternet, ErrorNoProductDataBinding headerNoData, ErrorNoServerBinding headerServer, LinearLayout idLLAds, LinearLayout llNoti, ProgressBar progressBar, ShimmerRecyclerView rvCategoryCurrentAffairs, SwipeRefreshLayout swipeContainer, TextView tvRecords) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.header = header;
        this.headerInternet = headerInternet;
        this.headerNoData = headerNoData;
        this.headerServer = headerServer;
        this.idLLAds = idLLAds;
        this.llNoti = llNoti;
        this.progressBar = progressBar;
        this.rvCategoryCurrentAffairs = rvCategoryCurrentAffairs;
        this.swipeContainer = swipeContainer;
        this.tvRecords = tvRecords;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCategoryCurrentAffairsBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the root's layout attributes
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityCategoryCurrentAffairsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent,
        // and bind gets the right view. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_category_current_affairs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree of this layout, not only on roots produced by inflate;
     * rootView must be the layout's root.
     */
    public static ActivityCategoryCurrentAffairsBinding bind(View rootView) {
        // id always holds the id being looked up, so the exception below names the first view that
        // was missing.
        int id = R.id.ad_view_container;
        // The lookups run in one fixed order, so when several views are absent only the first in
        // this order is reported.
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
        if (adViewContainer != null) {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                // An included layout is wrapped in its own binding as soon as its view is found,
                // before the next lookup runs.
                HeaderBinding binding_header = HeaderBinding.bind(header);
                id = R.id.headerInternet;
                View headerInternet = ViewBindings.findChildViewById(rootView, R.id.headerInternet);
                if (headerInternet != null) {
                    ErrorNoInternetConnectionBinding binding_headerInternet = ErrorNoInternetConnectionBinding.bind(headerInternet);
                    id = R.id.headerNoData;
                    View headerNoData = ViewBindings.findChildViewById(rootView, R.id.headerNoData);
                    if (headerNoData != null) {
                        ErrorNoProductDataBinding binding_headerNoData = ErrorNoProductDataBinding.bind(headerNoData);
                        id = R.id.headerServer;
                        View headerServer = ViewBindings.findChildViewById(rootView, R.id.headerServer);
                        if (headerServer != null) {
                            ErrorNoServerBinding binding_headerServer = ErrorNoServerBinding.bind(headerServer);
                            id = R.id.idLLAds;
                            LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, R.id.idLLAds);
                            if (idLLAds != null) {
                                id = R.id.ll_noti;
                                LinearLayout llNoti = ViewBindings.findChildViewById(rootView, R.id.ll_noti);
                                if (llNoti != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                    if (progressBar != null) {
                                        id = R.id.rvCategoryCurrentAffairs;
                                        // findChildViewById returns its result cast to the
                                        // variable's type, so a view with this id but of another
                                        // class throws ClassCastException instead of yielding
                                        // null.
                                        ShimmerRecyclerView rvCategoryCurrentAffairs = ViewBindings.findChildViewById(rootView, R.id.rvCategoryCurrentAffairs);
                                        if (rvCategoryCurrentAffairs != null) {
                                            id = R.id.swipeContainer;
                                            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, R.id.swipeContainer);
                                            if (swipeContainer != null) {
                                                id = R.id.tv_records;
                                                TextView tvRecords = ViewBindings.findChildViewById(rootView, R.id.tv_records);
                                                if (tvRecords != null) {
                                                    // The cast requires rootView to be a LinearLayout; a
                                                    // root of another type fails here with
                                                    // ClassCastException, even after every lookup has
                                                    // succeeded.
                                                    return new ActivityCategoryCurrentAffairsBinding((LinearLayout) rootView, adViewContainer, binding_header, binding_headerInternet, binding_headerNoData, binding_headerServer, idLLAds, llNoti, progressBar, rvCategoryCurrentAffairs, swipeContainer, tvRecords);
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
        // Reached only when a lookup returned null. getResourceName turns id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
