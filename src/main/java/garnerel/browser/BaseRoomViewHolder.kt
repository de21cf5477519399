/*
 * Polls a Firebase Realtime Database node for one room card in a RecyclerView and hands parsed
 * room metadata to the subclass. startListenEventStatus launches a coroutine loop in the given
 * scope. On each tick the loop rebuilds databaseReference from roomInfo and does a one-shot read,
 * and the shared snapshotListener parses the result into RoomMetaData and calls onSnapshotChanged.
 * roomInfo must be set before polling starts for any read to happen, and stopListenEventStatus or
 * onResumed cancels the loop.
 */
package garnerel.browser

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.lifecycle.ExposureLifecycleObserver
import logging.Logger
import app.room.Room2
import app.room.RoomMetaData
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class BaseRoomViewHolder<T : ViewBinding>(
    val binding: T,
    private val scope: CoroutineScope,
    private val refreshInterval: Long?
) :
    RecyclerView.ViewHolder(binding.root), ExposureLifecycleObserver {
    var context: Context? = null
    var roomInfo: Room2? = null
    var databaseReference: DatabaseReference? = null

    /**
     * The single polling coroutine for this holder; each start cancels and replaces it, so
     * repeated starts do not stack loops.
     */
    private var eventJob: Job? = null

    private val snapshotListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val snapshotValue = snapshot.value
            // Only a Map value is parsed, by wrapping it in a JSONObject, serializing it and
            // reading it with Gson. A null, list or primitive value gives null, and any parse
            // exception is logged and also gives null, so in both cases onSnapshotChanged is
            // skipped.
            val roomMetaData = try {
                if (snapshotValue is Map<*, *>) {
                    GsonInstrumentation.fromJson(
                        Gson(),
                        JSONObjectInstrumentation.toString(JSONObject(snapshotValue)),
                        RoomMetaData::class.java
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorLogger.btw(e)
                null
            }
            Logger.d("Group watch browser snapshot changed: $roomMetaData")
            roomMetaData?.let { onSnapshotChanged(it) }
        }

        // A cancelled read is only logged; the loop still tries again on its next tick.
        override fun onCancelled(error: DatabaseError) {
            Logger.d("Group watch browser snapshot error: $error")
        }
    }

    private fun listenOnceAndStop() {
        val metadata = roomInfo?.metadata
        // Needs both firebaseDbUrl and id. Without them it returns early, leaving databaseReference
        // pointing at the previous room, if any.
        if (metadata?.firebaseDbUrl == null || roomInfo?.id == null) return
        val groupId = roomInfo?.id ?: return
        // Reads from the path group_watch/<room id> in the database at firebaseDbUrl.
        databaseReference = FirebaseDatabase.getInstance(metadata.firebaseDbUrl!!)
            .getReference("group_watch")
            .child(groupId)

        Logger.d(" Group watch browser listenOnceAndStop for group watch id: $groupId [${databaseReference?.hashCode()}]")

        // A single-value read delivers one result to the listener, so the repeated updates come
        // from the loop in startListenEventStatus rather than from a live subscription.
        databaseReference?.addListenerForSingleValueEvent(snapshotListener)
    }

    fun startListenEventStatus() {
        eventJob?.cancel()
        eventJob = scope.launch {
            // The loop reads first and waits afterwards, so the first fetch happens right after
            // start.
            while (isActive) {
                Logger.d("Group watch browser Start listening event status")
                listenOnceAndStop()
                // refreshInterval is in seconds, so 30 gives a 30,000 ms wait, and null falls back
                // to 60,000 ms.
                delay(refreshInterval?.times(1000) ?: (1 * 60 * 1000))
            }
        }
    }

    abstract fun onSnapshotChanged(roomMetaData: RoomMetaData)
    fun stopListenEventStatus() {
        Logger.d(" Group watch browser Stop listening event status")
        eventJob?.cancel()
    }

    /**
     * onResumed stops polling, and onReset starts it again from scratch.
     */
    override fun onResumed() {
        stopListenEventStatus()
    }

    override fun onReset() {
        startListenEventStatus()
    }

}
