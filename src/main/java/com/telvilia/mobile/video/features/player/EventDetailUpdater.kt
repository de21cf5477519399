/*
 * Stores the held metadata, with its live content replaced by the given event detail, as the
 * model's current metadata.
 */
package com.telvilia.mobile.video.features.player

import app.model.MediaItem2
import app.metadata.LiveTitleMetadata

/**
 * eventDetail을 메타데이터에 반영합니다.
 */

class EventDetailUpdater(
    private val model: LivePlayerViewModel,
    private val metadata: LiveTitleMetadata,
) {
    fun applyEventDetail(eventDetail: MediaItem2) {
        model.setCurrentMetadata(metadata.copy(liveContent = eventDetail))
    }
}
