/*
 * Holds typed references to the views of the dialog_language layout, whose root is a CardView.
 * Either inflate overload builds the view tree and passes it to bind, which finds each required
 * child by id and only then calls the private constructor, so every public field is non-null once
 * an instance exists. The same CardView is stored both as the root and as cvInfoSettings.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvInfoSettings;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbGujarati;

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
   * Only bind calls this, after every lookup has succeeded, so callers never receive a partly
   * filled binding.
   */
  private DialogLanguageBinding(@NonNull CardView rootView, @NonNull CardView cvInfoSettings,
      @NonNull LinearLayout llLanguage, @NonNull RadioButton rbEnglish,
      @NonNull RadioButton rbGujarati, @NonNull LinearLayout textSection,
      @NonNull TextView tvCancel, @NonNull TextView tvInfo, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvInfoSettings = cvInfoSettings;
    this.llLanguage = llLanguage;
    this.rbEnglish = rbEnglish;
    this.rbGujarati = rbGujarati;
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
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, with parent passed only so the root gets layout
   * parameters suited to it. The result is therefore the inflated root, which bind needs, rather
   * than parent. When attachToParent is true the root is added by hand, so parent must then be
   * non-null or addView throws.
   */
  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    // The root is cast before any child lookup, so a root that is not a CardView fails with
    // ClassCastException instead of the missing-view error.
    CardView cvInfoSettings = (CardView) rootView;

    int id;
    // Each step stores its id before searching, and the first null result breaks out of this
    // block, so id names exactly the view not found and later lookups are skipped.
    missingId: {
      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.rbEnglish;
      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rbGujarati;
      RadioButton rbGujarati = ViewBindings.findChildViewById(rootView, id);
      if (rbGujarati == null) {
        break missingId;
      }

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

      return new DialogLanguageBinding((CardView) rootView, cvInfoSettings, llLanguage, rbEnglish,
          rbGujarati, textSection, tvCancel, tvInfo, tvMessage, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, if
    // llLanguage is found but rbEnglish is not, the message ends with id/rbEnglish after the
    // package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
