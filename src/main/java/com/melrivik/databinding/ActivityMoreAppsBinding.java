/*
 * Binds a layout whose RelativeLayout root holds two FrameLayouts, an included header wrapped in
 * its own binding, a LinearLayout, a RecyclerView and four TextViews. Bind checks nine children in
 * field order and throws on the first one missing. Only a complete set reaches the private
 * constructor. Both inflate overloads just create the root view and delegate to bind.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class ActivityMoreAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Wrapper around the included header view, built in bind once the include id is found.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout idLLAbout;

  /**
   * Typed FrameLayout here, so the view with id idLLAds in this layout must be a FrameLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout idLLAds;

  @NonNull
  public final RecyclerView idRvAppList;

  @NonNull
  public final TextView idTvDesc;

  @NonNull
  public final TextView idTvRating;

  @NonNull
  public final TextView idTvSendFeedback;

  @NonNull
  public final TextView idTvTitle;

  /**
   * Private; only bind calls it, with every view already checked non-null.
   */
  private ActivityMoreAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HeaderBinding header,
      @NonNull LinearLayout idLLAbout, @NonNull FrameLayout idLLAds,
      @NonNull RecyclerView idRvAppList, @NonNull TextView idTvDesc, @NonNull TextView idTvRating,
      @NonNull TextView idTvSendFeedback, @NonNull TextView idTvTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.header = header;
    this.idLLAbout = idLLAbout;
    this.idLLAds = idLLAds;
    this.idRvAppList = idRvAppList;
    this.idTvDesc = idTvDesc;
    this.idTvRating = idTvRating;
    this.idTvSendFeedback = idTvSendFeedback;
    this.idTvTitle = idTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // a root that is not a ViewGroup fails here and reports ad_view_container.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built before the remaining lookups; if a later child is missing, this wrapper is dropped
      // along with the exception.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idLLAbout;
      LinearLayout idLLAbout = ViewBindings.findChildViewById(rootView, id);
      if (idLLAbout == null) {
        break missingId;
      }

      id = R.id.idLLAds;
      FrameLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.idRvAppList;
      // The generic result is cast to RecyclerView at assignment, so a wrong view type here throws
      // ClassCastException instead of the missing-view error.
      RecyclerView idRvAppList = ViewBindings.findChildViewById(rootView, id);
      if (idRvAppList == null) {
        break missingId;
      }

      id = R.id.idTvDesc;
      TextView idTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (idTvDesc == null) {
        break missingId;
      }

      id = R.id.idTvRating;
      TextView idTvRating = ViewBindings.findChildViewById(rootView, id);
      if (idTvRating == null) {
        break missingId;
      }

      id = R.id.idTvSendFeedback;
      TextView idTvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (idTvSendFeedback == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; arguments follow the constructor's parameter
      // order.
      return new ActivityMoreAppsBinding((RelativeLayout) rootView, adViewContainer, binding_header,
          idLLAbout, idLLAds, idRvAppList, idTvDesc, idTvRating, idTvSendFeedback, idTvTitle);
    }
    // For example, an absent idTvRating leaves id at R.id.idTvRating, so the message ends in
    // id/idTvRating and the last two TextViews are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
