/*
 * Models the player's scheduling states as a closed set of UiState values: an idle state, four
 * start-play requests for trailer, on-demand, offline on-demand and live content, a preparation
 * step, and warning or preroll steps. Because the class is sealed, a when over it can be
 * exhaustive without an else branch.
 */
package com.telvilia.mobile.video.features.player

import com.brightcove.player.model.Video
import app.base.UiState
import app.metadata.TitleMetadata
import app.model.Content
import app.model.MediaItem2
import app.zenlevel.PlaybackMode

sealed class ScheduleEvent : UiState {
    object Idle : ScheduleEvent()

    data class StartPlayTrailer(
        val streamId: String,
        val brightcoveRaw: String,
        val accountId: String,
        val profileId: String,
        val profileType: String,
        val episodeOrMovie: MediaItem2,
        val parentTitle: MediaItem2?,
        val startPosition: Int,
        val shouldShowingAgeRating: Boolean,
        val shouldShowingPreroll: Boolean,
        val startPlayImmediately: Boolean,
    ) : ScheduleEvent()

    /**
     * Same fields as StartPlayTrailer except parentTitle, which is a Content rather than a
     * MediaItem2.
     */
    data class StartPlayVOD(
        val streamId: String,
        val brightcoveRaw: String,
        val accountId: String,
        val profileId: String,
        val profileType: String,
        val episodeOrMovie: MediaItem2,
        val parentTitle: Content?,
        val startPosition: Int,
        val shouldShowingAgeRating: Boolean,
        val shouldShowingPreroll: Boolean,
        val startPlayImmediately: Boolean,
    ) : ScheduleEvent()

    /**
     * Carries a Brightcove Video object in place of the brightcoveRaw string that the online start
     * events hold.
     */
    data class StartPlayOfflineVOD(
        val streamId: String,
        val video: Video,
        val accountId: String,
        val profileId: String,
        val profileType: String,
        val episodeOrMovie: MediaItem2,
        val parentTitle: MediaItem2?,
        val startPosition: Int,
        val shouldShowingAgeRating: Boolean,
        val shouldShowingPreroll: Boolean,
        val startPlayImmediately: Boolean,
    ) : ScheduleEvent()

    /**
     * Unlike the other start events, this one has no account, profile or media item fields, only
     * stream data, timing and display flags, and hlsOverrideMode.
     */
    data class StartPlayLive(
        val streamId: String,
        val brightcoveRaw: String,
        val startPosition: Int,
        val hlsOverrideMode: Boolean,
        val shouldShowingAgeRating: Boolean,
        val shouldShowingPreroll: Boolean,
        val startPlayImmediately: Boolean,
    ) : ScheduleEvent()

    data class PlayerPreparation(
        val titleMetadata: TitleMetadata,
        val shouldShowPreroll: Boolean,
        val playbackType: PlaybackMode,
    ) : ScheduleEvent()

    /**
     * nextState holds the event meant to follow this warning; because it is nullable, a warning
     * may carry no follow-up event.
     */
    data class ShowMobileDataUsageWarning(
        val nextState: ScheduleEvent?,
    ) : ScheduleEvent()

    data class ShowAgeRatingWarning(
        val titleMetadata: TitleMetadata,
    ) : ScheduleEvent()

    data class ShowPreroll(
        val nextState: ScheduleEvent?,
    ) : ScheduleEvent()
}
