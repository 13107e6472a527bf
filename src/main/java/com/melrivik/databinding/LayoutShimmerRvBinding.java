/*
 * Binds the layout_shimmer_rv layout: a RelativeLayout root and one child found by R.id.thumbnail,
 * kept as a plain View, so any view class satisfies the lookup. inflate creates the tree from the
 * layout and hands it to bind, which throws a NullPointerException naming the id when the child is
 * missing.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class LayoutShimmerRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so no cast to a specific widget class happens for this child.
   */
  @NonNull
  public final View thumbnail;

  private LayoutShimmerRvBinding(@NonNull RelativeLayout rootView, @NonNull View thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerRvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; addView below attaches it, requiring a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shimmer_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The top-level view of layout_shimmer_rv must be a RelativeLayout for this cast to succeed.
      return new LayoutShimmerRvBinding((RelativeLayout) rootView, thumbnail);
    }
    // Only one id is checked, so a failure here always names R.id.thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
