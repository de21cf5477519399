/*
 * Passes the callback a copy of the held metadata, with overrideContent set to the given event
 * content.
 */
package com.telvilia.mobile.video.features.player

import app.model.LiveContent
import app.metadata.LiveTitleMetadata

/**
 * 재생 가능 여부 결과를 받아 eventContent 를 갱신한 메타데이터를 전달합니다.
 */
class PlaybackResultHandler(
    private val metadata: LiveTitleMetadata,
    private val metadataCallback: ((LiveTitleMetadata) -> Unit)?,
) {
    /**
     * isPlayable is never read, so the callback fires for both playable and unplayable results.
     */
    fun onPlaybackResult(
        isPlayable: Boolean,
        eventContent: LiveContent,
    ) {
        val updated =
            metadata.copy(
                overrideContent = eventContent,
            )
        metadataCallback?.invoke(updated)
    }
}
