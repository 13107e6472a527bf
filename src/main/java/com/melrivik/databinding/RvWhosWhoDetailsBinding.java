/*
 * Wraps the rv_whos_who_details layout so callers get typed handles to its LinearLayout root, one
 * LinearLayout child and two TextViews. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID and either returns a binding holding all of them
 * or throws, naming the first one that is missing.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class RvWhosWhoDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout llCategoryWise;

    public final TextView tvName;

    public final TextView tvState;

    private RvWhosWhoDetailsBinding(LinearLayout rootView, LinearLayout llCategoryWise,
            TextView tvName, TextView tvState) {
        this.rootView = rootView;
        this.llCategoryWise = llCategoryWise;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RvWhosWhoDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvWhosWhoDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view, and the explicit addView then does the attaching; parent must therefore be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.rv_whos_who_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvWhosWhoDetailsBinding bind(View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id naming the
        // view that was not found; later lookups are skipped after the first miss.
        missingId: {
            id = R.id.llCategoryWise;
            LinearLayout llCategoryWise = ViewBindings.findChildViewById(rootView, id);
            if (llCategoryWise == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new RvWhosWhoDetailsBinding((LinearLayout) rootView, llCategoryWise, tvName,
                    tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
