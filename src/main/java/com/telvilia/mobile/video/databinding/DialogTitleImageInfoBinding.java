/*
 * Gives typed access to the views of the dialog_title_image_info layout so callers do not repeat
 * id lookups. Both inflate methods build the view tree and hand its root to bind. bind looks up
 * each required child by id and builds the binding only when every one is found; otherwise it
 * throws, naming the first id it could not find. All fields are final and set once by the private
 * constructor.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class DialogTitleImageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final TextView titleTextView;

  private DialogTitleImageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull ConstraintLayout layout,
      @NonNull ImageView infoImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.layout = layout;
    this.infoImageView = infoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent while
    // attachment is left to the addView below. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_title_image_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleImageInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was missing.
    missingId: {
      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a ConstraintLayout fails here with
      // a ClassCastException instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.infoImageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogTitleImageInfoBinding((ConstraintLayout) rootView, cancelImageView, layout,
          infoImageView, titleTextView);
    }
    // Reached only through a break. For example, a root that lacks infoImageView passes the
    // cancelImageView check, breaks with id set to R.id.infoImageView, and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
