/*
 * Binds the dialog_info layout, whose root is a CardView, to its title, message, info and cancel
 * text views and the LinearLayout around them. inflate builds the view tree and passes its root to
 * bind. bind casts the root first, then looks up five ids in order and builds the binding only if
 * all are found. The root is stored twice, as the private root and as cvInfoSettings.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final CardView cvInfoSettings;

  @NonNull
  public final LinearLayout textSection;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The first two parameters receive the same CardView from bind; the four TextView parameters are
   * positional, so their order must match the call in bind.
   */
  private DialogInfoBinding(@NonNull CardView rootView, @NonNull CardView cvInfoSettings,
      @NonNull LinearLayout textSection, @NonNull TextView tvCancel, @NonNull TextView tvInfo,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvInfoSettings = cvInfoSettings;
    this.textSection = textSection;
    this.tvCancel = tvCancel;
    this.tvInfo = tvInfo;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the CardView root is what bind receives; with attachToParent true the
    // parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a CardView fails with a
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // The root card itself is exposed as cvInfoSettings.
    CardView cvInfoSettings = (CardView) rootView;

    // Tracks the id being looked up, so a break leaves it naming the missing view, e.g.
    // R.id.tvMessage.
    int id;
    missingId: {
      id = R.id.text_section;
      LinearLayout textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView is passed both as the root and,
      // already cast, as cvInfoSettings.
      return new DialogInfoBinding((CardView) rootView, cvInfoSettings, textSection, tvCancel,
          tvInfo, tvMessage, tvTitle);
    }
    // Runs only after a break and reports the id's resource name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
