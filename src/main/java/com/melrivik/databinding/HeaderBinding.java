/*
 * Binds the header layout to typed fields: a back LinearLayout, two ImageViews, a logo
 * LinearLayout and a TextView under a RelativeLayout root. It can be inflated directly, but the
 * other bindings here reach it through bind, passing the view found by R.id.header inside their
 * own layouts. bind checks the five ids in order and throws a NullPointerException naming the
 * first one missing, which then propagates out of the outer binding's bind.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, not ImageView, because that is the class the lookup below casts to.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final TextView tvCName;

  /**
   * Private; reached only from bind once all five children have been found.
   */
  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivShare, @NonNull LinearLayout llLogo,
      @NonNull TextView tvCName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.llLogo = llLogo;
    this.tvCName = tvCName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, as used when the header is not part of another layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is handled by addView below; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // When called from another binding, rootView is the included header view, so these ids are
    // searched only within it.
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llLogo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.tvCName;
      TextView tvCName = ViewBindings.findChildViewById(rootView, id);
      if (tvCName == null) {
        break missingId;
      }

      // The included header's top-level view must be a RelativeLayout, or this cast throws
      // ClassCastException inside the outer binding's bind.
      return new HeaderBinding((RelativeLayout) rootView, ivBack, ivLogo, ivShare, llLogo, tvCName);
    }
    // Reports the first missing child, e.g. "com.melrivik:id/tvCName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
