/*
 * Builds a typed set of references to the children of the player layout so callers can reach each
 * view without looking it up again. An instance comes from one of two routes: inflate inflates the
 * layout resource and passes its root to bind, or a caller hands bind a root that is already
 * inflated. bind resolves each child by id in a fixed order and wraps the error container in a
 * binding of its own. It either returns an instance with every field filled or throws an exception
 * naming the first id it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.player.views.AudioSubtitleView;
import com.telvilia.mobile.video.features.player.views.InPlayerRecoView;
import com.telvilia.mobile.video.features.player.views.MobileDataUsageWarningView;
import com.telvilia.mobile.video.features.player.views.PlaybackPrerollView;
import com.telvilia.mobile.video.features.player.views.PlaybackSpeedView;
import com.telvilia.mobile.video.features.player.views.PlayerSettingsView;
import com.telvilia.mobile.video.features.player.views.QualityView;
import com.telvilia.mobile.video.features.player.views.RatingLevelView;
import com.telvilia.mobile.video.features.player.views.SeasonEpisodesView;
import com.telvilia.mobile.video.features.player.views.SmallRatingLevelView;
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView;

/**
 * Every field is final and set once by the private constructor, so an instance stays tied to the
 * one view tree given to bind; a freshly inflated tree needs a new binding.
 */
public final class LayoutCpgPlayerViewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which the ViewBinding interface requires; its
   * ConstraintLayout type depends on the cast that bind performs on the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioSubtitleView audioSubtitleView;

  @NonNull
  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  @NonNull
  public final TextView buttonSkipIntro;

  @NonNull
  public final FrameLayout containerPlayerControlWrapper;

  /**
   * Holds the result of LayoutPlayerErrorBinding.bind applied to the view with id errorContainer,
   * so the children of that part are reached through this object rather than as fields here.
   */
  @NonNull
  public final LayoutPlayerErrorBinding errorContainer;

  @NonNull
  public final InPlayerRecoView inPlayerRecoView;

  @NonNull
  public final MobileDataUsageWarningView mobileDataUsageWarningView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playIconSmall;

  @NonNull
  public final QualityView playbackQualityView;

  @NonNull
  public final PlaybackSpeedView playbackSpeedView;

  @NonNull
  public final ScreenVolumeGestureView playerDoubleTapView;

  @NonNull
  public final CardView playerMessageBar;

  @NonNull
  public final TextView playerMessageView;

  @NonNull
  public final PlayerSettingsView playerSettingView;

  @NonNull
  public final PlaybackPrerollView prerollView;

  @NonNull
  public final RatingLevelView ratingLevelWarningView;

  @NonNull
  public final SeasonEpisodesView seasonEpisodeView;

  @NonNull
  public final ImageView shutterBackView;

  @NonNull
  public final ImageView shutterImageView;

  @NonNull
  public final ConstraintLayout shutterView;

  @NonNull
  public final SmallRatingLevelView smallRatingLevelWarningView;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final ProgressBar viewLoadingSmall;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   * Arguments are positional and several share a type (four ImageView, two TextView, two
   * ProgressBar, two ConstraintLayout), so swapping two of the same type still compiles but wires
   * the wrong views to the fields.
   */
  private LayoutCpgPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioSubtitleView audioSubtitleView,
      @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView,
      @NonNull TextView buttonSkipIntro, @NonNull FrameLayout containerPlayerControlWrapper,
      @NonNull LayoutPlayerErrorBinding errorContainer, @NonNull InPlayerRecoView inPlayerRecoView,
      @NonNull MobileDataUsageWarningView mobileDataUsageWarningView, @NonNull ImageView playIcon,
      @NonNull ImageView playIconSmall, @NonNull QualityView playbackQualityView,
      @NonNull PlaybackSpeedView playbackSpeedView,
      @NonNull ScreenVolumeGestureView playerDoubleTapView, @NonNull CardView playerMessageBar,
      @NonNull TextView playerMessageView, @NonNull PlayerSettingsView playerSettingView,
      @NonNull PlaybackPrerollView prerollView, @NonNull RatingLevelView ratingLevelWarningView,
      @NonNull SeasonEpisodesView seasonEpisodeView, @NonNull ImageView shutterBackView,
      @NonNull ImageView shutterImageView, @NonNull ConstraintLayout shutterView,
      @NonNull SmallRatingLevelView smallRatingLevelWarningView, @NonNull ProgressBar viewLoading,
      @NonNull ProgressBar viewLoadingSmall) {
    this.rootView = rootView;
    this.audioSubtitleView = audioSubtitleView;
    this.brightcoveVideoView = brightcoveVideoView;
    this.buttonSkipIntro = buttonSkipIntro;
    this.containerPlayerControlWrapper = containerPlayerControlWrapper;
    this.errorContainer = errorContainer;
    this.inPlayerRecoView = inPlayerRecoView;
    this.mobileDataUsageWarningView = mobileDataUsageWarningView;
    this.playIcon = playIcon;
    this.playIconSmall = playIconSmall;
    this.playbackQualityView = playbackQualityView;
    this.playbackSpeedView = playbackSpeedView;
    this.playerDoubleTapView = playerDoubleTapView;
    this.playerMessageBar = playerMessageBar;
    this.playerMessageView = playerMessageView;
    this.playerSettingView = playerSettingView;
    this.prerollView = prerollView;
    this.ratingLevelWarningView = ratingLevelWarningView;
    this.seasonEpisodeView = seasonEpisodeView;
    this.shutterBackView = shutterBackView;
    this.shutterImageView = shutterImageView;
    this.shutterView = shutterView;
    this.smallRatingLevelWarningView = smallRatingLevelWarningView;
    this.viewLoading = viewLoading;
    this.viewLoadingSmall = viewLoadingSmall;
  }

  /**
   * Returns the same view that bind received, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned tree is detached, and the layout attributes on its root
   * are not turned into layout params until it is added to a parent.
   */
  @NonNull
  public static LayoutCpgPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpgPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always off and adds the root by hand. When attachment is off,
    // inflate returns the layout's own root rather than the parent, and bind needs that root to
    // cast it to ConstraintLayout. A caller passing true must also pass a non-null parent, or the
    // addView call throws.
    View root = inflater.inflate(R.layout.layout_cpg_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: children are searched beneath it, and at the end it
   * is cast to ConstraintLayout.
   */
  @NonNull
  public static LayoutCpgPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and lands on the
    // throw with id still holding the failing id. For example, if playIcon is absent, id equals
    // R.id.playIcon when the break runs, and the message names that resource. Lookups after the
    // first failure never run, so only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.audioSubtitleView;
      AudioSubtitleView audioSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioSubtitleView == null) {
        break missingId;
      }

      id = R.id.brightcoveVideoView;
      BrightcoveExoPlayerVideoView brightcoveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveVideoView == null) {
        break missingId;
      }

      id = R.id.buttonSkipIntro;
      TextView buttonSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipIntro == null) {
        break missingId;
      }

      id = R.id.containerPlayerControlWrapper;
      FrameLayout containerPlayerControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerControlWrapper == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      // Fetched as a plain View because it is handed to another binding instead of being stored
      // directly.
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this nested bind throws, ids listed after
      // errorContainer are never checked.
      LayoutPlayerErrorBinding binding_errorContainer = LayoutPlayerErrorBinding.bind(errorContainer);

      id = R.id.inPlayerRecoView;
      InPlayerRecoView inPlayerRecoView = ViewBindings.findChildViewById(rootView, id);
      if (inPlayerRecoView == null) {
        break missingId;
      }

      id = R.id.mobileDataUsageWarningView;
      MobileDataUsageWarningView mobileDataUsageWarningView = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataUsageWarningView == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playIconSmall;
      ImageView playIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (playIconSmall == null) {
        break missingId;
      }

      id = R.id.playbackQualityView;
      QualityView playbackQualityView = ViewBindings.findChildViewById(rootView, id);
      if (playbackQualityView == null) {
        break missingId;
      }

      id = R.id.playbackSpeedView;
      PlaybackSpeedView playbackSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      id = R.id.playerDoubleTapView;
      ScreenVolumeGestureView playerDoubleTapView = ViewBindings.findChildViewById(rootView, id);
      if (playerDoubleTapView == null) {
        break missingId;
      }

      id = R.id.playerMessageBar;
      CardView playerMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (playerMessageBar == null) {
        break missingId;
      }

      id = R.id.playerMessageView;
      TextView playerMessageView = ViewBindings.findChildViewById(rootView, id);
      if (playerMessageView == null) {
        break missingId;
      }

      id = R.id.playerSettingView;
      PlayerSettingsView playerSettingView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingView == null) {
        break missingId;
      }

      id = R.id.prerollView;
      PlaybackPrerollView prerollView = ViewBindings.findChildViewById(rootView, id);
      if (prerollView == null) {
        break missingId;
      }

      id = R.id.ratingLevelWarningView;
      RatingLevelView ratingLevelWarningView = ViewBindings.findChildViewById(rootView, id);
      if (ratingLevelWarningView == null) {
        break missingId;
      }

      id = R.id.seasonEpisodeView;
      SeasonEpisodesView seasonEpisodeView = ViewBindings.findChildViewById(rootView, id);
      if (seasonEpisodeView == null) {
        break missingId;
      }

      id = R.id.shutterBackView;
      ImageView shutterBackView = ViewBindings.findChildViewById(rootView, id);
      if (shutterBackView == null) {
        break missingId;
      }

      id = R.id.shutterImageView;
      ImageView shutterImageView = ViewBindings.findChildViewById(rootView, id);
      if (shutterImageView == null) {
        break missingId;
      }

      id = R.id.shutterView;
      ConstraintLayout shutterView = ViewBindings.findChildViewById(rootView, id);
      if (shutterView == null) {
        break missingId;
      }

      id = R.id.smallRatingLevelWarningView;
      SmallRatingLevelView smallRatingLevelWarningView = ViewBindings.findChildViewById(rootView, id);
      if (smallRatingLevelWarningView == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewLoadingSmall;
      ProgressBar viewLoadingSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingSmall == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root of the wrong type with every
      // child present fails here with a ClassCastException rather than the missing-view message.
      return new LayoutCpgPlayerViewBinding((ConstraintLayout) rootView, audioSubtitleView,
          brightcoveVideoView, buttonSkipIntro, containerPlayerControlWrapper,
          binding_errorContainer, inPlayerRecoView, mobileDataUsageWarningView, playIcon,
          playIconSmall, playbackQualityView, playbackSpeedView, playerDoubleTapView,
          playerMessageBar, playerMessageView, playerSettingView, prerollView,
          ratingLevelWarningView, seasonEpisodeView, shutterBackView, shutterImageView, shutterView,
          smallRatingLevelWarningView, viewLoading, viewLoadingSmall);
    }
    // Converts the numeric id into its resource name so the message shows the id as declared in
    // the layout instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so bind never returns null, and a caller
    // that wants to recover from a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
