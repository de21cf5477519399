/*
 * Binds the views of layout_feed_item_spotlight, whose children are inflated directly into a
 * parent supplied by the caller rather than under a root of their own. inflate attaches the layout
 * to that parent and then binds the parent itself, so getRoot returns the container. bind treats
 * required views and optional views differently: a missing required view stops the bind with a
 * NullPointerException that names its id, while a missing optional view is stored as null. The
 * layoutCtaHero child is wrapped in its own ItemGroupHeroCtaBinding, so the nested layout's
 * binding runs as part of this bind.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;
import com.telvilia.mobile.video.commons.views.PosterBadgeView;

import java.util.Objects;

/**
 * Fields marked Nullable may be null after a successful bind, and code using them must check
 * first. Fields marked NonNull are guaranteed present once bind returns.
 */
public final class LayoutFeedItemSpotlightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final MultiPosterBadgeView badge;

  @Nullable
  public final ImageView bannerImage;

  @Nullable
  public final AppCompatTextView bannerText1;

  @Nullable
  public final AppCompatTextView bannerText2;

  @NonNull
  public final View buttonWatchNow;

  @NonNull
  public final PosterBadgeView customBadge;

  @Nullable
  public final Guideline guidelineLeft;

  @NonNull
  public final ImageView imageGradient;

  @Nullable
  public final ImageView imageGradientLeft;

  @NonNull
  public final ImageView imageSpotlight;

  @NonNull
  public final ImageView imageTitle;

  @Nullable
  public final ConstraintLayout imageTitleContainer;

  @Nullable
  public final CardView kidsBanner;

  /**
   * Holds a nested binding for this child instead of the raw view, so the views inside the CTA
   * layout are reached through it.
   */
  @NonNull
  public final ItemGroupHeroCtaBinding layoutCtaHero;

  @NonNull
  public final LiveIndicatorView liveEventBadge;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textSpotlight;

  @NonNull
  public final Barrier titleTopBarrier;

  @Nullable
  public final PosterBadgeView tvodBadge;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private LayoutFeedItemSpotlightBinding(@NonNull View rootView,
      @Nullable MultiPosterBadgeView badge, @Nullable ImageView bannerImage,
      @Nullable AppCompatTextView bannerText1, @Nullable AppCompatTextView bannerText2,
      @NonNull View buttonWatchNow, @NonNull PosterBadgeView customBadge,
      @Nullable Guideline guidelineLeft, @NonNull ImageView imageGradient,
      @Nullable ImageView imageGradientLeft, @NonNull ImageView imageSpotlight,
      @NonNull ImageView imageTitle, @Nullable ConstraintLayout imageTitleContainer,
      @Nullable CardView kidsBanner, @NonNull ItemGroupHeroCtaBinding layoutCtaHero,
      @NonNull LiveIndicatorView liveEventBadge, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textSpotlight, @NonNull Barrier titleTopBarrier,
      @Nullable PosterBadgeView tvodBadge) {
    this.rootView = rootView;
    this.badge = badge;
    this.bannerImage = bannerImage;
    this.bannerText1 = bannerText1;
    this.bannerText2 = bannerText2;
    this.buttonWatchNow = buttonWatchNow;
    this.customBadge = customBadge;
    this.guidelineLeft = guidelineLeft;
    this.imageGradient = imageGradient;
    this.imageGradientLeft = imageGradientLeft;
    this.imageSpotlight = imageSpotlight;
    this.imageTitle = imageTitle;
    this.imageTitleContainer = imageTitleContainer;
    this.kidsBanner = kidsBanner;
    this.layoutCtaHero = layoutCtaHero;
    this.liveEventBadge = liveEventBadge;
    this.textDescription = textDescription;
    this.textSpotlight = textSpotlight;
    this.titleTopBarrier = titleTopBarrier;
    this.tvodBadge = tvodBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedItemSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout has no root of its own to return; without a parent there
    // is nothing to attach to or to bind.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. Its return value is not kept
    // because parent is what gets bound.
    inflater.inflate(R.layout.layout_feed_item_spotlight, parent);
    // The lookups search all of parent's children, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedItemSpotlightBinding bind(@NonNull View rootView) {
    // Optional views may be absent in some layout variants; a missing required view is reported by id.
    int id;
    missingId: {
      // Optional lookups skip the null check and never assign id, so on failure id always holds
      // the required view whose lookup just returned null.
      MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.bannerImage);
      AppCompatTextView bannerText1 = ViewBindings.findChildViewById(rootView, R.id.bannerText1);
      AppCompatTextView bannerText2 = ViewBindings.findChildViewById(rootView, R.id.bannerText2);

      id = R.id.buttonWatchNow;
      View buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      id = R.id.customBadge;
      PosterBadgeView customBadge = ViewBindings.findChildViewById(rootView, id);
      if (customBadge == null) {
        break missingId;
      }

      // Optional like the four lookups above; a null result is stored without complaint.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);

      id = R.id.imageGradient;
      ImageView imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      ImageView imageGradientLeft = ViewBindings.findChildViewById(rootView,
          R.id.imageGradientLeft);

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

      ConstraintLayout imageTitleContainer = ViewBindings.findChildViewById(rootView,
          R.id.imageTitleContainer);
      CardView kidsBanner = ViewBindings.findChildViewById(rootView, R.id.kidsBanner);

      // The container view must be present before the nested binding can be created from it.
      id = R.id.layoutCtaHero;
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      // Runs before liveEventBadge and the later views are checked, so whatever
      // ItemGroupHeroCtaBinding.bind does with its subtree happens before this method's own
      // remaining checks.
      ItemGroupHeroCtaBinding binding_layoutCtaHero = ItemGroupHeroCtaBinding.bind(layoutCtaHero);

      id = R.id.liveEventBadge;
      LiveIndicatorView liveEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveEventBadge == null) {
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

      // The last lookup is optional, so once titleTopBarrier passes, the bind cannot fail on a
      // missing view.
      PosterBadgeView tvodBadge = ViewBindings.findChildViewById(rootView, R.id.tvodBadge);

      // rootView is stored without a cast, so any View can serve as the root here.
      return new LayoutFeedItemSpotlightBinding(rootView, badge, bannerImage, bannerText1,
          bannerText2, buttonWatchNow, customBadge, guidelineLeft, imageGradient,
          imageGradientLeft, imageSpotlight, imageTitle, imageTitleContainer, kidsBanner,
          binding_layoutCtaHero, liveEventBadge, textDescription, textSpotlight, titleTopBarrier,
          tvodBadge);
    }
    // Resolves the failing id into its package:type/name form so the exception names the view, for
    // example the textSpotlight resource if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
