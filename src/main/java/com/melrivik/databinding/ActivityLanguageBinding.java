/*
 * Inflates or wraps the language layout and exposes its root LinearLayout and three TextViews as
 * final fields. Both inflate overloads end in bind. Bind looks up each child by id and builds the
 * object only when all three exist. Otherwise it throws, naming the first missing id.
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

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvGujarati;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind and each field holds a view that was already found
   * non-null.
   */
  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEnglish,
      @NonNull TextView tvGujarati, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvEnglish = tvEnglish;
    this.tvGujarati = tvGujarati;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; the parent only supplies layout params, and the
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvGujarati;
      TextView tvGujarati = ViewBindings.findChildViewById(rootView, id);
      if (tvGujarati == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException, and only after all three lookups have succeeded.
      return new ActivityLanguageBinding((LinearLayout) rootView, tvEnglish, tvGujarati, tvTitle);
    }
    // id still holds the first id whose lookup failed: if tvGujarati is missing, the message ends
    // with its name in package:type/entry form (…:id/tvGujarati), and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
