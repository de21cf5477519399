/*
 * Binds the placeholder_collection_7 layout, whose root must be a ShimmerLayout, to fourteen child
 * views: placeholder11 to placeholder17 and placeholder21 to placeholder27. inflate builds the
 * view tree and passes its root to bind. bind looks up each ID in that order and stops at the
 * first one not found. It then either constructs the binding with all fourteen views or throws
 * NullPointerException naming the missing ID. rootView and shimmerLayout end up referring to the
 * same object.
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
 * bind is the only way to create an instance, so all fourteen public view fields are set to views
 * found under the root, and none is reassigned.
 */
public final class PlaceholderCollection7Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public shimmerLayout field.
   */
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
  public final View placeholder15;

  @NonNull
  public final View placeholder16;

  @NonNull
  public final View placeholder17;

  @NonNull
  public final View placeholder21;

  @NonNull
  public final View placeholder22;

  @NonNull
  public final View placeholder23;

  @NonNull
  public final View placeholder24;

  @NonNull
  public final View placeholder25;

  @NonNull
  public final View placeholder26;

  @NonNull
  public final View placeholder27;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Private, and it performs no checks; its non-null guarantee rests on bind having resolved every
   * child before calling it.
   */
  private PlaceholderCollection7Binding(@NonNull ShimmerLayout rootView,
      @NonNull View placeholder11, @NonNull View placeholder12, @NonNull View placeholder13,
      @NonNull View placeholder14, @NonNull View placeholder15, @NonNull View placeholder16,
      @NonNull View placeholder17, @NonNull View placeholder21, @NonNull View placeholder22,
      @NonNull View placeholder23, @NonNull View placeholder24, @NonNull View placeholder25,
      @NonNull View placeholder26, @NonNull View placeholder27,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder13 = placeholder13;
    this.placeholder14 = placeholder14;
    this.placeholder15 = placeholder15;
    this.placeholder16 = placeholder16;
    this.placeholder17 = placeholder17;
    this.placeholder21 = placeholder21;
    this.placeholder22 = placeholder22;
    this.placeholder23 = placeholder23;
    this.placeholder24 = placeholder24;
    this.placeholder25 = placeholder25;
    this.placeholder26 = placeholder26;
    this.placeholder27 = placeholder27;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCollection7Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot to a view hierarchy itself
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCollection7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. parent only lends layout
    // params, and the explicit addView that follows attaches the root, so root stays the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.placeholder_collection_7, parent, false);
    // parent must be non-null here, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCollection7Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The checks follow declaration order, 11 to 17 and then 21 to 27, and that order decides
      // which ID is reported when several are missing.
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

      id = R.id.placeholder15;
      View placeholder15 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder15 == null) {
        break missingId;
      }

      id = R.id.placeholder16;
      View placeholder16 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder16 == null) {
        break missingId;
      }

      id = R.id.placeholder17;
      View placeholder17 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder17 == null) {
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

      id = R.id.placeholder25;
      View placeholder25 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder25 == null) {
        break missingId;
      }

      id = R.id.placeholder26;
      View placeholder26 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder26 == null) {
        break missingId;
      }

      id = R.id.placeholder27;
      View placeholder27 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder27 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ShimmerLayout, even after all fourteen
      // children were found.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;
      return new PlaceholderCollection7Binding(shimmerLayout, placeholder11,
          placeholder12, placeholder13, placeholder14, placeholder15, placeholder16, placeholder17,
          placeholder21, placeholder22, placeholder23, placeholder24, placeholder25, placeholder26,
          placeholder27, shimmerLayout);
    }
    // id holds the last ID assigned before the break. For example, if placeholder17 and
    // placeholder25 are both missing, the break happens at placeholder17, id is
    // R.id.placeholder17, and the message names only that resource because placeholder21 onward is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
