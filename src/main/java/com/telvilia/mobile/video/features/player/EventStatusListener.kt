/*
 * Receives the single database read of a live event's status and reports the outcome through the
 * status callback or the error callback. A successful read is parsed by the model, and a result it
 * cannot parse is reported as an ENDED status. A cancelled read falls back to the status in the
 * item's own metadata for Olympic items, and goes to the error callback for all other items.
 */
package com.telvilia.mobile.video.features.player

import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.MediaItem2
import app.model.currentLiveState
import app.model.isOlympic

/**
 * FirebaseDatabase ValueEventListener 로 상태 변경 감지합니다.
 */
class EventStatusListener(
    private val eventDetail: MediaItem2,
    private val statusCallback: (MediaItem2, LiveEventStatus?) -> Unit,
    private val errorCallback: ((ErrorInfo, MediaItem2, String, LivePlayerViewModel) -> Unit)?,
    private val trackId: String,
    private val model: LivePlayerViewModel,
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        Logger.log("Unable read event status from fdb")

        // Only Olympic items have this fallback; for other items with a null errorCallback, the
        // failure is only logged.
        if (eventDetail.isOlympic) {
            // 메타데이터의 상태를 폴백으로 사용
            val fallbackStatus = LiveEventStatus(eventDetail.currentLiveState)
            Logger.log("Use status from metadata as fallback (${fallbackStatus.status}")
            statusCallback(eventDetail, fallbackStatus)
        } else {
            // The error carries the fixed code AN-FDB-LE1 together with the listener's trackId.
            errorCallback?.invoke(
                ErrorInfo("AN-FDB-LE1"),
                eventDetail,
                trackId,
                model
            )
        }
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        Logger.log("Event status is received")
        val status = model.parseEventStatus(snapshot.value)

        if (status != null) {
            statusCallback(eventDetail, status)
        } else {
            Logger.log("Unable read event status from fdb")
            // A null from parseEventStatus becomes an ENDED status instead of an error, so
            // statusCallback still fires once.
            statusCallback(eventDetail, LiveEventStatus("ENDED"))
        }
    }
}
