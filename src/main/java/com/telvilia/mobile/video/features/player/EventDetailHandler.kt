package com.telvilia.mobile.video.features.player

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.MediaItem2
import app.model.isLiveStream

/**
 * 실시간 이벤트 상세 처리
 */
class EventDetailHandler(
    private val detailCallback: ((MediaItem2) -> Unit)?,
    private val model: LivePlayerViewModel,
    private val statusCallback: (MediaItem2, LiveEventStatus?) -> Unit,
    private val errorCallback: ((ErrorInfo, MediaItem2, String, LivePlayerViewModel) -> Unit)?,
    private val trackId: String,
) {
    /**
     * detailCallback runs first, before any status lookup, for both live-stream and other
     * items.
     */
    fun onEventDetail(eventDetail: MediaItem2) {
        // Notify the external callback of the event detail
        detailCallback?.invoke(eventDetail)

        if (eventDetail.isLiveStream) {
            // trailer takes precedence over backgroundId as the key under live_events/.
            val channelId = eventDetail.trailer ?: eventDetail.backgroundId
            Logger.log("Request Live play metadata")
            Logger.log("Reading event status from fdb: $channelId")

            // This is a single-value listener, so the status is read once. Later changes in the
            // database do not reach statusCallback.
            model.getFirebaseConfigProvider().database
                .getReference("live_events/$channelId")
                .addListenerForSingleValueEvent(
                    EventStatusListener(
                        eventDetail = eventDetail,
                        statusCallback = statusCallback,
                        errorCallback = errorCallback,
                        trackId = trackId,
                        model = model,
                    ),
                )
        } else {
            Logger.log("Request Highlight play metadata")
            // Items that are not live streams skip the database read and receive a null status.
            statusCallback(eventDetail, null)
        }

    }
}
