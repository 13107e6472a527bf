/*
 * Wraps one rv_dash_news row: inflate loads the layout unattached and passes the root to bind,
 * which finds the two text views by id and fails with the resource name of the first one missing.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

/**
 * Binds one rv_dash_news row. The root card is exposed both through getRoot and as cvBusinessNews.
 */
public final class RvDashNewsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView object as rootView, not a separate child.
   */
  @NonNull
  public final CardView cvBusinessNews;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDate;

  private RvDashNewsBinding(@NonNull CardView rootView, @NonNull CardView cvBusinessNews,
      @NonNull TextView tvData, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvBusinessNews = cvBusinessNews;
    this.tvData = tvData;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvDashNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvDashNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_dash_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvDashNewsBinding bind(@NonNull View rootView) {
    // The root card is taken by cast; only its children are looked up.
    CardView cvBusinessNews = (CardView) rootView;

    int id;
    // id is updated before each lookup, so after a failed lookup leaves the block it still holds
    // the missing view's id for the message.
    missingId: {
      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new RvDashNewsBinding((CardView) rootView, cvBusinessNews, tvData, tvDate);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
