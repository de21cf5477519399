/*
 * Holds typed references to the views of the player control layout so callers reach them as final
 * fields instead of repeated findViewById calls. Control enters through either inflate overload,
 * which builds the tree from R.layout.layout_cpplayer_control_view, or directly through bind when
 * a tree already exists. Both paths end in bind. bind looks up each child by id in a fixed order,
 * stops at the first one that is absent and throws, and otherwise passes all the found views to
 * the private constructor. Once built, the object only stores these references and returns the
 * root through getRoot.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.telvilia.couplayplayer.view.control.CpLiveBadgeView;
import com.telvilia.couplayplayer.view.control.CpSeekBarView;
import com.telvilia.couplayplayer.view.control.CpThumbnailPreview;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

/**
 * Implements ViewBinding so generic code can call getRoot. Every field is final and is set once in
 * the constructor, so an instance never points at a different view after bind returns.
 */
public final class LayoutCpplayerControlViewBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. bind passes the same object for this and
   * rootLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers must cast for anything beyond View methods. Its id is taken
   * from com.karumi.dexter.R rather than this module's R class, both when it is recorded for the
   * error message and when it is looked up.
   */
  @NonNull
  public final View center;

  @NonNull
  public final CpLiveBadgeView cpPlayerBadgeLive;

  @NonNull
  public final ImageView cpPlayerBtnBack;

  @NonNull
  public final CpgCastButton cpPlayerBtnCast;

  @NonNull
  public final TextView cpPlayerBtnEpisodes;

  @NonNull
  public final ImageView cpPlayerBtnFF;

  @NonNull
  public final ImageView cpPlayerBtnMore;

  @NonNull
  public final TextView cpPlayerBtnNextEpisode;

  @NonNull
  public final ImageView cpPlayerBtnPip;

  /**
   * A LottieAnimationView rather than an ImageView. bind casts the found view to this type, so a
   * layout that declares a different class at this id fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView cpPlayerBtnPlayPause;

  @NonNull
  public final ImageView cpPlayerBtnProgress;

  @NonNull
  public final ImageView cpPlayerBtnRW;

  /**
   * A container typed as ConstraintLayout. The cpPlayerBtnRecommendation fields below are looked
   * up from the root, not from this container, so their references do not depend on which parent
   * holds them.
   */
  @NonNull
  public final ConstraintLayout cpPlayerBtnRecommendation;

  @NonNull
  public final ImageView cpPlayerBtnRecommendationChevronUp;

  @NonNull
  public final TextView cpPlayerBtnRecommendationText;

  @NonNull
  public final ImageView cpPlayerBtnRecommendationThumbnail;

  @NonNull
  public final ImageView cpPlayerBtnRecommendationThumbnailBackground;

  @NonNull
  public final ImageView cpPlayerBtnReplay;

  @NonNull
  public final ImageView cpPlayerBtnRetry;

  @NonNull
  public final ImageView cpPlayerBtnScale;

  @NonNull
  public final TextView cpPlayerDefaultDurationFF;

  @NonNull
  public final TextView cpPlayerDefaultDurationRW;

  @NonNull
  public final TextView cpPlayerDurationFF;

  @NonNull
  public final TextView cpPlayerDurationRW;

  @NonNull
  public final ImageView cpPlayerEffectFF;

  @NonNull
  public final ImageView cpPlayerEffectRW;

  /**
   * Typed as ConstraintLayout, and bind casts the found view to it, so the layout must declare a
   * ConstraintLayout or a subclass at this id.
   */
  @NonNull
  public final ConstraintLayout cpPlayerLayerControl;

  /**
   * Kept as a plain View, so no cast happens when bind finds it and any view class at this id is
   * accepted.
   */
  @NonNull
  public final View cpPlayerTextClickIndicator;

  @NonNull
  public final TextView cpPlayerTextDesc;

  @NonNull
  public final TextView cpPlayerTextDurationTime;

  @NonNull
  public final TextView cpPlayerTextPositionTime;

  @NonNull
  public final TextView cpPlayerTextTimeSeparator;

  @NonNull
  public final TextView cpPlayerTextTitle;

  @NonNull
  public final CpSeekBarView cpPlayerTimeBar;

  /**
   * A ConstraintLayout Barrier, a helper that takes its position from the edges of the views it
   * references and draws nothing itself.
   */
  @NonNull
  public final Barrier cpPlayerTimeBarPlaceHolder;

  @NonNull
  public final CpThumbnailPreview cpPlayerTimeBarPreview;

  @NonNull
  public final View cpPlayerTitleArea;

  /**
   * ConstraintLayout Guidelines are anchor lines with no content of their own. Changing their
   * position through their layout params moves every view constrained to them.
   */
  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final Guideline guidelineVerticalCenter;

  /**
   * Typed as ViewPager. bind casts the found view to ViewPager, so the layout must declare that
   * class or a subclass at this id.
   */
  @NonNull
  public final ViewPager minHeightHolder;

  /**
   * Not looked up by id. bind casts the root view itself, so this is the same object as rootView
   * and the value of getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier titleAreaEnd;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Many
   * parameters share a type. A swapped argument in the call from bind would still compile but bind
   * the wrong view, so the argument order there must match this parameter list.
   */
  private LayoutCpplayerControlViewBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull CpLiveBadgeView cpPlayerBadgeLive, @NonNull ImageView cpPlayerBtnBack,
      @NonNull CpgCastButton cpPlayerBtnCast, @NonNull TextView cpPlayerBtnEpisodes,
      @NonNull ImageView cpPlayerBtnFF, @NonNull ImageView cpPlayerBtnMore,
      @NonNull TextView cpPlayerBtnNextEpisode, @NonNull ImageView cpPlayerBtnPip,
      @NonNull LottieAnimationView cpPlayerBtnPlayPause, @NonNull ImageView cpPlayerBtnProgress,
      @NonNull ImageView cpPlayerBtnRW, @NonNull ConstraintLayout cpPlayerBtnRecommendation,
      @NonNull ImageView cpPlayerBtnRecommendationChevronUp,
      @NonNull TextView cpPlayerBtnRecommendationText,
      @NonNull ImageView cpPlayerBtnRecommendationThumbnail,
      @NonNull ImageView cpPlayerBtnRecommendationThumbnailBackground,
      @NonNull ImageView cpPlayerBtnReplay, @NonNull ImageView cpPlayerBtnRetry,
      @NonNull ImageView cpPlayerBtnScale, @NonNull TextView cpPlayerDefaultDurationFF,
      @NonNull TextView cpPlayerDefaultDurationRW, @NonNull TextView cpPlayerDurationFF,
      @NonNull TextView cpPlayerDurationRW, @NonNull ImageView cpPlayerEffectFF,
      @NonNull ImageView cpPlayerEffectRW, @NonNull ConstraintLayout cpPlayerLayerControl,
      @NonNull View cpPlayerTextClickIndicator, @NonNull TextView cpPlayerTextDesc,
      @NonNull TextView cpPlayerTextDurationTime, @NonNull TextView cpPlayerTextPositionTime,
      @NonNull TextView cpPlayerTextTimeSeparator, @NonNull TextView cpPlayerTextTitle,
      @NonNull CpSeekBarView cpPlayerTimeBar, @NonNull Barrier cpPlayerTimeBarPlaceHolder,
      @NonNull CpThumbnailPreview cpPlayerTimeBarPreview, @NonNull View cpPlayerTitleArea,
      @NonNull Guideline guidelineHorizontalCenter, @NonNull Guideline guidelineVerticalCenter,
      @NonNull ViewPager minHeightHolder, @NonNull ConstraintLayout rootLayout,
      @NonNull Barrier titleAreaEnd) {
    this.rootView = rootView;
    this.center = center;
    this.cpPlayerBadgeLive = cpPlayerBadgeLive;
    this.cpPlayerBtnBack = cpPlayerBtnBack;
    this.cpPlayerBtnCast = cpPlayerBtnCast;
    this.cpPlayerBtnEpisodes = cpPlayerBtnEpisodes;
    this.cpPlayerBtnFF = cpPlayerBtnFF;
    this.cpPlayerBtnMore = cpPlayerBtnMore;
    this.cpPlayerBtnNextEpisode = cpPlayerBtnNextEpisode;
    this.cpPlayerBtnPip = cpPlayerBtnPip;
    this.cpPlayerBtnPlayPause = cpPlayerBtnPlayPause;
    this.cpPlayerBtnProgress = cpPlayerBtnProgress;
    this.cpPlayerBtnRW = cpPlayerBtnRW;
    this.cpPlayerBtnRecommendation = cpPlayerBtnRecommendation;
    this.cpPlayerBtnRecommendationChevronUp = cpPlayerBtnRecommendationChevronUp;
    this.cpPlayerBtnRecommendationText = cpPlayerBtnRecommendationText;
    this.cpPlayerBtnRecommendationThumbnail = cpPlayerBtnRecommendationThumbnail;
    this.cpPlayerBtnRecommendationThumbnailBackground = cpPlayerBtnRecommendationThumbnailBackground;
    this.cpPlayerBtnReplay = cpPlayerBtnReplay;
    this.cpPlayerBtnRetry = cpPlayerBtnRetry;
    this.cpPlayerBtnScale = cpPlayerBtnScale;
    this.cpPlayerDefaultDurationFF = cpPlayerDefaultDurationFF;
    this.cpPlayerDefaultDurationRW = cpPlayerDefaultDurationRW;
    this.cpPlayerDurationFF = cpPlayerDurationFF;
    this.cpPlayerDurationRW = cpPlayerDurationRW;
    this.cpPlayerEffectFF = cpPlayerEffectFF;
    this.cpPlayerEffectRW = cpPlayerEffectRW;
    this.cpPlayerLayerControl = cpPlayerLayerControl;
    this.cpPlayerTextClickIndicator = cpPlayerTextClickIndicator;
    this.cpPlayerTextDesc = cpPlayerTextDesc;
    this.cpPlayerTextDurationTime = cpPlayerTextDurationTime;
    this.cpPlayerTextPositionTime = cpPlayerTextPositionTime;
    this.cpPlayerTextTimeSeparator = cpPlayerTextTimeSeparator;
    this.cpPlayerTextTitle = cpPlayerTextTitle;
    this.cpPlayerTimeBar = cpPlayerTimeBar;
    this.cpPlayerTimeBarPlaceHolder = cpPlayerTimeBarPlaceHolder;
    this.cpPlayerTimeBarPreview = cpPlayerTimeBarPreview;
    this.cpPlayerTitleArea = cpPlayerTitleArea;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.minHeightHolder = minHeightHolder;
    this.rootLayout = rootLayout;
    this.titleAreaEnd = titleAreaEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout stored as rootLayout. It is the view to hand to
    // setContentView or to return from a fragment's onCreateView.
    return rootView;
  }

  /**
   * Builds a detached tree. With a null parent the inflater has no parent type from which to
   * generate layout params for the root, so the root's XML layout attributes are dropped until the
   * caller attaches it somewhere.
   */
  @NonNull
  public static LayoutCpplayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Inflating with
    // attachment returns the parent rather than the new root, and bind needs the root. Passing
    // parent still lets the inflater build layout params for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.layout_cpplayer_control_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required child is missing, the root has already been added
    // to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, such as a tree inflated elsewhere. The
   * root must be a ConstraintLayout, because it is cast to one further down.
   */
  @NonNull
  public static LayoutCpplayerControlViewBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. When a lookup fails, the code after the
    // labeled block then knows which id to report.
    int id;
    // The labeled block gives every failure one shared exit. Each null check breaks out to the
    // throw at the end, and only a full run reaches the return inside. Example: if cpPlayerBtnPip
    // and cpPlayerBtnRetry are both absent, the block stops at cpPlayerBtnPip, which is checked
    // first, and the message names only that id.
    missingId: {
      id = com.karumi.dexter.R.id.center;
      // findChildViewById searches the views below rootView. A null result means the tree has no
      // view with this id.
      View center = ViewBindings.findChildViewById(rootView, com.karumi.dexter.R.id.center);
      if (center == null) {
        break missingId;
      }

      id = R.id.cpPlayerBadgeLive;
      // Each cast assumes the layout declares this class at the id. A different class throws
      // ClassCastException here instead of the missing-view exception.
      CpLiveBadgeView cpPlayerBadgeLive = (CpLiveBadgeView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBadgeLive);
      if (cpPlayerBadgeLive == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnBack;
      ImageView cpPlayerBtnBack = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnBack);
      if (cpPlayerBtnBack == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnCast;
      CpgCastButton cpPlayerBtnCast = (CpgCastButton) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnCast);
      if (cpPlayerBtnCast == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnEpisodes;
      TextView cpPlayerBtnEpisodes = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnEpisodes);
      if (cpPlayerBtnEpisodes == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnFF;
      ImageView cpPlayerBtnFF = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnFF);
      if (cpPlayerBtnFF == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnMore;
      ImageView cpPlayerBtnMore = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnMore);
      if (cpPlayerBtnMore == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnNextEpisode;
      TextView cpPlayerBtnNextEpisode = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnNextEpisode);
      if (cpPlayerBtnNextEpisode == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnPip;
      ImageView cpPlayerBtnPip = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnPip);
      if (cpPlayerBtnPip == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnPlayPause;
      LottieAnimationView cpPlayerBtnPlayPause = (LottieAnimationView) ViewBindings.findChildViewById(
          rootView, R.id.cpPlayerBtnPlayPause);
      if (cpPlayerBtnPlayPause == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnProgress;
      ImageView cpPlayerBtnProgress = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnProgress);
      if (cpPlayerBtnProgress == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRW;
      ImageView cpPlayerBtnRW = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnRW);
      if (cpPlayerBtnRW == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRecommendation;
      // The container is found from the root like any other child, so a missing container is
      // reported under its own id before its children are checked.
      ConstraintLayout cpPlayerBtnRecommendation = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.cpPlayerBtnRecommendation);
      if (cpPlayerBtnRecommendation == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRecommendationChevronUp;
      ImageView cpPlayerBtnRecommendationChevronUp = (ImageView) ViewBindings.findChildViewById(
          rootView, R.id.cpPlayerBtnRecommendationChevronUp);
      if (cpPlayerBtnRecommendationChevronUp == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRecommendationText;
      TextView cpPlayerBtnRecommendationText = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnRecommendationText);
      if (cpPlayerBtnRecommendationText == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRecommendationThumbnail;
      ImageView cpPlayerBtnRecommendationThumbnail = (ImageView) ViewBindings.findChildViewById(
          rootView, R.id.cpPlayerBtnRecommendationThumbnail);
      if (cpPlayerBtnRecommendationThumbnail == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRecommendationThumbnailBackground;
      ImageView cpPlayerBtnRecommendationThumbnailBackground = (ImageView) ViewBindings.findChildViewById(
          rootView, R.id.cpPlayerBtnRecommendationThumbnailBackground);
      if (cpPlayerBtnRecommendationThumbnailBackground == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnReplay;
      ImageView cpPlayerBtnReplay = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnReplay);
      if (cpPlayerBtnReplay == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRetry;
      ImageView cpPlayerBtnRetry = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnRetry);
      if (cpPlayerBtnRetry == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnScale;
      ImageView cpPlayerBtnScale = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerBtnScale);
      if (cpPlayerBtnScale == null) {
        break missingId;
      }

      id = R.id.cpPlayerDefaultDurationFF;
      TextView cpPlayerDefaultDurationFF = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerDefaultDurationFF);
      if (cpPlayerDefaultDurationFF == null) {
        break missingId;
      }

      id = R.id.cpPlayerDefaultDurationRW;
      TextView cpPlayerDefaultDurationRW = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerDefaultDurationRW);
      if (cpPlayerDefaultDurationRW == null) {
        break missingId;
      }

      id = R.id.cpPlayerDurationFF;
      TextView cpPlayerDurationFF = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerDurationFF);
      if (cpPlayerDurationFF == null) {
        break missingId;
      }

      id = R.id.cpPlayerDurationRW;
      TextView cpPlayerDurationRW = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerDurationRW);
      if (cpPlayerDurationRW == null) {
        break missingId;
      }

      id = R.id.cpPlayerEffectFF;
      ImageView cpPlayerEffectFF = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerEffectFF);
      if (cpPlayerEffectFF == null) {
        break missingId;
      }

      id = R.id.cpPlayerEffectRW;
      ImageView cpPlayerEffectRW = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerEffectRW);
      if (cpPlayerEffectRW == null) {
        break missingId;
      }

      id = R.id.cpPlayerLayerControl;
      ConstraintLayout cpPlayerLayerControl = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.cpPlayerLayerControl);
      if (cpPlayerLayerControl == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextClickIndicator;
      // No cast for this id, because the field is a plain View.
      View cpPlayerTextClickIndicator = ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTextClickIndicator);
      if (cpPlayerTextClickIndicator == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextDesc;
      TextView cpPlayerTextDesc = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTextDesc);
      if (cpPlayerTextDesc == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextDurationTime;
      TextView cpPlayerTextDurationTime = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTextDurationTime);
      if (cpPlayerTextDurationTime == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextPositionTime;
      TextView cpPlayerTextPositionTime = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTextPositionTime);
      if (cpPlayerTextPositionTime == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextTimeSeparator;
      TextView cpPlayerTextTimeSeparator = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTextTimeSeparator);
      if (cpPlayerTextTimeSeparator == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextTitle;
      TextView cpPlayerTextTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTextTitle);
      if (cpPlayerTextTitle == null) {
        break missingId;
      }

      id = R.id.cpPlayerTimeBar;
      CpSeekBarView cpPlayerTimeBar = (CpSeekBarView) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTimeBar);
      if (cpPlayerTimeBar == null) {
        break missingId;
      }

      id = R.id.cpPlayerTimeBarPlaceHolder;
      // A Barrier is found like any ordinary child, so it must carry this id in the layout even
      // though it draws nothing.
      Barrier cpPlayerTimeBarPlaceHolder = (Barrier) ViewBindings.findChildViewById(rootView,
          R.id.cpPlayerTimeBarPlaceHolder);
      if (cpPlayerTimeBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.cpPlayerTimeBarPreview;
      CpThumbnailPreview cpPlayerTimeBarPreview = (CpThumbnailPreview) ViewBindings.findChildViewById(
          rootView, R.id.cpPlayerTimeBarPreview);
      if (cpPlayerTimeBarPreview == null) {
        break missingId;
      }

      id = R.id.cpPlayerTitleArea;
      // Another plain View lookup with no cast.
      View cpPlayerTitleArea = ViewBindings.findChildViewById(rootView, R.id.cpPlayerTitleArea);
      if (cpPlayerTitleArea == null) {
        break missingId;
      }

      // The resource id uses underscores, while the local variable and field use camelCase,
      // guidelineHorizontalCenter.
      id = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = (Guideline) ViewBindings.findChildViewById(rootView,
          R.id.guideline_horizontal_center);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_center;
      Guideline guidelineVerticalCenter = (Guideline) ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_center);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      id = R.id.minHeightHolder;
      ViewPager minHeightHolder = (ViewPager) ViewBindings.findChildViewById(rootView,
          R.id.minHeightHolder);
      if (minHeightHolder == null) {
        break missingId;
      }

      // No lookup and no null check, because the root itself is the value. The cast throws
      // ClassCastException if the root is not a ConstraintLayout. id is not updated here and still
      // holds R.id.minHeightHolder, but no break follows before it is reassigned.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleAreaEnd;
      // The last lookup. Getting past its check means every required view was found.
      Barrier titleAreaEnd = (Barrier) ViewBindings.findChildViewById(rootView, R.id.titleAreaEnd);
      if (titleAreaEnd == null) {
        break missingId;
      }

      // Arguments are positional and mirror the constructor's parameter list. rootLayout appears
      // twice, once as the root and once as its own field, so both fields refer to the same view.
      return new LayoutCpplayerControlViewBinding(rootLayout, center, cpPlayerBadgeLive,
          cpPlayerBtnBack, cpPlayerBtnCast, cpPlayerBtnEpisodes, cpPlayerBtnFF, cpPlayerBtnMore,
          cpPlayerBtnNextEpisode, cpPlayerBtnPip, cpPlayerBtnPlayPause, cpPlayerBtnProgress,
          cpPlayerBtnRW, cpPlayerBtnRecommendation, cpPlayerBtnRecommendationChevronUp,
          cpPlayerBtnRecommendationText, cpPlayerBtnRecommendationThumbnail,
          cpPlayerBtnRecommendationThumbnailBackground, cpPlayerBtnReplay, cpPlayerBtnRetry,
          cpPlayerBtnScale, cpPlayerDefaultDurationFF, cpPlayerDefaultDurationRW,
          cpPlayerDurationFF, cpPlayerDurationRW, cpPlayerEffectFF, cpPlayerEffectRW,
          cpPlayerLayerControl, cpPlayerTextClickIndicator, cpPlayerTextDesc,
          cpPlayerTextDurationTime, cpPlayerTextPositionTime, cpPlayerTextTimeSeparator,
          cpPlayerTextTitle, cpPlayerTimeBar, cpPlayerTimeBarPlaceHolder, cpPlayerTimeBarPreview,
          cpPlayerTitleArea, guidelineHorizontalCenter, guidelineVerticalCenter, minHeightHolder,
          rootLayout, titleAreaEnd);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view. Nothing is returned on
    // this path, so callers never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
