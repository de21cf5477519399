/*
 * Inflates a layout resource and collects four of its child views into final fields, with the root
 * kept privately and returned by getRoot. Both inflate overloads end in bind, which looks up each
 * child by ID and either returns a fully populated binding or throws naming the first ID not
 * found. The nested top action bar view is wrapped in its own binding rather than stored as a
 * plain view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentProfileDisplayPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonReset;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final TextView txtKidMode;

  private FragmentProfileDisplayPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonReset, @NonNull ConstraintLayout toolbarContainer,
      @NonNull TopActionBarBinding topActionBar, @NonNull TextView txtKidMode) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.toolbarContainer = toolbarContainer;
    this.topActionBar = topActionBar;
    this.txtKidMode = txtKidMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDisplayPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDisplayPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the returned view is the layout
    // root itself; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile_display_pin, parent, false);
    // Attaching by hand needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDisplayPinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view; if toolbarContainer is absent, buttonReset was already found and id holds
    // R.id.toolbarContainer.
    missingId: {
      id = R.id.buttonReset;
      MaterialButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.txtKidMode;
      TextView txtKidMode = ViewBindings.findChildViewById(rootView, id);
      if (txtKidMode == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new FragmentProfileDisplayPinBinding((ConstraintLayout) rootView, buttonReset,
          toolbarContainer, binding_topActionBar, txtKidMode);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
