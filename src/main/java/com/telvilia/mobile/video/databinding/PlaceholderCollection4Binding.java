/*
 * Binds the placeholder_collection_4 layout, whose root must be a ShimmerLayout, to eight child
 * views: placeholder11 to placeholder14 and placeholder21 to placeholder24. Both inflate overloads
 * end in bind, which resolves each ID in that order. bind returns a binding only when all eight
 * are present; otherwise it throws NullPointerException naming the first missing ID. rootView and
 * shimmerLayout always refer to the same root.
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

/**
 * Only bind can create instances, so a binding never exists with a missing child view.
 */
public final class PlaceholderCollection4Binding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View placeholder11;

  @NonNull
  public final View placeholder12;

  @NonNull
  public final View placeholder13;

  @NonNull
  public final View placeholder14;

  @NonNull
  public final View placeholder21;

  @NonNull
  public final View placeholder22;

  @NonNull
  public final View placeholder23;

  @NonNull
  public final View placeholder24;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Receives the same ShimmerLayout twice, as rootView and shimmerLayout; it copies arguments into
   * the final fields without checks.
   */
  private PlaceholderCollection4Binding(@NonNull ShimmerLayout rootView,
      @NonNull View placeholder11, @NonNull View placeholder12, @NonNull View placeholder13,
      @NonNull View placeholder14, @NonNull View placeholder21, @NonNull View placeholder22,
      @NonNull View placeholder23, @NonNull View placeholder24,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder13 = placeholder13;
    this.placeholder14 = placeholder14;
    this.placeholder21 = placeholder21;
    this.placeholder22 = placeholder22;
    this.placeholder23 = placeholder23;
    this.placeholder24 = placeholder24;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCollection4Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCollection4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that the inflater returns the layout root, not parent; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.placeholder_collection_4, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCollection4Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.placeholder11;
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

      id = R.id.placeholder14;
      View placeholder14 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder14 == null) {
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

      id = R.id.placeholder24;
      View placeholder24 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder24 == null) {
        break missingId;
      }

      // ClassCastException here means the layout root is not a ShimmerLayout, even though all
      // eight children were found.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;
      return new PlaceholderCollection4Binding(shimmerLayout, placeholder11,
          placeholder12, placeholder13, placeholder14, placeholder21, placeholder22, placeholder23,
          placeholder24, shimmerLayout);
    }
    // id is the value set just before the failing lookup. For example, with placeholder14 missing,
    // the lookups for 11 to 13 succeed, id is R.id.placeholder14 at the break, and 21 to 24 are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
