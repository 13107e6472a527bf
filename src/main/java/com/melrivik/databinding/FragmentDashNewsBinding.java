/*
 * Binds the fragment_dash_news layout, a LinearLayout root with an included no-data panel and a
 * RecyclerView. bind first binds the panel through ErrorNoDataBinding.bind, which requires
 * idTvNoData inside it, then finds the RecyclerView; a miss at this level throws naming the id
 * that was not found.
 */
package com.melrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrivik.R;

public final class FragmentDashNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorNoDataBinding headerNoData;

  @NonNull
  public final RecyclerView idRvDashNews;

  private FragmentDashNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorNoDataBinding headerNoData, @NonNull RecyclerView idRvDashNews) {
    this.rootView = rootView;
    this.headerNoData = headerNoData;
    this.idRvDashNews = idRvDashNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with addView after
   * inflation.
   */
  @NonNull
  public static FragmentDashNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dash_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerNoData;
      View headerNoData = ViewBindings.findChildViewById(rootView, id);
      if (headerNoData == null) {
        break missingId;
      }
      // A missing idTvNoData inside the panel throws from this call with that inner id's name,
      // before idRvDashNews is ever looked up.
      ErrorNoDataBinding binding_headerNoData = ErrorNoDataBinding.bind(headerNoData);

      id = R.id.idRvDashNews;
      RecyclerView idRvDashNews = ViewBindings.findChildViewById(rootView, id);
      if (idRvDashNews == null) {
        break missingId;
      }

      // Both children are confirmed before the root is cast, so a missing RecyclerView is reported
      // ahead of any root type mismatch.
      return new FragmentDashNewsBinding((LinearLayout) rootView, binding_headerNoData,
          idRvDashNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
