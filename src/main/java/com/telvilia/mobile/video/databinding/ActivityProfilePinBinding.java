/*
 * Gives typed access to the activity_profile_pin layout: a PinView input, a header and a title
 * TextView, a toolbar container and an included top action bar. bind looks these up by ID in a
 * fixed order and wraps the included bar in its own TopActionBarBinding. It returns the lot as an
 * immutable holder, and both inflate overloads inflate the layout and end in bind.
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

import com.chaos.view.PinView;
import com.telvilia.mobile.play.R;

public final class ActivityProfilePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinView inputPin;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Holds a binding for the included bar rather than the bar's view; the bar's own views are
   * reached through this nested binding.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtTitle;

  private ActivityProfilePinBinding(@NonNull ConstraintLayout rootView, @NonNull PinView inputPin,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TopActionBarBinding topActionBar,
      @NonNull TextView txtHeader, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.inputPin = inputPin;
    this.toolbarContainer = toolbarContainer;
    this.topActionBar = topActionBar;
    this.txtHeader = txtHeader;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, not in the inflater, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_profile_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.inputPin;
      PinView inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      // Looked up as a plain View because it is handed on to TopActionBarBinding.bind, which
      // builds the nested binding from it.
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Runs before txtHeader and txtTitle are looked up, so any failure inside the nested bind
      // surfaces first, even if those views are also missing.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityProfilePinBinding((ConstraintLayout) rootView, inputPin, toolbarContainer,
          binding_topActionBar, txtHeader, txtTitle);
    }
    // With inputPin present but toolbarContainer missing, id is R.id.toolbarContainer here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
