/*
 * Reports a playback position and duration for the held metadata to the content repository,
 * suspending until that call returns.
 */
package com.telvilia.mobile.video.features.player

import app.metadata.LiveTitleMetadata

/**
 * 재생 위치를 리포팅합니다.
 */

class PlaybackPositionReporter(
    private val metadata: LiveTitleMetadata,
    private val model: LivePlayerViewModel,
    private val position: Int,
    private val duration: Int,
) {
    suspend fun invoke() {
        // EPISODE is sent as TVSHOW, and every other type passes through unchanged; a null type
        // becomes an empty string below.
        val type =
            if (metadata.type == "EPISODE") {
                "TVSHOW"
            } else {
                metadata.type
            }

        // A missing season is sent as 0, and a missing imageUrl is sent as an empty parentId.
        model.getContentRepository()
            .reportPlaybackPosition(
                contentId = metadata.liveContent.backgroundId,
                parentId = metadata.imageUrl.orEmpty(),
                season = metadata.liveContent.season ?: 0,
                position = position,
                duration = duration,
                contentType = type.orEmpty(),
                streamId = metadata.streamId,
            )
    }
}
