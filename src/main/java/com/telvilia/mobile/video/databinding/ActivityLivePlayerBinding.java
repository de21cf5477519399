/*
 * Gives typed access to the live player screen: the video view and its control bar, touch areas
 * and wrappers for brightness and volume, overlays for breaks, loading and the shutter, a chat
 * container, several player feature views, and two nested bindings. inflate builds the layout tree
 * and passes it to bind. bind resolves twenty-eight child ids in a fixed order inside one labelled
 * block and breaks out at the first missing one. Two of the found views are stored as the result
 * of calling their own binding class's bind, not as raw views. The root is cast to
 * ConstraintLayout and kept twice, as rootView and as playerRootLayout, and any missing id ends in
 * a NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.mediacontroller.BrightcoveControlBar;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.DurationProgressView;
import com.telvilia.mobile.video.features.player.views.AudioSubtitleView;
import com.telvilia.mobile.video.features.player.views.InPlayerRecoView;
import com.telvilia.mobile.video.features.player.views.MidrollAdsView;
import com.telvilia.mobile.video.features.player.views.MobileDataUsageWarningView;
import com.telvilia.mobile.video.features.player.views.NewsAiringInfoView;
import com.telvilia.mobile.video.features.player.views.PlaybackPrerollView;
import com.telvilia.mobile.video.features.player.views.PlaybackSpeedView;
import com.telvilia.mobile.video.features.player.views.PlayerFeedbackView;
import com.telvilia.mobile.video.features.player.views.QualityView;
import com.telvilia.mobile.video.features.player.views.RatingLevelView;

public final class ActivityLivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsAiringInfoView airingInfoView;

  @NonNull
  public final AudioSubtitleView audioSubtitleView;

  @NonNull
  public final BrightcoveControlBar brightcoveControlBarView;

  @NonNull
  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  @NonNull
  public final View brightnessControlArea;

  @NonNull
  public final ConstraintLayout brightnessControlContainerWrapper;

  @NonNull
  public final DurationProgressView buttonUnlock;

  @NonNull
  public final ConstraintLayout containerMainControl;

  @NonNull
  public final FrameLayout containerPlayerControlWrapper;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final PlayerFeedbackView feedbackView;

  @NonNull
  public final ImageView imageBreaktime;

  @NonNull
  public final InPlayerRecoView inPlayerRecoView;

  @NonNull
  public final FrameLayout liveChatContainer;

  @NonNull
  public final MidrollAdsView midrollAdsView;

  @NonNull
  public final MobileDataUsageWarningView mobileDataUsageWarningView;

  @NonNull
  public final QualityView playbackQualityView;

  @NonNull
  public final PlaybackSpeedView playbackSpeedView;

  @NonNull
  public final ConstraintLayout playerContainer;

  /**
   * Holds the result of LayoutPlayerErrorBinding.bind on the view with id playerErrorLayout, not
   * that view itself.
   */
  @NonNull
  public final LayoutPlayerErrorBinding playerErrorLayout;

  @NonNull
  public final PlaybackPrerollView prerollView;

  @NonNull
  public final RatingLevelView ratingLevelWarningView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout playerRootLayout;

  @NonNull
  public final View shutterView;

  /**
   * Wraps the view whose id is topControlContainer. The field name and the id differ, so search
   * the layout by the id when editing it.
   */
  @NonNull
  public final LayoutPlayerTopNavigationBinding topNavigation;

  @NonNull
  public final View viewBreakOverlay;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final View volumeControlArea;

  @NonNull
  public final ConstraintLayout volumeControlContainerWrapper;

  /**
   * Private, with thirty parameters in the exact order bind passes them. Many share a type
   * (ConstraintLayout, FrameLayout, View), so a swapped argument would still compile and silently
   * put the wrong view in a field. Any change here needs the matching change in bind.
   */
  private ActivityLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsAiringInfoView airingInfoView, @NonNull AudioSubtitleView audioSubtitleView,
      @NonNull BrightcoveControlBar brightcoveControlBarView,
      @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView, @NonNull View brightnessControlArea,
      @NonNull ConstraintLayout brightnessControlContainerWrapper,
      @NonNull DurationProgressView buttonUnlock,
      @NonNull ConstraintLayout containerMainControl,
      @NonNull FrameLayout containerPlayerControlWrapper,
      @NonNull ConstraintLayout controllerContainer, @NonNull PlayerFeedbackView feedbackView,
      @NonNull ImageView imageBreaktime, @NonNull InPlayerRecoView inPlayerRecoView,
      @NonNull FrameLayout liveChatContainer, @NonNull MidrollAdsView midrollAdsView,
      @NonNull MobileDataUsageWarningView mobileDataUsageWarningView,
      @NonNull QualityView playbackQualityView, @NonNull PlaybackSpeedView playbackSpeedView,
      @NonNull ConstraintLayout playerContainer,
      @NonNull LayoutPlayerErrorBinding playerErrorLayout, @NonNull PlaybackPrerollView prerollView,
      @NonNull RatingLevelView ratingLevelWarningView, @NonNull ConstraintLayout playerRootLayout,
      @NonNull View shutterView, @NonNull LayoutPlayerTopNavigationBinding topNavigation,
      @NonNull View viewBreakOverlay, @NonNull ProgressBar viewLoading,
      @NonNull View volumeControlArea,
      @NonNull ConstraintLayout volumeControlContainerWrapper) {
    this.rootView = rootView;
    this.airingInfoView = airingInfoView;
    this.audioSubtitleView = audioSubtitleView;
    this.brightcoveControlBarView = brightcoveControlBarView;
    this.brightcoveVideoView = brightcoveVideoView;
    this.brightnessControlArea = brightnessControlArea;
    this.brightnessControlContainerWrapper = brightnessControlContainerWrapper;
    this.buttonUnlock = buttonUnlock;
    this.containerMainControl = containerMainControl;
    this.containerPlayerControlWrapper = containerPlayerControlWrapper;
    this.controllerContainer = controllerContainer;
    this.feedbackView = feedbackView;
    this.imageBreaktime = imageBreaktime;
    this.inPlayerRecoView = inPlayerRecoView;
    this.liveChatContainer = liveChatContainer;
    this.midrollAdsView = midrollAdsView;
    this.mobileDataUsageWarningView = mobileDataUsageWarningView;
    this.playbackQualityView = playbackQualityView;
    this.playbackSpeedView = playbackSpeedView;
    this.playerContainer = playerContainer;
    this.playerErrorLayout = playerErrorLayout;
    this.prerollView = prerollView;
    this.ratingLevelWarningView = ratingLevelWarningView;
    this.playerRootLayout = playerRootLayout;
    this.shutterView = shutterView;
    this.topNavigation = topNavigation;
    this.viewBreakOverlay = viewBreakOverlay;
    this.viewLoading = viewLoading;
    this.volumeControlArea = volumeControlArea;
    this.volumeControlContainerWrapper = volumeControlContainerWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received and stored, also exposed as playerRootLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached during inflation; addView below
    // attaches when asked. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every step sets id before its lookup, so a null lookup breaks out with id naming the first
    // absent view in this order. With both feedbackView and viewLoading missing, the message names
    // feedbackView.
    missingId: {
      id = com.telvilia.mobile.play.R.id.airingInfoView;
      NewsAiringInfoView airingInfoView = ViewBindings.findChildViewById(rootView, id);
      if (airingInfoView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.audioSubtitleView;
      AudioSubtitleView audioSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioSubtitleView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.brightcoveControlBarView;
      BrightcoveControlBar brightcoveControlBarView = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveControlBarView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.brightcoveVideoView;
      BrightcoveExoPlayerVideoView brightcoveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveVideoView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.brightnessControlArea;
      View brightnessControlArea = ViewBindings.findChildViewById(rootView, id);
      if (brightnessControlArea == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.brightnessControlContainerWrapper;
      ConstraintLayout brightnessControlContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (brightnessControlContainerWrapper == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.buttonUnlock;
      DurationProgressView buttonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlock == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.containerMainControl;
      ConstraintLayout containerMainControl = ViewBindings.findChildViewById(rootView, id);
      if (containerMainControl == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.containerPlayerControlWrapper;
      FrameLayout containerPlayerControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerControlWrapper == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.controllerContainer;
      ConstraintLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.feedbackView;
      PlayerFeedbackView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.imageBreaktime;
      ImageView imageBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (imageBreaktime == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.inPlayerRecoView;
      InPlayerRecoView inPlayerRecoView = ViewBindings.findChildViewById(rootView, id);
      if (inPlayerRecoView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.liveChatContainer;
      FrameLayout liveChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveChatContainer == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.midrollAdsView;
      MidrollAdsView midrollAdsView = ViewBindings.findChildViewById(rootView, id);
      if (midrollAdsView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.mobileDataUsageWarningView;
      MobileDataUsageWarningView mobileDataUsageWarningView = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataUsageWarningView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.playbackQualityView;
      QualityView playbackQualityView = ViewBindings.findChildViewById(rootView, id);
      if (playbackQualityView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.playbackSpeedView;
      PlaybackSpeedView playbackSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.playerContainer;
      ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.playerErrorLayout;
      // Looked up as a plain View because the stored field is the nested binding. The null check
      // comes first, so a missing panel is reported under this id rather than inside the nested
      // bind.
      View playerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorLayout == null) {
        break missingId;
      }
      // The nested bind runs here, between the error-panel check and the preroll lookup. Anything
      // it raises happens before the remaining ids are checked.
      LayoutPlayerErrorBinding binding_playerErrorLayout = LayoutPlayerErrorBinding.bind(playerErrorLayout);

      id = com.telvilia.mobile.play.R.id.prerollView;
      PlaybackPrerollView prerollView = ViewBindings.findChildViewById(rootView, id);
      if (prerollView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.ratingLevelWarningView;
      RatingLevelView ratingLevelWarningView = ViewBindings.findChildViewById(rootView, id);
      if (ratingLevelWarningView == null) {
        break missingId;
      }

      // The root cast sits midway and runs only after the first twenty-two lookups succeed. A
      // wrong root type together with a missing earlier child reports the missing child, not
      // ClassCastException.
      ConstraintLayout playerRootLayout = (ConstraintLayout) rootView;

      id = com.telvilia.mobile.play.R.id.shutterView;
      View shutterView = ViewBindings.findChildViewById(rootView, id);
      if (shutterView == null) {
        break missingId;
      }

      // The id looked up is topControlContainer, while the resulting field is topNavigation.
      id = com.telvilia.mobile.play.R.id.topControlContainer;
      View topControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlContainer == null) {
        break missingId;
      }
      // Like the error panel, this view is handed to its own binding's bind, and the wrapper
      // replaces the raw view in the constructor call.
      LayoutPlayerTopNavigationBinding binding_topNavigation = LayoutPlayerTopNavigationBinding.bind(topControlContainer);

      id = com.telvilia.mobile.play.R.id.viewBreakOverlay;
      View viewBreakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewBreakOverlay == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.volumeControlArea;
      View volumeControlArea = ViewBindings.findChildViewById(rootView, id);
      if (volumeControlArea == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.volumeControlContainerWrapper;
      ConstraintLayout volumeControlContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (volumeControlContainerWrapper == null) {
        break missingId;
      }

      // playerRootLayout is passed twice, as the root and as its own field. The two nested
      // bindings take the places of their raw views in the argument list.
      return new ActivityLivePlayerBinding(playerRootLayout, airingInfoView,
          audioSubtitleView, brightcoveControlBarView, brightcoveVideoView, brightnessControlArea,
          brightnessControlContainerWrapper, buttonUnlock, containerMainControl,
          containerPlayerControlWrapper, controllerContainer, feedbackView, imageBreaktime,
          inPlayerRecoView, liveChatContainer, midrollAdsView, mobileDataUsageWarningView,
          playbackQualityView, playbackSpeedView, playerContainer, binding_playerErrorLayout,
          prerollView, ratingLevelWarningView, playerRootLayout, shutterView, binding_topNavigation,
          viewBreakOverlay, viewLoading, volumeControlArea, volumeControlContainerWrapper);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry. For example,
    // a missing shutter view gives the fixed prefix followed by a name ending in id/shutterView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
