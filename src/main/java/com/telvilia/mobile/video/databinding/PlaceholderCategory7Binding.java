/*
 * Binds the placeholder_category_7 layout, whose root must be a ShimmerLayout, to eleven child
 * view references. The inflate overloads build the view tree from that layout and pass its root to
 * bind, which looks up each child by ID. bind either builds the binding or throws with the name of
 * the first ID it could not find. getRoot and the shimmerLayout field return the same root object.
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
 * Instances exist only through bind, so each public view field holds a view found under the root.
 * All fields are final and never reassigned.
 */
public final class PlaceholderCategory7Binding implements ViewBinding {
  /**
   * The same object as shimmerLayout, because bind passes the cast root for both constructor
   * arguments.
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
  public final View placeholder18;

  @NonNull
  public final View placeholder19;

  @NonNull
  public final View placeholder20;

  @NonNull
  public final View placeholder21;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Private and called only from bind after every lookup has succeeded, so it does no checks of
   * its own.
   */
  private PlaceholderCategory7Binding(@NonNull ShimmerLayout rootView, @NonNull View placeholder11,
      @NonNull View placeholder12, @NonNull View placeholder13, @NonNull View placeholder14,
      @NonNull View placeholder15, @NonNull View placeholder16, @NonNull View placeholder17,
      @NonNull View placeholder18, @NonNull View placeholder19, @NonNull View placeholder20,
      @NonNull View placeholder21, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder13 = placeholder13;
    this.placeholder14 = placeholder14;
    this.placeholder15 = placeholder15;
    this.placeholder16 = placeholder16;
    this.placeholder17 = placeholder17;
    this.placeholder18 = placeholder18;
    this.placeholder19 = placeholder19;
    this.placeholder20 = placeholder20;
    this.placeholder21 = placeholder21;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCategory7Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCategory7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. Here parent only supplies
    // layout params, and the explicit addView below does the attaching, so root stays the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.placeholder_category_7, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCategory7Binding bind(@NonNull View rootView) {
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

      id = R.id.placeholder18;
      View placeholder18 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder18 == null) {
        break missingId;
      }

      id = R.id.placeholder19;
      View placeholder19 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder19 == null) {
        break missingId;
      }

      id = R.id.placeholder20;
      View placeholder20 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder20 == null) {
        break missingId;
      }

      id = R.id.placeholder21;
      View placeholder21 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder21 == null) {
        break missingId;
      }

      // The root itself must be a ShimmerLayout, or this cast throws ClassCastException.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;
      return new PlaceholderCategory7Binding(shimmerLayout, placeholder11, placeholder12,
          placeholder13, placeholder14, placeholder15, placeholder16, placeholder17, placeholder18,
          placeholder19, placeholder20, placeholder21, shimmerLayout);
    }
    // id still holds the ID assigned just before the failed lookup. For example, if placeholder11
    // and placeholder12 are found but placeholder13 is not, the break leaves id as
    // R.id.placeholder13 and the message names that resource. placeholder14 through placeholder21
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
