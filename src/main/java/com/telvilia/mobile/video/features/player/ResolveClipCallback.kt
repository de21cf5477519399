/*
 * Adapts a six-argument result callback to a four-argument one: a non-null raw source goes on to
 * the wrapped callback, and a null one sets a PlayerErrorInfo on the view model's episode state.
 */
package com.telvilia.mobile.video.features.player

import app.metadata.TitleMetadata
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 클립 해석 완료 콜백
 */
class ResolveClipCallback(
    private val scope: CoroutineScope,
    private val callback: (MediaItem2, String, String, String?) -> Unit,
    private val content: MediaItem2,
    private val metadata: TitleMetadata,
    private val viewModel: PlayerViewModel
) : Function6<MediaItem2, String?, String?, String?, Long, Int, Unit> {

    override fun invoke(
        _content: MediaItem2,
        rawSource: String?,
        streamId: String?,
        requestId: String?,
        timestamp: Long,
        statusCode: Int
    ) {
        var calledRawSource = false
        if (rawSource != null) {
            // Forwards the constructor's content and the held metadata's streamId, empty when
            // null, and requestId, not the invoked arguments.
            callback.invoke(
                content,
                rawSource,
                metadata.streamId.orEmpty(),
                metadata.requestId
            )
            calledRawSource = true
        }

        if (!calledRawSource) {
            // Reached only when rawSource is null.
            viewModel.getEpisodeState().setValue(
                PlayerEpisodeViewState.PlayerErrorInfo(ErrorInfo("AN-PGO-RAW"))
            )
        }
    }
}
