/*
 * Binds the month_picker_dialog layout, whose top-level view is itself a MonthPickerView. bind
 * does no child lookups: it casts the root and stores it in both rootView and monthPicker, so the
 * two fields refer to the same object.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrivik.R;
import com.melrivik.monthpicker.MonthPickerView;

public final class MonthPickerDialogBinding implements ViewBinding {
  @NonNull
  private final MonthPickerView rootView;

  /**
   * The same object as rootView, since bind passes the one cast view for both arguments.
   */
  @NonNull
  public final MonthPickerView monthPicker;

  private MonthPickerDialogBinding(@NonNull MonthPickerView rootView,
      @NonNull MonthPickerView monthPicker) {
    this.rootView = rootView;
    this.monthPicker = monthPicker;
  }

  @Override
  @NonNull
  public MonthPickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the picker view is returned detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by addView below when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.month_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthPickerDialogBinding bind(@NonNull View rootView) {
    // Explicit check, because the NonNull annotation does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed, since the layout's root is the picker itself; a root of any other type
    // throws ClassCastException here.
    MonthPickerView monthPicker = (MonthPickerView) rootView;

    return new MonthPickerDialogBinding((MonthPickerView) rootView, monthPicker);
  }
}
