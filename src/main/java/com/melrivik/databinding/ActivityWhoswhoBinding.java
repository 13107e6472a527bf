/*
 * Gives typed, non-null references to the views of the activity_whoswho layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind. bind looks up each required child by id and
 * wraps the four included header views in their own binding classes. Only then does it call the
 * private constructor, so no partly filled binding is returned.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.melrivik.R;

public final class ActivityWhoswhoBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts the view it is given to RelativeLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Holds a nested binding, not a View: bind passes the included header view to HeaderBinding.bind
   * and stores the result, so the header's children are read through this object.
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
  public final FrameLayout idFlBannerAds;

  @NonNull
  public final ShimmerRecyclerView rvWhosCategoryList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvRecords;

  /**
   * Only bind calls this, after every lookup has succeeded; adViewContainer and idFlBannerAds are
   * both FrameLayout, so swapping those two arguments would still compile but bind each field to
   * the other view.
   */
  private ActivityWhoswhoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HeaderBinding header,
      @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData, @NonNull ErrorNoServerBinding headerServer,
      @NonNull FrameLayout idFlBannerAds, @NonNull ShimmerRecyclerView rvWhosCategoryList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvRecords) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.idFlBannerAds = idFlBannerAds;
    this.rvWhosCategoryList = rvWhosCategoryList;
    this.swipeContainer = swipeContainer;
    this.tvRecords = tvRecords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhoswhoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhoswhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true LayoutInflater returns
    // the parent instead of the inflated view, and bind needs the inflated root; the parent still
    // supplies layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_whoswho, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhoswhoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found; e.g. a
    // layout lacking tv_records reaches the throw with id equal to R.id.tv_records.
    int id;
    // A null lookup breaks out of this labeled block to the throw below; the return at its end is
    // the only way around it, and checks run top to bottom, so only the first missing id is
    // reported.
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
      // Runs before the later lookups, so anything HeaderBinding.bind throws surfaces ahead of
      // checks for the remaining ids.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.headerInternet;
      View headerInternet = ViewBindings.findChildViewById(rootView, id);
      if (headerInternet == null) {
        break missingId;
      }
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

      id = R.id.idFlBannerAds;
      FrameLayout idFlBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (idFlBannerAds == null) {
        break missingId;
      }

      id = R.id.rvWhosCategoryList;
      ShimmerRecyclerView rvWhosCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvWhosCategoryList == null) {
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

      return new ActivityWhoswhoBinding((RelativeLayout) rootView, adViewContainer, binding_header,
          binding_headerInternet, binding_headerNoData, binding_headerServer, idFlBannerAds,
          rvWhosCategoryList, swipeContainer, tvRecords);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry, giving a message such as "Missing required view with ID:
    // <package>:id/tv_records".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
