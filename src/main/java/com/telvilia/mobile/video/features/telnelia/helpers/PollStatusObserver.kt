/*
 * Tracks whether a poll is NOT_STARTED, STARTED or ENDED for a lifecycle owner and reports every
 * evaluation through PollStatusCallback. It prefers a realtime database listener on
 * "polls/<pollId>". It falls back to deriving the state from the poll's start and end times,
 * arming a one-shot CountDownTimer that re-evaluates at the next transition. The listener and the
 * local path exclude each other: a local evaluation removes the listener, and the fallback is
 * reached from a missing or unreadable node, a cancelled read or a timer expiry. subscribe must
 * run first, since timers only start once subscribed is set, and pause and resume tear down and
 * re-attach the listener.
 */
package com.telvilia.mobile.video.features.telnelia.helpers

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.telnelia.VoteState
import app.liveevent.PollStatus
import app.model.PollDetails
import com.telvilia.mobile.video.MainApplication
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import org.json.JSONObject
import logging.Logger

internal class PollStatusObserver(lifeCycleOwner: Lifecycle, private val callback: PollStatusCallback) : LifecycleObserver {

    /**
     * Called on every evaluation, so the same state may be delivered repeatedly.
     */
    internal interface PollStatusCallback {
        fun onStatusChanged(state: VoteState)
    }

    internal companion object {
        private const val HOUR_MILLIS = 3_600_000L
    }

    /**
     * Held as a property so the nested timer class can reach it through its observer reference;
     * expiry re-evaluates locally, which also drops any realtime listener.
     */
    private val timeoutAction = fun(): Boolean {
        Logger.info("Timer is up")
        refreshPollStatus(fromDB = false, silent = false)
        return true
    }

    /**
     * Interval and total are equal, so the timer fires onFinish once after countdownTime and
     * onTick does no work.
     */
    private class PollCountdownTimer(
        private val countdownTime: Long,
        private val observer: PollStatusObserver
    ) : CountDownTimer(countdownTime, countdownTime) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            observer.timeoutAction.invoke()
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Zero in either time field means that time is unknown, and the branches in refreshPollStatus
     * rely on this.
     */
    private var startTimeMillis = 0L
    private var endTimeMillis = 0L
    private var subscribed: Boolean = false
    /**
     * Records whether onPause happened since the last resume; onResume reads it and then clears
     * it.
     */
    private var paused: Boolean = false
    private var pollDetails: PollDetails? = null
    private var pollReference: DatabaseReference? = null
    private val lifecycle = lifeCycleOwner

    private val pollListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A status of null, whether from a missing node, a non-map value or a parse failure,
            // falls through to the local time-based evaluation.
            parseSnapshotValue(snapshot.value)?.status?.let { status ->
                Logger.info("New poll status received: $status")
                notifyStatus(status = status)
            } ?: run {
                Logger.info("Data not exists, Fallback to local timer based on metadata")
                refreshPollStatus(fromDB = false, silent = false)
            }
        }

        // A failed or cancelled read is treated like missing data and falls back to local
        // evaluation.
        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: ${error.toException()}")
            refreshPollStatus(fromDB = false, silent = false)
        }
    }

    init {
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
    }

    // Either listens to the realtime database or derives the status from the poll's start/end times.
    private fun refreshPollStatus(fromDB: Boolean, silent: Boolean = false) {
        when {
            fromDB -> {
                Logger.info("Checking poll status from RealtimeDB")
                listenToPoll(pollDetails?.pollId)
            }
            else -> {
                // Local evaluation and the realtime listener are exclusive, so any attached
                // listener is removed first.
                stopListening()
                val start = startTimeMillis
                val end = endTimeMillis
                val now = System.currentTimeMillis()
                when {
                    // With neither time known the poll is considered over.
                    start <= 0 && end <= 0 -> {
                        // ended
                        if (!silent) {
                            notifyStatus(status = "ENDED")
                        }
                    }
                    // Example: start 2 hours away gives a 7,200,000 ms timer to flip to STARTED;
                    // start 5 hours away gives only NOT_STARTED and no timer.
                    now < start -> {
                        val millisUntilStart = start - now
                        Logger.info("Not started: $millisUntilStart")
                        if (isStartingSoon(millisUntilStart)) {
                            Logger.info("Setup new timer for state: NOT_STARTED -> STARTED")
                            startCountdown(millisUntilStart)
                        }
                        if (!silent) {
                            notifyStatus(status = "NOT_STARTED")
                        }
                    }
                    // The range is inclusive, and a start of 0 with a known end also lands here,
                    // because any current time is past 0; the timer then runs until end.
                    now in start..end -> {
                        val millisUntilEnd = end - now
                        Logger.info("Started: $millisUntilEnd")
                        Logger.info("Setup new timer for state: STARTED -> ENDED")
                        startCountdown(millisUntilEnd)
                        if (!silent) {
                            notifyStatus(status = "STARTED")
                        }
                    }
                    end != 0L && now > end -> {
                        Logger.info("Ended")
                        if (!silent) {
                            notifyStatus(status = "ENDED")
                        }
                    }
                    // Reached when the end time is unknown and start has passed; no timer is armed
                    // because there is no end to count to.
                    start != 0L && now > start -> {
                        Logger.info("Started")
                        if (!silent) {
                            notifyStatus(status = "STARTED")
                        }
                    }
                    else -> {
                        Logger.info("Not Started")
                        if (!silent) {
                            notifyStatus(status = "NOT_STARTED")
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the map snapshot to JSON and then to PollStatus with Gson; exceptions are recorded
     * to Crashlytics and yield null, which triggers the fallback.
     */
    private fun parseSnapshotValue(snapshotValue: Any?): PollStatus? {
        return try {
            if (snapshotValue is Map<*, *>) {
                val json = JSONObject(snapshotValue).toString()
                val gson = Gson()
                gson.fromJson(json, PollStatus::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * The guard checks the stored pollDetails, so a call with no poll id subscribed attaches
     * nothing.
     */
    private fun listenToPoll(pollId: String?) {
        stopListening()
        if (hasPollId()) {
            val database = FirebaseHelper.getDatabase(MainApplication.instance)
            pollReference?.removeEventListener(pollListener)
            pollReference = database.getReference("polls/" + pollId)
            pollReference?.addValueEventListener(pollListener)
            Logger.info("Start listening poll status for:  $pollId [${pollReference?.hashCode()}]")
        }
    }

    private fun stopListening() {
        pollReference?.let {
            Logger.info("Stop listen poll status [${pollReference?.hashCode()}]")
            pollReference?.removeEventListener(pollListener)
            pollReference = null
        }
    }

    /**
     * Used by startCountdown too, so at most one timer exists, and starting one also removes the
     * realtime listener.
     */
    fun cleanup() {
        Logger.info("Cleanup existing timer")
        countDownTimer?.cancel()
        stopListening()
    }

    /**
     * Any string other than STARTED or ENDED maps to NOT_STARTED.
     */
    fun notifyStatus(status: String) {
        val state = when (status) {
            "STARTED" -> VoteState.STARTED
            "ENDED" -> VoteState.ENDED
            else -> VoteState.NOT_STARTED
        }
        callback.onStatusChanged(state)
    }

    fun startCountdown(countdownTime: Long) {
        cleanup()
        // Timers are armed only after subscribe and only for positive durations; otherwise cleanup
        // has still cancelled any previous timer.
        if (countdownTime > 0 && subscribed) {
            countDownTimer = PollCountdownTimer(
                countdownTime,
                observer = this
            )
            countDownTimer?.start()
            Logger.info("New timer started")
        }
    }

    /**
     * Returns whether the poll has an id. Without one, no status is produced now or on later
     * resumes, because every database refresh goes through listenToPoll.
     */
    fun subscribe(pollDetails: PollDetails): Boolean {
        Logger.info("Subscribe timer")
        subscribed = true
        this.pollDetails = pollDetails
        // Missing dates become 0, which refreshPollStatus reads as unknown.
        startTimeMillis = pollDetails.startTime?.time ?: 0
        endTimeMillis = pollDetails.endTime?.time ?: 0

        val canSubscribe = hasPollId()
        if (canSubscribe) {
            refreshPollStatus(fromDB = canSubscribe, silent = false)
        }

        return canSubscribe
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.info("Lifecycle paused")
        // Cancels the timer and the listener so nothing fires while paused.
        cleanup()
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.info("Lifecycle resumed")
        if (subscribed) {
            // Re-attaches the realtime listener, which delivers the current value and notifies
            // again.
            refreshPollStatus(fromDB = true, silent = !paused)
        }
        paused = false
    }

    fun hasPollId(): Boolean {
        return pollDetails?.pollId != null
    }

    // Start timers are only scheduled when the poll begins within the next three hours.
    fun isStartingSoon(countDownTime: Long): Boolean {
        // The comparison is strict, so a start exactly 10,800,000 ms away gets no timer.
        return countDownTime < 3 * HOUR_MILLIS
    }
}
