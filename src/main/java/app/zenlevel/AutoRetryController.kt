/*
 * Drives automatic playback retries: it listens to every event from the Brightcove view, asks an
 * ErrorRuleEngine what to do when a source fails to play, and republishes events through its own
 * emitter, hiding most of them during a retry. A matched failure turns on retry mode and advances
 * the engine. The next DID_STOP runs startRetry, which turns the engine's current procedure item
 * into decoder blacklists, software-decoder flags and a Widevine L3 flag, then calls
 * RetryCallback. applyDecoderSettings pushes those settings into the ExoPlayer renderers and DRM
 * session. DID_PLAY ends a cycle as a success and records the decoders in use; exhaustion or the
 * session limit ends it as a failure.
 */
package app.zenlevel

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BrightcoveVideoView
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.cpg.decoderFallbackCounters
import com.google.android.exoplayer2.cpg.getPropertyString
import com.google.android.exoplayer2.cpg.renderers
import com.google.android.exoplayer2.cpg.setDecoderBlacklist
import com.google.android.exoplayer2.cpg.setForceUseSoftwareDecoder
import com.google.android.exoplayer2.cpg.setPropertyString
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import logging.Logger
import video.support.toErrorInfo
import app.player.util.PlayerHelper.getExoPlayerFromView

class AutoRetryController(
    brightcoveVideoView: BrightcoveVideoView,
    shouldDoRetryOnPlaybackFailure: Boolean,
    retryCallback: RetryCallback?,
    fallbackProcedureSelector: ErrorRuleEngine
) {
    /**
     * Looked up from the view on every access rather than stored, so it follows whichever player
     * the view currently holds.
     */
    val player get() = getExoPlayerFromView(videoView)
    private val videoView = brightcoveVideoView
    private val retryEnabled = shouldDoRetryOnPlaybackFailure
    private var retryCallback = retryCallback
    private var isDownloadedTitle = false
    /**
     * True from a matched SOURCE_NOT_PLAYABLE until DID_PLAY, COMPLETED, reset() or a failed
     * ending. While it is true, onPlaybackEvent forwards only some events.
     */
    private var retryMode = false
    /**
     * Module name of the engine rule taken by the latest startRetry; it is reported in RetryInfo
     * and passed to the callbacks.
     */
    private var procedureItemName = ""
    private var ruleName: String? = null
    private var procedureName: String? = null
    /**
     * The failure that started or continued the current cycle, kept so DID_STOP has an error code
     * for startRetry.
     */
    private var lastError: ErrorInfo? = null
    val fallbackSelector = fallbackProcedureSelector

    /**
     * These lists grow across retry steps and are emptied only by reset(), so a decoder stays
     * excluded for the rest of the session.
     */
    val audioDecoderBlacklist = ArrayList<String>()
    val videoDecoderBlacklist = ArrayList<String>()

    /**
     * Counts retry cycles in the session, not single attempts: it rises only when a rule matches
     * while the engine's advanceCount is 0.
     */
    private var retryCount = 0
    private var sessionAverageSeconds = 0.0
    /**
     * Wall-clock milliseconds of the latest DID_PLAY; 0 until playback first succeeds.
     */
    private var lastSuccessTimestamp = 0L

    /**
     * Filled on DID_PLAY from the renderers' last codec info; startRetry reads them to choose what
     * to blacklist, and they stay null until a play has been seen.
     */
    private var audioDecoderName: String? = null
    private var videoDecoderName: String? = null

    var forceUseAudioSoftwareDecoder: Boolean = false
        private set

    var forceUseVideoSoftwareDecoder: Boolean = false
        private set

    private var forceWidevineL3: Boolean = false

    private var eventEmitter: EventEmitter? = null

    /**
     * Holds -1 until init registers the ANY listener; release() needs it to unregister.
     */
    private var anyEventToken = -1

    init {
        Logger.log("Auto retry enabled=$shouldDoRetryOnPlaybackFailure")
        this.eventEmitter = EventEmitterImpl()
        // The configuration is loaded before the listener is registered, so the engine is ready
        // before the first event reaches onPlaybackEvent.
        fallbackSelector.loadConfig()
        anyEventToken = this.videoView.eventEmitter.on(EventType.ANY) { onPlaybackEvent(it) }
    }

    /**
     * Snapshot of engine and controller state passed to onRetryFinished. It is always built before
     * fallbackSelector.reset(), so the indices describe the attempt that just ended.
     */
    data class RetryInfo(
        val configVersion: Int,
        val procedureItemName: String,
        val ruleName: String?,
        val procedureName: String?,
        val procedureItemIndex: Int,
        val procedureAttemptCount: Int,
        val cycleAttemptCount: Int,
        val sessionAttemptCount: Int,
        val sessionAttemptAverage: Double,
        val lastPlaybackSuccessTimestamp: Long,
        val forceUseAudioSoftwareDecoder: Boolean,
        val forceUseVideoSoftwareDecoder: Boolean,
        val forceWidevineL3: Boolean,
        val videoDecoderBlacklistSize: Int,
        val audioDecoderBlacklistSize: Int,
    ) {
        /**
         * The printed label is PlaybackAutoRetryInfo, not the class name.
         */
        override fun toString(): String =
            "PlaybackAutoRetryInfo(configVersion=$configVersion, procedureItemName=$procedureItemName, ruleName=$ruleName, procedureName=$procedureName, procedureItemIndex=$procedureItemIndex, procedureAttemptCount=$procedureAttemptCount, cycleAttemptCount=$cycleAttemptCount, sessionAttemptCount=$sessionAttemptCount, sessionAttemptAverage=$sessionAttemptAverage, lastPlaybackSuccessTimestamp=$lastPlaybackSuccessTimestamp, forceUseAudioSoftwareDecoder=$forceUseAudioSoftwareDecoder, forceUseVideoSoftwareDecoder=$forceUseVideoSoftwareDecoder, forceWidevineL3=$forceWidevineL3, videoDecoderBlacklistSize=$videoDecoderBlacklistSize, audioDecoderBlacklistSize=$audioDecoderBlacklistSize)"
    }

    /**
     * onRetryStarted runs at the end of startRetry, after all flags and blacklists are set.
     * onRetryFinished runs with success true on DID_PLAY and false when retries stop.
     */
    interface RetryCallback {
        fun onRetryStarted(procedureItemName: String, errorCode: String)

        @Throws(InterruptedException::class)
        fun onRetryFinished(
            success: Boolean,
            info: RetryInfo,
            procedureItemName: String,
            error: ErrorInfo?
        )
    }

    /**
     * Listeners should subscribe here rather than on the view's emitter to see the filtered
     * stream. After release() this returns null.
     */
    fun getEventEmitter() = eventEmitter

    private fun startRetry(errorCode: String) {
        // With no current rule the name becomes empty and none of the checks below match, so all
        // flags end up false.
        procedureItemName = fallbackSelector.currentRule?.moduleName ?: ""
        val ruleName = fallbackSelector.procedureInfo?.ruleName
        this.ruleName = ruleName
        val procedureName = fallbackSelector.procedureInfo?.procedureName
        this.procedureName = procedureName

        // The three flags are recomputed on every step, so a step whose name does not list a flag
        // clears it. The blacklists instead only grow. For example, "force_wv_l3_sw_v_decoder"
        // sets Widevine L3 and video software decoding, but leaves audio software decoding false.
        forceWidevineL3 =
            procedureItemName == "force_wv_l3" || procedureItemName == "force_wv_l3_sd" || procedureItemName == "force_wv_l3_sw_av_decoder" || procedureItemName == "force_wv_l3_sw_v_decoder" || procedureItemName == "force_wv_l3_sd_sw_av_decoder"

        // Only the decoder seen at the last DID_PLAY is added, and only once; if none was
        // recorded, the list is unchanged.
        if (procedureItemName == "look_another_audio_decoder" || procedureItemName == "look_another_audio_video_decoder") {
            val audioDecoderName = this.audioDecoderName
            if (audioDecoderName != null && !audioDecoderBlacklist.contains(audioDecoderName)) {
                audioDecoderBlacklist += audioDecoderName
                Logger.log("Adding audio decoder '$audioDecoderName' into blacklist")
            }
        }
        if (procedureItemName == "look_another_video_decoder" || procedureItemName == "look_another_audio_video_decoder") {
            val videoDecoderName = this.videoDecoderName
            if (videoDecoderName != null && !videoDecoderBlacklist.contains(videoDecoderName)) {
                videoDecoderBlacklist += videoDecoderName
                Logger.log("Adding video decoder '$videoDecoderName' into blacklist")
            }
        }

        forceUseAudioSoftwareDecoder =
            procedureItemName == "audio_software_decoder" || procedureItemName == "audio_video_software_decoder" || procedureItemName == "force_wv_l3_sw_av_decoder" || procedureItemName == "force_wv_l3_sd_sw_av_decoder"
        forceUseVideoSoftwareDecoder =
            procedureItemName == "video_software_decoder" || procedureItemName == "audio_video_software_decoder" || procedureItemName == "force_wv_l3_sw_av_decoder" || procedureItemName == "force_wv_l3_sw_v_decoder" || procedureItemName == "force_wv_l3_sd_sw_av_decoder"

        // Shown to listeners as buffering while playback is rebuilt; the matching
        // BUFFERING_COMPLETED is emitted on DID_PLAY.
        emitEvent(Event(EventType.BUFFERING_STARTED))

        Logger.log("Retry operation #${fallbackSelector.advanceCount} | $procedureItemName | $errorCode")

        retryCallback?.onRetryStarted(procedureItemName, errorCode)
    }

    /**
     * Only the first video and first audio MediaCodec renderer get the settings, and a null player
     * skips both. The Widevine step runs independently of the renderers and changes the DRM
     * session only when forceWidevineL3 is set.
     */
    fun applyDecoderSettings(player: ExoPlayer?, mediaDrm: DefaultDrmSessionManager?) {
        val videoRenderer = player?.renderers?.firstOrNull {
            it is MediaCodecVideoRenderer
        } as? MediaCodecVideoRenderer

        if (videoRenderer != null) {
            videoRenderer.setDecoderBlacklist(videoDecoderBlacklist)
            videoRenderer.setForceUseSoftwareDecoder(forceUseVideoSoftwareDecoder)
            Logger.log("Set video decoder blacklist ${videoDecoderBlacklist.size}")
            Logger.log("Set force use video software decoder: $forceUseVideoSoftwareDecoder")
        }

        val audioRenderer = player?.renderers?.firstOrNull {
            it is MediaCodecAudioRenderer
        } as? MediaCodecAudioRenderer

        if (audioRenderer != null) {
            audioRenderer.setDecoderBlacklist(audioDecoderBlacklist)
            audioRenderer.setForceUseSoftwareDecoder(forceUseAudioSoftwareDecoder)
            Logger.log("Set audio decoder blacklist ${audioDecoderBlacklist.size}")
            Logger.log("Set force use audio software decoder: $forceUseAudioSoftwareDecoder")
        }

        if (forceWidevineL3) {
            mediaDrm?.setPropertyString("securityLevel", "L3")
            // The level is read back after setting it so the log shows the value the session
            // actually reports.
            val securityLevel = mediaDrm?.getPropertyString("securityLevel")
            Logger.log("Force Widevine L3: $securityLevel")
        }
    }

    private fun logAnyEvent(event: Event, message: String) {
        // These frequent event types are left out of the ANY_EVENT log to keep it readable.
        if (event.type != EventType.ANALYTICS_VIDEO_ENGAGEMENT && event.type != EventType.BUFFERED_UPDATE && event.type != EventType.PROGRESS) {
            Logger.tag("ANY_EVENT").log(message)
        }
    }

    @Throws(InterruptedException::class)
    fun onPlaybackEvent(event: Event) {
        logAnyEvent(event, "AnyEvent: retry mode=$retryMode, type=${event.type}")

        // The default is fixed from retryMode before any branch changes it. A branch that clears
        // retryMode without setting emit, such as COMPLETED, therefore still hides the event.
        var emit = !retryMode

        when (event.type) {
            EventType.DID_STOP -> {
                if (retryMode) {
                    // Any early return here means the DID_STOP is neither retried nor forwarded.
                    val error = this.lastError ?: return
                    val errorCode = error.code ?: return
                    if (fallbackSelector.currentRule == null) {
                        return
                    }
                    startRetry(errorCode)
                    emit = false
                }
            }

            EventType.SOURCE_NOT_PLAYABLE -> {
                if (retryEnabled) {
                    val error = event.toErrorInfo()
                    // The engine picks its rules from the failure's error code and from whether
                    // the title is downloaded.
                    val ruleMatched = fallbackSelector.selectRules(error.code ?: "", isDownloadedTitle)
                    // advanceCount 0 means this failure opens a new cycle, so the session count
                    // and average are updated once per cycle, not per step.
                    if (ruleMatched && fallbackSelector.advanceCount == 0) {
                        // session retry count per cycle
                        retryCount += 1
                        updateSessionAverage(lastSuccessTimestamp, System.currentTimeMillis())
                        Logger.log("session retry count: $retryCount | avg=$sessionAverageSeconds sec")
                    }

                    // Retries go on only if a rule matched and the limit is not reached. They also
                    // need the selector not to be on its last rule, or that rule to have tries left.
                    if (ruleMatched && (!fallbackSelector.isLastRule() || !fallbackSelector.isRuleExhausted()) && !isRetryLimitReached()) {
                        retryMode = true
                        fallbackSelector.nextRule()
                    } else {
                        // if we in a retry mode - need to stop retries
                        if (retryMode) {
                            retryMode = false
                            // lastError still holds the earlier failure here, because it is only
                            // replaced after this branch.
                            val info = RetryInfo(
                                fallbackSelector.configVersion,
                                procedureItemName,
                                ruleName,
                                procedureName,
                                fallbackSelector.ruleIndex,
                                fallbackSelector.procedureIndex,
                                fallbackSelector.advanceCount,
                                this.retryCount,
                                this.sessionAverageSeconds,
                                this.lastSuccessTimestamp,
                                forceUseAudioSoftwareDecoder,
                                forceUseVideoSoftwareDecoder,
                                forceWidevineL3,
                                videoDecoderBlacklist.size,
                                audioDecoderBlacklist.size,
                            )

                            fallbackSelector.reset()

                            retryCallback?.onRetryFinished(
                                false,
                                info,
                                procedureItemName,
                                lastError
                            )
                        }
                    }

                    lastError = error
                    // Recomputed after retryMode changes: a failure that starts or continues
                    // retries is hidden, while one that ends them reaches listeners.
                    emit = !retryMode
                }
            }

            EventType.ERROR -> {
                // Only an ERROR that arrives after the last rule is used up ends retry mode here;
                // any other ERROR during retries is hidden by the default.
                if (retryEnabled && retryMode && fallbackSelector.isLastRule() && fallbackSelector.isRuleExhausted()) {
                    Logger.log("reach end of procedure, stop retry mode")
                    // Reach then end of a procedure list
                    retryMode = false

                    val info = RetryInfo(
                        fallbackSelector.configVersion,
                        procedureItemName,
                        ruleName,
                        procedureName,
                        fallbackSelector.ruleIndex,
                        fallbackSelector.procedureIndex,
                        fallbackSelector.advanceCount,
                        this.retryCount,
                        this.sessionAverageSeconds,
                        this.lastSuccessTimestamp,
                        forceUseAudioSoftwareDecoder,
                        forceUseVideoSoftwareDecoder,
                        forceWidevineL3,
                        videoDecoderBlacklist.size,
                        audioDecoderBlacklist.size,
                    )

                    retryCallback?.onRetryFinished(
                        false,
                        info,
                        procedureItemName,
                        lastError
                    )
                    emit = true
                }
            }

            EventType.COMPLETED -> {
                if (retryEnabled && retryMode) {
                    retryMode = false

                    // emit was already false when retryMode was set, so this COMPLETED is not
                    // forwarded.
                    fallbackSelector.reset()
                }
            }

            EventType.CAPTIONS_LANGUAGES, EventType.AUDIO_TRACKS -> {
                // Track lists are forwarded even during retries, so listeners keep current caption
                // and audio options.
                emit = true
            }
            EventType.DID_PLAY -> {
                if (retryMode) {
                    retryMode = false
                    val info = RetryInfo(
                        fallbackSelector.configVersion,
                        procedureItemName,
                        ruleName,
                        procedureName,
                        fallbackSelector.ruleIndex,
                        fallbackSelector.procedureIndex,
                        fallbackSelector.advanceCount,
                        this.retryCount,
                        this.sessionAverageSeconds,
                        this.lastSuccessTimestamp,
                        forceUseAudioSoftwareDecoder,
                        forceUseVideoSoftwareDecoder,
                        forceWidevineL3,
                        videoDecoderBlacklist.size,
                        audioDecoderBlacklist.size,
                    )

                    fallbackSelector.reset()

                    // Emitted before DID_PLAY itself, which goes out at the end of this method, so
                    // listeners see buffering end first.
                    emitEvent(Event(EventType.BUFFERING_COMPLETED))

                    Logger.log("Retry operation success")

                    retryCallback?.onRetryFinished(
                        true,
                        info,
                        procedureItemName,
                        lastError
                    )
                }
                emit = true

                // Set on every DID_PLAY, not only after retries; updateSessionAverage measures
                // from it on the next cycle.
                lastSuccessTimestamp = System.currentTimeMillis()

                val player = this.player

                val audioRenderer = player?.renderers?.firstOrNull {
                    it is MediaCodecAudioRenderer
                } as? MediaCodecAudioRenderer
                if (audioRenderer != null) {
                    val audioDecoderFallbackCounters = audioRenderer.decoderFallbackCounters
                    // These names feed startRetry's blacklist steps when a later failure asks for
                    // another decoder.
                    val audioDecoderName = audioDecoderFallbackCounters?.lastCodecInfo?.name
                    this.audioDecoderName = audioDecoderName
                    Logger.log("Current audio decoder: '$audioDecoderName'")
                }

                val videoRenderer = player?.renderers?.firstOrNull {
                    it is MediaCodecVideoRenderer
                } as? MediaCodecVideoRenderer
                if (videoRenderer != null) {
                    val videoDecoderFallbackCounters = videoRenderer.decoderFallbackCounters
                    val videoDecoderName = videoDecoderFallbackCounters?.lastCodecInfo?.name
                    this.videoDecoderName = videoDecoderName
                    Logger.log("Current video decoder: '$videoDecoderName'")
                }
            }

            else -> {
                emit = !retryMode
            }
        }

        if (emit) {
            emitEvent(event)
        }
    }

    /**
     * Stops receiving view events. Emitting and callbacks then do nothing.
     */
    fun release() {
        // Uses the token stored in init; afterwards emitEvent does nothing because the emitter is
        // null.
        videoView.eventEmitter.off(EventType.ANY, anyEventToken)
        eventEmitter = null
        retryCallback = null
    }

    /**
     * isDownloadedTitle and the callback are left as they are.
     */
    fun reset() {
        // Clears all retry and session state, including the engine's position, blacklists,
        // counters and the average.
        retryMode = false
        procedureItemName = ""
        ruleName = null
        procedureName = null
        lastError = null
        fallbackSelector.reset()
        audioDecoderBlacklist.clear()
        videoDecoderBlacklist.clear()
        audioDecoderName = null
        videoDecoderName = null
        forceUseAudioSoftwareDecoder = false
        forceUseVideoSoftwareDecoder = false
        forceWidevineL3 = false
        retryCount = 0
        sessionAverageSeconds = 0.0
        lastSuccessTimestamp = 0L
        Logger.log(" reset retry session")
    }

    /**
     * The flag is used in later selectRules calls and is left unchanged by reset().
     */
    fun setDownloadedTitle(isDownloadedTitle: Boolean) {
        this.isDownloadedTitle = isDownloadedTitle
    }

    fun updateSessionAverage(lastSuccessTs: Long, currentTs: Long) {
        // Integer division of milliseconds gives whole seconds, so 19,999 ms counts as 19.
        val retryCycleTimeSec = (currentTs - lastSuccessTs) / 1000
        // The stored average is weighted by the previous count, added to the new span, then
        // divided by retryCount. For example, average 10.0, span 20 s, retryCount 2 gives
        // (10 * 1 + 20) / 2 = 15.0.
        val totalTime: Double = sessionAverageSeconds * (retryCount - 1) + retryCycleTimeSec
        // retryCount must already include the current cycle, as it does after the increment in
        // onPlaybackEvent; otherwise the divisor could be zero.
        sessionAverageSeconds = totalTime / retryCount
    }

    /**
     * Only the type and properties are re-emitted on this controller's emitter, so the view's own
     * listeners are not affected.
     */
    fun emitEvent(event: Event) {
        eventEmitter?.emit(event.type, event.properties)
    }

    /**
     * maxRetryPerSession 0 turns off the count limit, and a threshold of 0 or less turns off the
     * average check. For example, threshold 30 with an average of 12.0 seconds counts as reached.
     */
    fun isRetryLimitReached(): Boolean {
        val maxRetryPerSession = fallbackSelector.maxRetryPerSession
        val threshold = fallbackSelector.threshold
        // For example, maxRetryPerSession 3 with retryCount 3 counts as reached, whatever the
        // average.
        return if (maxRetryPerSession != 0 && retryCount >= maxRetryPerSession) {
            true
        } else if (threshold > 0 && sessionAverageSeconds < threshold) {
            true
        } else {
            false
        }
    }

    companion object Factory {

        fun create(
            brightcoveVideoView: BrightcoveVideoView,
            shouldDoRetryOnPlaybackFailure: Boolean,
            retryCallback: RetryCallback?,
            fallbackConfigJson: String
        ): AutoRetryController {
            // The engine is built from the JSON string here; its loadConfig runs later, in the
            // controller's init.
            val fallbackProcedureSelector = ErrorRuleEngine(fallbackConfigJson)
            return AutoRetryController(
                brightcoveVideoView,
                shouldDoRetryOnPlaybackFailure,
                retryCallback,
                fallbackProcedureSelector
            )
        }
    }
}
