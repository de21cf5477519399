/*
 * Binds the review nudge layout, which has a close icon, title, message and ReviewRatingBar, to
 * typed fields. inflate creates the tree and passes it to bind. bind resolves the four children in
 * a fixed order and returns a binding only when every one is present, so callers never receive a
 * half-filled instance.
 */
package com.telvilia.mobile.video.databinding;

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
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;

public final class ItemReviewNudgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final AppCompatTextView message;

  /**
   * A project view type. bind only finds a view with this ID and assigns it, so a view of another
   * type fails with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView title;

  private ItemReviewNudgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconClose,
      @NonNull AppCompatTextView message, @NonNull ReviewRatingBar ratingBar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.message = message;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Passing true to the inflater would return the
    // parent instead of the nudge root.
    View root = inflater.inflate(R.layout.item_review_nudge, parent, false);
    // When true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewNudgeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this order: iconClose, message, ratingBar, title. If several are
      // absent, only the earliest one is reported.
      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // The message ID comes from a library's R class, not the app's R.
      id = com.karumi.dexter.R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The title ID comes from androidx.media's R class.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a type check, so a non-ConstraintLayout root throws here.
      return new ItemReviewNudgeBinding((ConstraintLayout) rootView, iconClose, message,
          ratingBar, title);
    }
    // getResourceName converts the failed ID into a readable resource name. It throws its own
    // exception if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
