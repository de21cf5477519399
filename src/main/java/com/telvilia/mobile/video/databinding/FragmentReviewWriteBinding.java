/*
 * Binds the review-writing form layout to typed, non-null view references so callers need no
 * repeated lookups. Both inflate overloads end in bind, and a caller may also pass an already
 * inflated tree straight to bind. bind looks up each required child by id in a fixed order and
 * builds the holder only when every one is found. The first absent view stops the search and
 * raises an exception naming that id. An instance holds nothing but the final references it is
 * given.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder whose views are all guaranteed non-null, because the private constructor is
 * reached only after bind has found each of them.
 */
public final class FragmentReviewWriteBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it from the passed view by a cast
   * rather than by an id lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonPost;

  @NonNull
  public final ConstraintLayout containerReviewForm;

  @NonNull
  public final TextInputLayout inputLayoutReviewComment;

  @NonNull
  public final TextInputEditText inputReviewComment;

  @NonNull
  public final ReviewRatingBar ratingBar;

  /**
   * Refers to the same CoordinatorLayout object as rootView, since bind fills both from the one
   * passed view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SwitchCompat switchSpoiler;

  @NonNull
  public final AppCompatTextView textRating;

  @NonNull
  public final AppCompatTextView textReviewCommentHint;

  @NonNull
  public final AppCompatTextView textSpoilerDescription;

  @NonNull
  public final AppCompatTextView textSpoilerOption;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentReviewWriteBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonPost,
      @NonNull ConstraintLayout containerReviewForm,
      @NonNull TextInputLayout inputLayoutReviewComment,
      @NonNull TextInputEditText inputReviewComment, @NonNull ReviewRatingBar ratingBar,
      @NonNull CoordinatorLayout root, @NonNull SwitchCompat switchSpoiler,
      @NonNull AppCompatTextView textRating, @NonNull AppCompatTextView textReviewCommentHint,
      @NonNull AppCompatTextView textSpoilerDescription,
      @NonNull AppCompatTextView textSpoilerOption, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPost = buttonPost;
    this.containerReviewForm = containerReviewForm;
    this.inputLayoutReviewComment = inputLayoutReviewComment;
    this.inputReviewComment = inputReviewComment;
    this.ratingBar = ratingBar;
    this.root = root;
    this.switchSpoiler = switchSpoiler;
    this.textRating = textRating;
    this.textReviewCommentHint = textReviewCommentHint;
    this.textSpoilerDescription = textSpoilerDescription;
    this.textSpoilerOption = textSpoilerOption;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params; attaching
    // separately below keeps root as the inflated view, whereas inflating with attach would return
    // the parent instead.
    View root = inflater.inflate(R.layout.fragment_review_write, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewWriteBinding bind(@NonNull View rootView) {
    // Holds the id being searched for; on a miss the labeled block exits with id still set, and
    // the code after the block turns it into a name.
    int id;
    // Each break leaves this block and skips the return, so control reaches the code after it only
    // when a view was missing.
    missingId: {
      id = R.id.buttonPost;
      Button buttonPost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.containerReviewForm;
      ConstraintLayout containerReviewForm = ViewBindings.findChildViewById(rootView, id);
      if (containerReviewForm == null) {
        break missingId;
      }

      id = R.id.inputLayoutReviewComment;
      TextInputLayout inputLayoutReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReviewComment == null) {
        break missingId;
      }

      id = R.id.inputReviewComment;
      TextInputEditText inputReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (inputReviewComment == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is not searched for; it is the passed view cast to CoordinatorLayout, so a root
      // of another type throws ClassCastException here after the earlier lookups have succeeded.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.switchSpoiler;
      SwitchCompat switchSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (switchSpoiler == null) {
        break missingId;
      }

      id = R.id.textRating;
      AppCompatTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.textReviewCommentHint;
      AppCompatTextView textReviewCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCommentHint == null) {
        break missingId;
      }

      id = R.id.textSpoilerDescription;
      AppCompatTextView textSpoilerDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSpoilerDescription == null) {
        break missingId;
      }

      id = R.id.textSpoilerOption;
      AppCompatTextView textSpoilerOption = ViewBindings.findChildViewById(rootView, id);
      if (textSpoilerOption == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentReviewWriteBinding((CoordinatorLayout) rootView, buttonPost,
          containerReviewForm, inputLayoutReviewComment, inputReviewComment, ratingBar,
          root, switchSpoiler, textRating, textReviewCommentHint, textSpoilerDescription,
          textSpoilerOption, toolbar);
    }
    // For example, if buttonPost and containerReviewForm are found but inputLayoutReviewComment is
    // not, id still holds R.id.inputLayoutReviewComment, and getResourceName gives its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
