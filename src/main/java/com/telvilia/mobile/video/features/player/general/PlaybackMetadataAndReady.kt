/*
 * Starts loading playback metadata for one media item, using the clip use case when the item is a
 * clip and the content use case otherwise. Both receive the same playback id, index, trigger and
 * metadata callback. Only the content path wraps the error callback in ErrorFilter, so USR-2106 is
 * dropped there but still reaches onError for clips.
 */
package com.telvilia.mobile.video.features.player.general

import app.analytics6.PlayTrigger
import app.metadata.TitleMetadata
import app.model.MediaItem2
import app.model.isClip
import com.telvilia.mobile.video.core.errors.ErrorInfo

internal class PlaybackMetadataAndReady(
    private val content: MediaItem2,
    private val viewModel: GeneralPlayerViewModel,
    private val playbackId: String,
    private val index: Int,
    private val playTrigger: PlayTrigger,
    private val onMetadata: (TitleMetadata) -> Unit,
    private val onError: (ErrorInfo) -> Unit
) {
    suspend fun run() {
        if (content.isClip()) {
            // [클립]
            val backgroundId = if (content.isClip()) {
                content.backgroundId
            } else {
                content.credits?.firstOrNull()?.backgroundId
            }
            viewModel.loadClipUseCase.execute(
                seriesItemId = backgroundId,
                content = content,
                playbackId = playbackId,
                index = index,
                playTrigger = playTrigger,
                onMetadata = onMetadata,
                onError = onError
            )
        } else {
            // [컨텐츠]
            viewModel.loadContentUseCase.execute(
                content = content,
                playbackId = playbackId,
                index = index,
                playTrigger = playTrigger,
                onMetadata = onMetadata,
                onError = ErrorFilter(onError)::handleError
            )
        }
    }
}
