/*
 * Prepares a title for playback and tells the player what to show first. It works out whether a
 * mobile data warning, an age rating warning and a preroll apply, and picks the playback mode. It
 * then publishes a reset view state and posts a preparation event. After that it posts at most one
 * warning or preroll event, then sets up and applies the UI. All results go through the
 * GeneralPlayerViewModel it is given. If the view model reports cancellation, run stops after
 * publishing the reset state.
 */
package com.telvilia.mobile.video.features.player.general

import app.bindingadapters.AppStateHelper
import com.telvilia.mobile.video.features.player.SkipIntroEffect
import logging.Logger
import app.metadata.TitleMetadata
import app.content3.PageName
import app.zenlevel.PlaybackMode
import app.content4.PlayerAction2
import app.content4.PlayerState

class SetupPlaybackCoroutine(private val checkMobileData: Boolean,
                             private val viewModel: GeneralPlayerViewModel,
                             private val titleMetadata: TitleMetadata,
                             private val checkAgeRating: Boolean,
                             private val playerViewState: PlayerState.PlayerViewState,
                             private val isAutoPlay: Boolean,
                             private val currentState: PlayerState,
                             private val positionIndex: Int,
                             private val withUi: Boolean,
                             private val isResumed: Boolean) {

    /**
     * Preroll needs at least two codec instances; a null codecInfo counts as 0, so it never gets a
     * preroll. Live titles never get a preroll or an age rating warning.
     */
    public fun run() {
        var hasDataWarning = checkMobileData && !viewModel.isWifiConnected //returns true if not on WIFI

        //check age rating
        var hasAgeRatingWarning = (!titleMetadata.isLive && checkAgeRating && !titleMetadata.mainTitle?.category.isNullOrEmpty()
                && (titleMetadata.mainTitle?.cast?.category != "exempted"))

        //check preroll
        var hasPrerollLayout: Boolean = (!titleMetadata.isLive && viewModel.adSettings.isPrerollEnabled
                && viewModel.playbackConfig.isPrerollAllowed && (playerViewState.codecInfo?.maxCodecInstance ?: 0) > 1)

        // For example, an autoplay live title from the content detail page with "cdp_autoplay" in
        // its trackId gets Autoplay. Any other autoplay title gets Streaming. A title that is not
        // autoplay keeps its current mode.
        var playbackMode = if(isAutoPlay) {
            if(titleMetadata.sourceType == PageName.CONTENT_DETAIL.pageName &&
                titleMetadata.isLive && titleMetadata.trackId.contains("cdp_autoplay")) {
                PlaybackMode.Autoplay
            } else {
                PlaybackMode.Streaming
            }
        } else {
            playerViewState.playbackMode
        }

        //start with preparation state
        viewModel.publishViewState(currentState.copy(playerViewState = currentState.playerViewState.copy(
                    isReady = true, metadata = titleMetadata, isLoadingSpinnerVisible = false,
                    initialSeekPosition = positionIndex, mediaDuration = titleMetadata.mainTitle?.duration?.toInt() ?: 0,
                    playbackMode = playbackMode, isTrailerAutoPlay = currentState.playerViewState.isTrailerAutoPlay || hasDataWarning,
                    currentPosition = 0L, subtitleTracks = arrayListOf(), audioTracks = arrayListOf(),
                    isSubtitleEnabled = viewModel.subtitleSettings.isSubtitleEnabled, isSeeking = false,
                    skipIntroEffect = SkipIntroEffect.Hidden, isCompleted = false,
                    trackSelection = PlayerState.PlayerViewState.TrackSelection.createDefault())))

        // Cancellation is checked only after the reset state is published. That state stays
        // visible, but no events are posted and the UI is not set up.
        if(viewModel.isCancelled()) {
            return
        }
        viewModel.postPlaybackState(PlayerAction2.PlaybackState.PlayerTitlePreparation(titleMetadata, hasPrerollLayout , playbackMode,
            playerViewState.sourceType ,
            playerViewState.sourcePage , playerViewState.sourceTab ,
            playerViewState.sourceModule, playerViewState.pageTab , playerViewState.sourceTitle))
        Logger.log("setup playback: preparation event")

        // The state the warning events carry inside them; a preroll makes it ReadyState.
        var finalState = if(hasPrerollLayout) PlayerAction2.PlaybackState.ReadyState else PlayerAction2.PlaybackState.IdleState

        //proceed accordingly
        if(hasDataWarning) {
            // The data warning takes precedence and carries what follows it: the age rating
            // warning (itself carrying finalState) when there is one, else finalState.
            viewModel.postPlaybackState(PlayerAction2.PlaybackState.ShowMobileDataUsageWarning(if(hasAgeRatingWarning)PlayerAction2.PlaybackState.ShowAgeRatingWarning(titleMetadata, finalState) else finalState))
            Logger.log("setup playback: Mobile data warning event")
        } else if(hasAgeRatingWarning) {
            viewModel.postPlaybackState(PlayerAction2.PlaybackState.ShowAgeRatingWarning(titleMetadata, finalState))
            Logger.log("setup playback: Age rating event")
        } else if(hasPrerollLayout) {
            viewModel.postPlaybackState(PlayerAction2.PlaybackState.ReadyState)
            Logger.log("setup playback: Show preroll event")
        }

        //do any ui related setups, then apply any ui related settings
        viewModel.setupUiView(titleMetadata, AppStateHelper.isAppForeground(viewModel.applicationContext), false)
        Logger.log("setup playback: setup ui view event")

        // The data warning flag is not passed here; it only shows up through isTrailerAutoPlay in
        // the published state.
        viewModel.applyUi(titleMetadata, positionIndex, withUi, hasAgeRatingWarning, hasPrerollLayout, isResumed)
    }

}
