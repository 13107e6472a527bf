/*
 * Binds the activity_whoswhodetails layout, rooted in a LinearLayout, to one field per required
 * view. inflate creates the view tree and hands its root to bind. bind finds each child in a fixed
 * order, wraps the header and three error includes in their own bindings, and builds the object
 * only when all nine are present. Otherwise it throws naming the first id it could not find. The
 * resulting fields are final and are never reassigned after construction.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.melrivik.R;

public final class ActivityWhoswhodetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; bind casts the root to that type only after all children are found, so
   * a wrong root type fails after the id checks rather than before.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final HeaderBinding header;

  /**
   * Like the other two error fields and header, this stores the result of that include's own bind
   * call, not the raw included View.
   */
  @NonNull
  public final ErrorNoInternetConnectionBinding headerInternet;

  @NonNull
  public final ErrorNoProductDataBinding headerNoData;

  @NonNull
  public final ErrorNoServerBinding headerServer;

  @NonNull
  public final LinearLayout idLLAds;

  @NonNull
  public final ShimmerRecyclerView rvWhosCategoryDetailsList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvRecords;

  private ActivityWhoswhodetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HeaderBinding header,
      @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData, @NonNull ErrorNoServerBinding headerServer,
      @NonNull LinearLayout idLLAds, @NonNull ShimmerRecyclerView rvWhosCategoryDetailsList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvRecords) {
    // Plain assignment in parameter order; bind must pass arguments in the same order, since
    // positions, not names, decide which field gets which view.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.idLLAds = idLLAds;
    this.rvWhosCategoryDetailsList = rvWhosCategoryDetailsList;
    this.swipeContainer = swipeContainer;
    this.tvRecords = tvRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhoswhodetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhoswhodetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root, which bind requires; when
    // attachToParent is true, the parent only lends its layout params here and the view is added
    // below.
    View root = inflater.inflate(R.layout.activity_whoswhodetails, parent, false);
    // attachToParent true with a null parent throws on addView, so callers attaching must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhoswhodetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block can name whichever view was missing;
    // e.g. without rvWhosCategoryDetailsList it holds R.id.rvWhosCategoryDetailsList.
    int id;
    // A null result at any step breaks to the throw after this block, skipping later lookups and
    // nested bind calls, so the order of steps fixes which missing id is reported when several are
    // absent.
    missingId: {
      id = R.id.ad_view_container;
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
      // Bound as soon as its view is found, before headerNoData is looked up, so a failure inside
      // this nested bind is raised ahead of any missing later id.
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

      id = R.id.rvWhosCategoryDetailsList;
      ShimmerRecyclerView rvWhosCategoryDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (rvWhosCategoryDetailsList == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityWhoswhodetailsBinding((LinearLayout) rootView, adViewContainer,
          binding_header, binding_headerInternet, binding_headerNoData, binding_headerServer,
          idLLAds, rvWhosCategoryDetailsList, swipeContainer, tvRecords);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
