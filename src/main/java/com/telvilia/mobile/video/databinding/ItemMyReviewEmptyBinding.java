/*
 * Wraps an empty-state layout: a ConstraintLayout root holding an image view and three text views.
 * bind looks the four children up in a fixed order and stops at the first one absent. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and hand the new root to
 * bind. The lookup IDs are read from several R classes, and each must equal the ID the layout
 * gives its view for the lookup to find it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyReviewEmptyBinding implements ViewBinding {
  /**
   * The same object getRoot returns; the cast in bind requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView textLink;

  @NonNull
  public final AppCompatTextView title;

  private ItemMyReviewEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView textLink, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.textLink = textLink;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReviewEmptyBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Order matters only for the error: with icon and message found but textLink absent, id is
    // left at textLink's ID and the exception names it.
    missingId: {
      id = androidx.media.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.textLink;
      AppCompatTextView textLink = ViewBindings.findChildViewById(rootView, id);
      if (textLink == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so no field of the new binding is null.
      return new ItemMyReviewEmptyBinding((ConstraintLayout) rootView, icon, message, textLink,
          title);
    }
    // Converts the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMyReviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent contributes only layout params.
    View root = inflater.inflate(com.telvilia.mobile.play.R.layout.item_my_review_empty, parent,
        false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
