/*
 * Creates or wraps the poster badge layout and keeps typed references to its root
 * ConstraintLayout, badge text, badge image and border view. Both inflate overloads build the
 * layout detached and then pass its root to bind. Bind looks up each child by id in a fixed order
 * and builds the holder only when all of them are found. The root also serves as the container
 * field, so both fields point at one view object.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPosterBadgeBinding implements ViewBinding {

  /**
   * Refers to the same view object as container, because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View border;

  private LayoutPosterBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView badgeText,
      @NonNull ImageView badgeImage, @NonNull View border) {
    this.rootView = rootView;
    this.container = container;
    this.badgeText = badgeText;
    this.badgeImage = badgeImage;
    this.border = border;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters are not resolved against any parent,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. The false
    // flag stops the inflater from attaching, because attaching happens just below. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_poster_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes the container, so this cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.badgeText;
      // findChildViewById searches the root's descendants but not the root itself. If a view with
      // this id has a different type, the assignment fails with ClassCastException.
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      return new LayoutPosterBadgeBinding((ConstraintLayout) rootView, container, badgeText,
          badgeImage, border);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if badgeText and badgeImage resolve but border does not, id equals R.id.border and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
