/*
 * Maps the item_revamp_review_card layout onto typed fields, so callers can reach the card's
 * rating bar, texts, menu icon, thumb buttons and spoiler views without repeated findViewById
 * calls. Both inflate overloads end in bind. bind resolves each required child by id from the root
 * and hands them to the private constructor, so a binding exists only once every view has been
 * found. If the layout lacks any of them, bind throws instead of returning a partly filled object.
 * All fields are final and set once, which ties the binding to the single view tree it was built
 * from.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.RevampThumbButton;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;

public final class ItemRevampReviewCardBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast root view here and to the public root field, so both
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ReviewRatingBar ratingBar;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group reactionGroup;

  /**
   * Not looked up by id but taken from rootView itself, so this is the card's outermost view
   * rather than one of its descendants.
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
  public final RevampThumbButton reviewThumbDownButton;

  @NonNull
  public final RevampThumbButton reviewThumbUpButton;

  @NonNull
  public final AppCompatTextView reviewerName;

  @NonNull
  public final AppCompatTextView spoilerCardAlertTextView;

  @NonNull
  public final AppCompatTextView spoilerCardButtonTextView;

  @NonNull
  public final ConstraintLayout spoilerCardContainer;

  @NonNull
  public final AppCompatTextView spoilerCardWarnTextView;

  @NonNull
  public final AppCompatTextView textSpoilerMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemRevampReviewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ReviewRatingBar ratingBar, @NonNull Group reactionGroup,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView reviewDateInfo,
      @NonNull AppCompatImageView reviewMenu, @NonNull AppCompatTextView reviewText,
      @NonNull RevampThumbButton reviewThumbDownButton,
      @NonNull RevampThumbButton reviewThumbUpButton, @NonNull AppCompatTextView reviewerName,
      @NonNull AppCompatTextView spoilerCardAlertTextView,
      @NonNull AppCompatTextView spoilerCardButtonTextView,
      @NonNull ConstraintLayout spoilerCardContainer,
      @NonNull AppCompatTextView spoilerCardWarnTextView,
      @NonNull AppCompatTextView textSpoilerMessage) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ratingBar = ratingBar;
    this.reactionGroup = reactionGroup;
    this.root = root;
    this.reviewDateInfo = reviewDateInfo;
    this.reviewMenu = reviewMenu;
    this.reviewText = reviewText;
    this.reviewThumbDownButton = reviewThumbDownButton;
    this.reviewThumbUpButton = reviewThumbUpButton;
    this.reviewerName = reviewerName;
    this.spoilerCardAlertTextView = spoilerCardAlertTextView;
    this.spoilerCardButtonTextView = spoilerCardButtonTextView;
    this.spoilerCardContainer = spoilerCardContainer;
    this.spoilerCardWarnTextView = spoilerCardWarnTextView;
    this.textSpoilerMessage = textSpoilerMessage;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not resolved against a
   * container and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemRevampReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRevampReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent is passed only so the root gets layout params
    // suited to it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_revamp_review_card, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree; rootView must be a ConstraintLayout that contains every id
   * checked below, or this throws.
   */
  @NonNull
  public static ItemRevampReviewCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of this
    // labeled block, id therefore still holds the first missing view's id. Lookups run in the
    // order written, so if several views are absent only the earliest is reported.
    missingId: {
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

      // findChildViewById searches only rootView's descendants and never matches rootView itself,
      // so the root is obtained by casting; a non-ConstraintLayout root throws ClassCastException
      // here, before the remaining lookups.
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

      id = R.id.reviewThumbDownButton;
      RevampThumbButton reviewThumbDownButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbDownButton == null) {
        break missingId;
      }

      id = R.id.reviewThumbUpButton;
      RevampThumbButton reviewThumbUpButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbUpButton == null) {
        break missingId;
      }

      id = R.id.reviewerName;
      AppCompatTextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.spoilerCardAlertTextView;
      AppCompatTextView spoilerCardAlertTextView = ViewBindings.findChildViewById(rootView, id);
      if (spoilerCardAlertTextView == null) {
        break missingId;
      }

      id = R.id.spoilerCardButtonTextView;
      AppCompatTextView spoilerCardButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (spoilerCardButtonTextView == null) {
        break missingId;
      }

      id = R.id.spoilerCardContainer;
      ConstraintLayout spoilerCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (spoilerCardContainer == null) {
        break missingId;
      }

      id = R.id.spoilerCardWarnTextView;
      AppCompatTextView spoilerCardWarnTextView = ViewBindings.findChildViewById(rootView, id);
      if (spoilerCardWarnTextView == null) {
        break missingId;
      }

      id = R.id.textSpoilerMessage;
      AppCompatTextView textSpoilerMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSpoilerMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private field, so
      // getRoot() and root return the same view.
      return new ItemRevampReviewCardBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, ratingBar, reactionGroup, root, reviewDateInfo, reviewMenu, reviewText,
          reviewThumbDownButton, reviewThumbUpButton, reviewerName, spoilerCardAlertTextView,
          spoilerCardButtonTextView, spoilerCardContainer, spoilerCardWarnTextView,
          textSpoilerMessage);
    }
    // Reached only through a break; getResourceName turns the failing id into a name of the form
    // package:id/reviewText, and the failure surfaces as a NullPointerException rather than a null
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
