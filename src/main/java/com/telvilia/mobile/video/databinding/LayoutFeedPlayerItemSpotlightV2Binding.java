/*
 * Links a view hierarchy built from the layout_feed_player_item_spotlight_v2 resource to typed,
 * final fields so callers can reach each child without repeated ID lookups. `inflate` attaches the
 * layout to a supplied parent and then calls `bind` on that parent. `bind` looks up every child by
 * ID and passes them all to the private constructor in one call, so a binding object only exists
 * once the whole lookup has succeeded. Fields marked `@Nullable` are stored as found, even if
 * absent. A missing `@NonNull` view makes `bind` throw before any object is built.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

public final class LayoutFeedPlayerItemSpotlightV2Binding implements ViewBinding {
  /**
   * The view `bind` searched and `getRoot` returns. When the binding comes from `inflate`, this is
   * the caller's parent `ViewGroup`, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView bannerImage;

  @Nullable
  public final AppCompatTextView bannerText1;

  @Nullable
  public final AppCompatTextView bannerText2;

  @Nullable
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

  @NonNull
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
   * A nested binding, not a raw view. `bind` finds the child with ID layoutCtaHero and hands it to
   * `ItemGroupHeroCtaBinding.bind`, so the hero CTA's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ItemGroupHeroCtaBinding layoutCtaHero;

  @NonNull
  public final LiveIndicatorView liveEventBadge;

  @NonNull
  public final ConstraintLayout newCtaHero;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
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

  /**
   * Private so that instances come only from `bind`, which supplies the found views in this exact
   * parameter order. Swapping two arguments of the same type, such as the three `Guideline` or two
   * `AppCompatImageButton` parameters, would still compile but would wire the wrong views to the
   * fields.
   */
  private LayoutFeedPlayerItemSpotlightV2Binding(@NonNull View rootView, @Nullable ImageView bannerImage,
      @Nullable AppCompatTextView bannerText1, @Nullable AppCompatTextView bannerText2,
      @Nullable Barrier barrierButtonsTop, @NonNull Barrier barrierMetadata,
      @NonNull AppCompatImageButton buttonCDPIcon, @NonNull AppCompatImageButton buttonMuteIcon,
      @NonNull LiveIndicatorButton buttonWatchNow, @Nullable MaterialCardView cardContainer,
      @NonNull MultiPosterBadgeView customBadge, @NonNull View dummyButtonViewArea,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout imageBadgesContainer,
      @Nullable ImageView imageGradientBottom, @Nullable ImageView imageGradientForHeroPlayer,
      @Nullable ImageView imageGradientLeft, @NonNull ImageView imageSpotlight,
      @NonNull ImageView imageTitle, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView ivNewCtaBackground, @NonNull ImageView ivNewCtaChevron,
      @Nullable CardView kidsBanner, @NonNull ItemGroupHeroCtaBinding layoutCtaHero,
      @NonNull LiveIndicatorView liveEventBadge, @NonNull ConstraintLayout newCtaHero,
      @NonNull FrameLayout playerContainer, @NonNull LinearProgressIndicator progressBar,
      @NonNull ConstraintLayout progressContainer, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textSpotlight, @NonNull Barrier titleTopBarrier,
      @NonNull TextView tvNewCta, @NonNull TextView tvNewCtaUpcoming,
      @NonNull RatingAndMetadataView viewRatingAndMetadata) {
    // Stores each argument unchanged. No null checks happen here, because `bind` has already
    // rejected a null for every `@NonNull` parameter.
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
  }

  /**
   * Satisfies the `ViewBinding` contract by returning the view passed to `bind`.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds the layout into an existing container instead of returning a detached view. The result
   * is rooted at `parent`, so `getRoot()` returns `parent` itself.
   */
  @NonNull
  public static LayoutFeedPlayerItemSpotlightV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" when no container is given. Without this check, the
    // two-argument `inflate` would build an unattached hierarchy, and the following `bind(parent)`
    // would then fail in a less clear way.
    Objects.requireNonNull(parent, "parent");
    // The two-argument `LayoutInflater.inflate` with a non-null root attaches the new views to
    // that root. They then sit under `parent`, where `bind` will look for them.
    inflater.inflate(R.layout.layout_feed_player_item_spotlight_v2, parent);
    // Binding against `parent` means lookups search everything under the container, not only the
    // views just added. If `parent` already held another child with one of these IDs, that earlier
    // view could be the one found.
    return bind(parent);
  }

  /**
   * Accepts a hierarchy that has already been built, for example one from `inflate` or one a
   * caller inflated elsewhere. `ViewBindings.findChildViewById` searches among the root's children
   * for each ID. When all required IDs are present, it returns a new binding; otherwise it throws
   * `NullPointerException`.
   */
  @NonNull
  public static LayoutFeedPlayerItemSpotlightV2Binding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out with its ID.
    int id;
    // The labeled block gives every required check one shared exit. Normal completion returns from
    // inside the block, so the code after it runs only when a `break` left the variable `id`
    // holding the ID that failed.
    missingId: {
      // An optional lookup, like the others that skip the `id` assignment. A miss leaves a null
      // local that goes straight into the constructor, and it never affects the error report.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.bannerImage);

      AppCompatTextView bannerText1 = ViewBindings.findChildViewById(rootView, R.id.bannerText1);

      AppCompatTextView bannerText2 = ViewBindings.findChildViewById(rootView, R.id.bannerText2);

      Barrier barrierButtonsTop = ViewBindings.findChildViewById(rootView, R.id.barrierButtonsTop);

      // Each required lookup sets `id` first, so a `break` carries the right ID. If
      // `buttonMuteIcon` were missing, for example, `id` would equal `R.id.buttonMuteIcon` at the
      // break, even though earlier required views had already been found.
      id = R.id.barrierMetadata;
      Barrier barrierMetadata = ViewBindings.findChildViewById(rootView, id);
      // Checks run in the order written, so only the first missing required view is reported. A
      // layout missing both `guidelineLeft` and `imageTitle` produces an error naming
      // `guidelineLeft`.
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

      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, R.id.cardContainer);

      id = R.id.customBadge;
      MultiPosterBadgeView customBadge = ViewBindings.findChildViewById(rootView, id);
      if (customBadge == null) {
        break missingId;
      }

      id = R.id.dummyButtonViewArea;
      View dummyButtonViewArea = ViewBindings.findChildViewById(rootView, id);
      if (dummyButtonViewArea == null) {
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

      id = R.id.imageBadgesContainer;
      LinearLayout imageBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBadgesContainer == null) {
        break missingId;
      }

      ImageView imageGradientBottom = ViewBindings.findChildViewById(rootView, R.id.imageGradientBottom);

      ImageView imageGradientForHeroPlayer = ViewBindings.findChildViewById(rootView,
          R.id.imageGradientForHeroPlayer);

      ImageView imageGradientLeft = ViewBindings.findChildViewById(rootView, R.id.imageGradientLeft);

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

      CardView kidsBanner = ViewBindings.findChildViewById(rootView, R.id.kidsBanner);

      // Only the presence of this container is checked here. The container is then handed to the
      // nested binding's own `bind`.
      id = R.id.layoutCtaHero;
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      // If the nested `bind` throws, for example because the CTA container lacks one of its own
      // required children, the exception leaves this method unchanged, and `id` is never used.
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
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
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

      id = R.id.viewRatingAndMetadata;
      RatingAndMetadataView viewRatingAndMetadata = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingAndMetadata == null) {
        break missingId;
      }

      // Reached only after all required views were found, so every `@NonNull` argument is
      // non-null. The optional locals may still be null, and the nested binding is passed in place
      // of its raw container view.
      return new LayoutFeedPlayerItemSpotlightV2Binding(rootView, bannerImage, bannerText1,
          bannerText2, barrierButtonsTop, barrierMetadata, buttonCDPIcon, buttonMuteIcon,
          buttonWatchNow, cardContainer, customBadge, dummyButtonViewArea, guidelineBottom,
          guidelineLeft, guidelineRight, imageBadgesContainer, imageGradientBottom,
          imageGradientForHeroPlayer, imageGradientLeft, imageSpotlight, imageTitle, itemContainer,
          ivNewCtaBackground, ivNewCtaChevron, kidsBanner, binding_layoutCtaHero, liveEventBadge,
          newCtaHero, playerContainer, progressBar, progressContainer, textDescription,
          textSpotlight, titleTopBarrier, tvNewCta, tvNewCtaUpcoming, viewRatingAndMetadata);
    }
    // Turns the numeric ID into its resource name, in the "package:type/entry" form. This makes
    // the exception readable without looking up the generated ID value. An ID unknown to these
    // resources would make `getResourceName` throw `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    // `NullPointerException` is thrown here, not returned as null. This matches the `@NonNull`
    // return type and stops a caller from holding a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
