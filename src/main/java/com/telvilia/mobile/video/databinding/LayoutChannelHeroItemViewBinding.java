/*
 * Holds typed references to the views of the channel hero item layout, so callers reach them
 * without repeated lookups. inflate adds the layout's views straight into a given parent. It then
 * calls bind on that parent, which searches beneath it for twelve child ids in a fixed order. A
 * binding is built only when every lookup succeeds. After inflate, the root the binding keeps is
 * the parent itself, not a new child view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.discover.views.RatingAndMetadataView;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

public final class LayoutChannelHeroItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. For a binding made by inflate this is the parent group, so the root is
   * shared with anything else that parent holds.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound from R.id.barrierMetadata, which does not match this field's name, so renaming either
   * side must keep that lookup in step.
   */
  @NonNull
  public final Barrier metadataBarrier;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageGradientBottom;

  @NonNull
  public final ImageView imageSpotlight;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final AppCompatTextView textSpotlight;

  @NonNull
  public final Barrier titleTopBarrier;

  @NonNull
  public final RatingAndMetadataView viewRatingAndMetadata;

  /**
   * Private, so instances come only from bind, which passes views it has already found to be
   * non-null.
   */
  private LayoutChannelHeroItemViewBinding(@NonNull View rootView, @NonNull Barrier metadataBarrier,
      @NonNull MaterialCardView cardContainer, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView imageGradientBottom, @NonNull ImageView imageSpotlight,
      @NonNull ImageView imageTitle, @NonNull ConstraintLayout itemContainer,
      @NonNull AppCompatTextView textSpotlight, @NonNull Barrier titleTopBarrier,
      @NonNull RatingAndMetadataView viewRatingAndMetadata) {
    this.rootView = rootView;
    this.metadataBarrier = metadataBarrier;
    this.cardContainer = cardContainer;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageGradientBottom = imageGradientBottom;
    this.imageSpotlight = imageSpotlight;
    this.imageTitle = imageTitle;
    this.itemContainer = itemContainer;
    this.textSpotlight = textSpotlight;
    this.titleTopBarrier = titleTopBarrier;
    this.viewRatingAndMetadata = viewRatingAndMetadata;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches beneath rootView rather than rootView itself. Any view whose
   * subtree holds all twelve ids can be bound, whatever its own class.
   */
  @NonNull
  public static LayoutChannelHeroItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its id before searching, so after a break id names the view that was
    // absent. For example, if cardContainer is missing, id holds R.id.cardContainer and the later
    // lookups never run.
    missingId: {
      id = R.id.barrierMetadata;
      // The generic result is cast at this assignment. A view of another class under this id
      // therefore throws ClassCastException rather than the missing-view exception.
      Barrier metadataBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metadataBarrier == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageGradientBottom;
      ImageView imageGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageGradientBottom == null) {
        break missingId;
      }

      id = R.id.imageSpotlight;
      ImageView imageSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (imageSpotlight == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.textSpotlight;
      AppCompatTextView textSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (textSpotlight == null) {
        break missingId;
      }

      id = R.id.titleTopBarrier;
      Barrier titleTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleTopBarrier == null) {
        break missingId;
      }

      id = R.id.viewRatingAndMetadata;
      RatingAndMetadataView viewRatingAndMetadata = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingAndMetadata == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new LayoutChannelHeroItemViewBinding(rootView, metadataBarrier, cardContainer,
          guidelineBottom, guidelineLeft, guidelineRight, imageGradientBottom, imageSpotlight,
          imageTitle, itemContainer, textSpotlight, titleTopBarrier, viewRatingAndMetadata);
    }
    // Turns the integer id into its full resource name, so the message reads as a layout id
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Requires a non-null parent. The layout's views become parent's own children, and the returned
   * binding's getRoot is parent.
   */
  @NonNull
  public static LayoutChannelHeroItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to a non-null parent. bind relies on
    // this when it searches parent on the next line.
    inflater.inflate(R.layout.layout_channel_hero_item_view, parent);
    return bind(parent);
  }
}
