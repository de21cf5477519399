/*
 * Binds a shimmer placeholder with nine placeholder views under a ShimmerLayout root: five
 * numbered 11 to 15 and four numbered 21 to 24. Both inflate overloads build the layout and route
 * the new root through bind. bind resolves the nine views in numeric order, stops at the first
 * absent one and reports it by resource name. The root is cast once and stored in two fields:
 * shimmerRootView, which backs getRoot, and the public shimmerLayout.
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

public final class PlaceholderCategory4Binding implements ViewBinding {
  /**
   * Set from the same cast root as shimmerLayout and returned by getRoot.
   */
  @NonNull
  private final ShimmerLayout shimmerRootView;

  @NonNull
  public final View placeholder11;

  @NonNull
  public final View placeholder12;

  @NonNull
  public final View placeholder13;

  /**
   * The first group runs up to 15, while the second stops at 24, so the groups hold five and four
   * views.
   */
  @NonNull
  public final View placeholder14;

  @NonNull
  public final View placeholder15;

  @NonNull
  public final View placeholder21;

  @NonNull
  public final View placeholder22;

  @NonNull
  public final View placeholder23;

  @NonNull
  public final View placeholder24;

  /**
   * The same object as shimmerRootView, exposed as a public field.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private PlaceholderCategory4Binding(@NonNull ShimmerLayout shimmerRootView,
      @NonNull View placeholder11, @NonNull View placeholder12, @NonNull View placeholder13,
      @NonNull View placeholder14, @NonNull View placeholder15, @NonNull View placeholder21,
      @NonNull View placeholder22, @NonNull View placeholder23, @NonNull View placeholder24,
      @NonNull ShimmerLayout shimmerLayout) {
    this.shimmerRootView = shimmerRootView;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder13 = placeholder13;
    this.placeholder14 = placeholder14;
    this.placeholder15 = placeholder15;
    this.placeholder21 = placeholder21;
    this.placeholder22 = placeholder22;
    this.placeholder23 = placeholder23;
    this.placeholder24 = placeholder24;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return shimmerRootView;
  }

  @NonNull
  public static PlaceholderCategory4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCategory4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent is used only to build layout params. Adding the root
    // to parent is done below.
    View root = inflater.inflate(R.layout.placeholder_category_4, parent, false);
    if (attachToParent) {
      // With attachToParent true the root becomes parent's last child. bind still runs on the
      // root, not on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCategory4Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it holds the missing view's id. For
    // example, if placeholder21 is absent, the five views numbered 11 to 15 were found and id
    // names placeholder21.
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

      // The last lookup. Getting past it means all nine views were found.
      id = R.id.placeholder24;
      View placeholder24 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder24 == null) {
        break missingId;
      }

      // The cast runs after every lookup has succeeded. A root that is not a ShimmerLayout throws
      // ClassCastException, not the missing-view exception.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      return new PlaceholderCategory4Binding((ShimmerLayout) rootView, placeholder11, placeholder12,
          placeholder13, placeholder14, placeholder15, placeholder21, placeholder22, placeholder23,
          placeholder24, shimmerLayout);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
