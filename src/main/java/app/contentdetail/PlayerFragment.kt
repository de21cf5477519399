/*
 * Base fragment that owns a single shared player view and moves it between an inline container and
 * a fullscreen dialog. Callers hand over a container through requestPlayback on
 * fullscreenController; that container, the player view and the dialog are fields shared by the
 * controller, the lifecycle overrides and the player callbacks. onViewCreated creates the dialog
 * and the player view. onStop detaches the view, onStart reattaches it in small mode, and
 * onDestroyView drops all three references. Player events either load playback through the view
 * model or open CastActivity, and then leave fullscreen without resuming.
 */
package app.contentdetail

import app.config.SettingsManagerImpl
import app.base.handlePlayerEffect
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import analytics4.AnalyticsEventDispatcher
import app.activity.ActivityStackRecorder
import app.analytics6.PlayTrigger
import app.base.BaseActivity
import app.base.BaseFragment
import app.bindingadapters.AppStateHelper
import app.bottomsheet2.ConfirmDialog
import app.config.ConnectionMonitor
import app.metadata.Metadata2
import app.metadata.TitleMetadata
import app.model.Clip
import app.util.keepScreenOnHideSystemUi
import app.util.showSystemUi
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.CastActivity
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.LivePlayerActivity
import com.telvilia.mobile.video.features.player.PlayerActivity
import com.telvilia.mobile.video.features.player.PlayerViewModel
import com.telvilia.mobile.video.features.player.ResumePolicy
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import com.telvilia.mobile.video.features.player.views.PlaybackViewCallbacks
import com.google.android.exoplayer2.Player
import player.pip.PipController
import logging.Logger
import video.support.getScreenHeight
import video.support.getScreenWidth
import video.support.isTablet

/**
 * Subclasses supply the layout, and the fragment serves as the player view's callback host through
 * bind(this, this) in initPlayerView.
 */
abstract class PlayerFragment(
    @LayoutRes contentLayoutId: Int,
) : BaseFragment(contentLayoutId), PlaybackViewCallbacks {
    /**
     * Within this class it is only ever reset to false, in resetPlayback.
     */
    protected var fullscreenRequested = false
    /**
     * Set at the start of enterFullscreen, and cleared only after exitFullscreen has dismissed a
     * dialog that was showing.
     */
    protected var inFullscreen = false

    lateinit var playbackAnalytic: AnalyticsEventDispatcher
    /**
     * Holds the mute state from just before the player entered fullscreen, so it can be restored
     * on exit; the player is always unmuted while in fullscreen.
     */
    private var muted: Boolean = false
    private var currentClip: Clip? = null
    private var posterUrl: String? = null
    private var screenTitle: String = ""

    /**
     * Shares container, playerView and fullscreenDialog with the lifecycle methods.
     * requestPlayback must have set container before exitFullscreen can put the view back inline.
     */
    val fullscreenController: FullscreenController = object : FullscreenController {
        override fun enterFullscreen() {
            inFullscreen = true
            // The state is read before the view is moved and paused, so the show listener resumes
            // only if playback was ready when fullscreen was requested.
            val playerState = playerView?.playerState
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // A view can have only one parent, so it must leave the inline container before
            // addContentView, which would otherwise throw.
            container?.removeView(playerView)

            fullscreenDialog?.window?.attributes?.let {
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            playerView?.pauseIfPlaying()
            fullscreenDialog?.addContentView(
                playerView!!,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // Runs after the dialog window appears: it hides the system UI and resizes the player
            // to the whole screen, and it does nothing if the activity is already finishing.
            fullscreenDialog?.setOnShowListener {
                if (activity?.isFinishing == true) return@setOnShowListener
                fullscreenDialog?.keepScreenOnHideSystemUi()
                playerView?.let {
                    it.setControlMode(ControlManager.ScreenMode.DEFAULT_SCREEN)
                    it.updatePlayerSize(
                        requireContext().getScreenWidth(),
                        requireContext().getScreenHeight()
                    )
                }
                if (playerState == Player.STATE_READY) {
                    playerView?.resumePlayback()
                }
            }
            fullscreenDialog?.show()
        }

        override fun exitFullscreen(resume: Boolean) {
            // Without a visible dialog this is a no-op, which is why onPause, onPlayerEvent and
            // the settings button can call it unconditionally.
            if (fullscreenDialog?.isShowing == true) {
                val context = context
                // Tablets return to sensor landscape and other devices to sensor portrait.
                if (context != null && context.isTablet()) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
                activity?.showSystemUi()
                val playerState = playerView?.playerState
                (playerView?.parent as ViewGroup).removeView(playerView)
                // With no container recorded, the view stays detached, but the dialog is still
                // dismissed and inFullscreen cleared.
                container?.let {
                    playerView?.setControlMode(ControlManager.ScreenMode.SMALL_SCREEN)
                    attachPlayerView(it)
                    playerView?.updatePlayerSize(it.width, it.height)
                    // onPause and onPlayerEvent pass resume = false, so only the default path,
                    // used by the back press and the player's own toggle, restarts a ready player.
                    if (resume && playerState == Player.STATE_READY) {
                        playerView?.resumePlayback()
                    }
                }
                fullscreenDialog?.dismiss()
                inFullscreen = false
            }
        }

        override fun requestPlayback(
            playPosition: Int,
            clip: Clip?,
            container: FrameLayout,
            posterUrl: String?,
        ): Boolean {
            // A null clip clears the player and reports no inline playback, and the container is
            // left unchanged.
            if (clip == null) {
                playerView?.resetPlaybackState()
                return false
            }
            if (activity?.isFinishing == true) return false
            currentClip = clip
            this@PlayerFragment.posterUrl = posterUrl
            this@PlayerFragment.container = container
            Logger.d("Request playback: ${currentClip} | play pos=${playPosition} | ${this@PlayerFragment.container?.hashCode() ?: 0}")
            // The request time is logged under its own tag so the start of playback can be timed
            // from this point.
            requestTime = System.currentTimeMillis()
            Logger.tag("PB_TIME_CHECK")
                .d("start request playback= $requestTime")
            attachPlayerView(container)
            playerView?.setRatingScreenActive(false)
            // For a page named "home" and a backgroundId of 42, the title becomes
            // "home:cdp_autoplay:42".
            screenTitle = "${screenName.pageName}:cdp_autoplay:${clip.backgroundId}"
            val shouldPlayInline = shouldPlayInline()
            if (shouldPlayInline) {
                // When inline play is chosen, casting on this device is stopped so the inline
                // player takes over.
                CastHelper.stopCasting(requireContext())
            }
            val metadata = TitleMetadata(
                clip,
                screenTitle,
                PlayTrigger.AutoNextEpisode,
                streamId = null,
                sourceType = screenName.pageName
            )
            playerView?.defaultAudioSubtitle = "ko"
            playerView?.chromecastFeatureEnabled = isChromecastEnabled()
            // Without inline play the title loads and waits for resumePlayback.
            playerView?.playWhenReady = playWhenReady && shouldPlayInline
            playerView?.play(
                metadata,
                playPos = playPosition,
                resumePolicy = ResumePolicy.PER_SESSION,
            )
            // Turns back on the cast connection listener that releasePlayer turns off.
            playerView?.disableCastConnectionListener = false
            // Tells the caller whether the clip will autoplay inline or only load.
            return shouldPlayInline
        }

        // The container argument is not used: the view is paused but stays attached.
        override fun releasePlayer(container: FrameLayout) {
            playerView?.pauseIfPlaying()
            playerView?.disableCastConnectionListener = true
        }
    }

    /**
     * The last inline host given to requestPlayback, reused by exitFullscreen, onStart and onStop,
     * and cleared in onDestroyView.
     */
    private var container: FrameLayout? = null

    /**
     * One instance is reused across containers and the dialog. It is built in initPlayerView and
     * set to null in onDestroyView, so each new fragment view gets a new player.
     */
    protected var playerView: CpgPlayerView? = null
    private var fullscreenDialog: Dialog? = null
    private var requestTime: Long = 0
    private var dialogFragment: ConfirmDialog? = null

    /**
     * Applied when the view is initialised, and in requestPlayback it is combined with
     * shouldPlayInline.
     */
    protected var playWhenReady = true

    private val viewModel: PlayerViewModel by viewModels()


    /**
     * Init player view for sharing
     */
    private fun initPlayerView() {
        // The view is built only once per view lifecycle. Its fullscreen callback unmutes the
        // player on entry and re-mutes it on exit if it was muted before, then shows the controls
        // again.
        if (playerView == null) {
            playerView =
                requireContext().run {
                    CpgPlayerView(this, controlManager = ControlManager.ScreenMode.SMALL_SCREEN)
                        .apply {
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // 비디오 플레이어 자동 전체화면
                            setFullscreenModeCallback {
                                if (it) {
                                    this@PlayerFragment.muted = isPlayerSilent()
                                    fullscreenController.enterFullscreen()
                                    playerView?.isMuted = false
                                } else {
                                    if (this@PlayerFragment.muted) {
                                        playerView?.isMuted = true
                                    }
                                    fullscreenController.exitFullscreen()
                                    playerView?.showUIController(true, false)
                                }
                            }
                        }
                }
        }
        // These settings are applied after every call, whether or not the view was just created.
        playerView?.chromecastFeatureEnabled = isChromecastEnabled()
        playerView?.playbackAnalytic = playbackAnalytic
        playerView?.setSettingsManager(profileSettings)
        playerView?.setNewrelicTracker(playbackTelemetry)
        playerView?.customImageForShutterViewEnabled = true
        playerView?.bind(this, this)
        playerView?.playWhenReady = playWhenReady
    }

    /**
     * This is a no-op when the view is already in this container. Otherwise it detaches the view
     * from its old parent and empties the container, so the player is the container's only child.
     */
    private fun attachPlayerView(container: FrameLayout) {
        Logger.d("set renderer: ${currentClip} | ${this@PlayerFragment.container?.hashCode() ?: 0}")
        val currentParent = playerView?.parent as ViewGroup?
        if (currentParent != container) {
            currentParent?.removeView(playerView)
            container.removeAllViews()
            container.addView(playerView)
        }
    }


    /**
     * The result is false while the full player activity or the live player activity is active,
     * while picture-in-picture is eligible, or while casting. Casting means remote playback, or
     * the cast feature enabled while a session is still running. Otherwise the result follows the
     * autoplay-next setting. With no player view, casting counts as false.
     */
    fun shouldPlayInline(): Boolean {
        val castEnabled = playerView?.let {
            it.isPlayingRemotely() || (it.chromecastFeatureEnabled && CastHelper.stillCasting(
                this.requireContext()
            ))
        } ?: false
        return !(PlayerActivity.LAUNCHER.isActive()
                || LivePlayerActivity.LAUNCHER.isActive()
                || PipController.isPipEligible()
                || castEnabled)
                && profileSettings.isAutoplayNextEnabled()

    }

    /**
     * The player resumes only when playback is allowed, the player is not already ready, the app
     * is in the foreground, the screen is visible and MainActivity is the top recorded activity.
     */
    fun resumeOnMainScreen() {
        context?.let {
            if (isPlayerAllowed
                && getPlayerState() != Player.STATE_READY
                && !AppStateHelper.isAppInBackground(it)
                && isScreenVisible()
                && ActivityStackRecorder.getTopActivity() == MainActivity::class.java
            ) {
                playerView?.resumePlayback()
            }
        }
    }

    override fun onConnectivityChanged(connectionState: ConnectionMonitor.ConnectionState) {
        playerView?.hostHandler?.onConnectivityChanged(connectionState)
    }

    /**
     * No-op here: the controls are handled by the player view and the fullscreen controller.
     */
    override fun updateControls(showControls: Boolean, forceHide: Boolean) {}

    /**
     * Uses the hosting activity's window, so this must only be read while the fragment is
     * attached.
     */
    override val window: Window
        get() = requireActivity().window

    /**
     * No-op: fullscreen is driven through fullscreenController instead.
     */
    override fun setFullScreen(enabled: Boolean) {}

    fun updatePlaybackPreference(enabled: Boolean) {
        profileSettings.setAutoPlayEnabled(enabled)
    }

    /**
     * Visible controls resume playback, and hidden ones pause it if it is playing.
     */
    fun onControlsVisibilityChanged(visible: Boolean) {
        if (visible) {
            playerView?.resumePlayback()
        } else {
            playerView?.pauseIfPlaying()
        }
    }


    override fun requestPermission(
        onResult: (Boolean) -> Unit,
        onCancel: () -> Unit,
    ): Boolean {
        // Any earlier confirmation dialog is cancelled first, so only one is shown at a time.
        dialogFragment?.dialog?.cancel()
        val newDialog = ConfirmDialog.Builder()
            .setTitle(getString(R.string.player_watch_with_data))
            .setDescription(getString(R.string.player_watch_trailer_with_data_description))
            .setPrimaryIcon(R.drawable.ic_play)
            .setPrimaryButton(getString(R.string.player_watch_trailer_with_data))
            .setSecondaryIcon(R.drawable.ic_settings)
            .setSecondaryButton(getString(R.string.menu_settings))
            .setCheckboxText(getString(R.string.dont_ask_again))
            .build()
        dialogFragment = newDialog
        dialogFragment?.let {
            it.setOnCancel {
                onCancel.invoke()
            }
            // The primary button passes on the state of the "don't ask again" checkbox.
            it.setOnPrimaryClickListener { isChecked ->
                onResult.invoke(isChecked)
            }
            // The settings button cancels the request, leaves fullscreen and reopens MainActivity
            // with CLEAR_TOP and a menu extra of 4.
            it.setOnSecondaryClickListener {
                onCancel.invoke()
                fullscreenController.exitFullscreen()
                val intent = Intent(it.requireContext(), MainActivity::class.java)
                intent.putExtra("selected_menu", 4)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                it.startActivity(intent)
            }
        }
        dialogFragment?.show(requireActivity().supportFragmentManager, null)

        // It always reports that the request was handled by showing the dialog.
        return true
    }

    fun resetPlayback() {
        playerView?.resetPlaybackState()
        fullscreenRequested = false
    }

    fun getPlayerState(): Int {
        // 0 stands for "no view". ExoPlayer's states start at STATE_IDLE = 1, so 0 never matches a
        // real state or STATE_READY.
        return playerView?.playerState ?: 0
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Errors are ignored when the host is MainActivity, and every other host is treated as a
        // BaseActivity.
        when (activity) {
            is MainActivity -> {
                // do nothing
            }
            else -> {
                (activity as BaseActivity).handleError(errorInfo)
            }
        }
    }

    override fun onPlayerEvent(
        playMetadata: Metadata2,
        isCasting: Boolean,
        position: Int,
    ) {
        // Without raw data, playback is loaded through the view model. With it, CastActivity is
        // opened, and while casting it also receives the casting flag and the position.
        if (activity?.isFinishing != true) {
            if (playMetadata.bcRawData == null) {
                viewModel?.loadPlayback(
                    playMetadata.content!!,
                    playMetadata.trackId,
                    playMetadata.sourceType,
                    playMetadata.contentOrder,
                )
            } else {
                if (isCasting) {
                    startActivity(
                        CastActivity.createIntent(
                            requireContext(),
                            playMetadata,
                            true,
                            position
                        )
                    )
                } else {
                    startActivity(
                        CastActivity.createIntent(
                            requireContext(),
                            playMetadata
                        )
                    )
                }
                context?.also {
                    if (CastHelper.stillCasting(it)) {
                        castRepository.contentId = playMetadata.title
                        castRepository.title = playMetadata.title
                    }
                }
            }
            // In both branches the inline player is then reset and fullscreen is closed without
            // resuming.
            playerView?.resetPlaybackState()
            fullscreenController.exitFullscreen(resume = false)
        }
    }

    override fun onDestroyView() {
        // The view is released and all shared references are dropped, so a recreated view builds a
        // new dialog and player.
        playerView?.handleOnDestroy()
        container = null
        playerView = null
        fullscreenDialog = null
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        // Fullscreen is closed on pause, but playback is not restarted.
        fullscreenController.exitFullscreen(resume = false)
    }

    override fun onStop() {
        super.onStop()
        // The player leaves its container while stopped, and onStart puts it back.
        container?.removeView(playerView)
    }

    override fun onStart() {
        super.onStart()
        // The view is reattached in small-screen mode to the container from the last
        // requestPlayback, if there is one.
        container?.let {
            playerView?.setControlMode(ControlManager.ScreenMode.SMALL_SCREEN)
            attachPlayerView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog and the player view are built for each new view. The player view is built
        // last, and the dialog is used only when fullscreen is entered.
        if (isChromecastEnabled()) {
            // Player effects are observed only when casting is enabled in the settings.
            viewModel?.playerEffects()?.observe(viewLifecycleOwner, {
                it?.let {
                    handlePlayerEffect(it)
                }
            })
        }
        createFullscreenDialog()
        initPlayerView()
    }

    private fun createFullscreenDialog() {
        fullscreenDialog =
            object : Dialog(
                requireContext(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
            ) {
                // Pressing back first returns the player to its inline container, then lets the
                // dialog close.
                override fun onBackPressed() {
                    fullscreenController.exitFullscreen()
                    super.onBackPressed()
                }

                // The system UI is hidden again whenever focus changes, because focus changes can
                // bring it back.
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    super.onWindowFocusChanged(hasFocus)
                    fullscreenDialog?.keepScreenOnHideSystemUi()
                }
            }
    }

    /**
     * Silent means the player is muted (its volume set to 0). Without a player view, the result is false.
     */
    private fun isPlayerSilent() = playerView?.isMuted == true

    /**
     * True only when the settings object is a SettingsManagerImpl with casting enabled.
     */
    protected fun isChromecastEnabled() = (profileSettings as? SettingsManagerImpl)?.isCastEnabled == true
    /**
     * Applies the same activity and picture-in-picture checks as shouldPlayInline, without the
     * casting and autoplay conditions.
     */
    protected val isPlayerAllowed
        get() =
            !(PlayerActivity.LAUNCHER.isActive()
                    || LivePlayerActivity.LAUNCHER.isActive()
                    || PipController.isPipEligible())

    /**
     * This is the contract that hosts use to start playback in a container, release it, and move
     * it in and out of fullscreen.
     */
    interface FullscreenController {
        fun enterFullscreen()
        fun exitFullscreen(resume: Boolean = true)
        fun requestPlayback(
            playPosition: Int,
            clip: Clip?,
            container: FrameLayout,
            posterUrl: String?,
        ): Boolean

        fun releasePlayer(container: FrameLayout)
    }
}
