/*
 * Holds typed references to the views of a feed player item layout: images, texts, buttons,
 * badges, a vote section, a player container and layout helpers. Callers use these references
 * instead of repeated id lookups. inflate adds the layout's views directly into the given parent
 * and then binds that parent, so the parent itself becomes the root. bind looks up every view by
 * id under that root. It accepts absence for the fields marked nullable and fails with the
 * resource name of the first required view that is missing. The included call-to-action block is
 * exposed as its own nested binding rather than as a raw view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;
import com.telvilia.mobile.video.features.discover.views.RatingAndMetadataView;
import com.telvilia.mobile.video.features.live.view.SportsVoteLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

public final class LayoutFeedPlayerItemSpotlightV3Binding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent container, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable fields such as this one are looked up in bind without a null check, so they stay null
   * when the bound hierarchy has no view with that id; callers must check before use.
   */
  @Nullable
  public final ImageView bannerImage;

  @Nullable
  public final AppCompatTextView bannerText1;

  @Nullable
  public final AppCompatTextView bannerText2;

  /**
   * Barriers and guidelines are required just like visible views, so a layout without them fails
   * bind even though these ConstraintLayout helpers draw nothing.
   */
  @NonNull
  public final Barrier barrierButtonsTop;

  @NonNull
  public final Barrier barrierMetadata;

  @NonNull
  public final AppCompatImageButton buttonCDPIcon;

  @NonNull
  public final AppCompatImageButton buttonMuteIcon;

  @NonNull
  public final LiveIndicatorButton buttonWatchNow;

  @Nullable
  public final MaterialCardView cardContainer;

  @NonNull
  public final MultiPosterBadgeView customBadge;

  @Nullable
  public final View dummyButtonViewArea;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout imageBadgesContainer;

  @Nullable
  public final ImageView imageGradientBottom;

  @Nullable
  public final ImageView imageGradientForHeroPlayer;

  @Nullable
  public final ImageView imageGradientLeft;

  @NonNull
  public final ImageView imageSpotlight;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivNewCtaBackground;

  @NonNull
  public final ImageView ivNewCtaChevron;

  @Nullable
  public final CardView kidsBanner;

  /**
   * Nested binding over the included call-to-action view; its children are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final ItemGroupHeroCtaBinding layoutCtaHero;

  @NonNull
  public final LiveIndicatorView liveEventBadge;

  @NonNull
  public final ConstraintLayout newCtaHero;

  @NonNull
  public final FrameLayout playerContainer;

  @Nullable
  public final LinearProgressIndicator progressBar;

  @Nullable
  public final ConstraintLayout progressContainer;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textSpotlight;

  @NonNull
  public final Barrier titleTopBarrier;

  @NonNull
  public final TextView tvNewCta;

  @NonNull
  public final TextView tvNewCtaUpcoming;

  @NonNull
  public final RatingAndMetadataView viewRatingAndMetadata;

  @NonNull
  public final SportsVoteLayout voteLayout;

  @NonNull
  public final TextView voteTime;

  /**
   * Only bind calls this constructor, after every required view has been found, so it just stores
   * the references it is given.
   */
  private LayoutFeedPlayerItemSpotlightV3Binding(@NonNull View rootView,
      @Nullable ImageView bannerImage, @Nullable AppCompatTextView bannerText1,
      @Nullable AppCompatTextView bannerText2, @NonNull Barrier barrierButtonsTop,
      @NonNull Barrier barrierMetadata, @NonNull AppCompatImageButton buttonCDPIcon,
      @NonNull AppCompatImageButton buttonMuteIcon, @NonNull LiveIndicatorButton buttonWatchNow,
      @Nullable MaterialCardView cardContainer, @NonNull MultiPosterBadgeView customBadge,
      @Nullable View dummyButtonViewArea, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull LinearLayout imageBadgesContainer, @Nullable ImageView imageGradientBottom,
      @Nullable ImageView imageGradientForHeroPlayer, @Nullable ImageView imageGradientLeft,
      @NonNull ImageView imageSpotlight, @NonNull ImageView imageTitle,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivNewCtaBackground,
      @NonNull ImageView ivNewCtaChevron, @Nullable CardView kidsBanner,
      @NonNull ItemGroupHeroCtaBinding layoutCtaHero, @NonNull LiveIndicatorView liveEventBadge,
      @NonNull ConstraintLayout newCtaHero, @NonNull FrameLayout playerContainer,
      @Nullable LinearProgressIndicator progressBar, @Nullable ConstraintLayout progressContainer,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textSpotlight,
      @NonNull Barrier titleTopBarrier, @NonNull TextView tvNewCta,
      @NonNull TextView tvNewCtaUpcoming, @NonNull RatingAndMetadataView viewRatingAndMetadata,
      @NonNull SportsVoteLayout voteLayout, @NonNull TextView voteTime) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerText1 = bannerText1;
    this.bannerText2 = bannerText2;
    this.barrierButtonsTop = barrierButtonsTop;
    this.barrierMetadata = barrierMetadata;
    this.buttonCDPIcon = buttonCDPIcon;
    this.buttonMuteIcon = buttonMuteIcon;
    this.buttonWatchNow = buttonWatchNow;
    this.cardContainer = cardContainer;
    this.customBadge = customBadge;
    this.dummyButtonViewArea = dummyButtonViewArea;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageBadgesContainer = imageBadgesContainer;
    this.imageGradientBottom = imageGradientBottom;
    this.imageGradientForHeroPlayer = imageGradientForHeroPlayer;
    this.imageGradientLeft = imageGradientLeft;
    this.imageSpotlight = imageSpotlight;
    this.imageTitle = imageTitle;
    this.itemContainer = itemContainer;
    this.ivNewCtaBackground = ivNewCtaBackground;
    this.ivNewCtaChevron = ivNewCtaChevron;
    this.kidsBanner = kidsBanner;
    this.layoutCtaHero = layoutCtaHero;
    this.liveEventBadge = liveEventBadge;
    this.newCtaHero = newCtaHero;
    this.playerContainer = playerContainer;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.textDescription = textDescription;
    this.textSpotlight = textSpotlight;
    this.titleTopBarrier = titleTopBarrier;
    this.tvNewCta = tvNewCta;
    this.tvNewCtaUpcoming = tvNewCtaUpcoming;
    this.viewRatingAndMetadata = viewRatingAndMetadata;
    this.voteLayout = voteLayout;
    this.voteTime = voteTime;
  }

  /**
   * Returns the view bind was given; with inflate that is the caller's parent, which may also hold
   * views unrelated to this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedPlayerItemSpotlightV3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, since the inflated views need a container and bind
    // below would otherwise run on null.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the layout's views end up inside
    // parent and the returned view is not needed.
    inflater.inflate(R.layout.layout_feed_player_item_spotlight_v3, parent);
    // Binding the parent works because findChildViewById searches below the parent's children,
    // which now include the inflated views.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedPlayerItemSpotlightV3Binding bind(@NonNull View rootView) {
    // Optional views may be absent; a missing required view breaks out with its id.
    int id;
    // id is reassigned before every lookup so that, when a break leaves this block, it still holds
    // the id of the missing required view; lookups run in field order and only the first missing
    // one is reported.
    missingId: {
      id = R.id.bannerImage;
      // Optional lookup: with no null check, a hierarchy without this id yields a null field
      // instead of an error.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bannerText1;
      AppCompatTextView bannerText1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bannerText2;
      AppCompatTextView bannerText2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrierButtonsTop;
      Barrier barrierButtonsTop = ViewBindings.findChildViewById(rootView, id);
      // A required view breaks out here; nothing after this point is looked up and no binding
      // object is created.
      if (barrierButtonsTop == null) {
        break missingId;
      }

      id = R.id.barrierMetadata;
      Barrier barrierMetadata = ViewBindings.findChildViewById(rootView, id);
      if (barrierMetadata == null) {
        break missingId;
      }

      id = R.id.buttonCDPIcon;
      AppCompatImageButton buttonCDPIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonCDPIcon == null) {
        break missingId;
      }

      id = R.id.buttonMuteIcon;
      AppCompatImageButton buttonMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteIcon == null) {
        break missingId;
      }

      id = R.id.buttonWatchNow;
      LiveIndicatorButton buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.customBadge;
      MultiPosterBadgeView customBadge = ViewBindings.findChildViewById(rootView, id);
      if (customBadge == null) {
        break missingId;
      }

      id = R.id.dummyButtonViewArea;
      View dummyButtonViewArea = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.imageBadgesContainer;
      LinearLayout imageBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBadgesContainer == null) {
        break missingId;
      }

      id = R.id.imageGradientBottom;
      ImageView imageGradientBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageGradientForHeroPlayer;
      ImageView imageGradientForHeroPlayer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageGradientLeft;
      ImageView imageGradientLeft = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.ivNewCtaBackground;
      ImageView ivNewCtaBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCtaBackground == null) {
        break missingId;
      }

      id = R.id.ivNewCtaChevron;
      ImageView ivNewCtaChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCtaChevron == null) {
        break missingId;
      }

      id = R.id.kidsBanner;
      CardView kidsBanner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layoutCtaHero;
      // Typed as a plain View because it only serves as the root passed to the nested binding
      // below.
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any exception it throws
      // surfaces before liveEventBadge and later required views are checked.
      ItemGroupHeroCtaBinding binding_layoutCtaHero = ItemGroupHeroCtaBinding.bind(layoutCtaHero);

      id = R.id.liveEventBadge;
      LiveIndicatorView liveEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveEventBadge == null) {
        break missingId;
      }

      id = R.id.newCtaHero;
      ConstraintLayout newCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (newCtaHero == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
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

      id = R.id.tvNewCta;
      TextView tvNewCta = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCta == null) {
        break missingId;
      }

      id = R.id.tvNewCtaUpcoming;
      TextView tvNewCtaUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCtaUpcoming == null) {
        break missingId;
      }

      id = R.id.viewRatingAndMetadata;
      RatingAndMetadataView viewRatingAndMetadata = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingAndMetadata == null) {
        break missingId;
      }

      id = R.id.voteLayout;
      SportsVoteLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      id = R.id.voteTime;
      TextView voteTime = ViewBindings.findChildViewById(rootView, id);
      if (voteTime == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; optional references pass through
      // possibly null, and the nested binding stands in for the raw included view.
      return new LayoutFeedPlayerItemSpotlightV3Binding(rootView, bannerImage, bannerText1,
          bannerText2, barrierButtonsTop, barrierMetadata, buttonCDPIcon, buttonMuteIcon,
          buttonWatchNow, cardContainer, customBadge, dummyButtonViewArea, guidelineBottom,
          guidelineLeft, guidelineRight, imageBadgesContainer, imageGradientBottom,
          imageGradientForHeroPlayer, imageGradientLeft, imageSpotlight, imageTitle, itemContainer,
          ivNewCtaBackground, ivNewCtaChevron, kidsBanner, binding_layoutCtaHero, liveEventBadge,
          newCtaHero, playerContainer, progressBar, progressContainer, textDescription,
          textSpotlight, titleTopBarrier, tvNewCta, tvNewCtaUpcoming, viewRatingAndMetadata,
          voteLayout, voteTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing voteTime, for example, is reported by that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
