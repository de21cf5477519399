/*
 * Holds typed references to the unreviewed card's views, so callers can reach the poster, rating
 * bar, title, info text and menu without looking them up again. Both inflate overloads create the
 * layout and hand its root to bind, which can also be used on a view inflated elsewhere. bind
 * finds each required child by id and only then builds the holder, whose fields are all final. A
 * missing child stops construction with a NullPointerException naming that id, so a binding either
 * has every field set or is not created at all.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;

public final class ItemUnreviewedCardBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns; container points at the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the root itself under a
   * second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView reviewContentInfo;

  @NonNull
  public final AppCompatTextView reviewContentTitle;

  @NonNull
  public final AppCompatImageView reviewMenu;

  private ItemUnreviewedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CardView cardPoster,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imagePoster, @NonNull ReviewRatingBar ratingBar,
      @NonNull AppCompatTextView reviewContentInfo, @NonNull AppCompatTextView reviewContentTitle,
      @NonNull AppCompatImageView reviewMenu) {
    this.rootView = rootView;
    this.container = container;
    this.cardPoster = cardPoster;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imagePoster = imagePoster;
    this.ratingBar = ratingBar;
    this.reviewContentInfo = reviewContentInfo;
    this.reviewContentTitle = reviewContentTitle;
    this.reviewMenu = reviewMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnreviewedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnreviewedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // held back and done by hand below, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_unreviewed_card, parent, false);
    // Passing true for attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnreviewedCardBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it holds the id of the first
    // view that was not found.
    int id;
    // Children are checked in a fixed order, and only the first missing one is reported; with both
    // ratingBar and reviewMenu absent, the message names ratingBar.
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewContentInfo;
      AppCompatTextView reviewContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentInfo == null) {
        break missingId;
      }

      id = R.id.reviewContentTitle;
      AppCompatTextView reviewContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentTitle == null) {
        break missingId;
      }

      id = R.id.reviewMenu;
      AppCompatImageView reviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (reviewMenu == null) {
        break missingId;
      }

      // The root doubles as container; the cast throws ClassCastException if bind is given a view
      // that is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemUnreviewedCardBinding((ConstraintLayout) rootView, container, cardPoster,
          guidelineEnd, guidelineStart, imagePoster, ratingBar, reviewContentInfo,
          reviewContentTitle, reviewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
