/*
 * Plays one MP4 clip in a Brightcove ExoPlayer view before the main content, then hands control
 * back through a completion callback. prepare stores the telemetry tracker and path, shows this
 * view and builds the player if none is attached. play resets the per-run flags and either starts
 * the clip or, when the path is null or empty or the device maker is HUAWEI, completes at once.
 * Completion, pause, stop and every failure event run the same guarded done action, which stops
 * the player, fires the listener once and closes. The first failure in a run is reported to the
 * tracker, and close removes all children so the next run builds a fresh player.
 */
package com.telvilia.mobile.video.features.player.views

import app.analytics6.PlaybackTelemetry
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.player.view.BrightcoveSurfaceView
import com.telvilia.mobile.play.R
import logging.Logger
import app.util.hide
import app.util.show

class PlaybackPrerollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Points at the most recently created player, and is kept even after close detaches it from
     * this layout.
     */
    private var videoView: BrightcoveExoPlayerVideoView? = null
    private var blackOverlay: View? = null
    private var newrelicTracker: PlaybackTelemetry? = null
    var prerollPath: String? = null
    var onPrerollCompletedListener: (() -> Unit)? = null
    /**
     * Reset by play; once true, later player events in the same run do nothing.
     */
    private var prerollDone = false
    /**
     * Set by error and source failures so later failure events in the same run are not reported
     * again.
     */
    private var playbackFailed = false

    init {
        setBackgroundResource(R.color.black)
        this.isClickable = true
    }

    fun isPrerollDone(): Boolean {
        return prerollDone
    }

    fun prepare(path: String?, newrelicTracker: PlaybackTelemetry) {
        this.newrelicTracker = newrelicTracker
        prerollPath = path
        this.show()
        ensureVideoView()
    }

    /**
     * The player is found by the tag set in createVideoView, so it is only rebuilt when absent,
     * for example after close has removed all children.
     */
    fun ensureVideoView() {
        findViewWithTag<BrightcoveExoPlayerVideoView>(BrightcoveExoPlayerVideoView::class.java.simpleName)
                ?: createVideoView()
    }

    private fun createVideoView(): BrightcoveExoPlayerVideoView {
        Logger.log("Preroll: create view")

        // Clears leftovers first; the video is added before the overlay so that the overlay draws
        // on top of it.
        removeAllViews()

        videoView = BrightcoveExoPlayerVideoView(context).apply {
            tag = BrightcoveExoPlayerVideoView::class.java.simpleName
        }
        addView(videoView)

        // Covers the video until the first progress event hides it, so nothing shows before frames
        // arrive.
        blackOverlay = View(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
        }
        addView(blackOverlay)

        videoView?.apply {
            finishInitialization()
            setBackgroundColor(Color.BLACK)
            setMediaController(null as MediaController?)
            closedCaptioningController?.setShouldImportSystemSettings(false)
            clear()

            val videoDisplayComponent = videoDisplay as ExoPlayerVideoDisplayComponent

            (videoDisplayComponent.getRenderView()
                    as BrightcoveSurfaceView)
                    .setZOrderMediaOverlay(true)

            // The prerollDone guard makes this run once per play, even when completed is followed
            // by the stop or pause caused by stopping playback.
            val prerollDoneAction: () -> Unit = {
                if (!isPrerollDone()) {
                    prerollDone = true
                    Logger.log("Preroll: done")
                    videoView?.stopPlayback()
                    videoView?.clear()
                    blackOverlay?.visibility = View.GONE
                    onPrerollCompletedListener?.invoke()
                    close()
                }
            }

            val eventEmitter = this.eventEmitter
            // The event is consumed, so no other listener acts on it.
            eventEmitter?.on("setVideoStill") {
                it.preventDefault()
                it.stopPropagation()
            }

            eventEmitter?.on("completed") {
                Logger.log("Preroll-state: " + "COMPLETED")
                prerollDoneAction()
            }

            // Only the first progress event changes anything; later ones find the overlay already
            // gone.
            eventEmitter?.on("progress") {
                blackOverlay?.let {
                    if (it.visibility == View.VISIBLE) {
                        it.visibility = View.GONE
                    }
                }
            }

            // A pause also ends the preroll rather than waiting to resume.
            eventEmitter?.on("didPause") {
                prerollDoneAction()
                Logger.log("Preroll-state: " + "PAUSE")
            }

            eventEmitter?.on("didStop") {
                prerollDoneAction()
                Logger.log("Preroll-state: " + "STOP")
                if (!playbackFailed)
                    newrelicTracker?.recordPrerollFailure(prerollPath, "stop")
            }

            eventEmitter?.on("error") {
                prerollDoneAction()
                if (!playbackFailed)
                    // The error property is turned into text with toString, so a missing value is
                    // reported as the text "null".
                    newrelicTracker?.recordPrerollFailure(prerollPath, "error", it.properties["error"].toString())
                Logger.log("Preroll-state: " + "ERROR")
                playbackFailed = true
            }

            eventEmitter?.on("sourceNotFound") {
                prerollDoneAction()
                if (!playbackFailed)
                    newrelicTracker?.recordPrerollFailure(prerollPath, "sourceNotFound")
                Logger.log("Preroll-state: " + "SOURCE_NOT_FOUND")
                playbackFailed = true
            }

            eventEmitter?.on("sourceNotPlayable") {
                prerollDoneAction()
                if (!playbackFailed)
                    newrelicTracker?.recordPrerollFailure(prerollPath, "sourceNotPlayable", it.properties["error"].toString())
                Logger.log("Preroll-state: " + "SOURCE NOT PLAYABLE")
                playbackFailed = true
            }

            this.show()
            (videoDisplayComponent.renderView as BrightcoveSurfaceView?)
                    ?.setSecure(true) // protect preroll from being captured in the screenshots
        }

        // videoView was assigned a new instance above, so it is non-null here.
        return videoView!!
    }

    fun play(onDone: (() -> Unit)?) {
        // Replaces any earlier listener, and the flags are reset so a replayed preroll can
        // complete and report again.
        onPrerollCompletedListener = onDone
        prerollDone = false
        playbackFailed = false

        if (prerollPath != null && !prerollPath.isNullOrEmpty() && (Build.MANUFACTURER != "HUAWEI")) { // exclude playing preroll on Huawei devices
            val bcVideoView = findViewWithTag<BrightcoveExoPlayerVideoView>(BrightcoveExoPlayerVideoView::class.java.simpleName)
                    ?: createVideoView()
            this.show()
            // The overlay is shown again because an earlier run or the else branch may have hidden
            // it.
            blackOverlay?.visibility = View.VISIBLE

            prerollPath?.let {
                val video = Video.createVideo(it, DeliveryType.MP4)

                bcVideoView.show()
                // Clearing before add leaves this clip as the only item the player will start.
                bcVideoView.clear()
                bcVideoView.add(video)
            }
            bcVideoView.start()
        } else {
            blackOverlay?.visibility = View.GONE
            onPrerollCompletedListener?.invoke()
            close()
        }
    }

    /**
     * Because removeAllViews detaches the player, the next play or ensureVideoView builds a new
     * one.
     */
    fun close() {
        Logger.log("Preroll: close view")
        this.hide()
        videoView?.apply {
            stopPlayback()
            clear()
        }
        removeAllViews()
    }

}
