/*
 * Binds the views of layout_feed_item_spotlight_v2. inflate adds the layout's children directly
 * into the caller's parent and then binds that parent, so getRoot returns the container. bind
 * collects twenty-two child views by id. Fourteen of them are required and make the bind throw a
 * NullPointerException naming the first one missing; the other eight are stored as null when
 * absent. The buttonWatchNow and customBadge views are held as LiveIndicatorButton and
 * MultiPosterBadgeView. The layoutCtaHero child is wrapped in a nested ItemGroupHeroCtaBinding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;
import com.telvilia.mobile.video.features.discover.views.RatingAndMetadataView;

import java.util.Objects;

/**
 * Nullable fields may be null after a successful bind and must be checked before use. NonNull
 * fields are guaranteed present once bind returns, and all of them are final.
 */
public final class LayoutFeedItemSpotlightV2Binding implements ViewBinding {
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

  @NonNull
  public final Barrier barrierMetadata;

  /**
   * Typed as LiveIndicatorButton, so the assignment in bind throws ClassCastException if the
   * layout places a different view type under this id.
   */
  @NonNull
  public final LiveIndicatorButton buttonWatchNow;

  /**
   * Typed as MultiPosterBadgeView; the same type rule as buttonWatchNow applies when bind assigns
   * it.
   */
  @NonNull
  public final MultiPosterBadgeView customBadge;

  @Nullable
  public final View dummyButtonViewArea;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Filled in bind from the resource id spelled guidelineCenterHorzontal, not from an id that
   * matches this field's name.
   */
  @Nullable
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Optional in this layout, so code that sets the gradient must handle null.
   */
  @Nullable
  public final ImageView imageGradient;

  @Nullable
  public final ImageView imageGradientLeft;

  @NonNull
  public final ImageView imageSpotlight;

  @NonNull
  public final ImageView imageTitle;

  @Nullable
  public final CardView kidsBanner;

  /**
   * Holds a nested binding for this child rather than the raw view, so the views inside the CTA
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
  public final RatingAndMetadataView viewRatingAndMetadata;

  /**
   * Private, so instances come only from bind, once every required view has been found.
   */
  private LayoutFeedItemSpotlightV2Binding(@NonNull View rootView,
      @Nullable ImageView bannerImage, @Nullable AppCompatTextView bannerText1,
      @Nullable AppCompatTextView bannerText2, @NonNull Barrier barrierButtonsTop,
      @NonNull Barrier barrierMetadata, @NonNull LiveIndicatorButton buttonWatchNow,
      @NonNull MultiPosterBadgeView customBadge, @Nullable View dummyButtonViewArea,
      @NonNull Guideline guidelineBottom, @Nullable Guideline guidelineCenterHorizontal,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @Nullable ImageView imageGradient, @Nullable ImageView imageGradientLeft,
      @NonNull ImageView imageSpotlight, @NonNull ImageView imageTitle, @Nullable CardView kidsBanner,
      @NonNull ItemGroupHeroCtaBinding layoutCtaHero, @NonNull LiveIndicatorView liveEventBadge,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textSpotlight,
      @NonNull RatingAndMetadataView viewRatingAndMetadata) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerText1 = bannerText1;
    this.bannerText2 = bannerText2;
    this.barrierButtonsTop = barrierButtonsTop;
    this.barrierMetadata = barrierMetadata;
    this.buttonWatchNow = buttonWatchNow;
    this.customBadge = customBadge;
    this.dummyButtonViewArea = dummyButtonViewArea;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageGradient = imageGradient;
    this.imageGradientLeft = imageGradientLeft;
    this.imageSpotlight = imageSpotlight;
    this.imageTitle = imageTitle;
    this.kidsBanner = kidsBanner;
    this.layoutCtaHero = layoutCtaHero;
    this.liveEventBadge = liveEventBadge;
    this.textDescription = textDescription;
    this.textSpotlight = textSpotlight;
    this.viewRatingAndMetadata = viewRatingAndMetadata;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedItemSpotlightV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because there is no root other than parent to attach to or to return.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the children to parent. Its return value is not kept since
    // parent itself is bound next.
    inflater.inflate(R.layout.layout_feed_item_spotlight_v2, parent);
    // Binding parent means the lookups search all of its children, not only the ones just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedItemSpotlightV2Binding bind(@NonNull View rootView) {
    // Optional views may be absent in some layout variants; a missing required view is reported by id.
    int id;
    missingId: {
      // These optional lookups come before the first required check and leave id unassigned. On
      // failure, id always names a required view.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.bannerImage);
      AppCompatTextView bannerText1 = ViewBindings.findChildViewById(rootView, R.id.bannerText1);
      AppCompatTextView bannerText2 = ViewBindings.findChildViewById(rootView, R.id.bannerText2);

      id = R.id.barrierButtonsTop;
      Barrier barrierButtonsTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonsTop == null) {
        break missingId;
      }

      id = R.id.barrierMetadata;
      Barrier barrierMetadata = ViewBindings.findChildViewById(rootView, id);
      if (barrierMetadata == null) {
        break missingId;
      }

      id = R.id.buttonWatchNow;
      LiveIndicatorButton buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      id = R.id.customBadge;
      MultiPosterBadgeView customBadge = ViewBindings.findChildViewById(rootView, id);
      if (customBadge == null) {
        break missingId;
      }

      // Optional: a null result is stored, not treated as an error.
      View dummyButtonViewArea = ViewBindings.findChildViewById(rootView,
          R.id.dummyButtonViewArea);

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // The resource id is spelled guidelineCenterHorzontal here; renaming it in the layout means
      // changing this reference as well.
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.guidelineCenterHorzontal);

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

      // Both gradient images are optional here, unlike the three guidelines checked just above.
      ImageView imageGradient = ViewBindings.findChildViewById(rootView, R.id.imageGradient);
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

      CardView kidsBanner = ViewBindings.findChildViewById(rootView, R.id.kidsBanner);

      // The container view must be present before the nested binding is created from it.
      id = R.id.layoutCtaHero;
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      // Runs before liveEventBadge and the later views are checked, so the nested binding's own
      // lookups happen before this method's remaining checks.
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

      // This is the last lookup, so passing it means every required view was found.
      id = R.id.viewRatingAndMetadata;
      RatingAndMetadataView viewRatingAndMetadata = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingAndMetadata == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can act as the root of this binding.
      return new LayoutFeedItemSpotlightV2Binding(rootView, bannerImage, bannerText1, bannerText2,
          barrierButtonsTop, barrierMetadata, buttonWatchNow, customBadge, dummyButtonViewArea,
          guidelineBottom, guidelineCenterHorizontal, guidelineLeft, guidelineRight, imageGradient,
          imageGradientLeft, imageSpotlight, imageTitle, kidsBanner, binding_layoutCtaHero,
          liveEventBadge, textDescription, textSpotlight, viewRatingAndMetadata);
    }
    // Resolves the numeric id of the first missing required view into its package:type/name form.
    // If guidelineRight and viewRatingAndMetadata are both absent, the message names
    // guidelineRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
