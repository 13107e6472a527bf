/*
 * Gives typed access to the views of activity_current_affairs_news, whose root is a
 * RelativeLayout. bind looks up the ad container, the included header, the ads LinearLayout and
 * the news RecyclerView in that order, and wraps the header in a HeaderBinding. It throws a
 * NullPointerException naming the first missing id; inflate just inflates the layout and calls
 * bind.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class ActivityCurrentAffairsNewsBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    public final HeaderBinding header;
    public final LinearLayout idLLAds;
    public final RecyclerView idRvNews;
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind after all four lookups succeed.
     */
    private ActivityCurrentAffairsNewsBinding(RelativeLayout rootView, FrameLayout adViewContainer, HeaderBinding header, LinearLayout idLLAds, RecyclerView idRvNews) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.header = header;
        this.idLLAds = idLLAds;
        this.idRvNews = idRvNews;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCurrentAffairsNewsBinding inflate(LayoutInflater inflater) {
        // No parent means no attachment and no parent-based layout params for the root.
        return inflate(inflater, null, false);
    }

    public static ActivityCurrentAffairsNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, reaches bind. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_current_affairs_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCurrentAffairsNewsBinding bind(View rootView) {
        // id names the view being looked up, so the exception reports the first one missing.
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
        if (adViewContainer != null) {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                // The included header is wrapped in its own binding before the remaining lookups.
                HeaderBinding binding_header = HeaderBinding.bind(header);
                id = R.id.idLLAds;
                LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, R.id.idLLAds);
                if (idLLAds != null) {
                    id = R.id.idRvNews;
                    RecyclerView idRvNews = ViewBindings.findChildViewById(rootView, R.id.idRvNews);
                    if (idRvNews != null) {
                        // The root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return new ActivityCurrentAffairsNewsBinding((RelativeLayout) rootView, adViewContainer, binding_header, idLLAds, idRvNews);
                    }
                }
            }
        }
        // Only a null lookup falls through to here; id then holds the id that failed, and
        // getResourceName turns it into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
