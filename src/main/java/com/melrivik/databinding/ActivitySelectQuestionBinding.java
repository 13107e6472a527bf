/*
 * Binds a layout whose LinearLayout root holds ad containers, four included sections and five
 * llSelect LinearLayouts. Each included section is wrapped in its own binding. Inflate creates the
 * root view and passes it to bind. Bind looks up eleven children in field order, stopping at the
 * first missing one with an exception that names its id. Only a complete set reaches the private
 * constructor, so every field is non-null for callers.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class ActivitySelectQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final HeaderBinding header;

  /**
   * This and the next two fields hold wrappers built from included views, not the raw views.
   */
  @NonNull
  public final ErrorNoInternetConnectionBinding headerInternet;

  @NonNull
  public final ErrorNoProductDataBinding headerNoData;

  @NonNull
  public final ErrorNoServerBinding headerServer;

  @NonNull
  public final LinearLayout idLLAds;

  /**
   * The llSelect fields are declared and looked up in the order 10, 100, 200, 50, All, so a layout
   * missing both llSelect50 and llSelect100 reports llSelect100.
   */
  @NonNull
  public final LinearLayout llSelect10;

  @NonNull
  public final LinearLayout llSelect100;

  @NonNull
  public final LinearLayout llSelect200;

  @NonNull
  public final LinearLayout llSelect50;

  @NonNull
  public final LinearLayout llSelectAll;

  /**
   * Private; bind is the only caller, after each lookup has succeeded.
   */
  private ActivitySelectQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HeaderBinding header,
      @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData,
      @NonNull ErrorNoServerBinding headerServer, @NonNull LinearLayout idLLAds,
      @NonNull LinearLayout llSelect10, @NonNull LinearLayout llSelect100,
      @NonNull LinearLayout llSelect200, @NonNull LinearLayout llSelect50,
      @NonNull LinearLayout llSelectAll) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.idLLAds = idLLAds;
    this.llSelect10 = llSelect10;
    this.llSelect100 = llSelect100;
    this.llSelect200 = llSelect200;
    this.llSelect50 = llSelect50;
    this.llSelectAll = llSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent, if any, only provides layout params, and
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_select_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches below the root, not the root itself, so a root that is not a
      // ViewGroup fails at this first lookup and reports ad_view_container.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.headerInternet;
      View headerInternet = ViewBindings.findChildViewById(rootView, id);
      if (headerInternet == null) {
        break missingId;
      }
      // Wrappers are built as soon as each include is found; a later failure drops them along with
      // the exception.
      ErrorNoInternetConnectionBinding binding_headerInternet = ErrorNoInternetConnectionBinding.bind(headerInternet);

      id = R.id.headerNoData;
      View headerNoData = ViewBindings.findChildViewById(rootView, id);
      if (headerNoData == null) {
        break missingId;
      }
      ErrorNoProductDataBinding binding_headerNoData = ErrorNoProductDataBinding.bind(headerNoData);

      id = R.id.headerServer;
      View headerServer = ViewBindings.findChildViewById(rootView, id);
      if (headerServer == null) {
        break missingId;
      }
      ErrorNoServerBinding binding_headerServer = ErrorNoServerBinding.bind(headerServer);

      id = R.id.idLLAds;
      LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.llSelect10;
      // The generic lookup is cast to LinearLayout at assignment, so a view of another type with
      // this id throws ClassCastException rather than the missing-view error.
      LinearLayout llSelect10 = ViewBindings.findChildViewById(rootView, id);
      if (llSelect10 == null) {
        break missingId;
      }

      id = R.id.llSelect100;
      LinearLayout llSelect100 = ViewBindings.findChildViewById(rootView, id);
      if (llSelect100 == null) {
        break missingId;
      }

      id = R.id.llSelect200;
      LinearLayout llSelect200 = ViewBindings.findChildViewById(rootView, id);
      if (llSelect200 == null) {
        break missingId;
      }

      id = R.id.llSelect50;
      LinearLayout llSelect50 = ViewBindings.findChildViewById(rootView, id);
      if (llSelect50 == null) {
        break missingId;
      }

      id = R.id.llSelectAll;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast requires the layout root to
      // be a LinearLayout.
      return new ActivitySelectQuestionBinding((LinearLayout) rootView, adViewContainer,
          binding_header, binding_headerInternet, binding_headerNoData, binding_headerServer,
          idLLAds, llSelect10, llSelect100, llSelect200, llSelect50, llSelectAll);
    }
    // For example, a layout without llSelect200 leaves id at R.id.llSelect200, producing a message
    // ending in id/llSelect200, and llSelect50 and llSelectAll are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
