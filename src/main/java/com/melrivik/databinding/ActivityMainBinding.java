/*
 * Binds the main layout: a RelativeLayout root holding two FrameLayouts, a LinearLayout and a
 * BottomNavigationView. Bind casts the root, then looks up four children in order. It builds the
 * object only when all four are present. Inflate only produces a root and delegates to bind.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrivik.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so activityMain and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout idLLAds;

  @NonNull
  public final BottomNavigationView navigation;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull FrameLayout adViewContainer,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout idLLAds,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.adViewContainer = adViewContainer;
    this.frameLayout = frameLayout;
    this.idLLAds = idLLAds;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once rather than a missing-view error.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.idLLAds;
      LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      id = R.id.navigation;
      // The generic result is cast to BottomNavigationView on assignment; this is the last check,
      // so a missing navigation is reported only after the three earlier ids passed.
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, activityMain, adViewContainer,
          frameLayout, idLLAds, navigation);
    }
    // id holds the failing id: an absent frame_layout leaves R.id.frame_layout here, giving a
    // message ending in id/frame_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
