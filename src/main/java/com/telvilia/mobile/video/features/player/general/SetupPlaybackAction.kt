/*
 * Starts playback of a media item in three steps: it posts a VOD playback-params action, switches
 * the state to PlayingState, and posts an action that shows the UI controller. The metadata stored
 * in the new state is the given title metadata with the raw data, stream id, request id and max
 * bitrate filled in. Score, credits and display name come from the view model's current content,
 * while the main title and analytics come from playContent.
 */
package com.telvilia.mobile.video.features.player.general

import app.content4.PlayerAction2
import app.content4.PlayerState
import app.metadata.TitleMetadata
import app.model.MediaItem2
import logging.Logger

internal class SetupPlaybackAction(
    private val titleMetadata: TitleMetadata,
    private val viewModel: GeneralPlayerViewModel,
    private val startPlayImmediately: Boolean,
    private val playerState: PlayerState,
    private val startPosition: Int,
    private val showAgeRating: Boolean,
    private val showPreroll: Boolean
) {
    // Setup Playback -> StartPlay Event
    fun setupPlayback(
        playContent: MediaItem2,
        raw: String,
        streamId: String,
        requestId: String?,
        maxBitrate: Int
    ) {
        Logger.log("setup playback: Start Play Event")
        val playMetadata = titleMetadata.copy(
            bcRawData = raw,
            streamId = streamId,
            requestId = requestId,
            maxBitrate = maxBitrate
        )

        // Autoplay in these params needs both startPlayImmediately and a playable view state,
        // whereas the state set below uses startPlayImmediately alone.
        viewModel.postAction(
            PlayerAction2.PlaybackState.VodPlaybackState.VodPlaybackParams(
                // [공통]
                streamId = streamId,
                rawData = raw,
                score = viewModel.currentContent.score,
                credits = viewModel.currentContent.credits,
                displayName = viewModel.currentContent.name,
                mainTitle = playContent,

                // [콘텐츠]
                content = playContent.analytics,
                startPosition = startPosition,
                showAgeRating = showAgeRating,
                preroll = showPreroll,
                autoPlay = startPlayImmediately && playerState.playerViewState.isPlayable,
                eventSchedule = playerState.playerViewState.eventSchedule
            )
        )

        // switch to the playing state at the start position
        viewModel.setState(
            PlayerState.PlayingState(
                playerViewState = playerState.playerViewState.copy(
                    metadata = playMetadata,
                    captionDelayStartMillis = startPosition,
                    captionDelayEndMillis = startPosition,
                    controllerVisible = true,
                    autoPlay = startPlayImmediately
                )
            )
        )

        // Posted last, after the new state already marks the controller visible.
        viewModel.postAction(
            PlayerAction2.ShowUiController(
                isShow = true
            )
        )
    }
}
