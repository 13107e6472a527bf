/*
 * Binds the fragment_feedback layout to typed fields: an ad container, a submit button, three text
 * inputs, two LinearLayouts and four included layouts that each get their own binding. inflate
 * creates the view tree from the layout and passes the root to bind. bind checks eleven ids in a
 * fixed order, assigning id before each lookup, so the first missing one ends the block and is
 * reported in a NullPointerException. Included layouts are bound as soon as they are found, so a
 * failure inside one of them surfaces before any later id is checked. Only a fully resolved set of
 * views produces a binding.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etUserName;

  /**
   * Binding for the view with id header, built by HeaderBinding.bind, so its own children are
   * already resolved.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * Binding for the included view with id headerInternet; its children were checked when
   * ErrorNoInternetConnectionBinding.bind ran.
   */
  @NonNull
  public final ErrorNoInternetConnectionBinding headerInternet;

  /**
   * Binding for the included view with id headerNoData, produced by ErrorNoProductDataBinding.bind
   * during this class's bind.
   */
  @NonNull
  public final ErrorNoProductDataBinding headerNoData;

  /**
   * Binding for the included view with id headerServer, produced by ErrorNoServerBinding.bind
   * during this class's bind.
   */
  @NonNull
  public final ErrorNoServerBinding headerServer;

  @NonNull
  public final LinearLayout idLLAds;

  @NonNull
  public final LinearLayout llFeed;

  /**
   * Private, so every instance comes from bind, which only calls this after all eleven lookups
   * have succeeded.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button btnSubmit, @NonNull EditText etEmail,
      @NonNull EditText etFeedback, @NonNull EditText etUserName, @NonNull HeaderBinding header,
      @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData, @NonNull ErrorNoServerBinding headerServer,
      @NonNull LinearLayout idLLAds, @NonNull LinearLayout llFeed) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etFeedback = etFeedback;
    this.etUserName = etUserName;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.idLLAds = idLLAds;
    this.llFeed = llFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, parent must be
    // non-null, since addView is called on it. A parent still supplies layout params to the root.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      // The lookup searches the views below rootView, not rootView itself, and returns null when
      // the id is absent.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // From here on each included layout is wrapped as soon as it is found. A missing child
      // inside one throws from that binding's bind, before the later ids such as idLLAds are
      // checked.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.headerInternet;
      View headerInternet = ViewBindings.findChildViewById(rootView, id);
      if (headerInternet == null) {
        break missingId;
      }
      // If the included layout lacks a child it needs, the exception names that inner id, not
      // R.id.headerInternet.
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

      id = R.id.llFeed;
      LinearLayout llFeed = ViewBindings.findChildViewById(rootView, id);
      if (llFeed == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the fragment_feedback root to be that type; otherwise
      // ClassCastException is thrown after every lookup has already passed.
      return new FragmentFeedbackBinding((LinearLayout) rootView, adViewContainer, btnSubmit,
          etEmail, etFeedback, etUserName, binding_header, binding_headerInternet,
          binding_headerNoData, binding_headerServer, idLLAds, llFeed);
    }
    // Reached only after a break; getResourceName turns the int id into a qualified name such as
    // "com.melrivik:id/etEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an IllegalStateException, so any caller
    // catching it must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
