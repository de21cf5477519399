/*
 * Defines the closed set of live-player effects as UiState values, so a when expression over
 * LivePlayerEffect must handle Empty, a metadata failure, ready metadata and a demand for age
 * verification.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState
import app.metadata.LiveTitleMetadata
import app.model.AgeVerificationData
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class LivePlayerEffect : UiState {
    object Empty : LivePlayerEffect()

    /**
     * Pairs the error with the failed request's content id and type, its tracking fields and a
     * reference to the LivePlayerViewModel.
     */
    data class PlaybackMetadataRequestError(
        val errorInfo: ErrorInfo,
        val contentId: String,
        val contentType: String,
        val trackId: String,
        val livePlayerViewModel: LivePlayerViewModel,
        val pageSource: String?,
        val contentOrder: Int
    ) : LivePlayerEffect()

    data class PlaybackMetadataReady(
        val liveTitleMetadata: LiveTitleMetadata,
    ) : LivePlayerEffect()

    /**
     * Matches PlaybackState.AgeVerificationRequired field for field, but it is a distinct type, so
     * instances of the two never compare equal.
     */
    data class AgeVerificationRequired(
        val content: MediaItem2,
        val trailerMode: Boolean,
        val trackId: String,
        val pageSource: String?,
        val contentOrder: Int,
        val ageVerificationData: AgeVerificationData,
        val forceOpenWebview: Boolean,
        val startPlayPosition: Int
    ): LivePlayerEffect()
}
