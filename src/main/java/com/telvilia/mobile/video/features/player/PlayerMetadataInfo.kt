package com.telvilia.mobile.video.features.player

import app.base.UiState
import app.content3.PlaybackSpeed
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Sealed, so an exhaustive when over it must cover all five subtypes. Only TvShowMetadataInfo
 * carries isTrailerMode; the downloaded variants omit it.
 */
sealed class PlayerMetadataInfo: UiState {

    // 재생 중 정보
    // TvShow - Episode
    data class TvShowMetadataInfo(
            val tvshowParentName: String,
            val episodeName: String,
            val withInternet: Boolean,
            val isTrailerMode: Boolean,
            val speedControlEnabled: Boolean,
            val initalPlaybackSpeed: PlaybackSpeed
    ): PlayerMetadataInfo()

    // TvShow - Episode
    data class DownloadedTvShowMetadataInfo(
        val tvshowParentName: String,
        val episodeName: String,
        val withInternet: Boolean,
        val speedControlEnabled: Boolean,
        val initalPlaybackSpeed: PlaybackSpeed
    ): PlayerMetadataInfo()

    // Movie
    data class MovieMetadataInfo(
            val titleName: String,
            val speedControlEnabled: Boolean,
            val initalPlaybackSpeed: PlaybackSpeed
    ): PlayerMetadataInfo()

    // Movie
    data class DownloadedMovieMetadataInfo(
        val titleName: String,
        val speedControlEnabled: Boolean,
        val initalPlaybackSpeed: PlaybackSpeed
    ): PlayerMetadataInfo()

    /**
     * Holds no title or speed fields, only the ErrorInfo.
     */
    data class Error(
            val errorInfo: ErrorInfo
    ): PlayerMetadataInfo()
}
