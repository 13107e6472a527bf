/*
 * Binds the error_no_internet_connection layout, a LinearLayout root with a single required
 * button, btnAgain. inflate builds the tree and bind verifies the button before constructing the
 * holder, so a binding never exists without it.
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

public final class ErrorNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgain;

  private ErrorNoInternetConnectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgain) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the inflated root is added to parent after inflation, so parent must
   * then be non-null.
   */
  @NonNull
  public static ErrorNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNoInternetConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup guards this block; if btnAgain is absent, the break leads to an exception
      // carrying that id's resource name.
      id = R.id.btnAgain;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ErrorNoInternetConnectionBinding((LinearLayout) rootView, btnAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
