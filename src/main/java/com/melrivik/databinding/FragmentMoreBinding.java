/*
 * Binds the fragment_more layout to typed fields: an included header, nine LinearLayout rows and a
 * version TextView. inflate creates the view tree from the layout resource and passes its root to
 * bind. bind resolves each id in turn, storing the id before the lookup, and throws a
 * NullPointerException naming the first one not found. The header is bound first, so problems in
 * the header layout are reported before any row is checked. A returned binding has every field set
 * and getRoot gives the LinearLayout root.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by HeaderBinding.bind from the view with id header, so the header's five children are
   * already resolved.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout idllAllowNoti;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llNoti;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llShare;

  /**
   * The only TextView here; every other direct field apart from header is a LinearLayout.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull LinearLayout idllAllowNoti, @NonNull LinearLayout llDisclaimer,
      @NonNull LinearLayout llFaq, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llLanguage, @NonNull LinearLayout llMoreApps,
      @NonNull LinearLayout llNoti, @NonNull LinearLayout llSettings, @NonNull LinearLayout llShare,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.header = header;
    this.idllAllowNoti = idllAllowNoti;
    this.llDisclaimer = llDisclaimer;
    this.llFaq = llFaq;
    this.llFeedback = llFeedback;
    this.llLanguage = llLanguage;
    this.llMoreApps = llMoreApps;
    this.llNoti = llNoti;
    this.llSettings = llSettings;
    this.llShare = llShare;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in the order of the fields, so when several ids are absent, the one checked
    // earliest, here header, is the one reported.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any missing child inside the header throws from here, using the header's own id list,
      // before idllAllowNoti is looked up.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.idllAllowNoti;
      LinearLayout idllAllowNoti = ViewBindings.findChildViewById(rootView, id);
      if (idllAllowNoti == null) {
        break missingId;
      }

      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llMoreApps;
      LinearLayout llMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApps == null) {
        break missingId;
      }

      id = R.id.ll_noti;
      LinearLayout llNoti = ViewBindings.findChildViewById(rootView, id);
      if (llNoti == null) {
        break missingId;
      }

      // The id constant is written ll_Settings with a capital S and must match the layout's id
      // exactly for the lookup to succeed.
      id = R.id.ll_Settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only if fragment_more has a LinearLayout at its top level;
      // otherwise ClassCastException.
      return new FragmentMoreBinding((LinearLayout) rootView, binding_header, idllAllowNoti,
          llDisclaimer, llFaq, llFeedback, llLanguage, llMoreApps, llNoti, llSettings, llShare,
          tvVersion);
    }
    // id names the first missing view here, for example "com.melrivik:id/ll_faq".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id has no entry, instead of
    // reaching this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
