/*
 * Lists the playback states as a sealed UiState hierarchy: Empty, metadata ready, metadata request
 * failure and age verification required. Unlike LivePlayerEffect, the ready case carries full
 * TitleMetadata together with download and immediate-play flags and a start position.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState
import app.metadata.TitleMetadata
import app.model.AgeVerificationData
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class PlaybackState : UiState {
    object Empty : PlaybackState()

    data class PlaybackMetadataReady(
        val metadata: TitleMetadata,
        val isDownload: Boolean,
        val playImmediately: Boolean,
        val startPlayPosition: Int
    ) : PlaybackState()

    /**
     * playContent defaults to null and startPlayPosition to -1 when omitted. Data class equality
     * includes playerViewModel, so two errors with the same ids but different view models are
     * unequal.
     */
    data class PlaybackMetadataRequestError(
        val errorInfo: ErrorInfo,
        val contentId: String,
        val contentType: String,
        val playContent: MediaItem2? = null,
        val trackId: String,
        val pageSource: String?,
        val contentOrder: Int,
        val startPlayPosition: Int = -1,
        val playerViewModel: PlayerViewModel
    ) : PlaybackState()

    data class AgeVerificationRequired(
        val content: MediaItem2,
        val trailerMode: Boolean,
        val trackId: String,
        val pageSource: String?,
        val contentOrder: Int,
        val ageVerificationData: AgeVerificationData,
        val forceOpenWebview: Boolean,
        val startPlayPosition: Int
    ): PlaybackState()
}
