/*
 * Gives typed, non-null access to every view of the layout_content_detail layout, so callers never
 * look views up by id themselves. A caller either inflates the layout through one of the two
 * inflate methods or hands an existing view tree to bind; both paths end in bind. bind resolves
 * each required id under the root, wraps the roots of included layouts in their own binding
 * objects, and only then calls the private constructor. The finished object holds the root plus
 * one final field per view, and getRoot returns that root to whoever displays it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.telvilia.mobile.video.commons.views.CountdownTimerView;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;
import com.telvilia.mobile.video.features.review.views.RatingSummaryView;
import com.telvilia.mobile.video.features.tvod.view.CouponCollectView;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances exist only after bind has found every required view, so each public field can be read
 * without a null check. The class stores view references and keeps no other state.
 */
public final class LayoutContentDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind stores the same object in contentLayout
   * too, so the two fields point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adBannerImage;

  @NonNull
  public final CardView adBannerImageContainer;

  @NonNull
  public final MultiPosterBadgeView badge;

  @NonNull
  public final LinearLayout badgeContainer;

  /**
   * Barrier fields such as this one hold ConstraintLayout helpers that position other views from
   * the edges of the views they reference. They are looked up and required like any other view.
   */
  @NonNull
  public final Barrier bannerBarrier;

  @NonNull
  public final Barrier barrierContentTitle;

  @NonNull
  public final Barrier barrierHorizontalCta;

  @NonNull
  public final Barrier barrierProgressWatch;

  @NonNull
  public final Barrier barrierWatchTogether;

  @NonNull
  public final CouponCollectView buttonTvodCollect;

  @NonNull
  public final LiveIndicatorButton buttonWatchNow;

  @NonNull
  public final Button buttonWatchTogether;

  /**
   * Not found by id: bind fills it by casting the root itself, so a change made through this field
   * applies to the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView gradientForWowGift;

  @NonNull
  public final LinearLayout imageBadgesContainer;

  @NonNull
  public final AppCompatImageView imageHorizontalCta;

  @NonNull
  public final ImageView imagePoster;

  /**
   * Holds a nested binding for an included layout rather than a View. bind finds the include's
   * root by id and passes it to IncludeContentDetailActionBinding.bind. The constructor receives
   * it under the parameter name actionContainer.
   */
  @NonNull
  public final IncludeContentDetailActionBinding includeActionContainer;

  @NonNull
  public final Barrier kidBarrier;

  /**
   * Same nested-binding pattern as includeActionContainer. kidsBanner, layoutCtaHero and
   * tvodWowBanner each wrap the root view of an included layout found under the id of the same
   * name.
   */
  @NonNull
  public final LayoutKidsBannerBinding kidsBanner;

  @NonNull
  public final ItemGroupHeroCtaBinding layoutCtaHero;

  @NonNull
  public final AppCompatTextView liveScheduleText;

  @NonNull
  public final LiveIndicatorView liveStatusBadge;

  @NonNull
  public final ImageView logoGradient;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ProgressBar progressWatching;

  @NonNull
  public final RatingSummaryView ratingSummaryMini;

  @NonNull
  public final View revampBadgeDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textCast;

  @NonNull
  public final AppCompatTextView textContentTitle;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textDirector;

  @NonNull
  public final AppCompatTextView textGenres;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textLabelCast;

  @NonNull
  public final AppCompatTextView textLabelDirector;

  @NonNull
  public final AppCompatTextView textLabelGenre;

  @NonNull
  public final AppCompatTextView textLabelLanguage;

  @NonNull
  public final AppCompatTextView textLabelSubtitle;

  @NonNull
  public final AppCompatTextView textLanguage;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textWowGiftCouponInfo;

  @NonNull
  public final AppCompatTextView textWowGiftCouponValue;

  @NonNull
  public final Barrier titleRatingBarrier;

  @NonNull
  public final View topTabLayout;

  @NonNull
  public final ImageView topViewGradient;

  @NonNull
  public final LayoutTvodWowBannerBinding tvodWowBanner;

  @NonNull
  public final CountdownTimerView wowGiftCountDown;

  @NonNull
  public final AppCompatTextView wowGiftExpirationBanner;

  /**
   * Private, so bind is the only way in, which guarantees no argument is null. It only copies each
   * argument into its field and does no lookups or checks of its own.
   */
  private LayoutContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adBannerImage, @NonNull CardView adBannerImageContainer,
      @NonNull MultiPosterBadgeView badge, @NonNull LinearLayout badgeContainer,
      @NonNull Barrier bannerBarrier, @NonNull Barrier barrierContentTitle,
      @NonNull Barrier barrierHorizontalCta, @NonNull Barrier barrierProgressWatch,
      @NonNull Barrier barrierWatchTogether, @NonNull CouponCollectView buttonTvodCollect,
      @NonNull LiveIndicatorButton buttonWatchNow, @NonNull Button buttonWatchTogether,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView gradientForWowGift,
      @NonNull LinearLayout imageBadgesContainer, @NonNull AppCompatImageView imageHorizontalCta,
      @NonNull ImageView imagePoster, @NonNull IncludeContentDetailActionBinding actionContainer,
      @NonNull Barrier kidBarrier, @NonNull LayoutKidsBannerBinding kidsBanner,
      @NonNull ItemGroupHeroCtaBinding layoutCtaHero, @NonNull AppCompatTextView liveScheduleText,
      @NonNull LiveIndicatorView liveStatusBadge, @NonNull ImageView logoGradient,
      @NonNull FrameLayout playerContainer, @NonNull ProgressBar progressWatching,
      @NonNull RatingSummaryView ratingSummaryMini, @NonNull View revampBadgeDivider,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textCast,
      @NonNull AppCompatTextView textContentTitle, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textDirector, @NonNull AppCompatTextView textGenres,
      @NonNull AppCompatTextView textInfo, @NonNull AppCompatTextView textLabelCast,
      @NonNull AppCompatTextView textLabelDirector, @NonNull AppCompatTextView textLabelGenre,
      @NonNull AppCompatTextView textLabelLanguage, @NonNull AppCompatTextView textLabelSubtitle,
      @NonNull AppCompatTextView textLanguage, @NonNull AppCompatTextView textRemainingDuration,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textWowGiftCouponInfo,
      @NonNull AppCompatTextView textWowGiftCouponValue, @NonNull Barrier titleRatingBarrier,
      @NonNull View topTabLayout, @NonNull ImageView topViewGradient,
      @NonNull LayoutTvodWowBannerBinding tvodWowBanner, @NonNull CountdownTimerView wowGiftCountDown,
      @NonNull AppCompatTextView wowGiftExpirationBanner) {
    this.rootView = rootView;
    this.adBannerImage = adBannerImage;
    this.adBannerImageContainer = adBannerImageContainer;
    this.badge = badge;
    this.badgeContainer = badgeContainer;
    this.bannerBarrier = bannerBarrier;
    this.barrierContentTitle = barrierContentTitle;
    this.barrierHorizontalCta = barrierHorizontalCta;
    this.barrierProgressWatch = barrierProgressWatch;
    this.barrierWatchTogether = barrierWatchTogether;
    this.buttonTvodCollect = buttonTvodCollect;
    this.buttonWatchNow = buttonWatchNow;
    this.buttonWatchTogether = buttonWatchTogether;
    this.contentLayout = contentLayout;
    this.gradientForWowGift = gradientForWowGift;
    this.imageBadgesContainer = imageBadgesContainer;
    this.imageHorizontalCta = imageHorizontalCta;
    this.imagePoster = imagePoster;
    // The one field whose name differs from its parameter. Arguments are matched by position, so
    // the order in bind's constructor call must follow this parameter list exactly.
    this.includeActionContainer = actionContainer;
    this.kidBarrier = kidBarrier;
    this.kidsBanner = kidsBanner;
    this.layoutCtaHero = layoutCtaHero;
    this.liveScheduleText = liveScheduleText;
    this.liveStatusBadge = liveStatusBadge;
    this.logoGradient = logoGradient;
    this.playerContainer = playerContainer;
    this.progressWatching = progressWatching;
    this.ratingSummaryMini = ratingSummaryMini;
    this.revampBadgeDivider = revampBadgeDivider;
    this.tabLayout = tabLayout;
    this.textCast = textCast;
    this.textContentTitle = textContentTitle;
    this.textDescription = textDescription;
    this.textDirector = textDirector;
    this.textGenres = textGenres;
    this.textInfo = textInfo;
    this.textLabelCast = textLabelCast;
    this.textLabelDirector = textLabelDirector;
    this.textLabelGenre = textLabelGenre;
    this.textLabelLanguage = textLabelLanguage;
    this.textLabelSubtitle = textLabelSubtitle;
    this.textLanguage = textLanguage;
    this.textRemainingDuration = textRemainingDuration;
    this.textSubtitle = textSubtitle;
    this.textWowGiftCouponInfo = textWowGiftCouponInfo;
    this.textWowGiftCouponValue = textWowGiftCouponValue;
    this.titleRatingBarrier = titleRatingBarrier;
    this.topTabLayout = topTabLayout;
    this.topViewGradient = topViewGradient;
    this.tvodWowBanner = tvodWowBanner;
    this.wowGiftCountDown = wowGiftCountDown;
    this.wowGiftExpirationBanner = wowGiftExpirationBanner;
  }

  /**
   * Satisfies ViewBinding by returning the root typed as ConstraintLayout, so callers get the
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater builds no layout params from the
   * root's XML attributes until the caller adds the root to some parent.
   */
  @NonNull
  public static LayoutContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. Passing the parent still
    // lets LayoutInflater build layout params from the root's XML attributes. The false flag makes
    // the call return the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_content_detail, parent, false);
    // Attaching is done by hand afterwards. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate methods go through bind, so they fail the same way bind does when a required
    // view is absent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout that holds all the listed ids, whether or
   * not inflate produced it. On success it returns a fully filled binding. On the first absent id
   * it throws instead of returning a partial object.
   */
  @NonNull
  public static LayoutContentDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // not found. Each step must assign it before calling findChildViewById, or the error message
    // would name the wrong view.
    int id;
    // A labeled block stands in for a per-view check and throw. Any failed lookup breaks out of it
    // and falls through to the error after it, while the success path returns from inside it.
    missingId: {
      id = R.id.adBannerImage;
      // ViewBindings.findChildViewById searches below the root for the id and returns null when
      // nothing matches. The result is assigned to the declared view type unchecked. A view of
      // another class under this id therefore fails with a ClassCastException rather than the
      // missing-id error.
      AppCompatImageView adBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (adBannerImage == null) {
        break missingId;
      }

      // Lookups run in the order of the field list, so when several views are absent the error
      // reports the first of them. For example, if both badge and textInfo are missing, the
      // message names badge.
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

      id = R.id.badgeContainer;
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.bannerBarrier;
      Barrier bannerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bannerBarrier == null) {
        break missingId;
      }

      id = R.id.barrierContentTitle;
      Barrier barrierContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierContentTitle == null) {
        break missingId;
      }

      id = R.id.barrierHorizontalCta;
      Barrier barrierHorizontalCta = ViewBindings.findChildViewById(rootView, id);
      if (barrierHorizontalCta == null) {
        break missingId;
      }

      id = R.id.barrierProgressWatch;
      Barrier barrierProgressWatch = ViewBindings.findChildViewById(rootView, id);
      if (barrierProgressWatch == null) {
        break missingId;
      }

      id = R.id.barrierWatchTogether;
      Barrier barrierWatchTogether = ViewBindings.findChildViewById(rootView, id);
      if (barrierWatchTogether == null) {
        break missingId;
      }

      id = R.id.buttonTvodCollect;
      CouponCollectView buttonTvodCollect = ViewBindings.findChildViewById(rootView, id);
      if (buttonTvodCollect == null) {
        break missingId;
      }

      id = R.id.buttonWatchNow;
      LiveIndicatorButton buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      id = R.id.buttonWatchTogether;
      Button buttonWatchTogether = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchTogether == null) {
        break missingId;
      }

      // The root doubles as contentLayout. The cast runs only after the first twelve lookups
      // succeed. A root that is not a ConstraintLayout throws ClassCastException here rather than
      // the missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.gradientForWowGift;
      AppCompatImageView gradientForWowGift = ViewBindings.findChildViewById(rootView, id);
      if (gradientForWowGift == null) {
        break missingId;
      }

      id = R.id.imageBadgesContainer;
      LinearLayout imageBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBadgesContainer == null) {
        break missingId;
      }

      id = R.id.imageHorizontalCta;
      AppCompatImageView imageHorizontalCta = ViewBindings.findChildViewById(rootView, id);
      if (imageHorizontalCta == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.includeActionContainer;
      // For an include, only its root is looked up here, typed as a plain View. The nested
      // binding's bind is left to resolve the views inside it.
      View includeActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeActionContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever this call does with the included tree
      // happens before any later id in this method is checked.
      IncludeContentDetailActionBinding actionContainer = IncludeContentDetailActionBinding.bind(includeActionContainer);

      id = R.id.kidBarrier;
      Barrier kidBarrier = ViewBindings.findChildViewById(rootView, id);
      if (kidBarrier == null) {
        break missingId;
      }

      id = R.id.kidsBanner;
      View kidsBanner = ViewBindings.findChildViewById(rootView, id);
      if (kidsBanner == null) {
        break missingId;
      }
      // The trailing underscore keeps the binding distinct from the View local of the same name
      // declared just above. layoutCtaHero_ and tvodWowBanner_ follow the same rule.
      LayoutKidsBannerBinding kidsBanner_ = LayoutKidsBannerBinding.bind(kidsBanner);

      id = R.id.layoutCtaHero;
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      ItemGroupHeroCtaBinding layoutCtaHero_ = ItemGroupHeroCtaBinding.bind(layoutCtaHero);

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

      id = R.id.logoGradient;
      ImageView logoGradient = ViewBindings.findChildViewById(rootView, id);
      if (logoGradient == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.progressWatching;
      ProgressBar progressWatching = ViewBindings.findChildViewById(rootView, id);
      if (progressWatching == null) {
        break missingId;
      }

      id = R.id.ratingSummaryMini;
      RatingSummaryView ratingSummaryMini = ViewBindings.findChildViewById(rootView, id);
      if (ratingSummaryMini == null) {
        break missingId;
      }

      id = R.id.revampBadgeDivider;
      // Declared as a plain View, so a view of any class under this id satisfies the lookup.
      // topTabLayout is handled the same way.
      View revampBadgeDivider = ViewBindings.findChildViewById(rootView, id);
      if (revampBadgeDivider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textCast;
      AppCompatTextView textCast = ViewBindings.findChildViewById(rootView, id);
      if (textCast == null) {
        break missingId;
      }

      id = R.id.textContentTitle;
      AppCompatTextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDirector;
      AppCompatTextView textDirector = ViewBindings.findChildViewById(rootView, id);
      if (textDirector == null) {
        break missingId;
      }

      id = R.id.textGenres;
      AppCompatTextView textGenres = ViewBindings.findChildViewById(rootView, id);
      if (textGenres == null) {
        break missingId;
      }

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textLabelCast;
      AppCompatTextView textLabelCast = ViewBindings.findChildViewById(rootView, id);
      if (textLabelCast == null) {
        break missingId;
      }

      id = R.id.textLabelDirector;
      AppCompatTextView textLabelDirector = ViewBindings.findChildViewById(rootView, id);
      if (textLabelDirector == null) {
        break missingId;
      }

      id = R.id.textLabelGenre;
      AppCompatTextView textLabelGenre = ViewBindings.findChildViewById(rootView, id);
      if (textLabelGenre == null) {
        break missingId;
      }

      id = R.id.textLabelLanguage;
      AppCompatTextView textLabelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLabelLanguage == null) {
        break missingId;
      }

      id = R.id.textLabelSubtitle;
      AppCompatTextView textLabelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSubtitle == null) {
        break missingId;
      }

      id = R.id.textLanguage;
      AppCompatTextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.textRemainingDuration;
      AppCompatTextView textRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingDuration == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textWowGiftCouponInfo;
      AppCompatTextView textWowGiftCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (textWowGiftCouponInfo == null) {
        break missingId;
      }

      id = R.id.textWowGiftCouponValue;
      AppCompatTextView textWowGiftCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (textWowGiftCouponValue == null) {
        break missingId;
      }

      id = R.id.titleRatingBarrier;
      Barrier titleRatingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleRatingBarrier == null) {
        break missingId;
      }

      id = R.id.topTabLayout;
      View topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.topViewGradient;
      ImageView topViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (topViewGradient == null) {
        break missingId;
      }

      id = R.id.tvodWowBanner;
      View tvodWowBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvodWowBanner == null) {
        break missingId;
      }
      LayoutTvodWowBannerBinding tvodWowBanner_ = LayoutTvodWowBannerBinding.bind(tvodWowBanner);

      id = R.id.wowGiftCountDown;
      // The last two lookups come after the nested binding for tvodWowBanner is built. A missing
      // wowGiftCountDown or wowGiftExpirationBanner is therefore reported only after that bind
      // call has already run.
      CountdownTimerView wowGiftCountDown = ViewBindings.findChildViewById(rootView, id);
      if (wowGiftCountDown == null) {
        break missingId;
      }

      id = R.id.wowGiftExpirationBanner;
      AppCompatTextView wowGiftExpirationBanner = ViewBindings.findChildViewById(rootView, id);
      if (wowGiftExpirationBanner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as contentLayout. The nested bindings go in as the underscored locals, not the raw
      // include views.
      return new LayoutContentDetailBinding((ConstraintLayout) rootView, adBannerImage,
          adBannerImageContainer, badge, badgeContainer, bannerBarrier, barrierContentTitle,
          barrierHorizontalCta, barrierProgressWatch, barrierWatchTogether, buttonTvodCollect,
          buttonWatchNow, buttonWatchTogether, contentLayout, gradientForWowGift,
          imageBadgesContainer, imageHorizontalCta, imagePoster, actionContainer, kidBarrier,
          kidsBanner_, layoutCtaHero_, liveScheduleText, liveStatusBadge, logoGradient,
          playerContainer, progressWatching, ratingSummaryMini, revampBadgeDivider, tabLayout,
          textCast, textContentTitle, textDescription, textDirector, textGenres, textInfo,
          textLabelCast, textLabelDirector, textLabelGenre, textLabelLanguage, textLabelSubtitle,
          textLanguage, textRemainingDuration, textSubtitle, textWowGiftCouponInfo,
          textWowGiftCouponValue, titleRatingBarrier, topTabLayout, topViewGradient, tvodWowBanner_,
          wowGiftCountDown, wowGiftExpirationBanner);
    }
    // Turns the failing id back into its resource name in package:type/entry form. For example, a
    // missing textInfo yields a name ending in id/textInfo, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException instead of returning null, so callers of bind
    // and inflate never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
