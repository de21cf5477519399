/*
 * Binds the placeholder_collection_3 layout, whose root must be a ShimmerLayout, to six child
 * views found by ID. inflate turns the layout into a view tree and passes its root to bind. bind
 * checks the IDs in declaration order and either returns a binding holding every view or throws
 * NullPointerException naming the first missing ID. getRoot returns the same object stored in
 * shimmerLayout.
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

public final class PlaceholderCollection3Binding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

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

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Reached only from bind once all six lookups have succeeded, which is why every view field can
   * be marked non-null.
   */
  private PlaceholderCollection3Binding(@NonNull ShimmerLayout rootView,
      @NonNull View placeholder11, @NonNull View placeholder12, @NonNull View placeholder13,
      @NonNull View placeholder21, @NonNull View placeholder22, @NonNull View placeholder23,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static PlaceholderCollection3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCollection3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent true, the root is added to parent by
    // the next statement, so parent must then be non-null. This keeps root equal to the layout's
    // root for bind.
    View root = inflater.inflate(R.layout.placeholder_collection_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCollection3Binding bind(@NonNull View rootView) {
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

      // The root view doubles as the shimmerLayout field, and the cast throws ClassCastException
      // if it is some other view type.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;
      return new PlaceholderCollection3Binding(shimmerLayout, placeholder11,
          placeholder12, placeholder13, placeholder21, placeholder22, placeholder23, shimmerLayout);
    }
    // getResourceName turns the integer ID left by the break into its resource name. For example,
    // if only placeholder23 is missing, every earlier lookup succeeds and the message names
    // R.id.placeholder23.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
