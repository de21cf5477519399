/*
 * Describes what the player controls show about the playing title: episode and film variants, each
 * streamed or downloaded, plus an error variant. The companion's of builds one from title
 * metadata, picking the variant by the content kind and the downloaded flag, and checks the
 * network only for episodes. Every variant it builds gets speed support from the content and
 * starts at PlaybackSpeed.SPEED_1_0.
 */
package com.telvilia.mobile.video.features.player

import android.content.Context
import android.net.ConnectivityManager
import app.base.UiState
import app.content3.PlaybackSpeed
import app.metadata.TitleMetadata
import app.model.isClip
import com.telvilia.mobile.video.core.errors.ErrorInfo
import model.isPlaybackSpeedSupported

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
     * Variant that carries error details; of never builds it.
     */
    data class Error(
            val errorInfo: ErrorInfo
    ): PlayerMetadataInfo()

    companion object {
        /**
         * What the controls show of [metadata]'s title: an episode under its show's name, else a film; [downloaded] when
         * it plays from the device. Null without a title.
         */
        fun of(context: Context, metadata: TitleMetadata, downloaded: Boolean): PlayerMetadataInfo? {
            // Without a main title there is nothing to show, so the caller gets null rather than
            // an empty variant.
            val content = metadata.mainTitle ?: return null
            val speedControlEnabled = content.isPlaybackSpeedSupported()
            val speed = PlaybackSpeed.SPEED_1_0
            // The kind string is compared exactly, so any other value, even a differently cased
            // one, falls through to the film variants.
            return if (content.kind == "EPISODE") {
                // The show name comes from the analytics block and becomes an empty string when
                // analytics or its value is null.
                val parentName = content.analytics?.backgroundIdValue.orEmpty()
                // Joins episode number and name with a dot and a space, so 3 and Pilot give "3.
                // Pilot".
                val episodeName = "${content.episodeNumber}. ${content.backgroundIdValue.orEmpty()}"
                // Online means the connectivity service reports an active network; a missing or
                // differently typed service counts as offline.
                val online = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetwork != null
                if (downloaded) {
                    DownloadedTvShowMetadataInfo(parentName, episodeName, online, speedControlEnabled, speed)
                } else {
                    // Only the streamed episode variant records trailer mode, taken from whether
                    // the content is a clip.
                    TvShowMetadataInfo(parentName, episodeName, online, content.isClip, speedControlEnabled, speed)
                }
            } else if (downloaded) {
                DownloadedMovieMetadataInfo(content.backgroundIdValue.orEmpty(), speedControlEnabled, speed)
            } else {
                MovieMetadataInfo(content.backgroundIdValue.orEmpty(), speedControlEnabled, speed)
            }
        }
    }
}
