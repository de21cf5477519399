/*
 * Binds the views of one layout resource into a holder with one final field per view, so callers
 * reach the views without repeated id lookups. inflate adds the layout's views into a
 * caller-supplied parent and then calls bind on that parent, which makes the parent the root. bind
 * can also be called directly on any view that already contains the layout. bind looks up each id
 * in a fixed order and stops at the first required view that is absent, turning its id into a
 * resource name for a NullPointerException. imageGradientLeft and textDescription are looked up
 * without a check and may stay null, and only bind calls the private constructor.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

public final class LayoutFeedGroupGarneRelHeroBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate it is the caller's parent rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final Barrier barrierButtonsTop;

  @NonNull
  public final LiveIndicatorButton buttonGarneRel;

  @NonNull
  public final AppCompatButton buttonWatchAlone;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageAudience;

  @NonNull
  public final ImageView imageGradientBottom;

  /**
   * May be null, because bind stores whatever the lookup returns without checking it; callers must
   * test it before each use.
   */
  @Nullable
  public final ImageView imageGradientLeft;

  @NonNull
  public final ImageView imageLiveIndicator;

  @NonNull
  public final ImageView imageSpotlight;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ConstraintLayout liveIndicatorLeftContainer;

  @NonNull
  public final ConstraintLayout liveIndicatorRightContainer;

  @NonNull
  public final View outlineView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final Space spaceFrontLiveIndicator;

  /**
   * Same rule as imageGradientLeft: it is left null when the root holds no view with this id, so
   * guard every use.
   */
  @Nullable
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textGarneRelMetaInfo;

  @NonNull
  public final AppCompatTextView textGarneRelPlayStatus;

  @NonNull
  public final AppCompatTextView textGarneRelRoomAudienceCount;

  @NonNull
  public final AppCompatTextView textHostName;

  @NonNull
  public final AppCompatTextView textMetaDataDelimiter;

  @NonNull
  public final AppCompatTextView textRoomTitle;

  @NonNull
  public final AppCompatTextView textSpotlight;

  @NonNull
  public final Barrier titleTopBarrier;

  @NonNull
  public final AppCompatTextView txtAvatar;

  private LayoutFeedGroupGarneRelHeroBinding(@NonNull View rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull Barrier barrierButtonsTop,
      @NonNull LiveIndicatorButton buttonGarneRel, @NonNull AppCompatButton buttonWatchAlone,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull ImageView imageAudience, @NonNull ImageView imageGradientBottom,
      @Nullable ImageView imageGradientLeft, @NonNull ImageView imageLiveIndicator,
      @NonNull ImageView imageSpotlight, @NonNull ImageView imageTitle, @NonNull ImageView imgAvatar,
      @NonNull ConstraintLayout itemContainer, @NonNull ConstraintLayout liveIndicatorLeftContainer,
      @NonNull ConstraintLayout liveIndicatorRightContainer, @NonNull View outlineView,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull ConstraintLayout progressContainer, @NonNull Space spaceFrontLiveIndicator,
      @Nullable AppCompatTextView textDescription,
      @NonNull AppCompatTextView textGarneRelMetaInfo,
      @NonNull AppCompatTextView textGarneRelPlayStatus,
      @NonNull AppCompatTextView textGarneRelRoomAudienceCount,
      @NonNull AppCompatTextView textHostName,
      @NonNull AppCompatTextView textMetaDataDelimiter, @NonNull AppCompatTextView textRoomTitle,
      @NonNull AppCompatTextView textSpotlight, @NonNull Barrier titleTopBarrier,
      @NonNull AppCompatTextView txtAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.barrierButtonsTop = barrierButtonsTop;
    this.buttonGarneRel = buttonGarneRel;
    this.buttonWatchAlone = buttonWatchAlone;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageAudience = imageAudience;
    this.imageGradientBottom = imageGradientBottom;
    this.imageGradientLeft = imageGradientLeft;
    this.imageLiveIndicator = imageLiveIndicator;
    this.imageSpotlight = imageSpotlight;
    this.imageTitle = imageTitle;
    this.imgAvatar = imgAvatar;
    this.itemContainer = itemContainer;
    this.liveIndicatorLeftContainer = liveIndicatorLeftContainer;
    this.liveIndicatorRightContainer = liveIndicatorRightContainer;
    this.outlineView = outlineView;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.spaceFrontLiveIndicator = spaceFrontLiveIndicator;
    this.textDescription = textDescription;
    this.textGarneRelMetaInfo = textGarneRelMetaInfo;
    this.textGarneRelPlayStatus = textGarneRelPlayStatus;
    this.textGarneRelRoomAudienceCount = textGarneRelRoomAudienceCount;
    this.textHostName = textHostName;
    this.textMetaDataDelimiter = textMetaDataDelimiter;
    this.textRoomTitle = textRoomTitle;
    this.textSpotlight = textSpotlight;
    this.titleTopBarrier = titleTopBarrier;
    this.txtAvatar = txtAvatar;
  }

  /**
   * Returns the root stored by bind, which for an instance made by inflate is the parent passed
   * there.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent, and bind then
   * searches that parent, so the returned binding's root is the parent. A null parent is rejected
   * by requireNonNull with message "parent" before any inflation happens, and there is no variant
   * that inflates without attaching.
   */
  @NonNull
  public static LayoutFeedGroupGarneRelHeroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_feed_group_group_watch_hero, parent);
    return bind(parent);
  }

  /**
   * Builds a binding from an existing hierarchy. rootView must contain each required id below;
   * otherwise a NullPointerException naming the first absent id is thrown and no binding is
   * returned. Calling it twice on the same root gives two bindings that share the same view
   * objects.
   */
  @NonNull
  public static LayoutFeedGroupGarneRelHeroBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Everything inside this labeled block runs only while views are found. Each failed lookup
    // leaves id set to that view's id and jumps past the return to the throw after the block. For
    // example, if avatarContainer and buttonGarneRel were both absent, id would hold
    // R.id.avatarContainer and only that name would be reported, since the checks run top to
    // bottom.
    missingId: {
      id = R.id.avatarContainer;
      // ViewBindings.findChildViewById searches under rootView for the id and returns null when
      // nothing matches. Its generic result is cast to the local's type, so a view of another
      // class carrying this id would throw ClassCastException here.
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.barrierButtonsTop;
      Barrier barrierButtonsTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonsTop == null) {
        break missingId;
      }

      id = R.id.buttonGarneRel;
      LiveIndicatorButton buttonGarneRel = ViewBindings.findChildViewById(rootView, id);
      if (buttonGarneRel == null) {
        break missingId;
      }

      id = R.id.buttonWatchAlone;
      AppCompatButton buttonWatchAlone = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchAlone == null) {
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

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageAudience;
      ImageView imageAudience = ViewBindings.findChildViewById(rootView, id);
      if (imageAudience == null) {
        break missingId;
      }

      id = R.id.imageGradientBottom;
      ImageView imageGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageGradientBottom == null) {
        break missingId;
      }

      // Optional view: id is not updated and there is no null check, so a missing
      // imageGradientLeft neither stops binding nor appears in the error message; the field is
      // simply left null.
      ImageView imageGradientLeft = ViewBindings.findChildViewById(rootView, R.id.imageGradientLeft);

      id = R.id.imageLiveIndicator;
      ImageView imageLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageLiveIndicator == null) {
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

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.liveIndicatorLeftContainer;
      ConstraintLayout liveIndicatorLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorLeftContainer == null) {
        break missingId;
      }

      id = R.id.liveIndicatorRightContainer;
      ConstraintLayout liveIndicatorRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorRightContainer == null) {
        break missingId;
      }

      id = R.id.outlineView;
      View outlineView = ViewBindings.findChildViewById(rootView, id);
      if (outlineView == null) {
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

      id = R.id.spaceFrontLiveIndicator;
      Space spaceFrontLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spaceFrontLiveIndicator == null) {
        break missingId;
      }

      // Second optional lookup, handled like imageGradientLeft: null is stored as is. The id
      // variable still holds R.id.spaceFrontLiveIndicator, which is harmless because only a failed
      // required check reads it.
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.textDescription);

      id = R.id.textGarneRelMetaInfo;
      AppCompatTextView textGarneRelMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelMetaInfo == null) {
        break missingId;
      }

      id = R.id.textGarneRelPlayStatus;
      AppCompatTextView textGarneRelPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelPlayStatus == null) {
        break missingId;
      }

      id = R.id.textGarneRelRoomAudienceCount;
      AppCompatTextView textGarneRelRoomAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelRoomAudienceCount == null) {
        break missingId;
      }

      id = R.id.textHostName;
      AppCompatTextView textHostName = ViewBindings.findChildViewById(rootView, id);
      if (textHostName == null) {
        break missingId;
      }

      id = R.id.textMetaDataDelimiter;
      AppCompatTextView textMetaDataDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (textMetaDataDelimiter == null) {
        break missingId;
      }

      id = R.id.textRoomTitle;
      AppCompatTextView textRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRoomTitle == null) {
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

      id = R.id.txtAvatar;
      AppCompatTextView txtAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatar == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. The argument order must match the
      // constructor's parameter order, because the compiler cannot catch swapped views of the same
      // type, such as the four Guidelines or the many AppCompatTextViews.
      return new LayoutFeedGroupGarneRelHeroBinding(rootView, avatarContainer, barrierButtonsTop,
          buttonGarneRel, buttonWatchAlone, guidelineBottom, guidelineLeft, guidelineRight,
          guidelineTop, imageAudience, imageGradientBottom, imageGradientLeft, imageLiveIndicator,
          imageSpotlight, imageTitle, imgAvatar, itemContainer, liveIndicatorLeftContainer,
          liveIndicatorRightContainer, outlineView, progressBar, progressContainer,
          spaceFrontLiveIndicator, textDescription, textGarneRelMetaInfo, textGarneRelPlayStatus,
          textGarneRelRoomAudienceCount, textHostName, textMetaDataDelimiter, textRoomTitle,
          textSpotlight, titleTopBarrier, txtAvatar);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that want
    // to handle a lookup failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
