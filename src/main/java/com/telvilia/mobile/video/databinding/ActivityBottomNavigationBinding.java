/*
 * Binds the bottom-navigation activity layout to typed fields for its cast-state view, fragment
 * container and bottom navigation bar. inflate inflates the layout and hands the root to bind.
 * bind looks up each required child by id and throws if any is missing. getRoot returns the root.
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

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class ActivityBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CastStateView castStateView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as rootLayout, because bind casts rootView for both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final BottomNavigationView navViewBottom;

  private ActivityBottomNavigationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CastStateView castStateView, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout containerLayout, @NonNull BottomNavigationView navViewBottom) {
    this.rootLayout = rootLayout;
    this.castStateView = castStateView;
    this.fragmentContainer = fragmentContainer;
    this.containerLayout = containerLayout;
    this.navViewBottom = navViewBottom;
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without adding
    // the view. Adding happens next only when asked, so attachToParent true needs a non-null
    // parent.
    View root = layoutInflater.inflate(R.layout.activity_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view instance and returns a new instance of this view binding class
   * to manage it.
   */
  @NonNull
  public static ActivityBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first missing view. id then still holds that view's id,
    // which the exception below reports.
    missingId: {
      id = R.id.castStateView;
      CastStateView castStateView = ViewBindings.findChildViewById(rootView, id);
      if (castStateView == null) {
        break missingId;
      }

      // The lookup id differs from the field name; renaming either one must keep
      // R.id.fragmentContainerView here.
      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup is done here: the root itself must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.navViewBottom;
      BottomNavigationView navViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (navViewBottom == null) {
        break missingId;
      }

      return new ActivityBottomNavigationBinding((ConstraintLayout) rootView, castStateView,
          fragmentContainer, containerLayout, navViewBottom);
    }
    // Example: if only navViewBottom is absent, the first two checks pass and id becomes
    // R.id.navViewBottom. The break skips the constructor, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
