/*
 * Binds the item_system_message layout's card, image, message text and inner container to typed
 * fields under a ConstraintLayout root. inflate builds the layout and passes its root to bind.
 * bind looks up the four children in order and returns a binding only when every one exists;
 * otherwise it throws an exception naming the missing id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemSystemMessageBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, the same object passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ConstraintLayout messageContainer;

  private ItemSystemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView image, @NonNull AppCompatTextView message,
      @NonNull ConstraintLayout messageContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.message = message;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the inflated view is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params. Attaching
    // is left to the flag, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the value just tried, and the code below
    // reports that id. A layout missing both cardView and messageContainer therefore reports only
    // cardView.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; the cast throws ClassCastException
      // for any other root type.
      return new ItemSystemMessageBinding((ConstraintLayout) rootView, cardView, image, message,
          messageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
