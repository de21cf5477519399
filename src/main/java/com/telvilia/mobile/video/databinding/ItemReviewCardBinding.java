/*
 * Maps the item_review_card layout onto typed fields. These include its rating bar, reviewer name,
 * date, text and menu icon, a pair of ThumbButtons and a BlurView with a shadow view. They also
 * cover the spoiler warning container and texts, a write-review text, and the Guideline, Barrier
 * and Group helpers the ConstraintLayout positions and groups views with. Construction runs one
 * way: inflate creates the tree, bind finds each child by id from the root, and the private
 * constructor stores them. Any absent id stops bind with an exception naming that id, so no
 * instance is ever left with a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;
import com.telvilia.mobile.video.commons.views.ThumbButton;

import eightbitlab.com.blurview.BlurView;

public final class ItemReviewCardBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Type comes from the eightbitlab blurview library; bind requires it like every other child, so
   * the layout must always include it.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * Bound as plain View, as is shadowView, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references; exposing it lets
   * callers adjust it at runtime, but it draws nothing itself.
   */
  @NonNull
  public final Barrier dividerBarrierTop;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are constrained to; moving
   * one shifts everything attached to it.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ReviewRatingBar ratingBar;

  /**
   * Setting this Group's visibility applies it to every view the Group references, so those views
   * toggle together.
   */
  @NonNull
  public final Group reactionGroup;

  /**
   * Taken from rootView by cast rather than by id, so it is the outermost view and equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView reviewDateInfo;

  @NonNull
  public final AppCompatImageView reviewMenu;

  @NonNull
  public final AppCompatTextView reviewText;

  @NonNull
  public final Barrier reviewTextBarrierBottom;

  @NonNull
  public final ThumbButton reviewThumbDownButton;

  @NonNull
  public final ThumbButton reviewThumbUpButton;

  @NonNull
  public final AppCompatTextView reviewerName;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ConstraintLayout spoilerWarningContainer;

  @NonNull
  public final AppCompatTextView textSpoilerAlert;

  @NonNull
  public final AppCompatTextView textWarningSubtitle;

  @NonNull
  public final AppCompatTextView textWarningTitle;

  @NonNull
  public final AppCompatTextView writeReviewText;

  /**
   * Private, so only bind creates instances, after confirming every argument is non-null.
   */
  private ItemReviewCardBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull View divider, @NonNull Barrier dividerBarrierTop, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ReviewRatingBar ratingBar, @NonNull Group reactionGroup,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView reviewDateInfo,
      @NonNull AppCompatImageView reviewMenu, @NonNull AppCompatTextView reviewText,
      @NonNull Barrier reviewTextBarrierBottom, @NonNull ThumbButton reviewThumbDownButton,
      @NonNull ThumbButton reviewThumbUpButton, @NonNull AppCompatTextView reviewerName,
      @NonNull View shadowView, @NonNull ConstraintLayout spoilerWarningContainer,
      @NonNull AppCompatTextView textSpoilerAlert, @NonNull AppCompatTextView textWarningSubtitle,
      @NonNull AppCompatTextView textWarningTitle, @NonNull AppCompatTextView writeReviewText) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.divider = divider;
    this.dividerBarrierTop = dividerBarrierTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ratingBar = ratingBar;
    this.reactionGroup = reactionGroup;
    this.root = root;
    this.reviewDateInfo = reviewDateInfo;
    this.reviewMenu = reviewMenu;
    this.reviewText = reviewText;
    this.reviewTextBarrierBottom = reviewTextBarrierBottom;
    this.reviewThumbDownButton = reviewThumbDownButton;
    this.reviewThumbUpButton = reviewThumbUpButton;
    this.reviewerName = reviewerName;
    this.shadowView = shadowView;
    this.spoilerWarningContainer = spoilerWarningContainer;
    this.textSpoilerAlert = textSpoilerAlert;
    this.textWarningSubtitle = textWarningSubtitle;
    this.textWarningTitle = textWarningTitle;
    this.writeReviewText = writeReviewText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static ItemReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent, when given, only supplies layout params, and with
    // attachToParent true it must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_review_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id looked up below; the result is either
   * fully filled or an exception.
   */
  @NonNull
  public static ItemReviewCardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it holds the first missing view's id; the
    // written order decides which id is reported when several are absent.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBarrierTop;
      // findChildViewById is generic and returns the type of the variable it is assigned to, so a
      // view with this id that is not a Barrier throws ClassCastException instead of breaking out.
      Barrier dividerBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrierTop == null) {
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

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reactionGroup;
      Group reactionGroup = ViewBindings.findChildViewById(rootView, id);
      if (reactionGroup == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the root is obtained by casting rootView;
      // a root of any other class throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.reviewDateInfo;
      AppCompatTextView reviewDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (reviewDateInfo == null) {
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

      id = R.id.reviewTextBarrierBottom;
      Barrier reviewTextBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextBarrierBottom == null) {
        break missingId;
      }

      id = R.id.reviewThumbDownButton;
      ThumbButton reviewThumbDownButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbDownButton == null) {
        break missingId;
      }

      id = R.id.reviewThumbUpButton;
      ThumbButton reviewThumbUpButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbUpButton == null) {
        break missingId;
      }

      id = R.id.reviewerName;
      AppCompatTextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.spoilerWarningContainer;
      ConstraintLayout spoilerWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (spoilerWarningContainer == null) {
        break missingId;
      }

      id = R.id.textSpoilerAlert;
      AppCompatTextView textSpoilerAlert = ViewBindings.findChildViewById(rootView, id);
      if (textSpoilerAlert == null) {
        break missingId;
      }

      id = R.id.textWarningSubtitle;
      AppCompatTextView textWarningSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textWarningSubtitle == null) {
        break missingId;
      }

      id = R.id.textWarningTitle;
      AppCompatTextView textWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWarningTitle == null) {
        break missingId;
      }

      id = R.id.writeReviewText;
      AppCompatTextView writeReviewText = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the same cast root fills both rootView and root.
      return new ItemReviewCardBinding((ConstraintLayout) rootView, blurView, divider,
          dividerBarrierTop, guidelineEnd, guidelineStart, guidelineTop, ratingBar, reactionGroup,
          root, reviewDateInfo, reviewMenu, reviewText, reviewTextBarrierBottom, reviewThumbDownButton,
          reviewThumbUpButton, reviewerName, shadowView, spoilerWarningContainer, textSpoilerAlert,
          textWarningSubtitle, textWarningTitle, writeReviewText);
    }
    // Reached only through a break; the failing id becomes a resource name such as
    // package:id/writeReviewText in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
