/*
 * Plays a mid-roll ad stream in an ExoPlayer shown over a black frame with a centred loading
 * spinner. setUp builds a fresh player with its listeners, setAdsSource stores the URL and
 * prepares it paused, and start resets the retry count and calls showAds, which shows the view,
 * attaches the video view and starts playback. A player error is only flagged; it is acted on when
 * the player next reports the idle state, which triggers up to three retries through showAds
 * before closeView and onAdsFailureListener run. The time from showAds to the first
 * ready-while-playing state is sent to telemetry once per attempt, and video size events drive the
 * aspect ratio and TextureView rotation.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.brightcove.player.C
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.player.helpers.HlsMediaSourceHelper
import com.telvilia.mobile.video.features.player.helpers.PlayerPIPHelper
import com.telvilia.mobile.video.features.player.helpers.PlayerShowHideHelper
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import app.analytics6.PlaybackTelemetry
import app.bindingadapters.VideoTextureTransform
import logging.Logger
import video.support.getDisplayHeightPixels
import app.util.gone

class MidrollAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
), View.OnLayoutChangeListener {
    private var player: ExoPlayer? = null
    private var surfaceView: View? = null
    private var adsUrl: String? = null
    private var sourceName: String? = null
    private var bandwidthMeter: BandwidthMeter? = null
    private var playbackTelemetry: PlaybackTelemetry? = null

    private val blackView: View
    private val loadingBar: ProgressBar
    private val aspectRatioLayout: AspectRatioFrameLayout
    /**
     * Set by onPlayerError and cleared at the start of each showAds. An idle state counts as a
     * failure only while this flag is set and lastError is present.
     */
    private var errorPending = false

    /**
     * Only start resets this, so retries made from the failure callback accumulate. The first
     * attempt plus three retries gives four attempts before the view gives up.
     */
    private var retryCount = 0
    /**
     * -1 marks "not measured". showAds sets the start time, and the first ready-while-playing
     * state sets the ready time.
     */
    private var startTimeMillis: Long = -1L
    private var readyTimeMillis: Long = -1L
    /**
     * For example, a start of 1000 and a ready time of 1750 give 750. The value stays -1 until the
     * ready time is recorded.
     */
    private val startTimeDuration: Long
        get() = if (readyTimeMillis != -1L) readyTimeMillis - startTimeMillis else -1L
    private var lastError: ErrorInfo? = null

    var onAdsFailureListener: ((ErrorInfo) -> Unit)? = null
    var pipHelper: PlayerPIPHelper? = null
    private var showHideHelper: PlayerShowHideHelper? = null
    private var rotationDegrees = 0
    // 0: SurfaceView, 1: TextureView
    private val surfaceType = 1

    init {
        setBackgroundColor(0xff000000.toInt())
        isClickable = true

        // handleTouch always returns false, so this listener never consumes the event and normal
        // click handling still runs.
        setOnTouchListener { v, event -> handleTouch(event) }

        blackView = View(context).apply {
            layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundColor(0xff000000.toInt())
        }
        loadingBar = ProgressBar(context).apply {
            val barWidth = resources.getDimensionPixelSize(R.dimen.progress_bar_width)
            val lp = LayoutParams(barWidth, barWidth, Gravity.CENTER).apply {
                val offsetMultiplier = 0.1
                // The bottom margin is half of 10% of the display height, which lifts the spinner
                // above centre. A 2000px display gives 100px. onSizeChanged later replaces this
                // using the view's own height.
                setMargins(0, 0, 0, (context.getDisplayHeightPixels() * offsetMultiplier).toInt() / 2)
            }
            layoutParams = lp
        }
        aspectRatioLayout = AspectRatioFrameLayout(context).apply {
            layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER)
            setBackgroundColor(0xff000000.toInt())
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        // The order of these calls matters: the video layout goes in first, so blackView and the
        // spinner draw above it until the player reaches the ready state.
        addView(aspectRatioLayout)
        addView(blackView)
        addView(loadingBar)

        Logger.log("MidRoll video view is created")
    }

    private fun setViewsVisible(visible: Boolean) {
        blackView.visibility = if (visible) View.VISIBLE else View.GONE
        loadingBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                showHideHelper?.toggle()
                false
            }
            else -> false
        }
    }

    /**
     * With failIfSame, a repeated URL is ignored. showAds passes false so the same URL is reloaded
     * after a failure. If there is no player yet, only adsUrl is stored.
     */
    private fun addAdsSource(newAdsUrl: String, failIfSame: Boolean = true) {
        val deliveryType: DeliveryType = Video.detectDeliveryType(newAdsUrl)
        if (failIfSame && adsUrl == newAdsUrl) {
            Logger.log("URL is the same with existing, this new url will be ignored")
            return
        }
        adsUrl = newAdsUrl
        Logger.log("Adding ads source to player, type=$deliveryType, url=$newAdsUrl")
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(C.HTTP_USER_AGENT)
        player?.apply {
            setMediaSource(HlsMediaSourceHelper.createHlsMediaSource(httpDataSourceFactory, newAdsUrl))
            prepare()
            // The source buffers paused. showAds is what sets playWhenReady to true.
            playWhenReady = false
        }
    }

    private fun attachPlayerView() {
        // The lookup uses the id given to the video view in ensurePlayer, so the view is never
        // added twice. Index 0 keeps it beneath any other children of the aspect layout.
        val view = aspectRatioLayout.findViewById<View>(R.id.player_midroll_ads_surfaceview)
        if (view == null) {
            Logger.log("Attaching player view into the layout")
            aspectRatioLayout.addView(surfaceView, 0)
        } else {
            Logger.log("Player view already exists in the layout.")
        }
    }

    /**
     * Builds the player if needed and registers the error, state and video-size listeners. It
     * returns the video view. Both callers in this class invoke it only when player is null.
     */
    private fun ensurePlayer(): View {
        if (player == null) {
            Logger.log("Create new ads player instance")

            val trackSelector =
                com.google.android.exoplayer2.trackselection.DefaultTrackSelector(context)
            val loadControl = com.google.android.exoplayer2.DefaultLoadControl.Builder().build()
            val renderersFactory = DefaultRenderersFactory(context)

            val playerBuilder = ExoPlayer.Builder(context, renderersFactory)
            playerBuilder.setTrackSelector(trackSelector)
            playerBuilder.setLoadControl(loadControl)
            // Without a meter, the builder keeps its default bandwidth meter.
            if (bandwidthMeter != null) {
                playerBuilder.setBandwidthMeter(bandwidthMeter!!)
            }
            player = playerBuilder.build()

            when (surfaceType) {
                0 -> SurfaceView(context).apply {
                    id = R.id.player_midroll_ads_surfaceview
                    layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    setSecure(true)
                    surfaceView = this
                    player?.setVideoSurfaceView(this)
                }
                1 -> TextureView(context).apply {
                    id = R.id.player_midroll_ads_surfaceview
                    layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    surfaceView = this
                    player?.setVideoTextureView(this)
                }
            }
        } else {
            Logger.log("Reuse existing ads player instance")
        }
        // Runs when the player goes idle after an error. With retryCount at 3 or more, it records
        // a failed attempt (only while visible), closes the view and notifies the listener.
        // Otherwise it retries only if the view is still visible, so an ad closed in the meantime
        // is not restarted.
        val failureCallback = fun(errorInfo: ErrorInfo) {
            Logger.log("internal failure: $retryCount ${visibility == View.VISIBLE}")
            if (retryCount >= 3) {
                Logger.log("Reach end of retry mechanism #($retryCount of 3)")
                if (visibility == View.VISIBLE) {
                    playbackTelemetry?.recordLiveMidrollAds(sourceName, false, adsUrl, retryCount, startTimeDuration, errorInfo)
                }
                closeView()
                onAdsFailureListener?.invoke(errorInfo)
            } else {
                if (visibility == View.VISIBLE) {
                    retryCount++
                    Logger.log("Do retry #$retryCount of 3")
                    showAds()
                }
            }
        }
        player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                lastError = ErrorInfo("ERROR", error.message, cause = error)
                errorPending = true
            }

            // Errors are not handled in onPlayerError itself. They are handled here when the
            // resulting idle state arrives, after lastError has been stored.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                val stateString: String = when (playbackState) {
                    ExoPlayer.STATE_IDLE -> {
                        if (errorPending && lastError != null) {
                            failureCallback.invoke(lastError!!)
                        }
                        "idle"
                    }
                    ExoPlayer.STATE_BUFFERING -> {
                        "buffering"
                    }
                    ExoPlayer.STATE_READY -> {
                        // The cover and spinner are hidden on any ready state, including a paused
                        // one right after prepare.
                        setViewsVisible(false)
                        // The readyTimeMillis check limits the success telemetry to the first
                        // ready-while-playing state after each showAds.
                        if (player?.playWhenReady == true && readyTimeMillis == -1L) {
                            readyTimeMillis = System.currentTimeMillis()
                            val duration = startTimeDuration
                            Logger.log("Startup duration: $duration")
                            playbackTelemetry?.recordLiveMidrollAds(sourceName, true, adsUrl, retryCount, duration)
                        }
                        "ready"
                    }
                    ExoPlayer.STATE_ENDED -> "ended"
                    else -> "Unknown"
                }
                Logger.log("Player state ----> $stateString")
            }
        })
        player?.addAnalyticsListener(object: AnalyticsListener {
            override fun onVideoSizeChanged(
                eventTime: AnalyticsListener.EventTime,
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
                super.onVideoSizeChanged(
                    eventTime,
                    width,
                    height,
                    unappliedRotationDegrees,
                    pixelWidthHeightRatio
                )
                // For example, 1920x1080 with a pixel ratio of 1 gives about 1.78. Zero dimensions
                // fall back to 1.
                var aspectRatio: Float = if (height == 0 || width == 0) {
                    // Audio only or unknown.
                    1f
                } else {
                    width * pixelWidthHeightRatio / height
                }
                val surface = surfaceView
                if (surface is TextureView) {
                    // A 90 or 270 rotation swaps width and height, so 1.78 becomes about 0.56.
                    if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
                        // We will apply a rotation 90/270 degree to the output texture of the TextureView.
                        // In this case, the output video's width and height will be swapped.
                        aspectRatio = 1 / aspectRatio
                    }
                    // The old listener is removed before the rotation value changes, so at most
                    // one layout listener stays registered.
                    if (rotationDegrees != 0) {
                        surface.removeOnLayoutChangeListener(this@MidrollAdsView)
                    }
                    rotationDegrees = unappliedRotationDegrees
                    if (rotationDegrees != 0) {
                        // The texture view's dimensions might be changed after layout step.
                        // So add an OnLayoutChangeListener to apply rotation after layout step.
                        surface.addOnLayoutChangeListener(this@MidrollAdsView)
                    }
                    VideoTextureTransform.applyRotation(surface, rotationDegrees)
                }
                aspectRatioLayout.setAspectRatio(aspectRatio)
            }
        })

        // Never null here, because surfaceType 1 always creates a TextureView above.
        return surfaceView!!
    }

    private fun detachPlayerView() {
        // No video view has been created yet, so there is nothing to remove.
        surfaceView ?: return

        val view = aspectRatioLayout.findViewById<View>(R.id.player_midroll_ads_surfaceview)
        if (view != null) {
            Logger.log("Detaching player view from layout")
            aspectRatioLayout.removeView(surfaceView)
        }
    }

    private fun showAds() {
        Logger.log("show ads: $adsUrl")
        errorPending = false
        // A null or empty URL closes the view instead of showing it.
        val shouldShowAds = !(adsUrl == null || adsUrl!!.isEmpty())

        Logger.log("should showing ads= $shouldShowAds")
        if (shouldShowAds) {
            visibility = View.VISIBLE
            startTimeMillis = System.currentTimeMillis()
            // Clearing the ready time lets each retry record its own startup duration.
            readyTimeMillis = -1

            setViewsVisible(true)

            if (player == null) {
                Logger.log("Exo is null, recreate the instance")
                ensurePlayer()
            }
            attachPlayerView()
            // The source is reloaded only when the player is idle, which is the case after an
            // error or after closeView stopped it. A source that is still prepared just resumes.
            if (player?.playbackState == ExoPlayer.STATE_IDLE) {
                addAdsSource(adsUrl ?: "", false)
            }
            player?.playWhenReady = true
        } else {
            closeView()
        }
    }

    // public interface
    fun release() {
        if (player == null) {
            return
        }
        Logger.log("Release ads player")
        closeView()
        player?.stop()
        player?.release()
        player = null
        detachPlayerView()
    }

    fun setAdsSource(sourceName: String?, adsUrl: String?) {
        Logger.log("set new ads source, $sourceName | url=$adsUrl")
        this.sourceName = sourceName
        // A null URL keeps the previously stored one.
        if (adsUrl != null) {
            addAdsSource(adsUrl)
        }
    }

    /**
     * release followed by ensurePlayer means every setUp gives a fresh player that uses the meter
     * passed here.
     */
    fun setUp(newrelicTracker: PlaybackTelemetry,
              controller: PlayerShowHideHelper?,
              bandwidthMeter: BandwidthMeter?) {
        Logger.log("Create videoview if it does not exists")
        this.playbackTelemetry = newrelicTracker
        this.showHideHelper = controller
        this.bandwidthMeter = bandwidthMeter
        release()
        ensurePlayer()
    }

    fun start() {
        // Resetting here gives each external start its full set of three retries.
        retryCount = 0
        showAds()
    }

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // This reapplies the stored rotation after every layout of the texture view, because its
        // size may have changed.
        if (surfaceView is TextureView) {
            VideoTextureTransform.applyRotation(surfaceView as TextureView, rotationDegrees)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The same 5% offset as in init, now based on this view's height: 1080px gives 54px.
        val margin = (h * 0.1).toInt() / 2
        val loadingParams = loadingBar.layoutParams as LayoutParams
        loadingParams.setMargins(0, 0, 0, margin)
    }

    fun closeView() {
        // This does nothing unless the view is visible, so repeated calls are harmless. Stopping
        // the player leaves it idle, so the next showAds reloads the source.
        if (visibility != View.VISIBLE) {
            return
        }
        Logger.log("Close view")
        startTimeMillis = -1
        readyTimeMillis = -1
        gone()
        player?.stop()
        detachPlayerView()
    }
}
