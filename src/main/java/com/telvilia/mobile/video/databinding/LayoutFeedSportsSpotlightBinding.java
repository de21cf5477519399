/*
 * Holds typed references to the views of the sports spotlight feed layout, each found by id under
 * one root view. The only way to get an instance is bind. It looks up every id in a fixed order
 * and accepts null for the lookups whose fields are marked @Nullable. It stops at the first
 * required id that is missing and throws with that id's resource name. inflate adds the layout's
 * views to a caller's parent and then binds against that parent, so the parent becomes the root.
 * The fields are final and set once, so later changes to the view tree are not picked up.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.telvilia.mobile.video.features.live.view.LiveHeroMatchInfoView;
import com.telvilia.mobile.video.features.live.view.SportsVoteLayout;
import com.telvilia.mobile.video.features.player.views.MidrollAdsView;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout type.
 */
public final class LayoutFeedSportsSpotlightBinding implements ViewBinding {
  /**
   * The exact view passed to bind. When the binding comes from inflate, this is the caller's
   * parent, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView bannerImage;

  @Nullable
  public final AppCompatTextView bannerText1;

  @Nullable
  public final AppCompatTextView bannerText2;

  @NonNull
  public final Barrier barrierButtonsTop;

  @Nullable
  public final Barrier barrierMetadata;

  @Nullable
  public final ImageView bottomGradientForTabletPlayback;

  /**
   * Filled from the id named buttonCDPIcon. The field name differs only in letter case, so a
   * search for the id will not match this field's name.
   */
  @Nullable
  public final AppCompatImageButton buttonCdpIcon;

  @NonNull
  public final AppCompatImageButton buttonFullscreen;

  @NonNull
  public final AppCompatImageButton buttonMute;

  @NonNull
  public final LiveIndicatorButton buttonWatchNow;

  @Nullable
  public final MaterialCardView cardContainer;

  @NonNull
  public final MultiPosterBadgeView customBadge;

  @Nullable
  public final View dummyButtonViewArea;

  @Nullable
  public final LiveHeroMatchInfoView edpMatchInfo;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout imageBadgesContainer;

  @NonNull
  public final ImageView imageBreaktime;

  @Nullable
  public final ImageView imageGradientBottom;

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
   * Holds a nested binding rather than a view. Its root is the view with id layoutCtaHero, and the
   * views inside that view are reached through this object.
   */
  @NonNull
  public final ItemGroupHeroCtaBinding layoutCtaHero;

  @NonNull
  public final AppCompatImageView leagueLogoImg;

  @Nullable
  public final ImageView leftGradientForTabletAlways;

  @NonNull
  public final LiveIndicatorView liveEventBadge;

  @NonNull
  public final LiveIndicatorView liveEventBadgeForPlayer;

  @NonNull
  public final ConstraintLayout matchInfoHeader;

  @NonNull
  public final AppCompatTextView matchTitle;

  @Nullable
  public final MidrollAdsView midrollAdsView;

  @NonNull
  public final ConstraintLayout newCtaHero;

  @NonNull
  public final FrameLayout playerContainer;

  @Nullable
  public final ConstraintLayout playerContainerLayout;

  @NonNull
  public final ProgressBar playerContainerLoading;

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
  public final View viewBreakOverlay;

  @Nullable
  public final RatingAndMetadataView viewRatingAndMetadata;

  @NonNull
  public final SportsVoteLayout voteLayout;

  @NonNull
  public final TextView voteTime;

  private LayoutFeedSportsSpotlightBinding(@NonNull View rootView, @Nullable ImageView bannerImage,
      @Nullable AppCompatTextView bannerText1, @Nullable AppCompatTextView bannerText2,
      @NonNull Barrier barrierButtonsTop, @Nullable Barrier barrierMetadata,
      @Nullable ImageView bottomGradientForTabletPlayback,
      @Nullable AppCompatImageButton buttonCdpIcon, @NonNull AppCompatImageButton buttonFullscreen,
      @NonNull AppCompatImageButton buttonMute, @NonNull LiveIndicatorButton buttonWatchNow,
      @Nullable MaterialCardView cardContainer, @NonNull MultiPosterBadgeView customBadge,
      @Nullable View dummyButtonViewArea, @Nullable LiveHeroMatchInfoView edpMatchInfo,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout imageBadgesContainer,
      @NonNull ImageView imageBreaktime, @Nullable ImageView imageGradientBottom,
      @NonNull ImageView imageSpotlight, @NonNull ImageView imageTitle,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivNewCtaBackground,
      @NonNull ImageView ivNewCtaChevron, @Nullable CardView kidsBanner,
      @NonNull ItemGroupHeroCtaBinding layoutCtaHero, @NonNull AppCompatImageView leagueLogoImg,
      @Nullable ImageView leftGradientForTabletAlways, @NonNull LiveIndicatorView liveEventBadge,
      @NonNull LiveIndicatorView liveEventBadgeForPlayer,
      @NonNull ConstraintLayout matchInfoHeader, @NonNull AppCompatTextView matchTitle,
      @Nullable MidrollAdsView midrollAdsView, @NonNull ConstraintLayout newCtaHero,
      @NonNull FrameLayout playerContainer,
      @Nullable ConstraintLayout playerContainerLayout,
      @NonNull ProgressBar playerContainerLoading, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textSpotlight, @NonNull Barrier titleTopBarrier,
      @NonNull TextView tvNewCta, @NonNull TextView tvNewCtaUpcoming,
      @NonNull View viewBreakOverlay, @Nullable RatingAndMetadataView viewRatingAndMetadata,
      @NonNull SportsVoteLayout voteLayout, @NonNull TextView voteTime) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerText1 = bannerText1;
    this.bannerText2 = bannerText2;
    this.barrierButtonsTop = barrierButtonsTop;
    this.barrierMetadata = barrierMetadata;
    this.bottomGradientForTabletPlayback = bottomGradientForTabletPlayback;
    this.buttonCdpIcon = buttonCdpIcon;
    this.buttonFullscreen = buttonFullscreen;
    this.buttonMute = buttonMute;
    this.buttonWatchNow = buttonWatchNow;
    this.cardContainer = cardContainer;
    this.customBadge = customBadge;
    this.dummyButtonViewArea = dummyButtonViewArea;
    this.edpMatchInfo = edpMatchInfo;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageBadgesContainer = imageBadgesContainer;
    this.imageBreaktime = imageBreaktime;
    this.imageGradientBottom = imageGradientBottom;
    this.imageSpotlight = imageSpotlight;
    this.imageTitle = imageTitle;
    this.itemContainer = itemContainer;
    this.ivNewCtaBackground = ivNewCtaBackground;
    this.ivNewCtaChevron = ivNewCtaChevron;
    this.kidsBanner = kidsBanner;
    this.layoutCtaHero = layoutCtaHero;
    this.leagueLogoImg = leagueLogoImg;
    this.leftGradientForTabletAlways = leftGradientForTabletAlways;
    this.liveEventBadge = liveEventBadge;
    this.liveEventBadgeForPlayer = liveEventBadgeForPlayer;
    this.matchInfoHeader = matchInfoHeader;
    this.matchTitle = matchTitle;
    this.midrollAdsView = midrollAdsView;
    this.newCtaHero = newCtaHero;
    this.playerContainer = playerContainer;
    this.playerContainerLayout = playerContainerLayout;
    this.playerContainerLoading = playerContainerLoading;
    this.textDescription = textDescription;
    this.textSpotlight = textSpotlight;
    this.titleTopBarrier = titleTopBarrier;
    this.tvNewCta = tvNewCta;
    this.tvNewCtaUpcoming = tvNewCtaUpcoming;
    this.viewBreakOverlay = viewBreakOverlay;
    this.viewRatingAndMetadata = viewRatingAndMetadata;
    this.voteLayout = voteLayout;
    this.voteTime = voteTime;
  }

  /**
   * Returns the view given to bind, unchanged. For an inflate-built binding, that is the parent,
   * which may also hold views from outside this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent because the layout's views are attached to it, and the binding then
   * looks up ids under that parent rather than under a new root.
   */
  @NonNull
  public static LayoutFeedSportsSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent". Otherwise the inflate call would produce an
    // unattached view, and bind would receive null as its root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The returned view is ignored because parent is used as the root anyway.
    inflater.inflate(R.layout.layout_feed_sports_spotlight, parent);
    // Lookups search everything under parent. If the parent already contains views with the same
    // ids, one of those may be matched instead of the newly inflated one.
    return bind(parent);
  }

  /**
   * Resolves every id in declaration order and builds the binding, or throws NullPointerException
   * naming the first required id not found under rootView. Optional ids never cause a throw.
   */
  @NonNull
  public static LayoutFeedSportsSpotlightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labeled block stands in for early returns. The return statement at the end is reached only
    // when no check breaks out, so falling out of the block always means a required view is
    // missing.
    missingId: {
      // id is assigned before each lookup, so at any break it holds the id of the view just found
      // missing. The error message depends on this ordering.
      id = R.id.bannerImage;
      // findChildViewById searches the views under rootView, not rootView itself. A root whose own
      // id is bannerImage would therefore not be found here.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bannerText1;
      AppCompatTextView bannerText1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bannerText2;
      AppCompatTextView bannerText2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrierButtonsTop;
      Barrier barrierButtonsTop = ViewBindings.findChildViewById(rootView, id);
      // A required lookup. Breaking here skips every later lookup, so only this one id is reported
      // even if others are missing too. For example, with both imageTitle and voteTime absent, the
      // message names imageTitle because it is checked first.
      if (barrierButtonsTop == null) {
        break missingId;
      }

      // Optional, like the other lookups without a following null check. A missing view just
      // leaves the argument null.
      id = R.id.barrierMetadata;
      Barrier barrierMetadata = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottomGradientForTabletPlayback;
      ImageView bottomGradientForTabletPlayback = ViewBindings.findChildViewById(rootView, id);

      // The lookup uses the id spelled buttonCDPIcon. Renaming that id in the layout without
      // updating this line would turn this optional field permanently null rather than cause an
      // error.
      id = R.id.buttonCDPIcon;
      AppCompatImageButton buttonCdpIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.buttonFullscreen;
      AppCompatImageButton buttonFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullscreen == null) {
        break missingId;
      }

      id = R.id.buttonMute;
      AppCompatImageButton buttonMute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.buttonWatchNow;
      LiveIndicatorButton buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);

      // customBadge must be present. Its absence aborts binding before the optional
      // dummyButtonViewArea and edpMatchInfo are even looked up.
      id = R.id.customBadge;
      MultiPosterBadgeView customBadge = ViewBindings.findChildViewById(rootView, id);
      if (customBadge == null) {
        break missingId;
      }

      id = R.id.dummyButtonViewArea;
      View dummyButtonViewArea = ViewBindings.findChildViewById(rootView, id);

      id = R.id.edpMatchInfo;
      LiveHeroMatchInfoView edpMatchInfo = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.imageBreaktime;
      ImageView imageBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (imageBreaktime == null) {
        break missingId;
      }

      id = R.id.imageGradientBottom;
      ImageView imageGradientBottom = ViewBindings.findChildViewById(rootView, id);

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
      // Looked up as a plain View only to confirm it exists. Its children are resolved in the next
      // step by the nested binding.
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      // Delegates to ItemGroupHeroCtaBinding.bind with the found view as that binding's root. Ids
      // inside it are searched under layoutCtaHero, not under this root.
      ItemGroupHeroCtaBinding layoutCtaHeroBinding = ItemGroupHeroCtaBinding.bind(layoutCtaHero);

      id = R.id.leagueLogoImg;
      AppCompatImageView leagueLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogoImg == null) {
        break missingId;
      }

      id = R.id.leftGradientForTabletAlways;
      ImageView leftGradientForTabletAlways = ViewBindings.findChildViewById(rootView, id);

      id = R.id.liveEventBadge;
      LiveIndicatorView liveEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveEventBadge == null) {
        break missingId;
      }

      id = R.id.liveEventBadgeForPlayer;
      LiveIndicatorView liveEventBadgeForPlayer = ViewBindings.findChildViewById(rootView, id);
      if (liveEventBadgeForPlayer == null) {
        break missingId;
      }

      id = R.id.matchInfoHeader;
      ConstraintLayout matchInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoHeader == null) {
        break missingId;
      }

      id = R.id.matchTitle;
      AppCompatTextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.midrollAdsView;
      MidrollAdsView midrollAdsView = ViewBindings.findChildViewById(rootView, id);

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

      // Unlike playerContainer just above, this container is optional. Code that uses it must
      // handle null even when the player frame itself is present.
      id = R.id.playerContainerLayout;
      ConstraintLayout playerContainerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerContainerLoading;
      ProgressBar playerContainerLoading = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerLoading == null) {
        break missingId;
      }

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

      id = R.id.viewBreakOverlay;
      View viewBreakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewBreakOverlay == null) {
        break missingId;
      }

      id = R.id.viewRatingAndMetadata;
      RatingAndMetadataView viewRatingAndMetadata = ViewBindings.findChildViewById(rootView, id);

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

      // Reached only after every required check has passed, so all @NonNull arguments are non-null
      // here. The optional arguments carry whatever their lookups returned, null included.
      return new LayoutFeedSportsSpotlightBinding(rootView, bannerImage, bannerText1, bannerText2,
          barrierButtonsTop, barrierMetadata, bottomGradientForTabletPlayback, buttonCdpIcon,
          buttonFullscreen, buttonMute, buttonWatchNow, cardContainer, customBadge,
          dummyButtonViewArea, edpMatchInfo, guidelineBottom, guidelineLeft, guidelineRight,
          imageBadgesContainer, imageBreaktime, imageGradientBottom, imageSpotlight, imageTitle,
          itemContainer, ivNewCtaBackground, ivNewCtaChevron, kidsBanner, layoutCtaHeroBinding,
          leagueLogoImg, leftGradientForTabletAlways, liveEventBadge, liveEventBadgeForPlayer,
          matchInfoHeader, matchTitle, midrollAdsView, newCtaHero, playerContainer,
          playerContainerLayout, playerContainerLoading, textDescription, textSpotlight,
          titleTopBarrier, tvNewCta, tvNewCtaUpcoming, viewBreakOverlay, viewRatingAndMetadata,
          voteLayout, voteTime);
    }
    // Converts the failing int id into its full resource name in package:type/entry form. If
    // buttonMute were missing, the entry part would read id/buttonMute.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller always gets either a
    // complete binding or an exception naming the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
