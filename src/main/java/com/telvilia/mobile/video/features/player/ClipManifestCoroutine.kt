/*
 * Looks up clip play data for one media item and either hands its raw source to a callback or
 * posts a PlaybackMetadataRequestError effect on the view model. resolve picks a background id,
 * asks viewModel.playRepository for play data with a request time, then branches on Success or
 * Error. The two error paths differ: a success whose raw source cannot be delivered attaches the
 * content item, while a failed or skipped request attaches null.
 */
package com.telvilia.mobile.video.features.player

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.model.MediaItem2
import app.model.Play
import app.model.isClip
import kotlinx.coroutines.CoroutineScope
import app.zenlevel.Result

/**
 * 클립 매니페스트 처리 Coroutine 함수
 */
class ClipManifestCoroutine(
    private val scope: CoroutineScope,
    private val content: MediaItem2,
    private val viewModel: PlayerViewModel,
    private val callback: ((MediaItem2, String, String, String?, Long, Int) -> Unit)?,
    private val trackId: String,
    private val pageSource: String,
    private val contentOrder: Int,
    private val startPlayPosition: Int
) {
    suspend fun resolve() {
        // Non-clip items take the first credit's backgroundId; null credits, an empty list or a
        // null id all give null here.
        val backgroundId = if (content.isClip) {
            content.backgroundId
        } else {
            content.credits?.firstOrNull()?.backgroundId
        }

        val requestedAt = System.currentTimeMillis()

        // When no id was found nothing is requested, and an AN-PGO-RAW request error is posted
        // below.
        val result = backgroundId?.let { viewModel.playRepository.getClipPlayData(it, requestedAt) }
            ?: Result.Error(ErrorInfo("AN-PGO-RAW"))

        // Success and Error are checked independently, so a result of any other type posts
        // nothing.
        if (result is Result.Success) {
            val manifestResponse = result.data
            // The cast assumes a Play; any other data type throws ClassCastException here.
            val rawSource = (manifestResponse.data as Play).raw
            var calledRawSource = false
            if (rawSource != null && callback != null) {
                // The timestamp is fixed at 0L and the status at Int.MAX_VALUE; a null streamId
                // becomes an empty string, and a null meta gives a null request id.
                callback.invoke(
                    content,
                    rawSource.toString(),
                    (manifestResponse.data as Play).streamId.orEmpty(),
                    manifestResponse.meta?.requestId,
                    0L,
                    Int.MAX_VALUE
                )
                calledRawSource = true
            }

            if (!calledRawSource) {
                viewModel.effects.postValue(
                    PlaybackState.PlaybackMetadataRequestError(
                        ErrorInfo("AN-PGO-RAW"),
                        content.backgroundId,
                        content.kind,
                        content,
                        trackId,
                        pageSource,
                        contentOrder,
                        startPlayPosition,
                        viewModel
                    )
                )
            }
        }

        if (result is Result.Error) {
            val error = result.errorInfo
            viewModel.effects.postValue(
                PlaybackState.PlaybackMetadataRequestError(
                    error,
                    content.backgroundId,
                    content.kind,
                    null,
                    trackId,
                    pageSource,
                    contentOrder,
                    startPlayPosition,
                    viewModel
                )
            )
        }
    }
}
