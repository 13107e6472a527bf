/*
 * Binds the error_no_server layout, a LinearLayout root whose one required child is the button
 * btnAgain. bind follows the same single-lookup shape as the no-internet binding, and
 * R.id.btnAgain is searched for only beneath this root.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class ErrorNoServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgain;

  private ErrorNoServerBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgain) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNoServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required when attachToParent is true; otherwise it only shapes the inflated root's
   * layout parameters.
   */
  @NonNull
  public static ErrorNoServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_no_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNoServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAgain;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      return new ErrorNoServerBinding((LinearLayout) rootView, btnAgain);
    }
    // Reached only when btnAgain is missing, so the message ends with that id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
