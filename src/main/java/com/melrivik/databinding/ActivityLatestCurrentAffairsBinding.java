/*
 * Binds a screen whose LinearLayout root holds ad containers, layouts, a progress bar, a
 * ShimmerRecyclerView, a SwipeRefreshLayout, four TextViews and four included sections. Each
 * included section is wrapped in its own binding. Inflate only produces the root view and hands it
 * to bind, which checks fifteen children in field order and stops at the first missing one. Only a
 * complete set reaches the private constructor, so callers can use every field without null
 * checks.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.melrivik.R;

public final class ActivityLatestCurrentAffairsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Holds the wrapper built from the included header view, not the view itself; the three error
   * fields below are wrappers in the same way.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ErrorNoInternetConnectionBinding headerInternet;

  @NonNull
  public final ErrorNoProductDataBinding headerNoData;

  @NonNull
  public final ErrorNoServerBinding headerServer;

  @NonNull
  public final LinearLayout idLLAds;

  @NonNull
  public final LinearLayout lLytMonth;

  @NonNull
  public final LinearLayout llNoti;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerRecyclerView rvCurrent;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvSelectmonth;

  @NonNull
  public final TextView tvSelectyear;

  /**
   * Private; bind is the only caller, and it calls only after every lookup has returned a non-null
   * view.
   */
  private ActivityLatestCurrentAffairsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HeaderBinding header,
      @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData,
      @NonNull ErrorNoServerBinding headerServer, @NonNull LinearLayout idLLAds,
      @NonNull LinearLayout lLytMonth, @NonNull LinearLayout llNoti,
      @NonNull ProgressBar progressBar, @NonNull ShimmerRecyclerView rvCurrent,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvMonth,
      @NonNull TextView tvRecords, @NonNull TextView tvSelectmonth,
      @NonNull TextView tvSelectyear) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.idLLAds = idLLAds;
    this.lLytMonth = lLytMonth;
    this.llNoti = llNoti;
    this.progressBar = progressBar;
    this.rvCurrent = rvCurrent;
    this.swipeContainer = swipeContainer;
    this.tvMonth = tvMonth;
    this.tvRecords = tvRecords;
    this.tvSelectmonth = tvSelectmonth;
    this.tvSelectyear = tvSelectyear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLatestCurrentAffairsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLatestCurrentAffairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still shapes the
    // root's layout params; the addView below then attaches, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_latest_current_affairs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLatestCurrentAffairsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so a root that is not a ViewGroup fails at this first lookup and reports
      // ad_view_container.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // The include is found as a plain View and only then passed to the header binding's bind, so
      // this check covers just the include id before that wrapper is built.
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
      // Built as soon as its view is found; if a later lookup fails, this and the other wrappers
      // already built are dropped along with the exception.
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

      id = R.id.lLytMonth;
      LinearLayout lLytMonth = ViewBindings.findChildViewById(rootView, id);
      if (lLytMonth == null) {
        break missingId;
      }

      // From here some resource ids differ from field names (ll_noti to llNoti, tv_records to
      // tvRecords); a missing-view message reports the id, not the field name.
      id = R.id.ll_noti;
      LinearLayout llNoti = ViewBindings.findChildViewById(rootView, id);
      if (llNoti == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCurrent;
      // The generic lookup result is cast to the declared type at assignment, so a view with this
      // id that is not a ShimmerRecyclerView throws ClassCastException, not the missing-view
      // error.
      ShimmerRecyclerView rvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrent == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.tv_selectmonth;
      TextView tvSelectmonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectmonth == null) {
        break missingId;
      }

      id = R.id.tv_selectyear;
      TextView tvSelectyear = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectyear == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order; the root
      // cast requires a LinearLayout root.
      return new ActivityLatestCurrentAffairsBinding((LinearLayout) rootView, adViewContainer,
          binding_header, binding_headerInternet, binding_headerNoData, binding_headerServer,
          idLLAds, lLytMonth, llNoti, progressBar, rvCurrent, swipeContainer, tvMonth, tvRecords,
          tvSelectmonth, tvSelectyear);
    }
    // For example, a layout lacking tv_records leaves id at R.id.tv_records, so the message ends
    // in id/tv_records and the two later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
