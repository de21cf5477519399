/*
 * Binds the player's event control overlay layout to typed fields so callers can reach its
 * buttons, labels, time bar and constraint helpers without calling findViewById themselves. A
 * binding is made either by inflating the layout or by wrapping a root view that is already
 * inflated. Both routes end in bind, which looks up every required child by resource id and stops
 * at the first one it cannot find. After that check, every field is set once in the private
 * constructor and holds a non-null view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telvilia.couplayplayer.view.control.CpLiveBadgeView;
import com.telvilia.couplayplayer.view.control.CpSeekBarView;
import com.telvilia.couplayplayer.view.control.CpThumbnailPreview;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

/**
 * Instances come only from the static inflate and bind methods, so a binding never exists with a
 * missing view; the fields are final and are never reassigned.
 */
public final class LayoutCpplayerEventControlViewBinding implements ViewBinding {
  /**
   * Holds the inflated root cast to ConstraintLayout; it is kept private and handed out through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found under an id that comes from a different package's R class than the other lookups; only
   * the integer value is used for the search.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final CpLiveBadgeView liveBadge;

  @NonNull
  public final CpgCastButton castButton;

  @NonNull
  public final TextView chatButton;

  @NonNull
  public final ImageView fastForwardButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView pipButton;

  /**
   * Typed as a LottieAnimationView rather than an ImageView, so the play/pause control can be
   * driven through that library's animation calls.
   */
  @NonNull
  public final LottieAnimationView playPauseButton;

  @NonNull
  public final ImageView progressButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final ImageView replayButton;

  @NonNull
  public final ImageView retryButton;

  @NonNull
  public final ImageView scaleButton;

  @NonNull
  public final ImageView smallScreenButton;

  @NonNull
  public final TextView defaultFastForwardDuration;

  @NonNull
  public final TextView defaultRewindDuration;

  @NonNull
  public final TextView fastForwardDuration;

  @NonNull
  public final TextView rewindDuration;

  /**
   * A ConstraintLayout nested inside the root and found by its own id, so it is a separate view
   * from rootLayout and rootContainer.
   */
  @NonNull
  public final ConstraintLayout controlLayer;

  @NonNull
  public final View textClickIndicator;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final TextView positionTime;

  @NonNull
  public final TextView timeSeparator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CpSeekBarView timeBar;

  /**
   * A ConstraintLayout Barrier is a layout helper that positions other views by their edges rather
   * than a visible widget, so it is kept here for layout work only.
   */
  @NonNull
  public final Barrier timeBarPlaceholder;

  @NonNull
  public final CpThumbnailPreview timeBarPreview;

  @NonNull
  public final View titleArea;

  /**
   * Both guidelines are ConstraintLayout helpers that other views can be constrained to; they are
   * bound like any other child and must exist.
   */
  @NonNull
  public final Guideline horizontalCenterGuideline;

  @NonNull
  public final Guideline verticalCenterGuideline;

  @NonNull
  public final View minHeightHolder;

  /**
   * bind fills this with the same root view it passes as rootLayout, so rootContainer and
   * getRoot() refer to one object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Barrier titleAreaEndBarrier;

  /**
   * Private, so callers must go through bind, which checks that every argument was found before
   * this runs.
   */
  private LayoutCpplayerEventControlViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View centerView, @NonNull CpLiveBadgeView liveBadge,
      @NonNull CpgCastButton castButton, @NonNull TextView chatButton,
      @NonNull ImageView fastForwardButton, @NonNull ImageView moreButton,
      @NonNull ImageView pipButton, @NonNull LottieAnimationView playPauseButton,
      @NonNull ImageView progressButton, @NonNull ImageView rewindButton,
      @NonNull ImageView replayButton, @NonNull ImageView retryButton,
      @NonNull ImageView scaleButton, @NonNull ImageView smallScreenButton,
      @NonNull TextView defaultFastForwardDuration, @NonNull TextView defaultRewindDuration,
      @NonNull TextView fastForwardDuration, @NonNull TextView rewindDuration,
      @NonNull ConstraintLayout controlLayer, @NonNull View textClickIndicator,
      @NonNull TextView descriptionText, @NonNull TextView durationTime,
      @NonNull TextView positionTime, @NonNull TextView timeSeparator,
      @NonNull TextView titleText, @NonNull CpSeekBarView timeBar,
      @NonNull Barrier timeBarPlaceholder, @NonNull CpThumbnailPreview timeBarPreview,
      @NonNull View titleArea, @NonNull Guideline horizontalCenterGuideline,
      @NonNull Guideline verticalCenterGuideline, @NonNull View minHeightHolder,
      @NonNull ConstraintLayout rootContainer, @NonNull Barrier titleAreaEndBarrier) {
    // Plain field copies; the order does not matter because no assignment reads another field.
    this.rootLayout = rootLayout;
    this.centerView = centerView;
    this.liveBadge = liveBadge;
    this.castButton = castButton;
    this.chatButton = chatButton;
    this.fastForwardButton = fastForwardButton;
    this.moreButton = moreButton;
    this.pipButton = pipButton;
    this.playPauseButton = playPauseButton;
    this.progressButton = progressButton;
    this.rewindButton = rewindButton;
    this.replayButton = replayButton;
    this.retryButton = retryButton;
    this.scaleButton = scaleButton;
    this.smallScreenButton = smallScreenButton;
    this.defaultFastForwardDuration = defaultFastForwardDuration;
    this.defaultRewindDuration = defaultRewindDuration;
    this.fastForwardDuration = fastForwardDuration;
    this.rewindDuration = rewindDuration;
    this.controlLayer = controlLayer;
    this.textClickIndicator = textClickIndicator;
    this.descriptionText = descriptionText;
    this.durationTime = durationTime;
    this.positionTime = positionTime;
    this.timeSeparator = timeSeparator;
    this.titleText = titleText;
    this.timeBar = timeBar;
    this.timeBarPlaceholder = timeBarPlaceholder;
    this.timeBarPreview = timeBarPreview;
    this.titleArea = titleArea;
    this.horizontalCenterGuideline = horizontalCenterGuideline;
    this.verticalCenterGuideline = verticalCenterGuideline;
    this.minHeightHolder = minHeightHolder;
    this.rootContainer = rootContainer;
    this.titleAreaEndBarrier = titleAreaEndBarrier;
  }

  /**
   * Returns the view given to bind, which is the view inflate creates from the layout resource.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout params from a parent until
   * the caller adds it somewhere.
   */
  @NonNull
  public static LayoutCpplayerEventControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static LayoutCpplayerEventControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given, so the parent only supplies
    // layout params here; attaching happens in a separate step below.
    View root = inflater.inflate(R.layout.layout_cpplayer_event_control_view, parent, false);
    // Adding the root before bind means the view is already in the parent if bind later throws for
    // a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so an inflated layout gets the same missing-view check as a
    // root passed in directly.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child, and ClassCastException if rootView
   * is not a ConstraintLayout; on success every field is non-null.
   */
  @NonNull
  public static LayoutCpplayerEventControlViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once the loop of checks breaks out, id still holds the
    // resource id that failed.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // error at its end; only a full run of lookups reaches the return.
    missingId: {
      // Lookups run in a fixed order, so if several views are missing, the error names only the
      // first one in this sequence.
      id = com.karumi.dexter.R.id.center;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.cpPlayerBadgeLive;
      CpLiveBadgeView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnCast;
      CpgCastButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnChat;
      TextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnFF;
      ImageView fastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnMore;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnPip;
      ImageView pipButton = ViewBindings.findChildViewById(rootView, id);
      if (pipButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnPlayPause;
      LottieAnimationView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnProgress;
      ImageView progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRW;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnReplay;
      ImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnRetry;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnScale;
      ImageView scaleButton = ViewBindings.findChildViewById(rootView, id);
      if (scaleButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerBtnSmallScreen;
      ImageView smallScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (smallScreenButton == null) {
        break missingId;
      }

      id = R.id.cpPlayerDefaultDurationFF;
      TextView defaultFastForwardDuration = ViewBindings.findChildViewById(rootView, id);
      if (defaultFastForwardDuration == null) {
        break missingId;
      }

      id = R.id.cpPlayerDefaultDurationRW;
      TextView defaultRewindDuration = ViewBindings.findChildViewById(rootView, id);
      if (defaultRewindDuration == null) {
        break missingId;
      }

      id = R.id.cpPlayerDurationFF;
      TextView fastForwardDuration = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardDuration == null) {
        break missingId;
      }

      id = R.id.cpPlayerDurationRW;
      TextView rewindDuration = ViewBindings.findChildViewById(rootView, id);
      if (rewindDuration == null) {
        break missingId;
      }

      // Each lookup searches rootView's hierarchy by id, and the generic return is inferred from
      // the local's declared type, so a wrong view class at that id shows up as a
      // ClassCastException at this assignment.
      id = R.id.cpPlayerLayerControl;
      ConstraintLayout controlLayer = ViewBindings.findChildViewById(rootView, id);
      if (controlLayer == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextClickIndicator;
      View textClickIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textClickIndicator == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextDesc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextDurationTime;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextPositionTime;
      TextView positionTime = ViewBindings.findChildViewById(rootView, id);
      if (positionTime == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextTimeSeparator;
      TextView timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      id = R.id.cpPlayerTextTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The seek bar and its thumbnail preview are separate views with separate ids; each is
      // looked up and checked on its own.
      id = R.id.cpPlayerTimeBar;
      CpSeekBarView timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.cpPlayerTimeBarPlaceHolder;
      Barrier timeBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (timeBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.cpPlayerTimeBarPreview;
      CpThumbnailPreview timeBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (timeBarPreview == null) {
        break missingId;
      }

      id = R.id.cpPlayerTitleArea;
      View titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_center;
      Guideline horizontalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_center;
      Guideline verticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // This is the last check before the root cast, so every earlier missing view is reported
      // before a wrong root type can fail the cast.
      id = R.id.minHeightHolder;
      View minHeightHolder = ViewBindings.findChildViewById(rootView, id);
      if (minHeightHolder == null) {
        break missingId;
      }

      // The cast is done here, not at the start, so a missing child found earlier produces the
      // clearer missing-id error; a root of another type fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Checked after the cast, so with a non-ConstraintLayout root this lookup never runs.
      id = R.id.titleAreaEnd;
      Barrier titleAreaEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaEndBarrier == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same object, which fills both the private root
      // field and the public rootContainer field.
      return new LayoutCpplayerEventControlViewBinding((ConstraintLayout) rootView, centerView,
          liveBadge, castButton, chatButton, fastForwardButton, moreButton, pipButton,
          playPauseButton, progressButton, rewindButton, replayButton, retryButton, scaleButton,
          smallScreenButton, defaultFastForwardDuration, defaultRewindDuration, fastForwardDuration,
          rewindDuration, controlLayer, textClickIndicator, descriptionText, durationTime,
          positionTime, timeSeparator, titleText, timeBar, timeBarPlaceholder, timeBarPreview,
          titleArea, horizontalCenterGuideline, verticalCenterGuideline, minHeightHolder,
          rootLayout, titleAreaEndBarrier);
    }
    // Reached only by a break, so id is the one set just before the failed lookup; the resource
    // name makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used because the view lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
