/*
 * Binds the cast-screen layout to typed fields. These cover the playback buttons and icons, the
 * poster and background images, the channel, episode, speed, audio/subtitle and volume views, and
 * nested bindings for the top and bottom control bars. inflate inflates the layout and passes the
 * root to bind. bind checks children in a fixed order, stops at the first missing required one and
 * throws with its name. castMediaControllerContainer may be null; all other fields are non-null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.features.player.views.AudioSubtitleView;
import com.telvilia.mobile.video.features.player.views.CastVolumeView;
import com.telvilia.mobile.video.features.player.views.PlaybackSpeedView;
import com.telvilia.mobile.video.features.player.views.PlayerChannelListView;
import com.telvilia.mobile.video.features.player.views.SeasonEpisodesView;

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, which resolves every field before the constructor runs.
 */
public final class ActivityCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AudioSubtitleView audioSubtitleView;

  @NonNull
  public final BlurView blurView;

  /**
   * The buttons are held as plain View and their icons as ImageView. findChildViewById returns
   * whatever type the assignment asks for, so a view of another class under that id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final View buttonForward;

  @NonNull
  public final ImageView buttonForwardIcon;

  @NonNull
  public final View buttonPlayPause;

  @NonNull
  public final ImageView buttonPlayPauseIcon;

  @NonNull
  public final ImageView buttonRetryIcon;

  @NonNull
  public final View buttonRewind;

  @NonNull
  public final ImageView buttonRewindIcon;

  /**
   * Holds a nested binding rather than a view; its root is the view found under
   * R.id.castMediaController.
   */
  @NonNull
  public final LayoutCastBottomNavigationBinding castMediaController;

  /**
   * The only nullable field: bind does not require this view, so callers must null-check it.
   */
  @Nullable
  public final ConstraintLayout castMediaControllerContainer;

  @NonNull
  public final PlayerChannelListView channelListView;

  @NonNull
  public final CardView containerPoster;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final PlaybackSpeedView playbackSpeedView;

  /**
   * The same object as rootLayout, because both come from casting rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SeasonEpisodesView seasonEpisodeView;

  @NonNull
  public final AppCompatTextView textCastingToInfo;

  /**
   * A nested binding, built from the view with id R.id.topControlContainer.
   */
  @NonNull
  public final LayoutCastTopNavigationBinding topControlContainer;

  @NonNull
  public final LiveIndicatorView viewLiveBadge;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final CastVolumeView volumeView;

  /**
   * Argument order must match the call in bind. Several neighbours share a type (View, ImageView),
   * so a swap would still compile but wire the wrong views.
   */
  private ActivityCastBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AudioSubtitleView audioSubtitleView, @NonNull BlurView blurView,
      @NonNull View buttonForward, @NonNull ImageView buttonForwardIcon,
      @NonNull View buttonPlayPause, @NonNull ImageView buttonPlayPauseIcon,
      @NonNull ImageView buttonRetryIcon, @NonNull View buttonRewind,
      @NonNull ImageView buttonRewindIcon, @NonNull LayoutCastBottomNavigationBinding castMediaController,
      @Nullable ConstraintLayout castMediaControllerContainer,
      @NonNull PlayerChannelListView channelListView, @NonNull CardView containerPoster,
      @NonNull ImageView imageBackground, @NonNull ImageView imagePoster,
      @NonNull PlaybackSpeedView playbackSpeedView, @NonNull ConstraintLayout contentLayout,
      @NonNull SeasonEpisodesView seasonEpisodeView, @NonNull AppCompatTextView textCastingToInfo,
      @NonNull LayoutCastTopNavigationBinding topControlContainer,
      @NonNull LiveIndicatorView viewLiveBadge, @NonNull ProgressBar viewLoading,
      @NonNull CastVolumeView volumeView) {
    this.rootLayout = rootLayout;
    this.audioSubtitleView = audioSubtitleView;
    this.blurView = blurView;
    this.buttonForward = buttonForward;
    this.buttonForwardIcon = buttonForwardIcon;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonPlayPauseIcon = buttonPlayPauseIcon;
    this.buttonRetryIcon = buttonRetryIcon;
    this.buttonRewind = buttonRewind;
    this.buttonRewindIcon = buttonRewindIcon;
    this.castMediaController = castMediaController;
    this.castMediaControllerContainer = castMediaControllerContainer;
    this.channelListView = channelListView;
    this.containerPoster = containerPoster;
    this.imageBackground = imageBackground;
    this.imagePoster = imagePoster;
    this.playbackSpeedView = playbackSpeedView;
    this.contentLayout = contentLayout;
    this.seasonEpisodeView = seasonEpisodeView;
    this.textCastingToInfo = textCastingToInfo;
    this.topControlContainer = topControlContainer;
    this.viewLiveBadge = viewLiveBadge;
    this.viewLoading = viewLoading;
    this.volumeView = volumeView;
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params; the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding class. The given {@link LayoutInflater} is
   * used to instantiate the views for inflation.
   */
  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the view is added next only if attachToParent is
    // true, which then needs a non-null parent.
    View root = layoutInflater.inflate(R.layout.activity_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view instance and returns a new instance of this view binding class
   * to manage it.
   */
  @NonNull
  public static ActivityCastBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so on break id names the first missing view. The
    // order of lookups decides which view is reported when several are absent.
    missingId: {
      id = R.id.audioSubtitleView;
      AudioSubtitleView audioSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioSubtitleView == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.buttonForward;
      View buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.buttonForwardIcon;
      ImageView buttonForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonForwardIcon == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      View buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonPlayPauseIcon;
      ImageView buttonPlayPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPauseIcon == null) {
        break missingId;
      }

      id = R.id.buttonRetryIcon;
      ImageView buttonRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryIcon == null) {
        break missingId;
      }

      id = R.id.buttonRewind;
      View buttonRewind = ViewBindings.findChildViewById(rootView, id);
      if (buttonRewind == null) {
        break missingId;
      }

      id = R.id.buttonRewindIcon;
      ImageView buttonRewindIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonRewindIcon == null) {
        break missingId;
      }

      // The included layout is null-checked as a plain View before its binding is built, so a
      // missing include is reported under this id.
      id = R.id.castMediaController;
      View castMediaController = ViewBindings.findChildViewById(rootView, id);
      if (castMediaController == null) {
        break missingId;
      }
      // Builds the nested binding from that view; that binding resolves its own children.
      LayoutCastBottomNavigationBinding binding_castMediaController = LayoutCastBottomNavigationBinding.bind(castMediaController);

      // Optional view: may be absent in some layout variants.
      ConstraintLayout castMediaControllerContainer = ViewBindings.findChildViewById(rootView,
          R.id.castMediaControllerContainer);

      // The optional lookup above never assigns id, so id is set afresh here before the next check
      // can break.
      id = R.id.channelListView;
      PlayerChannelListView channelListView = ViewBindings.findChildViewById(rootView, id);
      if (channelListView == null) {
        break missingId;
      }

      id = R.id.containerPoster;
      CardView containerPoster = ViewBindings.findChildViewById(rootView, id);
      if (containerPoster == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.playbackSpeedView;
      PlaybackSpeedView playbackSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      // The root doubles as contentLayout; a root of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.seasonEpisodeView;
      SeasonEpisodesView seasonEpisodeView = ViewBindings.findChildViewById(rootView, id);
      if (seasonEpisodeView == null) {
        break missingId;
      }

      id = R.id.textCastingToInfo;
      AppCompatTextView textCastingToInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCastingToInfo == null) {
        break missingId;
      }

      // Like castMediaController, this include is checked as a plain View before it is wrapped in
      // its nested binding.
      id = R.id.topControlContainer;
      View topControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlContainer == null) {
        break missingId;
      }
      LayoutCastTopNavigationBinding binding_topControlContainer = LayoutCastTopNavigationBinding.bind(topControlContainer);

      id = R.id.viewLiveBadge;
      LiveIndicatorView viewLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveBadge == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.volumeView;
      CastVolumeView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // Passes the nested bindings rather than their raw views, and passes the container as found,
      // possibly null.
      return new ActivityCastBinding((ConstraintLayout) rootView, audioSubtitleView, blurView,
          buttonForward, buttonForwardIcon, buttonPlayPause, buttonPlayPauseIcon, buttonRetryIcon,
          buttonRewind, buttonRewindIcon, binding_castMediaController, castMediaControllerContainer,
          channelListView, containerPoster, imageBackground, imagePoster, playbackSpeedView,
          contentLayout, seasonEpisodeView, textCastingToInfo, binding_topControlContainer,
          viewLiveBadge, viewLoading, volumeView);
    }
    // Example: if only viewLoading is absent, every earlier check passes and id becomes
    // R.id.viewLoading. The break skips the constructor, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, so it is the same view that was inflated or passed in.
    return rootLayout;
  }
}
