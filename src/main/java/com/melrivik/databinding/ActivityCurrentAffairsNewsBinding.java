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

/**
 * View binding for activity_current_affairs_news. Its root is a RelativeLayout, and all four child
 * fields are checked non-null before construction.
 */
public final class ActivityCurrentAffairsNewsBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    public final HeaderBinding header;
    public final LinearLayout idLLAds;
    public final RecyclerView idRvNews;
    private final RelativeLayout rootView;

    private ActivityCurrentAffairsNewsBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, HeaderBinding headerBinding, LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.adViewContainer = frameLayout;
        this.header = headerBinding;
        this.idLLAds = linearLayout;
        this.idRvNews = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCurrentAffairsNewsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityCurrentAffairsNewsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the layout root, not the parent, reaches bind. z true needs
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_current_affairs_news, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityCurrentAffairsNewsBinding bind(View view) {
        // i names the view being looked up, so the exception reports the first one missing.
        int i = R.id.ad_view_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (frameLayout != null) {
            i = R.id.header;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.header);
            if (findChildViewById != null) {
                HeaderBinding bind = HeaderBinding.bind(findChildViewById);
                i = R.id.idLLAds;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.idLLAds);
                if (linearLayout != null) {
                    i = R.id.idRvNews;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.idRvNews);
                    if (recyclerView != null) {
                        // The cast requires a RelativeLayout root.
                        return new ActivityCurrentAffairsNewsBinding((RelativeLayout) view, frameLayout, bind, linearLayout, recyclerView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
