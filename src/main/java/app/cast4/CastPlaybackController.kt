/*
 * Drives a Google Cast remote player. It follows the current CastSession through
 * CastSessionTracker and maps RemoteMediaClient status updates onto the integer states it reports
 * to Listener. A progress listener decides when rating and preroll are over, and forwards position
 * ticks. The session listener re-attaches the media callback whenever a session becomes available
 * and unregisters it when the session is cleared. Control methods look up the current session on
 * each call and do nothing when there is none. The flags isPlaybackActive, isPlaybackBegun,
 * lastPosition and remotePlayerState are written by the status callback, load and startCasting,
 * and resetPlaybackState clears them together.
 */
package app.cast4

import app.metadata.Metadata2
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import logging.Logger

/**
 * castPlayerAgentListener may be null; every event is then dropped, but state tracking still runs.
 */
class CastPlaybackController(
    val castSessionManager: CastSessionTracker,
    val castPlayerAgentListener: Listener?
) {

    /**
     * Last state sent to the listener. It starts at 0, which matches no STATE_ constant, so the
     * first updateState always notifies.
     */
    private var state = 0

    /**
     * True once the remote player has been seen playing, or was playing or paused at attach.
     * Paused, playing, buffering and terminal transitions only fire while it is set.
     */
    private var isPlaybackActive = false

    /**
     * Set once the progress listener decides playback has begun, so onPlaybackStarted fires once
     * per load or startCasting cycle until resetPlaybackState clears it.
     */
    private var isPlaybackBegun = false

    /**
     * Start position of the last load. Progress must move at least 1000 ms past it before playback
     * counts as begun.
     */
    private var lastPosition = 0L

    /**
     * Player state from the previous status update, used to spot the move from IDLE into BUFFERING
     * or LOADING.
     */
    private var remotePlayerState = MediaStatus.PLAYER_STATE_IDLE

    /**
     * Kept so the next startCasting call can remove the listener it replaces.
     */
    private var progressListener: RemoteMediaClient.ProgressListener? = null

    private val mediaClientCallback = object : RemoteMediaClient.Callback() {
        override fun onAdBreakStatusUpdated() {
            super.onAdBreakStatusUpdated()
            // Only logged; the value is null when no ad break is active.
            val playbackPositionInMs = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaStatus?.currentAdBreak?.playbackPositionInMs
            Logger.log("AdBreak, playbackPositionInMs: $playbackPositionInMs")
        }

        override fun onMetadataUpdated() {
            super.onMetadataUpdated()
            castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaInfo?.let { mediaInfo ->
                Logger.log("New Media info: ${mediaInfo.contentId}")
                // Metadata changes are reported as existing media, with the current position
                // passed in the initialDuration slot.
                castPlayerAgentListener?.onMediaChanged(
                    newMedia = false,
                    metadata = null,
                    initialDuration = currentPosition,
                    mediaInfo = mediaInfo
                )
            }
        }

        override fun onStatusUpdated() {
            super.onStatusUpdated()
            // Reads the controller's mediaStatus property, which fetches the status from the
            // tracker's current session at this moment.
            mediaStatus?.let { status ->
                Logger.log("New Media State: ${status.playerState}")

                // Branches are tested in order and only the first match acts. Example: the first
                // status is PLAYING while state is 0, so the second branch emits PREPARING and
                // then STARTED.
                if (!isPlaybackActive && remotePlayerState == MediaStatus.PLAYER_STATE_IDLE &&
                    (status.playerState == MediaStatus.PLAYER_STATE_BUFFERING || status.playerState == MediaStatus.PLAYER_STATE_LOADING)
                ) {
                    // The flag stays false so that the next PLAYING status still takes the start
                    // branch below.
                    isPlaybackActive = false
                    updateState(STATE_PREPARING)
                } else if (!isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                    isPlaybackActive = true
                    // Makes sure the listener sees PREPARING before STARTED, even when no
                    // buffering or loading status came first.
                    if (state != STATE_PREPARING) {
                        updateState(STATE_PREPARING)
                    }
                    updateState(STATE_STARTED)
                } else if (isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_PAUSED) {
                    updateState(STATE_PAUSED)
                } else if (isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                    updateState(STATE_PLAYING)
                } else if (isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                    updateState(STATE_BUFFERING)
                } else if (isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                    status.idleReason == MediaStatus.IDLE_REASON_FINISHED
                ) {
                    // Terminal idle reasons clear the flags so the next media starts again through
                    // the preparing path. FINISHED maps to ENDED, ERROR to FAILED, and both
                    // INTERRUPTED and CANCELED map to STOPPED.
                    resetPlaybackState()
                    updateState(STATE_ENDED)
                } else if (isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                    status.idleReason == MediaStatus.IDLE_REASON_ERROR
                ) {
                    resetPlaybackState()
                    updateState(STATE_FAILED)
                } else if (isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                    status.idleReason == MediaStatus.IDLE_REASON_INTERRUPTED
                ) {
                    resetPlaybackState()
                    updateState(STATE_STOPPED)
                } else if (isPlaybackActive && status.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                    status.idleReason == MediaStatus.IDLE_REASON_CANCELED
                ) {
                    resetPlaybackState()
                    updateState(STATE_STOPPED)
                }

                // Recorded for every status, including ones that match no branch, so the next
                // update compares against the latest remote state.
                remotePlayerState = status.playerState
            }
        }
    }

    private val sessionListener = object : CastSessionTracker.CastSessionListener() {
        override fun onSessionAvailable(session: CastSession?) {
            // Seeds the flags from the remote client and registers the media callback.
            attachRemoteClient(session)
            Logger.log("onApplicationConnected starting chromecast activity")
            Logger.log(
                "${session?.castDevice?.deviceId}, modelName=${session?.castDevice?.modelName}, " +
                    "deviceVersion=${session?.castDevice?.deviceVersion}, friendlyName=${session?.castDevice?.friendlyName}"
            )
        }

        // Session state changes are ignored; only availability and clearing affect this
        // controller.
        override fun onSessionStateChanged(sessionState: Int, session: CastSession?) {
        }

        // Flags are not reset here. The next attachRemoteClient reseeds isPlaybackActive and
        // remotePlayerState from the new session's client.
        override fun onSessionCleared() {
            detachCallback()
            Logger.log("onApplicationDisconnected")
            castPlayerAgentListener?.onDisconnected()
        }
    }

    init {
        // Registering before attaching means later session events reach this controller. The
        // attach call picks up a session that was already running when the controller was built.
        castSessionManager.listener = sessionListener
        attachRemoteClient(castSessionManager.castContext?.sessionManager?.currentCastSession)
        Logger.log("Current Cast Session available: ${castSessionManager.getCurrentSession() != null}")
    }

    /**
     * The state field is left as it is, so the terminal state sent right after a reset still
     * differs from the last reported one and is not deduplicated away.
     */
    private fun resetPlaybackState() {
        isPlaybackActive = false
        remotePlayerState = MediaStatus.PLAYER_STATE_IDLE
        isPlaybackBegun = false
        lastPosition = 0L
    }

    private fun updateState(newState: Int) {
        // Deduplicates, so a run of PLAYING status updates emits STATE_PLAYING only once.
        if (state == newState) return
        state = newState
        castPlayerAgentListener?.onStateChanged(newState)
    }

    private fun attachRemoteClient(session: CastSession?) {
        if (session == null) return
        // The client comes from castSessionManager.getCurrentSession(), and the session argument only
        // gates the call.
        castSessionManager.getCurrentSession()?.remoteMediaClient?.let { remoteMediaClient ->
            remotePlayerState = remoteMediaClient.playerState
            // A paused client also counts as active, so attaching mid-playback reports STARTED
            // without PREPARING.
            isPlaybackActive = remoteMediaClient.isPlaying || remoteMediaClient.isPaused
            if (isPlaybackActive) {
                updateState(STATE_STARTED)
            }
            // Unregistering first keeps repeated attaches from registering the same callback
            // twice.
            remoteMediaClient.unregisterCallback(mediaClientCallback)
            remoteMediaClient.registerCallback(mediaClientCallback)
        }
    }

    /**
     * Decides whether it is resuming media already on the receiver or starting new media, and
     * tells the listener which. It then installs the progress listener that detects the end of
     * rating and preroll.
     */
    fun startCasting(metadata: Metadata2?, initialDuration: Int) {
        castSessionManager.getCurrentSession()?.remoteMediaClient?.let { remoteMediaClient ->
            Logger.log("Setup Casting, initialPlayPosition=$lastPosition, isPlaybackHasBegin=$isPlaybackBegun")

            // Captured by the progress lambda and fixed for the lifetime of that listener.
            var fromActiveSession = false
            var alreadyEnabledSkipButton = false
            remoteMediaClient.mediaInfo?.let {
                // The media counts as resumed only while CastHelper reports a casting state and
                // either no metadata was given or metadata.title equals the loaded contentId.
                if (CastHelper.isCastingState(mediaStatus) && (metadata == null || it.contentId == metadata.title)) {
                    Logger.log("Still in casting state")
                    fromActiveSession = true
                    castPlayerAgentListener?.onMediaChanged(
                        newMedia = false,
                        metadata = null,
                        initialDuration = currentPosition,
                        mediaInfo = it
                    )
                } else {
                    // Yielding null makes the let return null, so the run block below also treats
                    // existing but mismatched or non-casting media as new media.
                    null
                }
            } ?: run {
                Logger.log("Not in casting state")
                fromActiveSession = false
                castPlayerAgentListener?.onMediaChanged(
                    newMedia = true,
                    metadata = metadata,
                    initialDuration = initialDuration,
                    mediaInfo = MediaInfo.Builder("").build()
                )
            }
            // A progress tick arrives about every 1000 ms. Each startCasting call replaces the
            // listener added by the previous call.
            progressListener?.let { remoteMediaClient.removeProgressListener(it) }
            remoteMediaClient.addProgressListener(
                RemoteMediaClient.ProgressListener { position, duration ->
                    Logger.log("from Active Session : $fromActiveSession -  position : $position - duration : $duration - " + "isLive ${duration == MediaInfo.UNKNOWN_DURATION} - isPlaybackBegun $isPlaybackBegun")
                    // Cases are tried in order. Once isPlaybackBegun is true, only the
                    // resumed-session case can still match, and it does nothing further.
                    when {
                        // For a resumed session, the first tick marks playback as begun whatever
                        // the position.
                        fromActiveSession -> {
                            if (!isPlaybackBegun) {
                                Logger.log("Rating & Preroll has been completed due to continue from existing session")
                                isPlaybackBegun = true
                                castPlayerAgentListener?.onPlaybackStarted()
                            }
                        }
                        // For streams of known duration, playback counts as begun once position
                        // passes lastPosition by at least 1000 ms. Example: after a load at 30000,
                        // a tick at 30500 does nothing and a tick at 31000 fires.
                        isPlaybackBegun.not() && duration != MediaInfo.UNKNOWN_DURATION -> {
                            if (position > lastPosition && position - lastPosition >= 1000L) {
                                Logger.log("Rating & Preroll has been completed")
                                isPlaybackBegun = true
                                castPlayerAgentListener?.onPlaybackStarted()
                            }
                        }
                        // Live streams use the same 1000 ms test and also set
                        // alreadyEnabledSkipButton, which stops this case from matching again
                        // within this listener.
                        isPlaybackBegun.not() && alreadyEnabledSkipButton.not() && duration == MediaInfo.UNKNOWN_DURATION -> {
                            if (position > lastPosition && position - lastPosition >= 1000L) {
                                alreadyEnabledSkipButton = true
                                Logger.log("Rating & Preroll has been completed")
                                isPlaybackBegun = true
                                castPlayerAgentListener?.onPlaybackStarted()
                            }
                        }
                    }
                    // Progress is reported on every tick, whether or not playback has begun,
                    // while progressUpdater is enabled.
                    if (progressUpdater.isEnabled) castPlayerAgentListener?.onProgress(position, duration)
                }.also { progressListener = it },
                1000L
            )
        }
    }

    // region CastPlayerAgent Methods

    /** Gates the progress ticks sent to the listener; the cast screen turns it off while paused. */
    val progressUpdater = ProgressUpdater()

    /**
     * Plain mutable switch; reads happen on every progress tick.
     */
    class ProgressUpdater {
        var isEnabled = true
            private set

        fun setEnabled(enabled: Boolean) {
            isEnabled = enabled
        }
    }

    /**
     * Tracks without a language are dropped. The list is empty when there is no session, media or
     * track list.
     */
    val audioLanguages: List<String>
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaInfo?.mediaTracks?.filter { it.type == MediaTrack.TYPE_AUDIO }
            ?.mapNotNull { it.language } ?: listOf()

    val textLanguages: List<String>
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaInfo?.mediaTracks?.filter { it.type == MediaTrack.TYPE_TEXT }
            ?.mapNotNull { it.language } ?: listOf()

    fun pause() {
        castSessionManager.getCurrentSession()?.remoteMediaClient?.pause()
    }

    fun play() {
        castSessionManager.getCurrentSession()?.remoteMediaClient?.play()
    }

    /**
     * Loads media on the current session's client. The callback receives whether the load request
     * succeeded, and it is never invoked when there is no session.
     */
    fun load(mediaInfo: MediaInfo, initialPosition: Long?, callback: (Boolean) -> Unit) {
        Logger.log("Load new MediaInfo ${mediaInfo.contentId}, initialPlayPosition=$initialPosition")

        castSessionManager.getCurrentSession()?.remoteMediaClient?.let { remoteMediaClient ->
            val mediaLoadOptions = MediaLoadOptions.Builder().apply {
                // Autoplay and the start position are set only when initialPosition is given;
                // otherwise the default load options are used.
                initialPosition?.let {
                    setAutoplay(true)
                    setPlayPosition(it)
                }
            }.build()

            // The listener runs on both success and failure. It clears the flags and records the
            // start position, so the next progress ticks measure begin detection from there.
            remoteMediaClient.load(mediaInfo, mediaLoadOptions).addStatusListener { pendingResult ->
                Logger.log("send new MediaInfo $pendingResult")
                resetPlaybackState()
                lastPosition = initialPosition ?: 0L
                callback.invoke(pendingResult.isSuccess)
            }
        }
    }

    /**
     * Pause, seek and play are sent one after another without waiting for each result. The
     * position is in milliseconds.
     */
    fun playVideo(position: Int) {
        castSessionManager.getCurrentSession()?.remoteMediaClient?.let { remote ->
            remote.pause()
            val currentPosition = position.toLong()
            val seekOptions: MediaSeekOptions = MediaSeekOptions.Builder()
                .setPosition(currentPosition)
                .build()
            remote.seek(seekOptions)
            remote.play()
        }
    }

    /**
     * Steps back SEEK_INTERVAL_MS and clamps at 0. For example, 25000 becomes 15000 and 7000
     * becomes 0. It returns 0 when there is no session.
     */
    fun rewind(): Long {
        var newPosition = 0L
        castSessionManager.getCurrentSession()?.remoteMediaClient?.let { remote ->
            val position = currentPosition.toLong()
            if (position > SEEK_INTERVAL_MS) {
                newPosition = position - SEEK_INTERVAL_MS
            }
            val seekOptions: MediaSeekOptions = MediaSeekOptions.Builder()
                .setPosition(newPosition)
                .build()

            // The listener is told about the seek before the request is sent.
            castPlayerAgentListener?.onSeek(duration = duration.toLong(), position = newPosition)
            remote.seek(seekOptions)
        }
        return newPosition
    }

    fun fastForward(): Long {
        var newPosition = 0L
        castSessionManager.getCurrentSession()?.remoteMediaClient?.let { remote ->
            val position = currentPosition.toLong()
            val streamDuration = duration.toLong()
            newPosition = position + SEEK_INTERVAL_MS
            // Clamped to the stream duration when it is known. For example, 55000 in a 60000 stream becomes 60000.
            if (streamDuration != MediaInfo.UNKNOWN_DURATION && newPosition >= streamDuration) {
                newPosition = duration.toLong()
            }
            val seekOptions: MediaSeekOptions = MediaSeekOptions.Builder()
                .setPosition(newPosition)
                .build()

            castPlayerAgentListener?.onSeek(duration = streamDuration, position = newPosition)
            remote.seek(seekOptions)
        }
        // Returns 0 when there is no session, because newPosition keeps its initial value.
        return newPosition
    }

    /**
     * A null argument keeps the currently active language of that type. Every track matching
     * either language is selected.
     */
    fun setActiveTracks(audioLanguage: String?, textLanguage: String?) {
        val activeTracks = mutableListOf<Long>()
        val activeAudioLanguage = audioLanguage ?: this.activeAudioLanguage
        val activeTextLanguage = textLanguage ?: this.activeTextLanguage
        activeTracks += castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaInfo?.mediaTracks?.filter {
            (it.type == MediaTrack.TYPE_AUDIO && it.language == activeAudioLanguage) ||
                    (it.type == MediaTrack.TYPE_TEXT && it.language == activeTextLanguage)
        }?.map { it.id } ?: listOf()
        // A language with no matching track leaves that track type with nothing selected.
        castSessionManager.getCurrentSession()?.remoteMediaClient?.setActiveMediaTracks(activeTracks.toLongArray())
    }

    fun detachCallback() {
        castSessionManager.getCurrentSession()?.remoteMediaClient?.unregisterCallback(mediaClientCallback)
    }

    fun setPlaybackRate(rate: Double) {
        castSessionManager.getCurrentSession()?.remoteMediaClient?.setPlaybackRate(rate)
    }

    fun setVolume(level: Double) {
        Logger.log("Volume level changed: $level")
        // Sets the session (device) volume, not the media stream volume.
        castSessionManager.getCurrentSession()?.volume = level
    }
    // endregion

    // region CastPlayerAgent properties

    val sessionId: String
        get() = castSessionManager.getDeviceName().orEmpty()

    /**
     * Null when there is no session or no loaded media.
     */
    val contentId: String?
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaInfo?.contentId

    /**
     * The client's approximate position, truncated to Int milliseconds, or 0 without a session.
     */
    val currentPosition: Int
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.approximateStreamPosition?.toInt() ?: 0

    /**
     * The stream duration truncated to Int, or 0 without a session. fastForward compares it
     * against UNKNOWN_DURATION.
     */
    val duration: Int
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.streamDuration?.toInt() ?: 0

    /**
     * Language of the first audio track whose id is currently active. It is null when there are no
     * active ids or no such track.
     */
    val activeAudioLanguage: String?
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaStatus?.activeTrackIds?.let { activeTrackIds ->
            castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaInfo?.mediaTracks?.firstOrNull {
                it.type == MediaTrack.TYPE_AUDIO && activeTrackIds.contains(
                    it.id
                )
            }?.language
        }

    val activeTextLanguage: String?
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaStatus?.activeTrackIds?.let { activeTrackIds ->
            castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaInfo?.mediaTracks?.firstOrNull {
                it.type == MediaTrack.TYPE_TEXT && activeTrackIds.contains(
                    it.id
                )
            }?.language
        }

    /**
     * Read from the media status rather than the client's mediaInfo, and empty when any part is
     * missing.
     */
    val subtitle: String
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaStatus?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_SUBTITLE).orEmpty()

    val title: String
        get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaStatus?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE).orEmpty()

    /**
     * Read by the status callback and by startCasting.
     */
    val mediaStatus: MediaStatus? get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.mediaStatus

    /**
     * 0.0 when there is no session.
     */
    val volume: Double get() = castSessionManager.getCurrentSession()?.volume ?: 0.0

    val isPlaying: Boolean get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.isPlaying ?: false

    val isPaused: Boolean get() = castSessionManager.getCurrentSession()?.remoteMediaClient?.isPaused ?: false

    // endregion

    companion object {
        // Step used by rewind and fast forward, in milliseconds
        private const val SEEK_INTERVAL_MS = 10000L

        // Player states reported through Listener.onStateChanged
        private const val STATE_PREPARING = 1
        private const val STATE_STARTED = 2
        private const val STATE_PAUSED = 3
        private const val STATE_PLAYING = 4
        private const val STATE_BUFFERING = 5
        private const val STATE_STOPPED = 6
        private const val STATE_ENDED = 7
        private const val STATE_FAILED = 8
    }

    /**
     * Receives every event this controller emits; all calls are made directly from the callbacks
     * and methods above.
     */
    interface Listener {
        /**
         * newMedia is true only when startCasting treats the media as new; in that case metadata
         * and the caller's initialDuration are passed through.
         */
        fun onMediaChanged(newMedia: Boolean, metadata: Metadata2?, initialDuration: Int, mediaInfo: MediaInfo)
        /**
         * state is one of the STATE_ values from the companion object.
         */
        fun onStateChanged(state: Int)
        fun onPlaybackStarted()
        /**
         * Called by rewind and fastForward with the target position before the seek request is
         * sent.
         */
        fun onSeek(duration: Long, position: Long)
        /**
         * Called on every progress tick while progressUpdater is enabled.
         */
        fun onProgress(position: Long, duration: Long)
        fun onDisconnected()
    }
}
