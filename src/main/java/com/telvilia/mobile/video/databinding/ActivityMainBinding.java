/*
 * Binds the main activity layout: a cast state view, a FrameLayout that serves as the fragment
 * container and a bottom navigation view, all under a ConstraintLayout root. inflate builds the
 * tree from R.layout.activity_main, and bind resolves the three children by id. bind either
 * returns a complete binding or throws, naming the first child it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.BottomNavigationView;
import com.telvilia.mobile.video.features.player.cast.CastStateView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view under a second name, taken from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CastStateView castStateView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final BottomNavigationView navViewBottom;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull CastStateView castStateView,
      @NonNull FrameLayout fragmentContainerView, @NonNull BottomNavigationView navViewBottom) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.castStateView = castStateView;
    this.fragmentContainerView = fragmentContainerView;
    this.navViewBottom = navViewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root view is returned. The optional attach below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order castStateView, fragmentContainerView, navViewBottom. When several
    // are absent, only the first in this order is named.
    missingId: {
      id = R.id.castStateView;
      CastStateView castStateView = ViewBindings.findChildViewById(rootView, id);
      if (castStateView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // This cast runs before the navViewBottom lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when navViewBottom is also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.navViewBottom;
      BottomNavigationView navViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (navViewBottom == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, containerLayout, castStateView,
          fragmentContainerView, navViewBottom);
    }
    // The message carries the resource name of whichever id was being tried at the break, for
    // example one ending in ":id/fragmentContainerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
