/*
 * Wraps a layout resource whose root is a ConstraintLayout and exposes no child views, only the
 * root. inflate builds it and optionally adds it to a parent. bind only checks the root for null
 * and casts it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutFeedGroupMultiRailGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutFeedGroupMultiRailGridBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupMultiRailGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupMultiRailGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feed_group_multi_rail_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupMultiRailGridBinding bind(@NonNull View rootView) {
    // No child lookups happen, so there are only two failures: a null rootView, rejected here with
    // NullPointerException, and a non-ConstraintLayout root, which the cast below rejects with
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutFeedGroupMultiRailGridBinding((ConstraintLayout) rootView);
  }
}
