/*
 * Binds the fragment_currentaffairss layout, a LinearLayout root holding an included header, three
 * included error panels and nine CardView tiles. bind looks up each included root by id and passes
 * it to that panel's own bind, so headerInternet, headerNoData and headerServer are nested
 * bindings whose views are reached through their fields. The nine cards are then found one by one;
 * the first missing id, in the order written, stops binding with an exception naming it. Once
 * built, every field is non-null and fixed.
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

public final class FragmentCurrentaffairssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ErrorNoInternetConnectionBinding headerInternet;

  @NonNull
  public final ErrorNoProductDataBinding headerNoData;

  @NonNull
  public final ErrorNoServerBinding headerServer;

  @NonNull
  public final CardView idCvCAffairs22;

  @NonNull
  public final CardView idCvConstitution;

  @NonNull
  public final CardView idCvCurrentAdvertise;

  @NonNull
  public final CardView idCvCurrentAffairs;

  @NonNull
  public final CardView idCvGpscNotice;

  @NonNull
  public final CardView idCvJobs;

  @NonNull
  public final CardView idCvNewAppointments;

  @NonNull
  public final CardView idCvPrevQue;

  @NonNull
  public final CardView idCvWhosWho;

  /**
   * Takes the four nested bindings plus nine cards, all checked by bind beforehand.
   */
  private FragmentCurrentaffairssBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding header, @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData, @NonNull ErrorNoServerBinding headerServer,
      @NonNull CardView idCvCAffairs22, @NonNull CardView idCvConstitution,
      @NonNull CardView idCvCurrentAdvertise, @NonNull CardView idCvCurrentAffairs,
      @NonNull CardView idCvGpscNotice, @NonNull CardView idCvJobs,
      @NonNull CardView idCvNewAppointments, @NonNull CardView idCvPrevQue,
      @NonNull CardView idCvWhosWho) {
    this.rootView = rootView;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.idCvCAffairs22 = idCvCAffairs22;
    this.idCvConstitution = idCvConstitution;
    this.idCvCurrentAdvertise = idCvCurrentAdvertise;
    this.idCvCurrentAffairs = idCvCurrentAffairs;
    this.idCvGpscNotice = idCvGpscNotice;
    this.idCvJobs = idCvJobs;
    this.idCvNewAppointments = idCvNewAppointments;
    this.idCvPrevQue = idCvPrevQue;
    this.idCvWhosWho = idCvWhosWho;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentaffairssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach off and then calling addView keeps the inflated root as the object bind
   * receives; a true attach flag with no parent fails at addView.
   */
  @NonNull
  public static FragmentCurrentaffairssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_currentaffairss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentaffairssBinding bind(@NonNull View rootView) {
    int id;
    // Exceptions from the nested bind calls are not caught, so a view missing inside an included
    // panel surfaces with that panel's own message, while this block reports only ids it looks up
    // itself.
    missingId: {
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
      // The nested bind searches for btnAgain only under headerInternet, so it finds this panel's
      // button and not the one in headerServer, although both use R.id.btnAgain.
      ErrorNoInternetConnectionBinding binding_headerInternet = ErrorNoInternetConnectionBinding.bind(headerInternet);

      id = R.id.headerNoData;
      View headerNoData = ViewBindings.findChildViewById(rootView, id);
      if (headerNoData == null) {
        break missingId;
      }
      // This nested bind has no child lookups; it throws ClassCastException if the included root
      // is not a LinearLayout.
      ErrorNoProductDataBinding binding_headerNoData = ErrorNoProductDataBinding.bind(headerNoData);

      id = R.id.headerServer;
      View headerServer = ViewBindings.findChildViewById(rootView, id);
      if (headerServer == null) {
        break missingId;
      }
      // Like the internet panel, this requires a btnAgain under headerServer; its absence throws
      // naming btnAgain, not headerServer.
      ErrorNoServerBinding binding_headerServer = ErrorNoServerBinding.bind(headerServer);

      // From here each lookup is assigned straight to a CardView, so a view found under one of
      // these ids but of another type fails with ClassCastException at the assignment instead of
      // reaching the missing-view path.
      id = R.id.idCvCAffairs22;
      CardView idCvCAffairs22 = ViewBindings.findChildViewById(rootView, id);
      if (idCvCAffairs22 == null) {
        break missingId;
      }

      id = R.id.idCvConstitution;
      CardView idCvConstitution = ViewBindings.findChildViewById(rootView, id);
      if (idCvConstitution == null) {
        break missingId;
      }

      id = R.id.idCvCurrentAdvertise;
      CardView idCvCurrentAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (idCvCurrentAdvertise == null) {
        break missingId;
      }

      id = R.id.idCvCurrentAffairs;
      CardView idCvCurrentAffairs = ViewBindings.findChildViewById(rootView, id);
      if (idCvCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.idCvGpscNotice;
      CardView idCvGpscNotice = ViewBindings.findChildViewById(rootView, id);
      if (idCvGpscNotice == null) {
        break missingId;
      }

      id = R.id.idCvJobs;
      CardView idCvJobs = ViewBindings.findChildViewById(rootView, id);
      if (idCvJobs == null) {
        break missingId;
      }

      id = R.id.idCvNewAppointments;
      CardView idCvNewAppointments = ViewBindings.findChildViewById(rootView, id);
      if (idCvNewAppointments == null) {
        break missingId;
      }

      id = R.id.idCvPrevQue;
      CardView idCvPrevQue = ViewBindings.findChildViewById(rootView, id);
      if (idCvPrevQue == null) {
        break missingId;
      }

      id = R.id.idCvWhosWho;
      CardView idCvWhosWho = ViewBindings.findChildViewById(rootView, id);
      if (idCvWhosWho == null) {
        break missingId;
      }

      return new FragmentCurrentaffairssBinding((LinearLayout) rootView, binding_header,
          binding_headerInternet, binding_headerNoData, binding_headerServer, idCvCAffairs22,
          idCvConstitution, idCvCurrentAdvertise, idCvCurrentAffairs, idCvGpscNotice, idCvJobs,
          idCvNewAppointments, idCvPrevQue, idCvWhosWho);
    }
    // For example, if all panels and the first three cards are present but idCvCurrentAffairs is
    // absent, id still holds R.id.idCvCurrentAffairs and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
