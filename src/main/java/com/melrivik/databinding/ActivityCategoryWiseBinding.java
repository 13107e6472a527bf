/*
 * Binds the activity_category_wise layout, rooted at a LinearLayout, to typed fields. inflate
 * creates the tree from XML and passes its root to bind. bind then finds ten child views one after
 * another and wraps the four included layouts in their own bindings. It either returns a fully
 * filled binding or throws a NullPointerException carrying the resource name of the first missing
 * id, so callers can rely on every public field being non-null.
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

public final class ActivityCategoryWiseBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    /**
     * The fields for included layouts are nested bindings made from the include's view, not the
     * raw views.
     */
    public final HeaderBinding header;
    public final ErrorNoInternetConnectionBinding headerInternet;
    public final ErrorNoProductDataBinding headerNoData;
    public final ErrorNoServerBinding headerServer;
    public final LinearLayout idLLAds;
    public final ProgressBar progressBar;
    public final ShimmerRecyclerView rvCategoryWiseList;
    /**
     * The root exactly as handed to bind, typed as the layout's LinearLayout.
     */
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeContainer;
    public final TextView tvRecords;

    /**
     * Only bind calls this, once all ten lookups have returned non-null views.
     */
    private ActivityCategoryWiseBinding(LinearLayout rootView, FrameLayout adViewContainer, HeaderBinding header, ErrorNoInternetConnectionBinding headerInternet, ErrorNoProductDataBinding headerNoData, ErrorNoServerBinding headerServer, LinearLayout idLLAds, ProgressBar progressBar, ShimmerRecyclerView rvCategoryWiseList, SwipeRefreshLayout swipeContainer, TextView tvRecords) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.header = header;
        this.headerInternet = headerInternet;
        this.headerNoData = headerNoData;
        this.headerServer = headerServer;
        this.idLLAds = idLLAds;
        this.progressBar = progressBar;
        this.rvCategoryWiseList = rvCategoryWiseList;
        this.swipeContainer = swipeContainer;
        this.tvRecords = tvRecords;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCategoryWiseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ActivityCategoryWiseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand so bind receives the layout root. Inflating with
        // attachToRoot true would return the parent instead. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_category_wise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree already inflated from this layout, provided rootView is that layout's
     * root.
     */
    public static ActivityCategoryWiseBinding bind(View rootView) {
        // id tracks the current id, so the thrown message names the first view not found.
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
        if (adViewContainer != null) {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                // The header include is bound right away; the same happens for the three error
                // includes that follow.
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
                                id = R.id.progressBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                if (progressBar != null) {
                                    id = R.id.rvCategoryWiseList;
                                    // The generic lookup casts to ShimmerRecyclerView on
                                    // assignment, so an id match with a different view class
                                    // throws rather than returning null.
                                    ShimmerRecyclerView rvCategoryWiseList = ViewBindings.findChildViewById(rootView, R.id.rvCategoryWiseList);
                                    if (rvCategoryWiseList != null) {
                                        id = R.id.swipeContainer;
                                        SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, R.id.swipeContainer);
                                        if (swipeContainer != null) {
                                            id = R.id.tv_records;
                                            TextView tvRecords = ViewBindings.findChildViewById(rootView, R.id.tv_records);
                                            if (tvRecords != null) {
                                                // rootView is cast to LinearLayout here, so a root
                                                // of any other class throws ClassCastException at
                                                // this point.
                                                return new ActivityCategoryWiseBinding((LinearLayout) rootView, adViewContainer, binding_header, binding_headerInternet, binding_headerNoData, binding_headerServer, idLLAds, progressBar, rvCategoryWiseList, swipeContainer, tvRecords);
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
        // Reached only after a failed lookup; the message gives the resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
