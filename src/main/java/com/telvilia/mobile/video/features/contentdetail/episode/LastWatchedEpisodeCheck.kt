/*
 * Carries a last watched episode id and an end-of-series flag.
 */
package com.telvilia.mobile.video.features.contentdetail.episode

sealed class LastWatchedEpisodeCheck {
    data class CheckLastWatchedEpisode(
        val lastWatchedEpisodeId: String?,
        val isEndOfSeries: Boolean,
    ) : LastWatchedEpisodeCheck()
}
