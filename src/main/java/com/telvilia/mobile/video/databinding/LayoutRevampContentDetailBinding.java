/*
 * Binds one inflated content-detail layout to typed references, so callers reach each child view
 * through a field instead of repeated id lookups. Data flows one way: inflate turns the layout
 * resource into a view tree, and bind searches that tree once per required id. bind then passes
 * every result to the private constructor, which stores them in final fields. Three children are
 * wrapped in their own nested binding objects rather than kept as plain views. If any required id
 * cannot be found, no binding is built and a NullPointerException names the missing resource.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.telvilia.mobile.video.commons.views.DownloadIcon;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;
import com.telvilia.mobile.video.features.contentdetail.revamp.views.TitleInformationTextView;
import com.telvilia.mobile.video.features.discover.views.RatingAndMetadataView;
import com.google.android.material.button.MaterialButton;

/**
 * Instances are only created through inflate or bind, since the constructor is private; once
 * built, every reference is fixed for the life of the object and always points into the same view
 * tree as getRoot.
 */
public final class LayoutRevampContentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; bind casts
   * the passed view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView adBannerImage;

  @NonNull
  public final CardView adBannerImageContainer;

  @NonNull
  public final MultiPosterBadgeView badge;

  /**
   * Barrier fields hold ConstraintLayout helpers that position other views against a shared edge;
   * they are looked up and required like any visible child, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Barrier badgeAndChannelBarrier;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final Barrier barrierHorizontalCta;

  @NonNull
  public final Barrier channelInfoBarrier;

  @NonNull
  public final ConstraintLayout clChannelInfo;

  @NonNull
  public final ConstraintLayout clSubscriptionBadge;

  @NonNull
  public final MaterialButton downloadButtonArea;

  @NonNull
  public final FrameLayout downloadButtonContainer;

  @NonNull
  public final DownloadIcon downloadTitleIcon;

  @NonNull
  public final LinearLayout imageBadgesContainer;

  @NonNull
  public final AppCompatImageView imageContentTitle;

  @NonNull
  public final AppCompatImageView imageHorizontalCta;

  @NonNull
  public final AppCompatImageView ivChannelIcon;

  @NonNull
  public final ImageView ivSubscriptionCheckIcon;

  /**
   * Holds a nested binding rather than a view: bind hands the child found under R.id.kidsBanner to
   * LayoutKidsBannerBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutKidsBannerBinding kidsBanner;

  /**
   * Also a nested binding, built from the child found under R.id.layoutCtaHero by
   * ItemGroupHeroCtaBinding.bind.
   */
  @NonNull
  public final ItemGroupHeroCtaBinding layoutCtaHero;

  @NonNull
  public final AppCompatTextView liveScheduleText;

  @NonNull
  public final LiveIndicatorView liveStatusBadge;

  /**
   * matchDateInfo and matchVenueInfo share the custom TitleInformationTextView type, so code that
   * fills one can be reused for the other.
   */
  @NonNull
  public final TitleInformationTextView matchDateInfo;

  @NonNull
  public final Barrier matchInfoBarrier;

  @NonNull
  public final Barrier matchInfoStartBarrier;

  @NonNull
  public final TitleInformationTextView matchVenueInfo;

  @NonNull
  public final Barrier metaInfoBarrier;

  /**
   * myListButton and reminderButton are both ReminderMyListButton instances, told apart only by
   * the ids they were found under.
   */
  @NonNull
  public final ReminderMyListButton myListButton;

  @NonNull
  public final Barrier progressBarrier;

  @NonNull
  public final ProgressBar progressWatching;

  @NonNull
  public final RatingAndMetadataView ratingAndMetadataView;

  @NonNull
  public final Barrier ratingBarrier;

  /**
   * redemptionCouponButton and watchNowButton share the LiveIndicatorButton type in the same way.
   */
  @NonNull
  public final LiveIndicatorButton redemptionCouponButton;

  @NonNull
  public final ReminderMyListButton reminderButton;

  @NonNull
  public final Barrier reminderMyListBarrier;

  @NonNull
  public final Barrier secondaryActionButtonsBottomBarrier;

  @NonNull
  public final Barrier secondaryActionButtonsTopBarrier;

  @NonNull
  public final AppCompatTextView textContentTitle;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final Barrier titleAndDescriptionBarrier;

  @NonNull
  public final AppCompatTextView trendingTextView;

  @NonNull
  public final AppCompatTextView tvChannelInfoSubscriptionTitle;

  @NonNull
  public final AppCompatTextView tvChannelInfoTitle;

  /**
   * A third nested binding, built by LayoutTvodWowBannerBinding.bind from the child found under
   * R.id.tvodWowBanner.
   */
  @NonNull
  public final LayoutTvodWowBannerBinding tvodWowBanner;

  @NonNull
  public final LiveIndicatorButton watchNowButton;

  @NonNull
  public final AppCompatTextView wowGiftExpirationBanner;

  /**
   * Only bind calls this, passing arguments in the same order as the parameters; because many
   * parameters share a type, such as Barrier or AppCompatTextView, swapping two arguments would
   * still compile but wire fields to the wrong views.
   */
  private LayoutRevampContentDetailBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView adBannerImage, @NonNull CardView adBannerImageContainer,
      @NonNull MultiPosterBadgeView badge, @NonNull Barrier badgeAndChannelBarrier,
      @NonNull LinearLayout badgeContainer, @NonNull Barrier barrierHorizontalCta,
      @NonNull Barrier channelInfoBarrier, @NonNull ConstraintLayout clChannelInfo,
      @NonNull ConstraintLayout clSubscriptionBadge, @NonNull MaterialButton downloadButtonArea,
      @NonNull FrameLayout downloadButtonContainer, @NonNull DownloadIcon downloadTitleIcon,
      @NonNull LinearLayout imageBadgesContainer, @NonNull AppCompatImageView imageContentTitle,
      @NonNull AppCompatImageView imageHorizontalCta, @NonNull AppCompatImageView ivChannelIcon,
      @NonNull ImageView ivSubscriptionCheckIcon, @NonNull LayoutKidsBannerBinding kidsBanner,
      @NonNull ItemGroupHeroCtaBinding layoutCtaHero, @NonNull AppCompatTextView liveScheduleText,
      @NonNull LiveIndicatorView liveStatusBadge, @NonNull TitleInformationTextView matchDateInfo,
      @NonNull Barrier matchInfoBarrier, @NonNull Barrier matchInfoStartBarrier,
      @NonNull TitleInformationTextView matchVenueInfo, @NonNull Barrier metaInfoBarrier,
      @NonNull ReminderMyListButton myListButton, @NonNull Barrier progressBarrier,
      @NonNull ProgressBar progressWatching, @NonNull RatingAndMetadataView ratingAndMetadataView,
      @NonNull Barrier ratingBarrier, @NonNull LiveIndicatorButton redemptionCouponButton,
      @NonNull ReminderMyListButton reminderButton, @NonNull Barrier reminderMyListBarrier,
      @NonNull Barrier secondaryActionButtonsBottomBarrier,
      @NonNull Barrier secondaryActionButtonsTopBarrier,
      @NonNull AppCompatTextView textContentTitle,
      @NonNull AppCompatTextView textRemainingDuration,
      @NonNull Barrier titleAndDescriptionBarrier, @NonNull AppCompatTextView trendingTextView,
      @NonNull AppCompatTextView tvChannelInfoSubscriptionTitle,
      @NonNull AppCompatTextView tvChannelInfoTitle, @NonNull LayoutTvodWowBannerBinding tvodWowBanner,
      @NonNull LiveIndicatorButton watchNowButton, @NonNull AppCompatTextView wowGiftExpirationBanner) {
    // Plain stores with no checks; the non-null guarantee comes entirely from the lookups in bind.
    this.root = root;
    this.adBannerImage = adBannerImage;
    this.adBannerImageContainer = adBannerImageContainer;
    this.badge = badge;
    this.badgeAndChannelBarrier = badgeAndChannelBarrier;
    this.badgeContainer = badgeContainer;
    this.barrierHorizontalCta = barrierHorizontalCta;
    this.channelInfoBarrier = channelInfoBarrier;
    this.clChannelInfo = clChannelInfo;
    this.clSubscriptionBadge = clSubscriptionBadge;
    this.downloadButtonArea = downloadButtonArea;
    this.downloadButtonContainer = downloadButtonContainer;
    this.downloadTitleIcon = downloadTitleIcon;
    this.imageBadgesContainer = imageBadgesContainer;
    this.imageContentTitle = imageContentTitle;
    this.imageHorizontalCta = imageHorizontalCta;
    this.ivChannelIcon = ivChannelIcon;
    this.ivSubscriptionCheckIcon = ivSubscriptionCheckIcon;
    this.kidsBanner = kidsBanner;
    this.layoutCtaHero = layoutCtaHero;
    this.liveScheduleText = liveScheduleText;
    this.liveStatusBadge = liveStatusBadge;
    this.matchDateInfo = matchDateInfo;
    this.matchInfoBarrier = matchInfoBarrier;
    this.matchInfoStartBarrier = matchInfoStartBarrier;
    this.matchVenueInfo = matchVenueInfo;
    this.metaInfoBarrier = metaInfoBarrier;
    this.myListButton = myListButton;
    this.progressBarrier = progressBarrier;
    this.progressWatching = progressWatching;
    this.ratingAndMetadataView = ratingAndMetadataView;
    this.ratingBarrier = ratingBarrier;
    this.redemptionCouponButton = redemptionCouponButton;
    this.reminderButton = reminderButton;
    this.reminderMyListBarrier = reminderMyListBarrier;
    this.secondaryActionButtonsBottomBarrier = secondaryActionButtonsBottomBarrier;
    this.secondaryActionButtonsTopBarrier = secondaryActionButtonsTopBarrier;
    this.textContentTitle = textContentTitle;
    this.textRemainingDuration = textRemainingDuration;
    this.titleAndDescriptionBarrier = titleAndDescriptionBarrier;
    this.trendingTextView = trendingTextView;
    this.tvChannelInfoSubscriptionTitle = tvChannelInfoSubscriptionTitle;
    this.tvChannelInfoTitle = tvChannelInfoTitle;
    this.tvodWowBanner = tvodWowBanner;
    this.watchNowButton = watchNowButton;
    this.wowGiftExpirationBanner = wowGiftExpirationBanner;
  }

  /**
   * Returns the top-level view of the layout, which hosts such as fragments or adapters attach or
   * return as their content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the root element
   * and the result is never attached anywhere.
   */
  @NonNull
  public static LayoutRevampContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given without attaching so the root still receives layout params that suit
   * that parent; attachToParent true requires a non-null parent, because parent.addView is called
   * on it.
   */
  @NonNull
  public static LayoutRevampContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned value as the inflated root itself; with true,
    // LayoutInflater would return the parent, and bind would then search the wrong view and fail
    // its cast.
    View root = inflater.inflate(R.layout.layout_revamp_content_detail, parent, false);
    // Attaching happens only after inflation, as a separate addView, so the root joins the parent
    // with the layout params computed during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout that lacks any required id fails here
    // exactly as a direct bind call would.
    return bind(root);
  }

  /**
   * Works on any view tree that came from this layout, whether it was just inflated or obtained
   * elsewhere; rootView must be the ConstraintLayout root, and each id is searched among its
   * descendants.
   */
  @NonNull
  public static LayoutRevampContentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below; id then still holds the id that failed, which is what the
    // message reports.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the earliest one checked in this order is reported.
      id = R.id.adBannerImage;
      AppCompatImageView adBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (adBannerImage == null) {
        break missingId;
      }

      id = R.id.adBannerImageContainer;
      CardView adBannerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerImageContainer == null) {
        break missingId;
      }

      id = R.id.badge;
      MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The resource id is spelled badgeAndChannelBariier while the field is
      // badgeAndChannelBarrier; the lookup must follow the id as declared in the layout, not the
      // field name.
      id = R.id.badgeAndChannelBariier;
      Barrier badgeAndChannelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (badgeAndChannelBarrier == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.barrierHorizontalCta;
      Barrier barrierHorizontalCta = ViewBindings.findChildViewById(rootView, id);
      if (barrierHorizontalCta == null) {
        break missingId;
      }

      id = R.id.channelInfoBarrier;
      Barrier channelInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoBarrier == null) {
        break missingId;
      }

      id = R.id.clChannelInfo;
      ConstraintLayout clChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (clChannelInfo == null) {
        break missingId;
      }

      id = R.id.clSubscriptionBadge;
      ConstraintLayout clSubscriptionBadge = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionBadge == null) {
        break missingId;
      }

      id = R.id.downloadButtonArea;
      MaterialButton downloadButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonArea == null) {
        break missingId;
      }

      id = R.id.downloadButtonContainer;
      FrameLayout downloadButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonContainer == null) {
        break missingId;
      }

      id = R.id.downloadTitleIcon;
      DownloadIcon downloadTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleIcon == null) {
        break missingId;
      }

      id = R.id.imageBadgesContainer;
      LinearLayout imageBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBadgesContainer == null) {
        break missingId;
      }

      id = R.id.imageContentTitle;
      AppCompatImageView imageContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageContentTitle == null) {
        break missingId;
      }

      id = R.id.imageHorizontalCta;
      AppCompatImageView imageHorizontalCta = ViewBindings.findChildViewById(rootView, id);
      if (imageHorizontalCta == null) {
        break missingId;
      }

      id = R.id.ivChannelIcon;
      AppCompatImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.ivSubscriptionCheckIcon;
      ImageView ivSubscriptionCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionCheckIcon == null) {
        break missingId;
      }

      // Kept as a plain View because this child is the root of an included layout; its typed form
      // is produced on the next step.
      id = R.id.kidsBanner;
      View kidsBanner = ViewBindings.findChildViewById(rootView, id);
      if (kidsBanner == null) {
        break missingId;
      }
      // The nested bind runs at this point, in the middle of the chain, so any checks it makes on
      // its own children happen before the remaining lookups.
      LayoutKidsBannerBinding binding_kidsBanner = LayoutKidsBannerBinding.bind(kidsBanner);

      // Same pattern as kidsBanner: found first as a plain View, then wrapped in its own binding.
      id = R.id.layoutCtaHero;
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      ItemGroupHeroCtaBinding binding_layoutCtaHero = ItemGroupHeroCtaBinding.bind(layoutCtaHero);

      id = R.id.liveScheduleText;
      AppCompatTextView liveScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (liveScheduleText == null) {
        break missingId;
      }

      id = R.id.liveStatusBadge;
      LiveIndicatorView liveStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusBadge == null) {
        break missingId;
      }

      id = R.id.matchDateInfo;
      TitleInformationTextView matchDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchDateInfo == null) {
        break missingId;
      }

      id = R.id.matchInfoBarrier;
      Barrier matchInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoBarrier == null) {
        break missingId;
      }

      id = R.id.matchInfoStartBarrier;
      Barrier matchInfoStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoStartBarrier == null) {
        break missingId;
      }

      id = R.id.matchVenueInfo;
      TitleInformationTextView matchVenueInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchVenueInfo == null) {
        break missingId;
      }

      id = R.id.metaInfoBarrier;
      Barrier metaInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoBarrier == null) {
        break missingId;
      }

      id = R.id.myListButton;
      ReminderMyListButton myListButton = ViewBindings.findChildViewById(rootView, id);
      if (myListButton == null) {
        break missingId;
      }

      // Looked up under progressBariier, a spelling that differs from the field progressBarrier;
      // the two names are deliberately not the same.
      id = R.id.progressBariier;
      Barrier progressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (progressBarrier == null) {
        break missingId;
      }

      id = R.id.progressWatching;
      ProgressBar progressWatching = ViewBindings.findChildViewById(rootView, id);
      if (progressWatching == null) {
        break missingId;
      }

      id = R.id.ratingAndMetadataView;
      RatingAndMetadataView ratingAndMetadataView = ViewBindings.findChildViewById(rootView, id);
      if (ratingAndMetadataView == null) {
        break missingId;
      }

      id = R.id.ratingBarrier;
      Barrier ratingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarrier == null) {
        break missingId;
      }

      // Looked up under redemtionCouponButton, while the field is named redemptionCouponButton.
      id = R.id.redemtionCouponButton;
      LiveIndicatorButton redemptionCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (redemptionCouponButton == null) {
        break missingId;
      }

      id = R.id.reminderButton;
      ReminderMyListButton reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.reminderMyListBarrier;
      Barrier reminderMyListBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reminderMyListBarrier == null) {
        break missingId;
      }

      id = R.id.secondaryActionButtonsBottomBarrier;
      Barrier secondaryActionButtonsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButtonsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.secondaryActionButtonsTopBarrier;
      Barrier secondaryActionButtonsTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButtonsTopBarrier == null) {
        break missingId;
      }

      id = R.id.textContentTitle;
      AppCompatTextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      id = R.id.textRemainingDuration;
      AppCompatTextView textRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingDuration == null) {
        break missingId;
      }

      id = R.id.titleAndDescriptionBarrier;
      Barrier titleAndDescriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleAndDescriptionBarrier == null) {
        break missingId;
      }

      id = R.id.trendingTextView;
      AppCompatTextView trendingTextView = ViewBindings.findChildViewById(rootView, id);
      if (trendingTextView == null) {
        break missingId;
      }

      id = R.id.tvChannelInfoSubscriptionTitle;
      AppCompatTextView tvChannelInfoSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelInfoSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvChannelInfoTitle;
      AppCompatTextView tvChannelInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelInfoTitle == null) {
        break missingId;
      }

      // The last of the three included layouts; wrapping it here makes the field expose
      // LayoutTvodWowBannerBinding instead of a View.
      id = R.id.tvodWowBanner;
      View tvodWowBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvodWowBanner == null) {
        break missingId;
      }
      LayoutTvodWowBannerBinding binding_tvodWowBanner = LayoutTvodWowBannerBinding.bind(tvodWowBanner);

      id = R.id.watchNowButton;
      LiveIndicatorButton watchNowButton = ViewBindings.findChildViewById(rootView, id);
      if (watchNowButton == null) {
        break missingId;
      }

      // Final lookup in the chain; getting past this check means every required view was found, so
      // the constructor can run.
      id = R.id.wowGiftExpirationBanner;
      AppCompatTextView wowGiftExpirationBanner = ViewBindings.findChildViewById(rootView, id);
      if (wowGiftExpirationBanner == null) {
        break missingId;
      }

      // The cast assumes the root element of the layout is a ConstraintLayout; passing any other
      // root view throws ClassCastException here after all the lookups have already succeeded.
      return new LayoutRevampContentDetailBinding((ConstraintLayout) rootView, adBannerImage,
          adBannerImageContainer, badge, badgeAndChannelBarrier, badgeContainer,
          barrierHorizontalCta, channelInfoBarrier, clChannelInfo, clSubscriptionBadge,
          downloadButtonArea, downloadButtonContainer, downloadTitleIcon, imageBadgesContainer,
          imageContentTitle, imageHorizontalCta, ivChannelIcon, ivSubscriptionCheckIcon,
          binding_kidsBanner, binding_layoutCtaHero, liveScheduleText, liveStatusBadge,
          matchDateInfo, matchInfoBarrier, matchInfoStartBarrier, matchVenueInfo, metaInfoBarrier,
          myListButton, progressBarrier, progressWatching, ratingAndMetadataView, ratingBarrier,
          redemptionCouponButton, reminderButton, reminderMyListBarrier,
          secondaryActionButtonsBottomBarrier, secondaryActionButtonsTopBarrier, textContentTitle,
          textRemainingDuration, titleAndDescriptionBarrier, trendingTextView,
          tvChannelInfoSubscriptionTitle, tvChannelInfoTitle, binding_tvodWowBanner, watchNowButton,
          wowGiftExpirationBanner);
    }
    // Reached only through a break, so id always refers to the lookup that failed. For example, if
    // the ratingBarrier lookup returned null, id equals R.id.ratingBarrier and getResourceName
    // yields a name of the form package:id/ratingBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers get either a complete binding or an exception
    // and never a partially filled one; the message contains the resource name rather than the raw
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
