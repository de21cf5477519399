/*
 * Builds a typed handle on the PIN-entry layout. inflate expands the tree and passes its root to
 * bind, which looks up four child views by id and keeps them in public final fields behind a
 * private ConstraintLayout root. As in the profile-edit binding, the first absent id ends binding
 * with a NullPointerException naming it, and no instance is built.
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

/**
 * Binding for {@link com.telvilia.mobile.play.R.layout#fragment_profile_input_pin}.
 * <p>
 * Mirrors XML references:
 * - ConstraintLayout id="@+id/toolbarContainer" -> {@link #toolbarContainer}
 * - TextView id="@+id/txtHeader" -> {@link #txtHeader}
 * - TextView id="@+id/txtTitle" -> {@link #txtTitle}
 * - PinView id="@+id/inputPin" -> {@link #inputPin}
 */
public final class FragmentProfileInputPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PinView inputPin;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtTitle;

  private FragmentProfileInputPinBinding(@NonNull ConstraintLayout root,
      @NonNull PinView inputPin, @NonNull ConstraintLayout toolbarContainer,
      @NonNull TextView txtHeader, @NonNull TextView txtTitle) {
    this.root = root;
    this.inputPin = inputPin;
    this.toolbarContainer = toolbarContainer;
    this.txtHeader = txtHeader;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentProfileInputPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching happens afterwards through
    // addView. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_input_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInputPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in the order inputPin, toolbarContainer, txtHeader, txtTitle. If both txtHeader
    // and txtTitle are absent, the message names txtHeader.
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the failing view's id.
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

      // This line is reached only after all four checks pass. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentProfileInputPinBinding((ConstraintLayout) rootView, inputPin,
          toolbarContainer, txtHeader, txtTitle);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
