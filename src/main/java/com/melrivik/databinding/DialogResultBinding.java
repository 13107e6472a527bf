/*
 * Binds the dialog_result layout, a LinearLayout root holding an OK button, a nested LinearLayout
 * and six text views, to public fields. inflate creates the tree and delegates to bind, which
 * resolves each child by id in a fixed order and builds the object only once all eight are found;
 * otherwise it throws naming the first missing id.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout llNOtAttended;

  @NonNull
  public final TextView tvNotAttendedQues;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvSkipAnswer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalQuestions;

  @NonNull
  public final TextView tvWrongAnswer;

  /**
   * Receives views already checked as non-null by bind and keeps the references without further
   * checks.
   */
  private DialogResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout llNOtAttended, @NonNull TextView tvNotAttendedQues,
      @NonNull TextView tvRightAnswer, @NonNull TextView tvSkipAnswer, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalQuestions, @NonNull TextView tvWrongAnswer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llNOtAttended = llNOtAttended;
    this.tvNotAttendedQues = tvNotAttendedQues;
    this.tvRightAnswer = tvRightAnswer;
    this.tvSkipAnswer = tvSkipAnswer;
    this.tvTitle = tvTitle;
    this.tvTotalQuestions = tvTotalQuestions;
    this.tvWrongAnswer = tvWrongAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the manual addView call
   * dereferences it. Inflating with attach off and adding afterwards lets bind run on the inflated
   * root itself rather than on parent, which is what LayoutInflater would return if attach were
   * set to true.
   */
  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break it identifies the missing
    // child; lookups after the failing one never run.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.llNOtAttended;
      LinearLayout llNOtAttended = ViewBindings.findChildViewById(rootView, id);
      if (llNOtAttended == null) {
        break missingId;
      }

      id = R.id.tvNotAttendedQues;
      TextView tvNotAttendedQues = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAttendedQues == null) {
        break missingId;
      }

      id = R.id.tvRightAnswer;
      TextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tvSkipAnswer;
      TextView tvSkipAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAnswer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalQuestions;
      TextView tvTotalQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuestions == null) {
        break missingId;
      }

      id = R.id.tvWrongAnswer;
      TextView tvWrongAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongAnswer == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new DialogResultBinding((LinearLayout) rootView, btnOk, llNOtAttended,
          tvNotAttendedQues, tvRightAnswer, tvSkipAnswer, tvTitle, tvTotalQuestions, tvWrongAnswer);
    }
    // For example, with btnOk and llNOtAttended present but tvNotAttendedQues absent, id is
    // R.id.tvNotAttendedQues and the exception text ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
