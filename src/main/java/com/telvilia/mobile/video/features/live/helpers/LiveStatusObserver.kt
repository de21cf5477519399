/*
 * Tracks whether a media item is UPCOMING, LIVE, ENDED or NONE and reports every result to a
 * LiveStatusListener. Live content is followed through a Firebase Realtime Database listener at
 * live_events/<id>. Other content uses a start/end window taken from its metadata, with a
 * single-shot CountDownTimer that rechecks at the next boundary. Call subscribeContent first: it
 * sets the window and the playback type, and sets the subscribed flag, without which no timer
 * starts. Lifecycle pause cancels the timer and the listener, resume rechecks, and an ENDED result
 * looks for a later VOD window.
 */
package com.telvilia.mobile.video.features.live.helpers

import android.os.CountDownTimer
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.video.MainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.MediaItem2
import org.json.JSONObject

class LiveStatusObserver(
    lifecycleOwner: Lifecycle,
    callback: LiveStatusListener
) : LifecycleEventObserver {

    companion object {
        /**
         * Twelve hours in milliseconds (43,200,000); an upcoming start is only given a timer when
         * it is closer than this.
         */
        private const val LIVE_START_TIME_RE_CHECK_TIME = 12 * 60 * 60 * 1000L
    }

    private var callback: LiveStatusListener? = callback

    /**
     * After updateStatus returns, previousStatus equals currentStatus; only inside the listener
     * call does previousStatus still hold the earlier value.
     */
    var currentStatus: String? = null
        private set
    var previousStatus: String? = null
        private set

    /**
     * Read only by getLiveStatus; set to LIVE or VOD by subscribeContent and switched to VOD by
     * subscribeVodAvailability.
     */
    private var playbackType: PlaybackType? = null
    private var lifecycle: Lifecycle? = null
    private var subscribed = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Epoch milliseconds of the status window; 0 means no bound, and checkStatus treats both at or
     * below 0 as ENDED.
     */
    private var liveStartTime = 0L
    private var liveEndTime = 0L
    /**
     * Set on pause; the next resume reports its status instead of rechecking silently.
     */
    private var resumePending = false

    private var playContent: MediaItem2? = null
    private var eventReference: DatabaseReference? = null

    /**
     * When true, ON_PAUSE keeps the timer and realtime listener running.
     */
    var ignoreNewEdp = false

    init {
        lifecycle = lifecycleOwner
        lifecycle?.removeObserver(this)
        // addObserver replays events up to the lifecycle's current state, so a lifecycle that is
        // already resumed sends ON_RESUME here; subscribed is still false then, so that call only
        // clears resumePending.
        lifecycle?.addObserver(this)
    }

    /**
     * Both failure paths fall back to checkStatus(false), which drops this listener and evaluates
     * the metadata window instead.
     */
    private val valueListener = object : ValueEventListener {
        override fun onCancelled(dbError: DatabaseError) {
            Logger.error("Failed to read value: ${dbError.toException()}")
            Logger.debug("Fallback to local timer based on metadata")
            checkStatus(false)
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val eventMeta = parseEventMeta(dataSnapshot.value)
            val status = eventMeta?.status

            if (eventMeta == null || status == null) {
                Logger.debug("Data not exists, Fallback to local timer based on metadata")
                checkStatus(false)
                return
            }

            Logger.debug("New status received: $status")
            updateStatus(status, eventMeta)
        }
    }

    /**
     * Only Map snapshots (object nodes) are parsed, by converting them to JSON and reading that
     * with Gson. Null, primitive or list values yield null, and parse exceptions are sent to
     * Crashlytics and also yield null.
     */
    private fun parseEventMeta(snapshotValue: Any?): LiveEventStatus? {
        return try {
            if(snapshotValue is Map<*, *>) {
                val json = JSONObject(snapshotValue).toString()
                Gson().fromJson(json, LiveEventStatus::class.java)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Attaches only when the current playContent counts as live; for other content this only
     * removes any previous listener, and no status is sent.
     */
    private fun startListening(eventId: String?) {
        stopListening()
        if(isLiveContent(playContent)) {
            val firebaseDb =
                FirebaseHelper.getDatabase(MainApplication.getContext())

            eventReference?.removeEventListener(valueListener)
            eventReference = firebaseDb.getReference("live_events/$eventId").apply {
                addValueEventListener(valueListener)
            }
            Logger.debug("Start listening event status for:  $eventId [${eventReference?.hashCode()}]")
        }
    }

    private fun stopListening() {
        eventReference ?: return
        Logger.debug("Stop listen event status [${eventReference?.hashCode()}]")
        eventReference?.removeEventListener(valueListener)
        eventReference = null
    }

    /**
     * Runs after ENDED. Example: expiry has passed and airDate is 2 hours ahead, so both resolvers
     * return airDate and the window becomes [airDate, airDate]. checkStatus then reports UPCOMING
     * and sets a 2-hour timer.
     */
    fun subscribeVodAvailability() {
        playContent?.let { content ->
            val currentTime = System.currentTimeMillis()
            if(isVodAvailable(content, currentTime)) {
                Logger.debug("Subscribe vod availability timer")
                liveStartTime = resolveStartTime(content, currentTime)
                liveEndTime = resolveEndTime(content, currentTime)
                playbackType = PlaybackType.VOD
                checkStatus(false)
            }
        }
    }

    /**
     * Clearing subscribed makes startCountdown refuse new timers and stops resume rechecks.
     */
    fun unsubscribeTimer() {
        Logger.debug("Unsubscribe timer")
        subscribed = false
        playContent = null
        cleanupTimer()
    }

    /**
     * Stops both status sources: the countdown and the realtime database listener.
     */
    fun cleanupTimer() {
        Logger.debug("cleanup existing timer")
        countDownTimer?.cancel()
        stopListening()
    }

    private val onTimerUp: ()->Boolean = {
        Logger.debug("Timer is up")
        checkStatus(false)
        true
    }

    @VisibleForTesting
    fun resolvePlaybackType(playContent: MediaItem2, currentTime: Long): PlaybackType? {
        val availabilityEndTime = playContent.expiry
        val availabilityStartTime = playContent.airDate

        return when {
            availabilityEndTime != null && currentTime < availabilityEndTime.time -> PlaybackType.LIVE
            availabilityStartTime != null && currentTime < availabilityStartTime.time -> PlaybackType.VOD
            else -> null
        }
    }
    @VisibleForTesting
    fun isVodAvailable(playContent: MediaItem2, currentTime: Long): Boolean {
        val availabilityEndTime = playContent.expiry
        val availabilityStartTime = playContent.airDate

        return (availabilityEndTime == null || currentTime >= availabilityEndTime.time) &&
                availabilityStartTime != null && currentTime < availabilityStartTime.time
    }

    @VisibleForTesting
    fun resolveStartTime(playContent: MediaItem2, currentTime: Long): Long {
        val showTime = playContent.releaseDate
        val availabilityEndTime = playContent.expiry
        val availabilityStartTime = playContent.airDate

        return when {
            showTime != null && availabilityEndTime != null && currentTime < availabilityEndTime.time -> showTime.time
            availabilityStartTime != null && currentTime < availabilityStartTime.time -> availabilityStartTime.time
            else -> 0L
        }
    }

    @VisibleForTesting
    fun resolveEndTime(playContent: MediaItem2, currentTime: Long): Long {
        val availabilityEndTime = playContent.expiry
        val availabilityStartTime = playContent.airDate

        return when {
            availabilityEndTime != null && currentTime < availabilityEndTime.time -> availabilityEndTime.time
            availabilityStartTime != null && currentTime < availabilityStartTime.time -> availabilityStartTime.time
            else -> 0L
        }
    }

    /**
     * A TVSHOW needs isFavorite and a non-null streamTypeRaw, which checkStatus also uses as its
     * event id; any other kind needs streamType "LIVE".
     */
    fun isLiveContent(playContent: MediaItem2?): Boolean {
        playContent ?: return false
        return (playContent.kind == "TVSHOW" && playContent.isFavorite && playContent.streamTypeRaw != null) ||
                (playContent.kind != "TVSHOW" && playContent.streamType == "LIVE")
    }

    fun isWithinTwelveHours(countDownTime: Long): Boolean {
        return countDownTime < LIVE_START_TIME_RE_CHECK_TIME
    }


    @Suppress("SameParameterValue")
    fun checkStatus(fromDb: Boolean, silent: Boolean = false) {
        if(fromDb) {
            Logger.debug("Checking status from FB DB Realtime")
            val eventId =
                if(playContent?.kind == "TVSHOW") playContent?.streamTypeRaw
                else playContent?.backgroundId
            startListening(eventId)
            return
        }

        // Local evaluation drops any realtime listener first, so from here on the status comes
        // only from the stored window.
        stopListening()

        val currentTime = System.currentTimeMillis()
        if(liveStartTime <= 0 && liveEndTime <= 0) {
            if(!silent) updateStatus("ENDED")
            return
        }

        Logger.debug("Check state, current=$currentTime, $silent")
        // Example for window [10:00, 12:00] at 09:30: 1,800,000 ms remain, which is under 12
        // hours, so a timer is set and UPCOMING is reported. At 10:00 the timer gives LIVE with a
        // 2-hour timer, and after 12:00 the result is ENDED.
        when {
            currentTime < liveStartTime -> {
                val upcoming = liveStartTime - currentTime
                Logger.debug("upcoming: $upcoming")
                // Starts further away get no timer and stay UPCOMING until another check, such as
                // a resume or a new subscription.
                if(isWithinTwelveHours(upcoming)) {
                    Logger.debug("setup new timer for state: upcoming -> Live")
                    startCountdown(upcoming)
                }
                if(!silent) updateStatus("UPCOMING")
            }

            currentTime in liveStartTime..liveEndTime -> {
                val live = liveEndTime - currentTime
                Logger.debug("live: $live")
                Logger.debug("setup new timer for state: Live -> Ended")
                startCountdown(live)
                if(!silent) updateStatus("LIVE")
            }

            currentTime > liveEndTime -> {
                Logger.debug("ended")
                if(!silent) updateStatus("ENDED")
            }
        }
    }

    /**
     * The listener is called on every update, even when the status repeats. Because ENDED leads to
     * subscribeVodAvailability, one call can report ENDED and then UPCOMING.
     */
    fun updateStatus(status: String, eventMeta: LiveEventStatus? = null) {
        Logger.debug("New status: ${previousStatus} -> $status")
        currentStatus = status
        this.callback?.onStatusChanged(status, eventMeta)
        previousStatus = currentStatus

        if(status == "ENDED") {
            subscribeVodAvailability()
        }
    }

    /**
     * The interval equals the duration, so only onFinish matters and it fires once. The cleanup
     * first also stops the realtime listener, and a zero or negative time starts no timer.
     */
    fun startCountdown(countdownTime: Long) {
        cleanupTimer()
        if(countdownTime <= 0 || !subscribed) return
        countDownTimer = object : CountDownTimer(countdownTime, countdownTime) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                onTimerUp()
            }
        }.apply {
            start()
            Logger.debug("new timer started")
        }
    }
    enum class PlaybackType {
        LIVE, VOD
    }

    /**
     * Returns true when a status source exists. onlySubscribeNewUpdate becomes checkStatus's
     * silent flag, so it has an effect only for non-live content.
     */
    fun subscribeContent(playContent: MediaItem2, onlySubscribeNewUpdate: Boolean = false): Boolean {
        Logger.debug("Subscribe timer [${this.playContent?.backgroundId} -> ${playContent.backgroundId}]")
        var isSubscribed = false
        subscribed = true
        val currentTime = System.currentTimeMillis()
        liveStartTime = resolveStartTime(playContent, currentTime)
        liveEndTime = resolveEndTime(playContent, currentTime)

        // Reset status when the content changes
        if(this.playContent?.backgroundId != playContent.backgroundId) {
            currentStatus = null
            previousStatus = null
        }

        this.playContent = playContent
        val isLiveContent = isLiveContent(playContent)
        // Live content is always LIVE here; other content gets LIVE, VOD or null from its metadata
        // times.
        playbackType = when {
            isLiveContent -> PlaybackType.LIVE
            else -> resolvePlaybackType(playContent, currentTime)
        }

        Logger.debug("${playContent.backgroundIdValue} | ${playContent.isFavorite} | ${playContent.kind} | $currentTime | $liveStartTime | $liveEndTime | $isLiveContent")
        if(hasStatusSource(isLiveContent)) {
            checkStatus(isLiveContent, onlySubscribeNewUpdate)
            isSubscribed = true
        } else {
            // With neither a realtime source nor a full window, NONE is reported once and nothing
            // is scheduled.
            updateStatus("NONE")
        }

        return isSubscribed
    }

    // Live content has the realtime database; other content needs both ends of a time window.
    private fun hasStatusSource(isLive: Boolean) = isLive || liveStartTime > 0 && liveEndTime > 0

    fun attachObserver() {
        lifecycle?.addObserver(this)
    }

    /**
     * After detaching, a pause no longer cancels the timer and a resume no longer rechecks.
     */
    fun detachObserver() {
        lifecycle?.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Logger.debug("Lifecycle resumed")
                if(subscribed) {
                    // Rechecks on every resume while subscribed: live content through the realtime
                    // database, other content with a time window through the local timer.
                    // resumePending is cleared either way.
                    val isLive = isLiveContent(playContent)
                    if(hasStatusSource(isLive)) {
                        // The recheck is silent unless a pause came before this resume.
                        checkStatus(isLive, !resumePending)
                    }
                }
                resumePending = false
            }
            Lifecycle.Event.ON_PAUSE -> {
                if(ignoreNewEdp) {
                    Logger.debug("ignore new EDP : Lifecycle paused")
                    return
                }
                Logger.debug("Lifecycle paused")
                // The timer and listener are rebuilt on the next resume.
                cleanupTimer()
                resumePending = true
            }
            else -> {}
        }
    }

    fun getLiveStatus(): String? {
        // Returns null once subscribeVodAvailability has switched the type to VOD, even though
        // currentStatus is still kept.
        return if (playbackType == PlaybackType.LIVE) currentStatus else null
    }

    /**
     * eventMeta is non-null only for realtime database updates; statuses from the timer or from
     * metadata pass null.
     */
    interface LiveStatusListener {
        fun onStatusChanged(status: String, eventMeta: LiveEventStatus?)
    }
}
