/*
 * Binds the layout_shimmer_profile_settings layout in the same way as
 * LayoutShimmerProfileListBinding: a ShimmerLayout root with three placeholder views. inflate
 * builds the tree and bind checks the three placeholders in turn, failing on the first absent one.
 * The root is stored twice, as rootView and as the public shimmerLayout field, so both refer to
 * one object.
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

public final class LayoutShimmerProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View shimmerButtonProfile1;

  @NonNull
  public final View shimmerButtonProfile2;

  @NonNull
  public final View shimmerButtonProfile3;

  /**
   * Holds the root itself, not a child found by id.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private LayoutShimmerProfileSettingsBinding(@NonNull ShimmerLayout rootView,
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
  public static LayoutShimmerProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout params; the add to parent is done below when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.layout_shimmer_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and leaves the block, so later lookups are
    // skipped and only one id is reported.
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

      // The last placeholder is checked here; once all three are found, the code goes on to build
      // the binding.
      View shimmerButtonProfile3 = ViewBindings.findChildViewById(rootView,
          R.id.shimmerButtonProfile3);
      if (shimmerButtonProfile3 == null) {
        id = R.id.shimmerButtonProfile3;
        break missingId;
      }

      // The root view is also exposed as the shimmer layout itself.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      // The root must be a ShimmerLayout, since it is cast for both the root and the shimmerLayout
      // argument.
      return new LayoutShimmerProfileSettingsBinding((ShimmerLayout) rootView,
          shimmerButtonProfile1, shimmerButtonProfile2, shimmerButtonProfile3, shimmerLayout);
    }
    // getResourceName maps the recorded int id to a readable package:type/entry name, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
