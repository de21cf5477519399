/*
 * Binds the reviewed card layout to typed fields: rating bar, review title, info, text, menu icon,
 * spoiler alert, divider, highlight view, write-review prompt and two guidelines. inflate builds
 * the card and calls bind. bind looks up eleven children in a fixed order and stops at the first
 * missing one. It also uses the root both as rootView and as contentLayout, so construction
 * succeeds only when every looked-up child exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;

public final class ItemReviewedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Guidelines are part of the layout tree and are found by ID like other children, even though
   * they draw nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView reviewContentTitle;

  @NonNull
  public final AppCompatTextView reviewInfo;

  @NonNull
  public final AppCompatImageView reviewMenu;

  @NonNull
  public final AppCompatTextView reviewText;

  /**
   * The same object as rootView, because bind assigns the cast root rather than searching for a
   * child with this name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView textSpoilerAlert;

  /**
   * A plain View, so any view type with the highlight ID is accepted.
   */
  @NonNull
  public final View viewHighlight;

  @NonNull
  public final AppCompatTextView writeReviewText;

  /**
   * Takes thirteen views in the order of the fields above. Callers go through bind, which supplies
   * them in this order.
   */
  private ItemReviewedCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ReviewRatingBar ratingBar, @NonNull AppCompatTextView reviewContentTitle,
      @NonNull AppCompatTextView reviewInfo, @NonNull AppCompatImageView reviewMenu,
      @NonNull AppCompatTextView reviewText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView textSpoilerAlert, @NonNull View viewHighlight,
      @NonNull AppCompatTextView writeReviewText) {
    this.rootView = rootView;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ratingBar = ratingBar;
    this.reviewContentTitle = reviewContentTitle;
    this.reviewInfo = reviewInfo;
    this.reviewMenu = reviewMenu;
    this.reviewText = reviewText;
    this.contentLayout = contentLayout;
    this.textSpoilerAlert = textSpoilerAlert;
    this.viewHighlight = viewHighlight;
    this.writeReviewText = writeReviewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching here would make the inflater return the
    // parent instead of the card root.
    View root = inflater.inflate(R.layout.item_reviewed_card, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewedCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom and only the first failure is reported. For example, if
      // guidelineStart and reviewText are both missing, the exception names guidelineStart,
      // because guidelineStart is checked first.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      // The value is assigned to a Guideline without a type check, so a view of another type with
      // this ID throws ClassCastException, not the missing-view error.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewContentTitle;
      AppCompatTextView reviewContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentTitle == null) {
        break missingId;
      }

      id = R.id.reviewInfo;
      AppCompatTextView reviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (reviewInfo == null) {
        break missingId;
      }

      id = R.id.reviewMenu;
      AppCompatImageView reviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (reviewMenu == null) {
        break missingId;
      }

      id = R.id.reviewText;
      AppCompatTextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // The root itself is taken as contentLayout with no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first eight lookups have
      // succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textSpoilerAlert;
      AppCompatTextView textSpoilerAlert = ViewBindings.findChildViewById(rootView, id);
      if (textSpoilerAlert == null) {
        break missingId;
      }

      id = R.id.viewHighlight;
      View viewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewHighlight == null) {
        break missingId;
      }

      id = R.id.writeReviewText;
      AppCompatTextView writeReviewText = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewText == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each lookup that returned null left the
      // block early.
      return new ItemReviewedCardBinding((ConstraintLayout) rootView, divider, guidelineEnd,
          guidelineStart, ratingBar, reviewContentTitle, reviewInfo, reviewMenu, reviewText,
          contentLayout, textSpoilerAlert, viewHighlight, writeReviewText);
    }
    // id holds whichever ID was being checked when the block was left. getResourceName expands it
    // into a full resource name, and throws its own exception if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
