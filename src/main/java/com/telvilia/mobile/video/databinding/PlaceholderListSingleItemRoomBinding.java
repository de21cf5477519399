/*
 * Wraps the placeholder_list_single_item_room layout, whose root is a ShimmerLayout and whose
 * children are not held. inflate builds the tree, and bind wraps the root, storing it both as the
 * root and as shimmerLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class PlaceholderListSingleItemRoomBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private PlaceholderListSingleItemRoomBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderListSingleItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderListSingleItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_list_single_item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderListSingleItemRoomBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view path. The only checks are this null test and
    // the cast below, which throws ClassCastException for a root that is not a ShimmerLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

    return new PlaceholderListSingleItemRoomBinding((ShimmerLayout) rootView, shimmerLayout);
  }
}
