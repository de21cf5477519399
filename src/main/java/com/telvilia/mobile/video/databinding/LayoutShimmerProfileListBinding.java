/*
 * Binds the layout_shimmer_profile_list layout, a ShimmerLayout root holding three placeholder
 * views for profile buttons. The inflate overloads create the tree and pass it to bind, which
 * requires all three placeholders and reuses the root as the shimmerLayout field. The same root
 * object therefore comes back from getRoot and sits in shimmerLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class LayoutShimmerProfileListBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View shimmerButtonProfile1;

  @NonNull
  public final View shimmerButtonProfile2;

  @NonNull
  public final View shimmerButtonProfile3;

  /**
   * Same object as rootView; it is not found by id among the children.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private LayoutShimmerProfileListBinding(@NonNull ShimmerLayout rootView,
      @NonNull View shimmerButtonProfile1, @NonNull View shimmerButtonProfile2,
      @NonNull View shimmerButtonProfile3, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerButtonProfile1 = shimmerButtonProfile1;
    this.shimmerButtonProfile2 = shimmerButtonProfile2;
    this.shimmerButtonProfile3 = shimmerButtonProfile3;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added to it below just when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shimmer_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerProfileListBinding bind(@NonNull View rootView) {
    int id;
    // Placeholders are checked in order 1, 2, 3; if both 2 and 3 are absent, the exception names
    // only shimmerButtonProfile2.
    missingId: {
      View shimmerButtonProfile1 = ViewBindings.findChildViewById(rootView,
          R.id.shimmerButtonProfile1);
      if (shimmerButtonProfile1 == null) {
        id = R.id.shimmerButtonProfile1;
        break missingId;
      }

      View shimmerButtonProfile2 = ViewBindings.findChildViewById(rootView,
          R.id.shimmerButtonProfile2);
      if (shimmerButtonProfile2 == null) {
        id = R.id.shimmerButtonProfile2;
        break missingId;
      }

      View shimmerButtonProfile3 = ViewBindings.findChildViewById(rootView,
          R.id.shimmerButtonProfile3);
      if (shimmerButtonProfile3 == null) {
        id = R.id.shimmerButtonProfile3;
        break missingId;
      }

      // The root view is also exposed as the shimmer layout itself.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      // Both casts require the root to be a ShimmerLayout; another root type throws
      // ClassCastException before any binding is built.
      return new LayoutShimmerProfileListBinding((ShimmerLayout) rootView,
          shimmerButtonProfile1, shimmerButtonProfile2, shimmerButtonProfile3, shimmerLayout);
    }
    // Reached only by break missingId, with id set to the first absent placeholder;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
