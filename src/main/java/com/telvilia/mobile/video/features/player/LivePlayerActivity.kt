package com.telvilia.mobile.video.features.player

import analytics4.AnalyticsEventDispatcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import app.brightcove.convert.BcRawConverter
import app.content3.PageName
import app.metadata.LiveTitleMetadata
import app.util.putSourceType
import app.util.putTrackId
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import logging.Logger

/**
 * Full-screen player of a live content. It plays the live metadata it is started with; metadata
 * without play data is first resolved through [LivePlayerViewModel].
 */
class LivePlayerActivity : LivePlayerActivityHiltBase() {

    /** Set by the injector. */
    lateinit var analytics: AnalyticsEventDispatcher

    private val livePlayerViewModel: LivePlayerViewModel by viewModels()

    private lateinit var videoView: BrightcoveExoPlayerVideoView

    private var currentMetadata: LiveTitleMetadata? = null

    override val screenName: PageName
        get() = PageName.LIVE_PLAYER

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        LAUNCHER.onCreated()
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        videoView = BrightcoveExoPlayerVideoView(this)
        setContentView(videoView)

        livePlayerViewModel.playbackMetadataEvents.observe(this) { effect ->
            when (effect) {
                is LivePlayerEffect.Empty -> showLoading()
                is LivePlayerEffect.PlaybackMetadataReady -> {
                    hideLoading()
                    play(effect.liveTitleMetadata, requestWhenMissing = false)
                }
                is LivePlayerEffect.PlaybackMetadataRequestError -> {
                    hideLoading()
                    handleError(effect.errorInfo)
                }
                // Verification is asked for on the screen that started this one.
                else -> hideLoading()
            }
        }
        // After recreation the saved metadata is played again; otherwise the launch intent's.
        val saved = savedInstanceState?.getParcelable<LiveTitleMetadata>(LIVE_CONTENT_METADATA_EXTRA)
        (saved ?: metadataFrom(intent))?.let(::play)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        metadataFrom(intent)?.let {
            setIntent(intent)
            play(it)
        }
    }

    private fun play(metadata: LiveTitleMetadata, requestWhenMissing: Boolean = true) {
        currentMetadata = metadata
        val playbackUri = BcRawConverter.toPlaybackUri(metadata.bcRawData)
        if (playbackUri == null) {
            // Resolved metadata without a source has nothing more to ask for.
            if (!requestWhenMissing) {
                handleError(ErrorInfo())
                return
            }
            // No play data yet: ask for it, and play once it is ready.
            livePlayerViewModel.requestLivePlayback(
                metadata.liveContent,
                metadata.trackId,
                metadata.contentOrder,
                playActionSource = metadata.playActionSource,
                liveEventStatus = metadata.liveEventStatus,
            )
            return
        }
        Logger.log("live playback: ${metadata.title}")
        videoView.stopPlayback()
        videoView.clear()
        videoView.add(Video.createVideo(playbackUri))
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        if (videoView.isPlaying) videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (currentMetadata != null && !videoView.isPlaying) videoView.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        currentMetadata?.let { outState.putParcelable(LIVE_CONTENT_METADATA_EXTRA, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        videoView.stopPlayback()
        LAUNCHER.onDestroyed()
        super.onDestroy()
    }

    private fun metadataFrom(intent: Intent?): LiveTitleMetadata? =
        intent?.getParcelableExtra(LIVE_CONTENT_METADATA_EXTRA)

    companion object {
        /** The extra that carries the [LiveTitleMetadata] to play; the cast screen reads the same key. */
        private const val LIVE_CONTENT_METADATA_EXTRA = "live_content_metadata_extra"

        /** Whether a live player screen is up. */
        @JvmField
        val LAUNCHER = ScreenRunState()

        @JvmStatic
        fun isRunning(): Boolean = LAUNCHER.isActive()

        @JvmStatic
        fun createIntent(context: Context, liveTitleMetadata: LiveTitleMetadata): Intent =
            Intent(context, LivePlayerActivity::class.java)
                .putSourceType(liveTitleMetadata.sourceType)
                .putTrackId(liveTitleMetadata.trackId)
                .putExtra(LIVE_CONTENT_METADATA_EXTRA, liveTitleMetadata)
    }
}
