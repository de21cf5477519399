/*
 * Hosts full-screen playback of one title. It forwards its lifecycle, back, result,
 * picture-in-picture, connectivity and ExoPlayer events to the player view, and answers the view's
 * callbacks for errors, casting, orientation and closing. The title travels in the intent under
 * title_metadata_extra, and onCreate and onNewIntent read it there to start the view. When the
 * player view model reports new metadata, the intent is replaced, so the episode list, which reads
 * the same intent, works from the new title. Static companion state tracks picture-in-picture mode
 * and whether a player screen is up.
 */
package com.telvilia.mobile.video.features.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.video.MainApplication
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityPlayerBinding
import com.telvilia.mobile.video.features.player.views.PlayerViewCallbacks
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.cpg.ExoInstanceListener
import javax.inject.Inject
import logging.Logger
import app.metadata.Metadata2
import app.metadata.TitleMetadata
import app.config.ConnectionMonitor
import app.content3.PageName
import analytics4.AnalyticsEventDispatcher
import app.util.keepScreenOnHideSystemUi
import app.util.putSourceType
import app.util.putTrackId
import app.util.wrapWithLocale
import viewbinding.ViewBindingUtils

class PlayerActivity : PlayerHiltBase() , PlayerViewCallbacks, ExoInstanceListener{

    override val screenName: PageName
        get() {
            return PageName.PLAYER
        }

    override fun getViewLifecycleOwner(): LifecycleOwner {
            return this
        }

    /**
     * Reports the error to playback telemetry first, then closes the screen; nothing here retries.
     */
    override fun showError(errorInfo: ErrorInfo){
        playbackTelemetry.reportError(errorInfo.errorMessage, errorInfo)
        finish()
    }

    /**
     * When casting, the cast screen gets the position and the true flag; otherwise it opens with
     * only the title. Either way, if casting is active, the cast repository's content id and title
     * are both set to the title's title field.
     */
    override fun onPlayerEvent(playContent: Metadata2, isCasting: Boolean, position: Int) {
        if (isCasting) {
            startActivity(CastActivity.createIntent(this, playContent,true, position))
        } else {
            startActivity(CastActivity.createIntent(this, playContent))
        }

        if (CastHelper.isCastActivated(this)) {
            castRepository.contentId = playContent.title
                castRepository.title = playContent.title
        }
    }
    /**
     * Wraps the incoming context in the language from the app's settings; a null context is passed
     * on as null.
     */
    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context?.let { it.wrapWithLocale(MainApplication.getApplication().settingsManager.getLanguageCode()) })
    }

    /**
     * Writes the companion's static flag, so isInPipMode reflects the last call from any instance.
     */
    override fun setFullScreen(fullscreen: Boolean) {inPipMode = fullscreen}
    /**
     * Always returns false and never calls either callback.
     */
    override fun requestPermission(
        onRequestPermissionGranted: (Boolean) -> Unit,
        onrequestPermissionNotGranted: () -> Unit
    ): Boolean {
        return false
    }
    /**
     * Clears the picture-in-picture flag before closing; finishActivity chooses
     * finishAndRemoveTask, which also removes the task, over plain finish.
     */
    override fun updateControls(forceUpdate: Boolean, finishActivity :Boolean) {
        inPipMode = false

        if (finishActivity)
            finishAndRemoveTask()
        else
            finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log("LifeCycle: activity result")
        super.onActivityResult(requestCode, resultCode, data)
        binding.playerView.hostHandler.onActivityResult(requestCode,resultCode,data)
    }
    /**
     * The player view gets the back press first, and the default behaviour runs only when it
     * reports the press as unhandled.
     */
    override fun onBackPressed() {
        val handled = binding.playerView.hostHandler.onBackPressed()
        if (!handled) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        Logger.log("LifeCycle: activity created")
        // Window features must be requested before any content is added, so this call runs ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        LAUNCHER.onCreated()
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // The player view is fully wired before onNewIntent makes the first play request:
        // analytics, settings, telemetry, brightness, lifecycle, progress reporting and the
        // episode list.
        setContentView(binding.root)
        binding.playerView.playbackAnalytic = playbackAnalytic
        binding.playerView.setSettingsManager(profileSettings)
        binding.playerView.setNewrelicTracker(playbackTelemetry)
        binding.playerView.setBrightnessAdjustEnabled(true)
        binding.playerView.bind(this, lifecycleOwner = this)
        binding.playerView.progressReporter = playerViewModel::reportPlaybackPosition
        bindEpisodeList()
        CastHelper.setup(this)
        // On recreation, the saved bundle is wrapped as an intent's extras so playback starts
        // through the same onNewIntent path; on a fresh start the launching intent is used.
        onNewIntent(savedInstanceState?.let { Intent().apply { putExtras(savedInstanceState) } }
                ?: intent)
    }
    override fun onDestroy() {
        super.onDestroy()
        LAUNCHER.onDestroyed()
        // Sets the requested orientation back to portrait, undoing lockLandscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.log("LifeCycle: new intent received")
        // This action only brings the screen back from picture-in-picture, so it neither replaces
        // the intent nor restarts playback.
        if (intent?.action == "switch-from-pip-to-fullscreen") {
            return
        }
        // An intent with a deeplink extra is ignored here and the previous intent stays. A null
        // intent is stored, but the title lookup then returns null and play is skipped, so the
        // non-null assertion below is reached only with a real intent.
        val hasDeeplinkOperation = intent != null && intent.hasExtra("deeplink")

        if(!hasDeeplinkOperation) {
            setIntent(intent)
            // Example: an intent without play_position_extra starts the title at position 0.
            getTitleMetadataFromIntent()?.let { binding.playerView.play(it, playPos = intent!!.getIntExtra("play_position_extra", 0)) }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        binding.playerView.hostHandler.onPictureInPictureModeChanged(isInPictureInPictureMode,newConfig)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.playerView.hostHandler.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The player view writes its state before super saves the bundle, so its entries are part of
     * what gets saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.playerView.hostHandler.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        binding.playerView.hostHandler.onUserLeaveHint()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each time focus returns, keep-screen-on and the hidden system UI are applied again.
        if(hasFocus) {
            keepScreenOnHideSystemUi()
        }
    }
    /**
     * The player's episode list: a season's episodes come from the season view model, and a picked episode is
     * played here once the player view model has its play data.
     */
    private fun bindEpisodeList() {
        val episodes = binding.playerView.seasonEpisodeView
        // A season pick loads episodes for the parent title's backgroundId; nothing loads when the
        // intent has no title, main title or parent.
        episodes.onSeasonSelectedListener = { season ->
            getTitleMetadataFromIntent()?.mainTitle?.parent?.let { seasonViewModel.loadEpisodes(it.backgroundId, season) }
        }
        seasonViewModel.state.observe(this) { state ->
            val episode = getTitleMetadataFromIntent()?.mainTitle
            // Only completed loads update the list; a missing season or episode number counts as
            // 0, and missing episodes count as an empty list.
            if (state.completed && episode != null) {
                episodes.updateEpisodes(episode.seasonNumber ?: 0, episode.episodeNumber ?: 0, state.episodes.orEmpty(), state.seasonChanged)
            }
        }
        // A picked episode goes to the player view model with the intent's track id, or with an
        // empty string when there is none.
        episodes.onEpisodeSelectedListener = { episode ->
            playerViewModel.playContent(episode, getTitleMetadataFromIntent()?.trackId.orEmpty())
        }
        playerViewModel.playerEffects().observe(this) { state ->
            if (state is PlaybackState.PlaybackMetadataReady) {
                // The intent is replaced before the title plays, so the season and episode
                // listeners above, which read the intent on each call, now use the new title.
                setIntent(createIntent(this, state.metadata))
                binding.playerView.playTitle(state.metadata, true)
            }
        }
    }

    /**
     * Reads the same key that createIntent writes, and returns null when the intent or the extra
     * is missing.
     */
    private fun getTitleMetadataFromIntent(): TitleMetadata? {
        val intent = intent
        return intent?.getParcelableExtra("title_metadata_extra")
    }

    override fun lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    override fun onConnectivityChanged(connectionState: ConnectionMonitor.ConnectionState) {
        binding.playerView.hostHandler.onConnectivityChanged(connectionState)
    }

    override fun onExoplayerInstanceCreated(player: ExoPlayer?) {
        binding.playerView?.onExoplayerInstanceCreated(player)
    }

    companion object {

        /**
         * Static, so every instance in the process shares it and it outlives each activity.
         */
        private var inPipMode = false

        /**
         * Source type and track id are added through the shared helpers before the metadata
         * itself.
         */
        fun createIntent(context: Context, titleMetadata: TitleMetadata): Intent {
            val intent = Intent(context, PlayerActivity::class.java)
                .putSourceType(titleMetadata.sourceType)
                .putTrackId(titleMetadata.trackId)
            intent.putExtra("title_metadata_extra", titleMetadata)
            return intent
        }

        fun isInPipMode(): Boolean {
            return inPipMode
        }

        /** Whether a player screen is up. */
        @JvmField
        val LAUNCHER = ScreenRunState()

        /**
         * Reads LAUNCHER, which onCreate and onDestroy notify.
         */
        fun isRunning(): Boolean = LAUNCHER.isActive()
    }
    /**
     * First used by setContentView in onCreate; every later player view call goes through this
     * binding.
     */
    private val binding by ViewBindingDelegates.viewBinding(
        this,
        ActivityPlayerBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    @Inject
    lateinit var playbackAnalytic:AnalyticsEventDispatcher

    /**
     * Both view models are created lazily by viewModels and scoped to this activity.
     */
    private val playerViewModel: PlayerViewModel by viewModels()

    private val seasonViewModel: SeasonViewModel by viewModels()
}
