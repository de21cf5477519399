/*
 * Binds the placeholder_collection_2_landscape layout, whose root must be a ShimmerLayout, to four
 * child views: placeholder11, placeholder12, placeholder21 and placeholder22. inflate builds the
 * tree and hands the root to bind. bind resolves each ID in order and either constructs the
 * binding or throws with the name of the first missing ID.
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

public final class PlaceholderCollection2LandscapeBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View placeholder11;

  @NonNull
  public final View placeholder12;

  @NonNull
  public final View placeholder21;

  @NonNull
  public final View placeholder22;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private PlaceholderCollection2LandscapeBinding(@NonNull ShimmerLayout rootView,
      @NonNull View placeholder11, @NonNull View placeholder12, @NonNull View placeholder21,
      @NonNull View placeholder22, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder21 = placeholder21;
    this.placeholder22 = placeholder22;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCollection2LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCollection2LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only provides layout params, and
    // addView attaches the root below. So the returned binding always wraps the layout root, and
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_collection_2_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCollection2LandscapeBinding bind(@NonNull View rootView) {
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

      // Fails with ClassCastException if the root is not a ShimmerLayout; the one object fills
      // both rootView and shimmerLayout.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;
      return new PlaceholderCollection2LandscapeBinding(shimmerLayout, placeholder11,
          placeholder12, placeholder21, placeholder22, shimmerLayout);
    }
    // The break leaves id at the first ID whose lookup returned null. For example, a missing
    // placeholder21 yields a message naming R.id.placeholder21, and placeholder22 is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
