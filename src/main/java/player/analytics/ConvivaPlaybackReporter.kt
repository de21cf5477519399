/*
 * Forwards playback data from a Brightcove video view to Conviva video analytics. The
 * BrightcovePlayerTracker base calls the report methods, which drop invalid values and send the
 * rest as Conviva playback metrics, most with a CVDebug log line. Conviva calls update() back
 * after setCallback, which drives the progress check. scheduleNextTick pushes playhead and buffer
 * length. After releaseModule clears analytics, every reporting call becomes a no-op.
 */
package player.analytics

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.view.BaseVideoView
import com.conviva.internal.ModuleInterface
import com.conviva.sdk.ConvivaExperienceAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import logging.Logger

/**
 * Reports playback metrics to Conviva.
 */
class ConvivaPlaybackReporter(player: BaseVideoView,
                              eventEmitterWrapper: EventEmitter?,
                              private var analytics: ConvivaVideoAnalytics?) : BrightcovePlayerTracker(player, eventEmitterWrapper, null), ConvivaExperienceAnalytics.ICallback, ModuleInterface {

    init {
        // Registers this object as the SDK callback, so the SDK can call update() on it.
        this.analytics?.setCallback(this)
    }


    override fun reportHost(cdnServerIP: String?) {
        // A null or empty CDN address is not reported.
        if (analytics != null && !cdnServerIP.isNullOrEmpty()) {
            Logger.log("CVDebug: event=Conviva.playback_cdn_ip cdnServerIP=" + cdnServerIP)
            analytics?.reportPlaybackMetric("Conviva.playback_cdn_ip", cdnServerIP, "CONVIVA")
        }
    }

    override fun reportDroppedFrames(droppedFrameCount: Int) {
        // Zero or negative dropped-frame counts are skipped.
        if (analytics != null && droppedFrameCount > 0) {
            Logger.log("CVDebug: event=Conviva.playback_dropped_frames_count droppedFrameCount=" + droppedFrameCount)
            analytics?.reportPlaybackMetric("Conviva.playback_dropped_frames_count", droppedFrameCount)
        }
    }

    override fun reportDuration(duration: Int) {
        // Duration is sent as content info, not a playback metric, and zero or negative values are
        // skipped.
        if (analytics != null && duration > 0) {
            val contentInfo = HashMap<String, Any>()
            contentInfo["Conviva.duration"] = duration

            Logger.log("CVDebug: event=Conviva.duration, duration=" + duration)
            analytics?.setContentInfo(contentInfo)
        }
    }

    override fun reportBitrate(bitrate: Int) {
        // A bitrate of 0 is still sent; only negative values are dropped.
        if (analytics != null && bitrate >= 0) {
            Logger.log("CVDebug: event=Conviva.playback_bitrate bitrate=" + bitrate)
            analytics?.reportPlaybackMetric("Conviva.playback_bitrate", bitrate)
        }
    }

    override fun reportSeekEnd() {
        if (analytics != null) {
            Logger.log("CVDebug: event=Conviva.playback_seek_ended")
            analytics?.reportPlaybackMetric("Conviva.playback_seek_ended")
        }
    }

    override fun reportSeekStart(seekTime: Int) {
        if (analytics != null) {
            Logger.log("CVDebug: event=Conviva.playback_seek_started, pos=" + seekTime)
            analytics?.reportPlaybackMetric("Conviva.playback_seek_started", seekTime)
        }
    }

    override fun reportPlayerState(playerState: ConvivaSdkConstants.PlayerState) {
        // This call has no guard or log; the safe call alone makes it a no-op after release.
        analytics?.reportPlaybackMetric("Conviva.playback_state", playerState)
    }

    override fun reportVideoSize(width: Int, height: Int) {
        if (analytics != null) {
            Logger.log("CVDebug: event=Conviva.playback_resolution w=" + width + ", h=" + height)
            analytics?.reportPlaybackMetric("Conviva.playback_resolution", width, height)
        }
    }

    override fun scheduleNextTick() {
        if (analytics != null) {
            analytics?.reportPlaybackMetric("Conviva.playback_head_time", getPlayheadPosition())
            val bufferLength = this.bufferLength
            // Any negative buffer length is sent as -1, for example -250 becomes -1, while 0 and
            // positive values pass unchanged.
            analytics?.reportPlaybackMetric("Conviva.playback_buffer_length", if (bufferLength < 0) -1 else bufferLength)
        }
    }

    override fun initializeModule() {
        // Report player metadata

        val playerInfo = HashMap<String, Any>()

        val version = getBuildVersion()
        val className = getVideoViewClassName()

        // Null or empty values are left out, but the map is sent even if it ends up empty.
        if (version != null && !version.isEmpty()) {
            playerInfo["Conviva.frameworkVersion"] = version
        }

        if (className != null && !className.isEmpty()) {
            playerInfo["Conviva.framework"] = className
        }

        analytics?.setPlayerInfo(playerInfo)
    }

    override fun releaseModule() {
        // The tracker is released before analytics is cleared, and every later report call is then
        // skipped.
        release()
        analytics = null
    }

    override fun update() {
        checkPlaybackProgress()
    }

    override fun reportError(errorMsg: String?, errorSeverity: ConvivaSdkConstants.ErrorSeverity?) {
        if (analytics != null) {
            Logger.log("CVDebug: error=$errorMsg")
            // A FATAL error first reports the STOPPED state, then the error. Any other severity,
            // including null, is reported as WARNING.
            if (errorSeverity == ConvivaSdkConstants.ErrorSeverity.FATAL) {
                analytics?.reportPlaybackMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.STOPPED)
                analytics?.reportPlaybackError(errorMsg, ConvivaSdkConstants.ErrorSeverity.FATAL)
            } else {
                analytics?.reportPlaybackError(errorMsg, ConvivaSdkConstants.ErrorSeverity.WARNING)
            }
        }
    }

    override fun update(event: String?) {
        // Only the CDN-address event starts a host lookup; null, empty or other events are
        // ignored.
        if (event?.isNotEmpty() == true) {
            when (event) {
                "Conviva.playback_cdn_ip" -> startHostLookup()
            }
        }
    }
}
