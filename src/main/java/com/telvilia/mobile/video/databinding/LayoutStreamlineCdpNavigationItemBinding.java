/*
 * Wraps one inflated navigation item layout and holds a typed reference to each named child view,
 * so callers reach views through fields instead of repeated lookups. Both inflate overloads build
 * the view tree from the layout resource and hand it to bind. Bind can also wrap a tree that was
 * inflated elsewhere. Bind resolves all 21 children before the private constructor stores them, so
 * an instance only exists when every child was found. Fields are final and set once, so a binding
 * always refers to the tree it was built from.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.features.discover.views.RatingAndMetadataView;
import com.telvilia.mobile.video.features.streamline.cdp.view.StreamlineBestReviewItemView;

public final class LayoutStreamlineCdpNavigationItemBinding implements ViewBinding {
  /**
   * The item's top view, exposed through getRoot; its ConstraintLayout type is only enforced by
   * the cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that take their position from the views they reference
   * and draw nothing, but they are resolved and required like every visible child.
   */
  @NonNull
  public final Barrier actionButtonBottomBarrier;

  @NonNull
  public final Barrier actionButtonTopBarrier;

  @NonNull
  public final LinearLayout bestReviewContainer;

  @NonNull
  public final StreamlineBestReviewItemView bestReviewItemView;

  @NonNull
  public final HorizontalScrollView bestReviewScrollView;

  /**
   * The field name differs in letter case from its resource ID, R.id.buttonCDPIcon, so searching
   * for one spelling will not find the other.
   */
  @NonNull
  public final AppCompatImageButton buttonCdpIcon;

  @NonNull
  public final LiveIndicatorButton buttonWatchNow;

  @NonNull
  public final View contentClickArea;

  @NonNull
  public final AppCompatTextView contentDescriptionTextView;

  @NonNull
  public final View inactiveOverlay;

  /**
   * Guidelines are also layout-only helpers; bind treats them as required, so removing one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline itemContentEndGuideline;

  @NonNull
  public final Guideline itemContentStartGuideline;

  @NonNull
  public final LiveIndicatorView liveEventBadge;

  @NonNull
  public final Barrier metadataBottomBarrier;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final CardView playerContainerCard;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final RatingAndMetadataView ratingAndMetadataView;

  @NonNull
  public final Barrier titleBottomBarrier;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to get an instance, and it reaches this call only after every
   * lookup returned non-null.
   */
  private LayoutStreamlineCdpNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier actionButtonBottomBarrier, @NonNull Barrier actionButtonTopBarrier,
      @NonNull LinearLayout bestReviewContainer,
      @NonNull StreamlineBestReviewItemView bestReviewItemView,
      @NonNull HorizontalScrollView bestReviewScrollView,
      @NonNull AppCompatImageButton buttonCdpIcon, @NonNull LiveIndicatorButton buttonWatchNow,
      @NonNull View contentClickArea, @NonNull AppCompatTextView contentDescriptionTextView,
      @NonNull View inactiveOverlay, @NonNull Guideline itemContentEndGuideline,
      @NonNull Guideline itemContentStartGuideline, @NonNull LiveIndicatorView liveEventBadge,
      @NonNull Barrier metadataBottomBarrier, @NonNull FrameLayout playerContainer,
      @NonNull CardView playerContainerCard, @NonNull ImageView posterImage,
      @NonNull RatingAndMetadataView ratingAndMetadataView, @NonNull Barrier titleBottomBarrier,
      @NonNull ImageView titleImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButtonBottomBarrier = actionButtonBottomBarrier;
    this.actionButtonTopBarrier = actionButtonTopBarrier;
    this.bestReviewContainer = bestReviewContainer;
    this.bestReviewItemView = bestReviewItemView;
    this.bestReviewScrollView = bestReviewScrollView;
    this.buttonCdpIcon = buttonCdpIcon;
    this.buttonWatchNow = buttonWatchNow;
    this.contentClickArea = contentClickArea;
    this.contentDescriptionTextView = contentDescriptionTextView;
    this.inactiveOverlay = inactiveOverlay;
    this.itemContentEndGuideline = itemContentEndGuideline;
    this.itemContentStartGuideline = itemContentStartGuideline;
    this.liveEventBadge = liveEventBadge;
    this.metadataBottomBarrier = metadataBottomBarrier;
    this.playerContainer = playerContainer;
    this.playerContainerCard = playerContainerCard;
    this.posterImage = posterImage;
    this.ratingAndMetadataView = ratingAndMetadataView;
    this.titleBottomBarrier = titleBottomBarrier;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamlineCdpNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamlineCdpNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, inflate would return the parent rather
    // than the item, and bind would then search from and cast the wrong view. The parent is used
    // only to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_streamline_cdp_navigation_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamlineCdpNavigationItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. The only way to leave it normally is the return at its end, so reaching the code
    // after it always means a child was missing.
    missingId: {
      id = R.id.actionButtonBottomBarrier;
      // findChildViewById looks through the root's child subtrees, not the root itself. If the
      // root is not a ViewGroup, every lookup returns null. A view found with the right ID but of
      // another class fails with ClassCastException on this assignment, before the null check.
      Barrier actionButtonBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonBottomBarrier == null) {
        break missingId;
      }

      id = R.id.actionButtonTopBarrier;
      Barrier actionButtonTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTopBarrier == null) {
        break missingId;
      }

      id = R.id.bestReviewContainer;
      LinearLayout bestReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bestReviewContainer == null) {
        break missingId;
      }

      id = R.id.bestReviewItemView;
      StreamlineBestReviewItemView bestReviewItemView = ViewBindings.findChildViewById(rootView, id);
      if (bestReviewItemView == null) {
        break missingId;
      }

      id = R.id.bestReviewScrollView;
      HorizontalScrollView bestReviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bestReviewScrollView == null) {
        break missingId;
      }

      // The ID is spelled with upper-case CDP while the field is buttonCdpIcon; both names refer
      // to the same view.
      id = R.id.buttonCDPIcon;
      AppCompatImageButton buttonCdpIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonCdpIcon == null) {
        break missingId;
      }

      id = R.id.buttonWatchNow;
      LiveIndicatorButton buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      id = R.id.contentClickArea;
      View contentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (contentClickArea == null) {
        break missingId;
      }

      id = R.id.contentDescriptionTextView;
      AppCompatTextView contentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.inactiveOverlay;
      View inactiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inactiveOverlay == null) {
        break missingId;
      }

      id = R.id.itemContentEndGuideline;
      Guideline itemContentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemContentEndGuideline == null) {
        break missingId;
      }

      id = R.id.itemContentStartGuideline;
      Guideline itemContentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemContentStartGuideline == null) {
        break missingId;
      }

      id = R.id.liveEventBadge;
      LiveIndicatorView liveEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveEventBadge == null) {
        break missingId;
      }

      id = R.id.metadataBottomBarrier;
      Barrier metadataBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metadataBottomBarrier == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerContainerCard;
      CardView playerContainerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerCard == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.ratingAndMetadataView;
      RatingAndMetadataView ratingAndMetadataView = ViewBindings.findChildViewById(rootView, id);
      if (ratingAndMetadataView == null) {
        break missingId;
      }

      id = R.id.titleBottomBarrier;
      Barrier titleBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomBarrier == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view exception.
      return new LayoutStreamlineCdpNavigationItemBinding((ConstraintLayout) rootView,
          actionButtonBottomBarrier, actionButtonTopBarrier, bestReviewContainer,
          bestReviewItemView, bestReviewScrollView, buttonCdpIcon, buttonWatchNow, contentClickArea,
          contentDescriptionTextView, inactiveOverlay, itemContentEndGuideline,
          itemContentStartGuideline, liveEventBadge, metadataBottomBarrier, playerContainer,
          playerContainerCard, posterImage, ratingAndMetadataView, titleBottomBarrier, titleImage,
          titleText);
    }
    // Turns the numeric ID into its full name, in the form <package>:id/<entry>. For example, a
    // missing title view yields a message ending in ":id/titleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
