/*
 * Wraps the truefalse_header layout, exposing its LinearLayout root plus four required children: a
 * LinearLayout named ivBack, an ImageView and two TextViews. inflate builds the tree and defers to
 * bind, which looks the children up in a fixed order. bind returns a binding only when all four
 * are present, so callers never get a partly filled binding.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class TruefalseHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout ivBack;

    public final ImageView ivLogo;

    public final TextView tvCName;

    public final TextView tvTimer;

    private TruefalseHeaderBinding(LinearLayout rootView, LinearLayout ivBack, ImageView ivLogo,
            TextView tvCName, TextView tvTimer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.tvCName = tvCName;
        this.tvTimer = tvTimer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TruefalseHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TruefalseHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached by the inflater itself; attaching happens through addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.truefalse_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TruefalseHeaderBinding bind(View rootView) {
        // id holds the first required view that could not be found
        int id;
        // id is reassigned before every search, so after a break it holds the first missing ID.
        // For example, if ivBack and ivLogo exist but tvCName does not, the loop stops there and
        // tvTimer is never searched.
        missingId: {
            id = R.id.ivBack;
            LinearLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvCName;
            TextView tvCName = ViewBindings.findChildViewById(rootView, id);
            if (tvCName == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // Reaching this line means all four lookups succeeded; the root must also be a
            // LinearLayout, or the cast throws.
            return new TruefalseHeaderBinding((LinearLayout) rootView, ivBack, ivLogo, tvCName,
                    tvTimer);
        }
        // getResourceName turns the numeric ID into its full resource name so the message
        // identifies the view. The thrown type is NullPointerException even though the cause is a
        // missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
