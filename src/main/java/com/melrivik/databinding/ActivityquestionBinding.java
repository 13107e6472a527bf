/*
 * Binds the activityquestion layout, rooted in a LinearLayout, to fifteen required views. These
 * are an ad container, four included headers kept as nested bindings, two image buttons, two
 * linear layouts and six text views. inflate builds the view tree and passes its root to bind.
 * bind checks each id in turn and constructs the binding only when every view was found. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class ActivityquestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout only after all fifteen lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Stores the binding produced by HeaderBinding.bind on the included view, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ErrorNoInternetConnectionBinding headerInternet;

  @NonNull
  public final ErrorNoProductDataBinding headerNoData;

  @NonNull
  public final ErrorNoServerBinding headerServer;

  /**
   * ibNext and ibPrev share the type ImageButton, so mixing them up in the constructor call would
   * compile and swap the two buttons.
   */
  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPrev;

  @NonNull
  public final LinearLayout idLLAds;

  @NonNull
  public final LinearLayout llNoti;

  /**
   * Field names are camel-cased from the layout ids: R.id.tv_qAns gives tvQAns, R.id.tv_qTotalNo
   * gives tvQTotalNo, while R.id.tvShowAnswer keeps its name as is.
   */
  @NonNull
  public final TextView tvQAns;

  @NonNull
  public final TextView tvQNo;

  @NonNull
  public final TextView tvQTotalNo;

  @NonNull
  public final TextView tvQueNo;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvShowAnswer;

  /**
   * Sixteen positional parameters, six of them TextView; the call in bind must list arguments in
   * exactly this order, because the compiler cannot catch two same-typed views being swapped.
   */
  private ActivityquestionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HeaderBinding header,
      @NonNull ErrorNoInternetConnectionBinding headerInternet,
      @NonNull ErrorNoProductDataBinding headerNoData, @NonNull ErrorNoServerBinding headerServer,
      @NonNull ImageButton ibNext, @NonNull ImageButton ibPrev, @NonNull LinearLayout idLLAds,
      @NonNull LinearLayout llNoti, @NonNull TextView tvQAns, @NonNull TextView tvQNo,
      @NonNull TextView tvQTotalNo, @NonNull TextView tvQueNo, @NonNull TextView tvQuestion,
      @NonNull TextView tvShowAnswer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.header = header;
    this.headerInternet = headerInternet;
    this.headerNoData = headerNoData;
    this.headerServer = headerServer;
    this.ibNext = ibNext;
    this.ibPrev = ibPrev;
    this.idLLAds = idLLAds;
    this.llNoti = llNoti;
    this.tvQAns = tvQAns;
    this.tvQNo = tvQNo;
    this.tvQTotalNo = tvQTotalNo;
    this.tvQueNo = tvQueNo;
    this.tvQuestion = tvQuestion;
    this.tvShowAnswer = tvShowAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityquestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityquestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs; the
    // parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.activityquestion, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityquestionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the id that was not found,
    // e.g. R.id.ll_noti when that view is absent.
    int id;
    // Each null lookup breaks straight to the throw below, so ids after the first missing one are
    // never checked and later nested binds never run.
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
      // Whatever HeaderBinding.bind throws for its own missing children is raised here, before any
      // of the remaining fourteen lookups.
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

      id = R.id.ibNext;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ibPrev;
      ImageButton ibPrev = ViewBindings.findChildViewById(rootView, id);
      if (ibPrev == null) {
        break missingId;
      }

      id = R.id.idLLAds;
      LinearLayout idLLAds = ViewBindings.findChildViewById(rootView, id);
      if (idLLAds == null) {
        break missingId;
      }

      // The id is ll_noti but the field is llNoti; the lookup must use the R.id name, not the
      // field name.
      id = R.id.ll_noti;
      LinearLayout llNoti = ViewBindings.findChildViewById(rootView, id);
      if (llNoti == null) {
        break missingId;
      }

      id = R.id.tv_qAns;
      TextView tvQAns = ViewBindings.findChildViewById(rootView, id);
      if (tvQAns == null) {
        break missingId;
      }

      id = R.id.tv_qNo;
      TextView tvQNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQNo == null) {
        break missingId;
      }

      id = R.id.tv_qTotalNo;
      TextView tvQTotalNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQTotalNo == null) {
        break missingId;
      }

      id = R.id.tv_queNo;
      TextView tvQueNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQueNo == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvShowAnswer;
      TextView tvShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAnswer == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter list one to one; keep both in step when
      // adding or removing a view.
      return new ActivityquestionBinding((LinearLayout) rootView, adViewContainer, binding_header,
          binding_headerInternet, binding_headerNoData, binding_headerServer, ibNext, ibPrev,
          idLLAds, llNoti, tvQAns, tvQNo, tvQTotalNo, tvQueNo, tvQuestion, tvShowAnswer);
    }
    // Runs only after a break; getResourceName yields package:id/entry, so the message reads e.g.
    // "Missing required view with ID: <package>:id/tvShowAnswer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
