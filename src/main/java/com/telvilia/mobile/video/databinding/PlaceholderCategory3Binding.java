/*
 * Holds a shimmer placeholder: a ShimmerLayout root with six placeholder views numbered 11 to 13
 * and 21 to 23. inflate creates the layout, optionally adds it to a parent, and passes the new
 * root to bind. bind finds the six views in numeric order and stops at the first absent one. It
 * then casts the root and exposes it both through getRoot and through the shimmerLayout field.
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

public final class PlaceholderCategory3Binding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same cast root object as shimmerLayout.
   */
  @NonNull
  private final ShimmerLayout shimmerRootView;

  @NonNull
  public final View placeholder11;

  @NonNull
  public final View placeholder12;

  @NonNull
  public final View placeholder13;

  @NonNull
  public final View placeholder21;

  @NonNull
  public final View placeholder22;

  @NonNull
  public final View placeholder23;

  /**
   * The same object as shimmerRootView, so shimmer calls can go through either getRoot or this
   * field.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private PlaceholderCategory3Binding(@NonNull ShimmerLayout shimmerRootView,
      @NonNull View placeholder11, @NonNull View placeholder12, @NonNull View placeholder13,
      @NonNull View placeholder21, @NonNull View placeholder22, @NonNull View placeholder23,
      @NonNull ShimmerLayout shimmerLayout) {
    this.shimmerRootView = shimmerRootView;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder13 = placeholder13;
    this.placeholder21 = placeholder21;
    this.placeholder22 = placeholder22;
    this.placeholder23 = placeholder23;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return shimmerRootView;
  }

  @NonNull
  public static PlaceholderCategory3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and uses no parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCategory3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. The optional attach
    // follows as a separate addView.
    View root = inflater.inflate(R.layout.placeholder_category_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCategory3Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. The order
    // runs placeholder11, 12, 13, then 21, 22, 23.
    missingId: {
      id = R.id.placeholder11;
      // findChildViewById searches the root's descendants, not the root itself. A root that is not
      // a ViewGroup fails on this first lookup.
      View placeholder11 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder11 == null) {
        break missingId;
      }

      id = R.id.placeholder12;
      View placeholder12 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder12 == null) {
        break missingId;
      }

      id = R.id.placeholder13;
      View placeholder13 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder13 == null) {
        break missingId;
      }

      id = R.id.placeholder21;
      View placeholder21 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder21 == null) {
        break missingId;
      }

      id = R.id.placeholder22;
      View placeholder22 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder22 == null) {
        break missingId;
      }

      id = R.id.placeholder23;
      View placeholder23 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder23 == null) {
        break missingId;
      }

      // The cast comes only after all six lookups succeed. A root that is not a ShimmerLayout
      // throws ClassCastException here rather than a missing-view error.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      return new PlaceholderCategory3Binding((ShimmerLayout) rootView, placeholder11, placeholder12,
          placeholder13, placeholder21, placeholder22, placeholder23, shimmerLayout);
    }
    // Reached only after a break. The id's resource name is looked up and used in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
