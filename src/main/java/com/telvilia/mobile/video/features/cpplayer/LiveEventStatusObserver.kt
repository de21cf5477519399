/*
 * Watches one Firebase Realtime Database node per live event and turns its status into a CpOverlay
 * exposed as a StateFlow. observeEvents moves a single shared listener to the node
 * live_events/<eventId> and returns the same flow on every call. Each data change is parsed from
 * the snapshot map into LiveEventStatus, mapped to an overlay, and written to the flow. A read
 * failure emits Closed and detaches the listener. The flow is not reset between events, so it
 * keeps the last overlay until the new node reports.
 */
package com.telvilia.mobile.video.features.cpplayer

import android.content.Context
import app.content2.CpOverlay
import app.liveevent.LiveEventStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import player.live.LiveEventSource
import logging.Logger
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper

@Instrumented
class LiveEventStatusObserver(context: Context) : LiveEventSource {

    private val database: FirebaseDatabase = FirebaseHelper.getDatabase(context)
    private var reference: DatabaseReference? = null
    private val statusFlow = MutableStateFlow<CpOverlay>(CpOverlay.Empty)
    private val listener = LiveEventStatusListener()

    override fun observeEvents(eventId: String): StateFlow<CpOverlay> {
        // Removing the listener from the old reference first means only one node updates the flow
        // at a time. The listener instance is reused for the new node.
        detachListener()
        reference = database.getReference("live_events/$eventId")
        reference?.addValueEventListener(listener)
        return statusFlow
    }

    private inner class LiveEventStatusListener : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: ${error.toException()}")
            // After detaching, no more updates arrive until observeEvents is called again, so
            // Closed stays in the flow.
            emitState(CpOverlay.Closed)
            detachListener()
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val liveEvent = parseStatus(dataSnapshot.value)
            // A null parse result or an unknown status falls to Closed. Each image status uses its
            // own URL, or an empty string when that URL is missing. For example, "BREAKTIME" with
            // a breaktime URL becomes Image(that URL), while "LIVE" becomes Loading.
            val state = when (liveEvent?.status) {
                "LIVE" -> CpOverlay.Loading
                "UPCOMING" -> {
                    CpOverlay.Image(
                        liveEvent.upcomingImageUrl ?: ""
                    )
                }
                "BREAKTIME" -> {
                    CpOverlay.Image(
                        liveEvent.breaktimeImageUrl ?: ""
                    )
                }
                "BLACKOUT" -> {
                    CpOverlay.Image(
                        liveEvent.blackoutImageUrl ?: ""
                    )
                }
                "ENDED" -> {
                    CpOverlay.Image(
                        liveEvent.endedImageUrl ?: ""
                    )
                }
                "NONE" -> CpOverlay.Closed
                else -> CpOverlay.Closed
            }
            emitState(state)
        }

        private fun emitState(state: CpOverlay) {
            statusFlow.value = state
        }
    }

    /**
     * Only a Map snapshot is parsed, so an absent node or a primitive value gives null. A parsing
     * exception is recorded to Crashlytics and also gives null.
     */
    private fun parseStatus(snapshotValue: Any?): LiveEventStatus? =
        try {
            when (snapshotValue) {
                is Map<*, *> -> {
                    // The map is round-tripped through a JSON string so that Gson can bind its
                    // keys to LiveEventStatus fields.
                    val jsonObject = JSONObject(snapshotValue) // Convert to JSON
                    Gson().fromJson(jsonObject.toString(), LiveEventStatus::class.java)
                }
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    private fun detachListener(){
        reference?.removeEventListener(listener)
        reference = null
    }
}
