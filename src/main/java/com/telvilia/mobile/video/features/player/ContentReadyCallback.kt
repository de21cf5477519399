/*
 * Turns the six invocation arguments plus its constructor values into a TitleMetadata and posts it
 * as a PlaybackMetadataReady effect. Its parameter types accept the callback shape
 * ClipManifestCoroutine uses, where the raw source arrives second and so lands in trackId.
 */
package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import app.metadata.TitleMetadata
import app.model.MediaItem2
import app.zenlevel.PlaybackMode

/**
 * 콘텐츠 준비 완료 콜백
 */
class ContentReadyCallback(
    private val mainTitle: String,
    private val playTrigger: PlayTrigger,
    private val sourceType: String,
    private val maxBitrate: Int,
    private val viewModel: PlayerViewModel,
    private val playImmediately: Boolean,
    private val startPlayPosition: Int
) : Function6<MediaItem2, String?, String?, String?, Long, Int, Unit> {
    override fun invoke(content: MediaItem2, trackId: String?, streamId: String?, requestId: String?, timestamp: Long, statusCode: Int) {
        // The eighth argument is always false.
        val metadata = TitleMetadata(
            content,
            mainTitle,
            playTrigger,
            trackId,
            timestamp,
            streamId,
            requestId,
            false,
            sourceType,
            maxBitrate,
            statusCode
        )
        // The download flag is read from playbackMode() when invoke runs, not when the callback
        // was built.
        viewModel.effects.postValue(
            PlaybackState.PlaybackMetadataReady(
                metadata,
                viewModel.playbackMode() == PlaybackMode.Download,
                playImmediately,
                startPlayPosition
            )
        )
    }
}
