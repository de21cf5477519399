/*
 * Binds the connect-device activity layout to typed fields: two image-text buttons, two
 * guidelines, a fragment container, a menu container, a toolbar and a nested top action bar
 * binding. inflate inflates the layout and forwards the root to bind. bind requires every child,
 * stops at the first missing one and throws with its resource name. getRoot returns the root
 * layout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ImageButtonText;

/**
 * Instances come only from bind, so every field is set and non-null.
 */
public final class ActivityConnectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Guidelines are ConstraintLayout helpers that other views are positioned against; they are
   * bound here like any other child.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageButtonText buttonInputCode;

  @NonNull
  public final ImageButtonText buttonScan;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Looked up under R.id.fragmentContainerView, not an id that matches the field name.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout screenMenuContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding rather than a view; bind builds it from the view with id R.id.top_action_bar.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  /**
   * Argument order must match the call in bind. The two ImageButtonText and the two Guideline
   * parameters sit side by side, so a swap would compile but wire the wrong views.
   */
  private ActivityConnectDeviceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Guideline bottomGuideline, @NonNull ImageButtonText buttonInputCode,
      @NonNull ImageButtonText buttonScan, @NonNull Guideline centerGuideline,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout screenMenuContainer,
      @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar) {
    this.rootLayout = rootLayout;
    this.bottomGuideline = bottomGuideline;
    this.buttonInputCode = buttonInputCode;
    this.buttonScan = buttonScan;
    this.centerGuideline = centerGuideline;
    this.fragmentContainer = fragmentContainer;
    this.screenMenuContainer = screenMenuContainer;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params; the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToParent true adds the view next and
    // so needs a non-null parent.
    View root = layoutInflater.inflate(R.layout.activity_connect_device, parent, false);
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
  public static ActivityConnectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on break id names the first missing view for the
    // exception below.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buttonInputCode;
      ImageButtonText buttonInputCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputCode == null) {
        break missingId;
      }

      id = R.id.buttonScan;
      ImageButtonText buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.screenMenuContainer;
      ConstraintLayout screenMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenMenuContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The include is null-checked as a raw View before TopActionBarBinding.bind runs, so a
      // missing include is reported under R.id.top_action_bar.
      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException.
      return new ActivityConnectDeviceBinding((ConstraintLayout) rootView, bottomGuideline,
          buttonInputCode, buttonScan, centerGuideline, fragmentContainer, screenMenuContainer,
          toolbar, binding_topActionBar);
    }
    // Example: if buttonScan is absent, the guideline and input-code checks pass and id becomes
    // R.id.buttonScan. The break skips the constructor, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, not a lookup result, so it is never null.
    return rootLayout;
  }
}
