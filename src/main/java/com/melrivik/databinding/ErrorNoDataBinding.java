/*
 * Binds the error_no_data layout: a LinearLayout root with one required text view, idTvNoData.
 * bind checks for that child, then stores the root twice, as the root and as llErrorData, so both
 * fields refer to the same LinearLayout.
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

public final class ErrorNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvNoData;

  @NonNull
  public final LinearLayout llErrorData;

  private ErrorNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvNoData,
      @NonNull LinearLayout llErrorData) {
    this.rootView = rootView;
    this.idTvNoData = idTvNoData;
    this.llErrorData = llErrorData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while attaching manually keeps the returned view as the
   * inflated root, which bind needs. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ErrorNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idTvNoData;
      TextView idTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (idTvNoData == null) {
        break missingId;
      }

      // llErrorData is the root itself, not a child, so it needs no lookup and cannot be missing;
      // a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llErrorData = (LinearLayout) rootView;

      return new ErrorNoDataBinding((LinearLayout) rootView, idTvNoData, llErrorData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
