/*
 * Binds the fragment_onlinetest layout to typed fields: an included header, three included layouts
 * that each get their own binding, and two CardViews. inflate builds the view tree from the layout
 * resource and hands the root to bind. bind looks up six ids in field order and wraps each
 * included layout as soon as it is found. The first absent id is reported through a
 * NullPointerException naming its resource, and only a complete set of views yields a binding.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class FragmentOnlinetestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header binding built during bind; its fields refer to views inside the included header.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * Binding for the included view with id headerInternet, produced by
   * ErrorNoInternetConnectionBinding.bind.
   */
  @NonNull
  public final ErrorNoInternetConnectionBinding headerInternet;

  /**
   * Binding for the included view with id headerNoData, produced by
   * ErrorNoProductDataBinding.bind.
   */
  @NonNull
  public final ErrorNoProductDataBinding headerNoData;

  /**
   * Binding for the included view with id headerServer, produced by ErrorNoServerBinding.bind.
   */
  @NonNull
  public final ErrorNoServerBinding headerServer;

  @NonNull
  public final CardView idCvPractice;

  @NonNull
  public final CardView idCvTrueFalse;

  /**
   * Private; instances come only from bind, after all six lookups have returned non-null views.
   */
  private FragmentOnlinetestBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData, @NonNull ErrorNoServerBinding headerServer,
      @NonNull CardView idCvPractice, @NonNull CardView idCvTrueFalse) {
    this.rootView = rootView;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.idCvPractice = idCvPractice;
    this.idCvTrueFalse = idCvTrueFalse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlinetestBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root's layout attributes produce no container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlinetestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches manually below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onlinetest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlinetestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header runs its own checks, so a missing inner child throws here with that
      // child's id before headerInternet is looked up.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.headerInternet;
      View headerInternet = ViewBindings.findChildViewById(rootView, id);
      if (headerInternet == null) {
        break missingId;
      }
      // Same for each included layout: its bind validates its own children, so failures there name
      // the inner id.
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

      id = R.id.idCvPractice;
      // The lookup returns null if the id is absent below rootView or resolves to a view of the
      // wrong kind only by ClassCastException at this assignment.
      CardView idCvPractice = ViewBindings.findChildViewById(rootView, id);
      if (idCvPractice == null) {
        break missingId;
      }

      id = R.id.idCvTrueFalse;
      CardView idCvTrueFalse = ViewBindings.findChildViewById(rootView, id);
      if (idCvTrueFalse == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different top-level view
      // throws ClassCastException.
      return new FragmentOnlinetestBinding((LinearLayout) rootView, binding_header,
          binding_headerInternet, binding_headerNoData, binding_headerServer, idCvPractice,
          idCvTrueFalse);
    }
    // id holds the first id that was not found, e.g. "com.melrivik:id/idCvPractice" after a missing
    // card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
