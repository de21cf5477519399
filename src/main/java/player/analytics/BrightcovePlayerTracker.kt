/*
 * Turns the events of a Brightcove video view, and of its ExoPlayer when the view is the
 * ExoPlayer-backed kind, into calls on abstract report hooks that a subclass implements. Emitter
 * events go to handleEvent, and a timer tick samples the playhead; both drive a single playerState
 * through updatePlayerState, so a state is reported only when it changes. The tick also attaches
 * the ExoPlayer as an AnalyticsListener on the main-looper handler. That player supplies bitrates,
 * dropped frames and load URIs for background host lookups. InfoListener callbacks are forwarded
 * to the display component's earlier debug listener, which release puts back after unregistering
 * everything.
 */
package player.analytics

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.player.util.PlayerHelper
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Source
import com.brightcove.player.view.BaseVideoView
import com.conviva.api.system.ICancelTimer
import com.conviva.platforms.android.AndroidTimerInterface
import com.conviva.sdk.ConvivaSdkConstants
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import java.io.IOException
import java.lang.reflect.Field
import java.net.InetAddress
import java.net.UnknownHostException
import logging.Logger

/**
 * Abstract base; subclasses supply the report hooks and scheduleNextTick. All emitter
 * subscriptions and the debug-listener swap happen in the constructor, so an instance is live as
 * soon as it is built, until release is called.
 */
abstract class BrightcovePlayerTracker(
    baseVideoView: BaseVideoView?,
    emitterWrapper: EventEmitter?,
    version: String?
) : ExoPlayerVideoDisplayComponent.InfoListener, AnalyticsListener {
    /**
     * Null when no view was given; then no emitter listeners are registered, progress checks do
     * nothing but reschedule, and lastDuration (milliseconds, -1 until a duration is seen) is
     * never set.
     */
    private val videoView: BaseVideoView?
    private val eventEmitter: EventEmitter?
    private val libraryVersion: String?
    private var lastDuration: Int = -1
    /**
     * True when the previous sample saw the position move. PLAYING is inferred only after two
     * moving samples in a row, so one jump in position does not count as playback.
     */
    private var positionAdvancing = false
    /**
     * Wall-clock time of the last position sample or state change, compared with the 600 ms gap in
     * checkPlaybackProgress.
     */
    private var lastCheckTime: Long = 0
    /**
     * Starts at -1, so the first sample taken while playing normally counts as movement.
     */
    private var lastPosition: Long = -1
    /**
     * Starts as UNKNOWN, so the first real state always differs and is reported.
     */
    private var playerState: ConvivaSdkConstants.PlayerState = ConvivaSdkConstants.PlayerState.UNKNOWN
    /**
     * False until the first sample is taken while playing; that first sample skips the 600 ms
     * gate.
     */
    private var sampling = false
    /**
     * Maps each subscribed event name to the id returned by the emitter, so release can
     * unsubscribe it; a null id (no emitter) is skipped there.
     */
    private val listenerIds = HashMap<String, Int?>()
    /**
     * Combined audio plus video kbps waiting to be reported; reset to -1 once it is sent.
     */
    private var pendingBitrate = -1

    /**
     * Each name is subscribed to the same listener, which dispatches on event.type;
     * renditionChanged is subscribed separately and only for the ExoPlayer view.
     */
    private val eventNames = arrayOf(
        "seekbarDraggingStart", "seekbarDraggingStop", "didStop",
        "didPause", "error", "sourceNotPlayable",
        "sourceNotFound", "didSetSource", "completed",
        "setSource", "didPlay", "didSeekTo",
        "videoSizeKnown", "seekTo",
        "bufferingStarted", "version"
    )

    /**
     * Last resolved textual IP; written from the background lookup threads.
     */
    private var hostAddress = ""
    /**
     * When true, the next progress check re-baselines time and position before sampling, and then
     * clears the flag.
     */
    private var resetPending = false
    /**
     * Set by the completed event; from then on didPause and didPlay no longer change the state.
     */
    private var playbackCompleted = false
    /**
     * Audio kbps from onAudioFormatEnabled. While either this or videoBitrate is above zero,
     * rendition events no longer report a bitrate.
     */
    private var audioBitrate = 0
    private var videoBitrate = 0
    private val timerTick: Runnable = Runnable { this.onTimerTick() }
    private var handler: Handler? = null
    /**
     * Set by startHostLookup. It is used up by the first load completion or load error that has a
     * URI, so only one lookup runs per call.
     */
    private var hostLookupPending = false
    /**
     * True between seekbarDraggingStart and seekbarDraggingStop; while true, didPause is not
     * reported as PAUSED.
     */
    private var seeking: Boolean = false
    /**
     * Null until attachPlayer finds the player; the timer keeps retrying while it is null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Filled from the didSetSource event; used for host lookup when the view is not the ExoPlayer
     * kind.
     */
    private var sourceUrl: String? = null
    /**
     * Starts as the constructor's version; the version event fills it only when that argument was
     * null.
     */
    private var buildVersion: String? = null
    private val videoViewClassName: String?
    private val isExoPlayerView: Boolean
    private var timer: ICancelTimer? = null
    /**
     * The InfoListener that the display component held before this object was installed.
     * InfoListener callbacks are passed on to it, and release hands it back.
     */
    private var debugListener: ExoPlayerVideoDisplayComponent.InfoListener? = null

    init {
        this.videoView = baseVideoView
        this.eventEmitter = emitterWrapper
        this.libraryVersion = version
        // The handler is created before the timer so it exists when the first tick posts
        // attachPlayer.
        createHandler()
        this.buildVersion = version
        videoViewClassName = baseVideoView?.javaClass?.simpleName
        // Exact simple-name match; a view class with any other simple name takes the plain path,
        // with no ExoPlayer attach and no rendition events.
        isExoPlayerView = videoViewClassName == "BrightcoveExoPlayerVideoView"
        // Creates a timer with an interval of 200 that runs onTimerTick; release cancels it.
        timer = AndroidTimerInterface().createTimer(
            timerTick,
            200,
            "CVBrightcoveInterface"
        )

        // One listener is shared by all names in eventNames; handleEvent decides what to do from
        // the event type.
        val listener: EventListener? = EventListener { event: Event ->
            handleEvent(event)
        }

        lastDuration = -1

        if (baseVideoView != null) {
            for (eventName in eventNames) {
                // With a null emitter the call yields null, and the null id is stored and later
                // skipped by release.
                val eventListenerId = eventEmitter?.on(eventName, listener)
                listenerIds[eventName] = eventListenerId
            }

            if (isExoPlayerView) {
                var fields: Array<Field>? = null
                try {
                    // Fields are scanned only when the display really is an
                    // ExoPlayerVideoDisplayComponent; otherwise fields stays null and the scan is
                    // skipped.
                    if (baseVideoView.videoDisplay is ExoPlayerVideoDisplayComponent) {
                        fields = ExoPlayerVideoDisplayComponent::class.java.declaredFields
                    }

                    // Registered inside the try, so a failure here is only printed and the
                    // debug-listener swap below still runs.
                    listenerIds["renditionChanged"] = eventEmitter?.on("renditionChanged") { event ->
                        handleRenditionChanged(event)
                    }

                    if (null != fields) {
                        for (f in fields) {
                            // Any field whose type is an InfoListener matches; if several match,
                            // the value of the last one is kept.
                            if (ExoPlayerVideoDisplayComponent.InfoListener::class.java.isAssignableFrom(f.type)) {
                                f.isAccessible = true
                                // The safe cast leaves debugListener null when the field holds
                                // null, so forwarding then does nothing.
                                debugListener = f[baseVideoView.videoDisplay] as? ExoPlayerVideoDisplayComponent.InfoListener
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Reflection errors are only printed; after the catch this object is still set
                    // as the component's debug listener.
                    e.printStackTrace()
                }
                (baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent).setDebugListener(this)
            }
        }
    }

    protected fun getVideoViewClassName(): String? = videoViewClassName
    /**
     * Because init copies the constructor's version here, the version event can only fill this
     * when that argument was null.
     */
    protected fun getBuildVersion(): String? = buildVersion

    /**
     * Reports and stores a new state only when it differs from the current one, and re-baselines
     * time and position so the progress sampler starts fresh. The duration check below runs on
     * every call, whether or not the state changed.
     */
    private fun updatePlayerState(state: ConvivaSdkConstants.PlayerState) {
        val previousState: ConvivaSdkConstants.PlayerState = this.playerState
        if (previousState != state) {
            Logger.log("CVDebug: pref=$previousState, new=$state")
            reportPlayerState(state)
            this.playerState = state
            lastCheckTime = System.currentTimeMillis()
            if (videoView != null) {
                lastPosition = videoView.currentPosition.toLong()
            }
        }

        if (videoView != null) {
            // A duration is reported only after the playhead passes 0, and again whenever it
            // changes. For example, a duration of 125500 ms is sent as 125 seconds, because
            // integer division truncates.
            if ((videoView.currentPosition > 0) && (lastDuration != videoView.duration)) {
                lastDuration = videoView.duration
                reportDuration((lastDuration / 1000))
            }
        }
    }

    /**
     * Each event type is tested in its own if block, so a given event enters at most one branch.
     * Event types with no branch here are received but ignored.
     */
    private fun handleEvent(event: Event) {
        if (event.type == "didPause") {
            if (!playbackCompleted && !seeking) {
                updatePlayerState(ConvivaSdkConstants.PlayerState.PAUSED)
            }
        }
        if (event.type == "didPlay") {
            if (!playbackCompleted) {
                updatePlayerState(ConvivaSdkConstants.PlayerState.PLAYING)
            }
        }
        if (event.type == "videoSizeKnown") {
            // Width and height are read as text and then parsed with toInt, so a value whose text
            // is not a plain integer makes toInt throw.
            var width: String? = null
            var height: String? = null
            if (event.properties != null) {
                if (event.properties["width"] != null) {
                    width = event.properties["width"].toString()
                }
                if (event.properties["height"] != null) {
                    height = event.properties["height"].toString()
                }
            }
            if (width != null && height != null) {
                reportVideoSize(
                    width.toInt(),
                    height.toInt()
                )
            } else if (videoView != null)
                reportVideoSize(
                    this.videoView.videoWidth,
                    this.videoView.videoHeight
                )
        }
        if (event.type == "seekbarDraggingStart") seeking = true
        if (event.type == "seekbarDraggingStop") seeking = false
        // Seeks are reported only once a positive duration is known. The start carries the
        // playhead in milliseconds at the moment seekTo fires.
        if (event.type == "seekTo" && (lastDuration > 0) && videoView != null) reportSeekStart(
            videoView.currentPosition
        )
        if (event.type == "didSeekTo" && (lastDuration > 0)) reportSeekEnd()
        if (event.type == "bufferingStarted" && this.playerState != ConvivaSdkConstants.PlayerState.BUFFERING) updatePlayerState(
            ConvivaSdkConstants.PlayerState.BUFFERING
        )
        // A version event without a buildVersion property gives the text "null", since toString is
        // called on a null value.
        if (event.type == "version" && event.properties != null && buildVersion == null) buildVersion =
            event.properties["buildVersion"].toString()
        if (event.type == "didSetSource" && event.properties != null) {
            // Only a non-null source URL replaces sourceUrl; an event without one keeps the
            // previous URL.
            val source = event.properties["source"] as Source?
            if (source != null && source.url != null) sourceUrl = source.url
        }
        if (event.type == "didStop") updatePlayerState(ConvivaSdkConstants.PlayerState.STOPPED)
        // The completed flag is set before the STOPPED transition, so any didPause or didPlay
        // arriving afterwards is ignored.
        if (event.type == "completed") {
            playbackCompleted = true
            updatePlayerState(ConvivaSdkConstants.PlayerState.STOPPED)
        }
        // A new source is treated as buffering until the playhead is seen to move.
        if (event.type == "setSource") updatePlayerState(ConvivaSdkConstants.PlayerState.BUFFERING)
        // Only sourceNotFound produces an error report, and its severity is FATAL.
        if (event.type == "sourceNotFound") reportError(
            "sourceNotFound",
            ConvivaSdkConstants.ErrorSeverity.FATAL
        )
    }

    /**
     * Rendition bitrates are reported only while neither format callback has given a bitrate.
     * Example: 2500000 bps becomes 2500 kbps. An unknown bitrate of -1 gives -1 / 1000 = 0, which
     * is not reported.
     */
    private fun handleRenditionChanged(event: Event) {
        val format = event.properties["exoplayerFormat"]
        if (format is Format) {
            val bitrate = format.bitrate
            val bitrateKbps = bitrate / 1000
            if (audioBitrate <= 0 && videoBitrate <= 0 && bitrateKbps > 0) reportBitrate(
                bitrateKbps
            )
        }
    }

    /**
     * While the ExoPlayer view has no player yet, every tick posts another attach attempt to the
     * main-looper handler, then samples progress on the tick's own thread.
     */
    private fun onTimerTick() {
        if (isExoPlayerView && (exoPlayer == null)) {
            handler?.post(Runnable { this.attachPlayer() })
        }
        checkPlaybackProgress()
    }

    private fun attachPlayer() {
        videoView?.let {
            // If no player is found, exoPlayer stays null and the next tick tries again.
            val player = PlayerHelper.getExoPlayerFromComponent(it.videoDisplay as ExoPlayerVideoDisplayComponent)
            if (null != player) {
                exoPlayer = player
                player.addAnalyticsListener(this@BrightcovePlayerTracker)
            }
        }
    }

    /**
     * Removes this listener so the player stops calling a released tracker; posted to the handler
     * by release.
     */
    private fun detachPlayer() {
        if (null != exoPlayer) {
            exoPlayer?.removeAnalyticsListener(this@BrightcovePlayerTracker)
            exoPlayer = null
        }
    }

    /**
     * Both branches bind to the main looper: off the main thread it is named explicitly, and on it
     * Handler() takes the current looper.
     */
    private fun createHandler() {
        handler = if ((Looper.myLooper() != Looper.getMainLooper()))
            Handler(Looper.getMainLooper())
        else
            Handler()
    }

    /**
     * Runs on a worker thread because InetAddress.getByName may block on DNS. Only
     * UnknownHostException is caught; a blank or missing result leaves hostAddress unchanged and
     * reports nothing.
     */
    private fun resolveHostAddress() {
        try {
            val uri = Uri.parse(sourceUrl)
            val inetAddress = InetAddress.getByName(uri.host)
            if (inetAddress != null && (inetAddress).hostAddress != null && !((inetAddress).hostAddress!!.isEmpty())) {
                hostAddress = (inetAddress).hostAddress!!
                reportHost(hostAddress)
            }
        } catch (e: UnknownHostException) {
        }
    }

    /**
     * Same lookup as resolveLoadHostOnError, but for the URI of the completed load.
     */
    private fun resolveLoadHostOnCompleted(loadInfo: LoadEventInfo) {
        try {
            val inetAddress = InetAddress.getByName(loadInfo.uri.host)
            if (inetAddress != null && (inetAddress).hostAddress != null && !((inetAddress).hostAddress!!.isEmpty())) {
                hostAddress = (inetAddress).hostAddress!!
                reportHost(hostAddress)
            }
        } catch (e: UnknownHostException) {
        }
    }

    private fun resolveLoadHostOnError(loadInfo: LoadEventInfo) {
        try {
            val inetAddress = InetAddress.getByName(loadInfo.uri.host)
            if (inetAddress != null && (inetAddress).hostAddress != null && !((inetAddress).hostAddress!!.isEmpty())) {
                hostAddress = (inetAddress).hostAddress!!
                reportHost(hostAddress)
            }
        } catch (e: UnknownHostException) {
        }
    }

    /**
     * Infers PLAYING or BUFFERING from playhead movement. Example: the first playing tick at t=0
     * sees 1000 after -1, so it only sets positionAdvancing. Ticks at 200 to 600 are skipped by
     * the gate. At t=800 the playhead reads 1800, which reports PLAYING. If t=1600 still reads
     * 1800, BUFFERING is reported and positionAdvancing is cleared.
     */
    protected fun checkPlaybackProgress() {
        // With no view, this method only schedules the next tick.
        if (videoView == null) {
        } else {
            val currentPosition = videoView.currentPositionLong
            val checkTime = System.currentTimeMillis()

            if (this.resetPending) {
                lastCheckTime = checkTime
                lastPosition = currentPosition
                this.resetPending = false
            }

            // While the view is not playing, nothing is sampled and lastCheckTime is left alone,
            // so no stall is inferred.
            if (videoView.isPlaying) {
                // Take a new position sample only once the previous one is older than 600 ms
                if (sampling && (checkTime - lastCheckTime) <= 600L) {
                    scheduleNextTick()
                    return
                }
                sampling = true
                lastCheckTime = checkTime
                if (currentPosition != lastPosition) {
                    lastPosition = currentPosition
                    // PLAYING is reported only when the previous sample also moved; the first move
                    // only arms positionAdvancing.
                    if (positionAdvancing) {
                        if (playerState != ConvivaSdkConstants.PlayerState.PLAYING) {
                            updatePlayerState(ConvivaSdkConstants.PlayerState.PLAYING)
                        }
                    }
                    positionAdvancing = true
                } else {
                    // A still playhead turns only PLAYING into BUFFERING; PAUSED or STOPPED are
                    // left as they are.
                    if (playerState == ConvivaSdkConstants.PlayerState.PLAYING) {
                        updatePlayerState(ConvivaSdkConstants.PlayerState.BUFFERING)
                    }
                    positionAdvancing = false
                }
            }

            // This path reports only the first duration, while lastDuration is still -1. Later
            // changes are caught in updatePlayerState.
            if (currentPosition > 0 && lastDuration == -1 && videoView.duration != lastDuration) {
                lastDuration = videoView.duration
                reportDuration((lastDuration / 1000))
            }
        }
        // The next tick is scheduled on every path, including the gated early return above.
        scheduleNextTick()
    }

    /**
     * Passed on unchanged to the captured debug listener, if there is one.
     */
    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
        if (null != debugListener) debugListener!!.onAudioDecoderInitialized(
            eventTime,
            decoderName,
            initializedTimestampMs
        )
    }

    /**
     * Keeps the last positive audio kbps and reports the sum once a video bitrate is also known.
     * Example: video 2000 with audio 128000 bps reports 2128. If video is still 0, the sum waits
     * until onVideoFormatEnabled.
     */
    override fun onAudioFormatEnabled(format: Format, trigger: Int, mediaTimeMs: Long) {
        val bitrate = format.bitrate
        if (bitrate > 0) audioBitrate = bitrate / 1000
        pendingBitrate = videoBitrate + audioBitrate
        if ((videoBitrate > 0) && (pendingBitrate > 0)) {
            reportBitrate(pendingBitrate)
            pendingBitrate = -1
        }
        if (null != debugListener) debugListener!!.onAudioFormatEnabled(
            format,
            trigger,
            mediaTimeMs
        )
    }

    override fun onDecoderInitialized(
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        if (null != debugListener) debugListener!!.onDecoderInitialized(
            decoderName,
            initializedTimestampMs,
            initializationDurationMs
        )
    }


    /**
     * Passed on only; dropped-frame reporting happens in the EventTime overload below.
     */
    override fun onDroppedFrames(count: Int, elapsedMs: Long) {
        if (null != debugListener) debugListener!!.onDroppedFrames(count, elapsedMs)
    }

    override fun onLoadCompleted(
        dataType: Int,
        bytesLoaded: Long,
        trackType: Int,
        trackSelectionReason: Int,
        trackFormat: Format?,
        mediaStartTimeMs: Long,
        mediaEndTimeMs: Long,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        if (null != debugListener) debugListener!!.onLoadCompleted(
            dataType,
            bytesLoaded,
            trackType,
            trackSelectionReason,
            trackFormat,
            mediaStartTimeMs,
            mediaEndTimeMs,
            elapsedRealtimeMs,
            loadDurationMs
        )
    }

    /**
     * The first failed load with a URI after startHostLookup resolves that URI's host on a new
     * thread and clears the flag.
     */
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        if (hostLookupPending && loadEventInfo.uri != null) {
            val runnable = Runnable { this.resolveLoadHostOnError(loadEventInfo) }
            val hostLookupThread = Thread(runnable)
            hostLookupThread.start()
            hostLookupPending = false
        }
    }

    override fun onLoadStarted(
        dataType: Int,
        trackType: Int,
        trackSelectionReason: Int,
        trackFormat: Format?,
        mediaStartTimeMs: Long,
        mediaEndTimeMs: Long
    ) {
        if (null != debugListener) debugListener!!.onLoadStarted(
            dataType,
            trackType,
            trackSelectionReason,
            trackFormat,
            mediaStartTimeMs,
            mediaEndTimeMs
        )
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
        if (null != debugListener) debugListener!!.onVideoDecoderInitialized(
            eventTime,
            decoderName,
            initializedTimestampMs
        )
    }

    /**
     * Mirror of onAudioFormatEnabled: reports the sum once audio is known. Example: audio 128 with
     * video 2000000 bps reports 2128. It passes the call on only for the ExoPlayer view.
     */
    override fun onVideoFormatEnabled(format: Format, trigger: Int, mediaTimeMs: Long) {
        val bitrate = format.bitrate
        if (bitrate > 0) videoBitrate = bitrate / 1000
        pendingBitrate = videoBitrate + audioBitrate
        if ((audioBitrate > 0) && (pendingBitrate > 0)) {
            reportBitrate(pendingBitrate)
            pendingBitrate = -1
        }
        if (isExoPlayerView) {
            if (null != debugListener) debugListener!!.onVideoFormatEnabled(
                format,
                trigger,
                mediaTimeMs
            )
        }
    }

    /**
     * Passed on unchanged to the captured debug listener.
     */
    override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
        if (null != debugListener) debugListener!!.onBandwidthSample(elapsedMs, bytes, bitrate)
    }

    /**
     * The timer is cancelled first so no later tick posts a new attach. The detach is posted to
     * the main-looper handler, where attach runs too. Emitter listeners are then removed by their
     * stored ids.
     */
    open fun release() {
        Logger.log("CVDebug: Cleanup")
        timer?.cancel()

        (videoView?.videoDisplay as? ExoPlayerVideoDisplayComponent)?.setDebugListener(null)
        if (isExoPlayerView) handler?.post(Runnable { detachPlayer() })

        val eventListener = eventEmitter
        for ((key, value) in listenerIds) {
            if (value != null) eventListener?.off(key, value)
        }

        // The listener captured by reflection is given back to the component, and the reference is
        // cleared so no further callbacks are passed on.
        if (isExoPlayerView && (null != debugListener)) {
            if (null != videoView) {
                (videoView.videoDisplay as ExoPlayerVideoDisplayComponent).setDebugListener(
                    debugListener
                )
                debugListener = null
            }
        }
    }

    /**
     * For a non-ExoPlayer view with a known source URL, the host is resolved at once on a new
     * thread. Otherwise the flag waits for the next load completion or error that has a URI.
     */
    open fun startHostLookup() {
        hostLookupPending = true
        if (!isExoPlayerView) {
            if (sourceUrl != null && !sourceUrl!!.isEmpty()) {
                val runnable = Runnable { this.resolveHostAddress() }
                val hostLookupThread = Thread(runnable)
                hostLookupThread.start()
                hostLookupPending = false
            }
        }
    }

    /**
     * Callbacks from here on with empty bodies are received and ignored.
     */
    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, e: Exception) {}

    fun onDecoderEnabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
    }

    fun onDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    fun onDecoderInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        format: Format
    ) {
    }

    fun onDecoderDisabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
    }

    override fun onAudioEnabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {}

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {}

    override fun onAudioDisabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {}

    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {}

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {}

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {}

    override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) {}

    /**
     * Dropped frames are reported only when the count is positive and the state is not PAUSED. A
     * positive count while paused returns before the call is passed on, while a count of 0 is only
     * passed on.
     */
    fun onDroppedFrames(eventTime: AnalyticsListener.EventTime, count: Int, elapsedMs: Long) {
        if (count > 0) {
            if (this.playerState == ConvivaSdkConstants.PlayerState.PAUSED) return

            reportDroppedFrames(count)
        }
        if (null != debugListener) debugListener!!.onDroppedFrames(count, elapsedMs)
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {}

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
    }

    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {}

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {}

    override fun onCues(eventTime: AnalyticsListener.EventTime, cues: List<Cue>) {}

    override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {}

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {}

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {}

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {}

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {}

    /**
     * Sends the player's dropped-frame callback through the state-aware handler above.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        onDroppedFrames(eventTime, droppedFrames, elapsedMs)
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {}

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {}

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {}

    /**
     * The first completed load with a URI after startHostLookup resolves that URI's host on a new
     * thread and clears the flag.
     */
    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        if (hostLookupPending && loadEventInfo.uri != null) {
            val runnable = Runnable { this.resolveLoadHostOnCompleted(loadEventInfo) }
            val hostLookupThread = Thread(runnable)
            hostLookupThread.start()
            hostLookupPending = false
        }
    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {}

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {}

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {}

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {}

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {}

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {}

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {}

    override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, error: PlaybackException?) {}

    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {}

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {}

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {}

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {}

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {}

    override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {}

    fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {}

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {}

    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {}

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {}

    override fun onTrackSelectionParametersChanged(eventTime: AnalyticsListener.EventTime, trackSelectionParameters: TrackSelectionParameters) {}

    fun onTracksChanged(eventTime: AnalyticsListener.EventTime, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {}

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {}

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {}

    override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {}

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}

    override fun onVideoFrameProcessingOffset(eventTime: AnalyticsListener.EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {}

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {}

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {}

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {}

    protected abstract fun reportError(errorName: String?, severity: ConvivaSdkConstants.ErrorSeverity?)

    protected abstract fun reportPlayerState(state: ConvivaSdkConstants.PlayerState)

    protected abstract fun reportHost(host: String?)

    /**
     * Called at the end of every checkPlaybackProgress run, including the run that returns early
     * at the sampling gate.
     */
    protected abstract fun scheduleNextTick()

    /**
     * Receives whole seconds, truncated from the view's millisecond duration.
     */
    protected abstract fun reportDuration(duration: Int)

    /**
     * Receives the playhead in milliseconds at the time of the seekTo event.
     */
    protected abstract fun reportSeekStart(position: Int)

    protected abstract fun reportSeekEnd()

    /**
     * Receives kbps: either the audio plus video sum or a single rendition bitrate.
     */
    protected abstract fun reportBitrate(bitrate: Int)

    protected abstract fun reportVideoSize(width: Int, height: Int)

    protected abstract fun reportDroppedFrames(droppedFrames: Int)

    /**
     * The base returns -1; a subclass may override it.
     */
    open fun getBitrate(): Int {
        return -1
    }

    fun getEventEmitter(): EventEmitter? {
        return eventEmitter
    }

    fun getVideoView(): BaseVideoView? {
        return videoView
    }

    /**
     * Milliseconds buffered ahead of the playhead; -1 when no ExoPlayer is attached.
     */
    protected val bufferLength: Long
        get() {
            val player = exoPlayer ?: return -1
            // Example: a buffered position of 45000 ms with the playhead at 30000 ms gives 15000
            // ms ahead.
            return player.bufferedPosition - player.currentPosition
        }

    /**
     * Returns -1 without a view; otherwise the view's position widened to Long.
     */
    open fun getPlayheadPosition(): Long {
        return if ((videoView == null)) -1 else videoView.currentPosition.toLong()
    }
}
