/*
 * An abstract fragment base that owns one inline player view and moves it between a host
 * container, a fullscreen dialog and back. Subclasses drive it through fullscreenCallbacks:
 * startPlayback records the item, source, container and index, attaches the view to that container
 * and starts play with built title metadata. The current position is reported back through the
 * onPlaybackPositionUpdated and onPlayerScreenChanged hooks at lifecycle steps, screen changes and
 * activity stack changes. onViewCreated must run before any playback, since it creates the
 * fullscreen dialog and the player view, and onDestroyView releases the view again.
 */
package com.telvilia.mobile.video.features.player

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
import androidx.lifecycle.lifecycleScope
import analytics4.AnalyticsEventDispatcher
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.handlePlayerEffect
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.helpers.PipFlags
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import com.telvilia.mobile.video.features.player.views.PlaybackViewCallbacks
import app.bottomsheet2.ConfirmDialog
import video.support.getScreenHeight
import video.support.getScreenWidth
import video.support.isTablet
import logging.Logger
import app.metadata.Metadata2
import app.metadata.TitleMetadata
import app.model.MediaItem2
import app.model.RefreshEvent
import app.model.isClip
import app.config.ConnectionMonitor
import app.config.SettingsManagerImpl
import player.pip.PipController
import app.activity.ActivityStackRecorder
import app.analytics6.PlayTrigger
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import playback.usecases.LoadPlaybackClipAndThenReadyMetadata
import app.util.keepScreenOnHideSystemUi
import app.util.showSystemUi

abstract class PlayerFragmentBase(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId), PlaybackViewCallbacks  {
    // 현재 재생중인 미디어 정보
    private var content: MediaItem2? = null
    /**
     * Set by startPlayback and passed back into play when a preview clip's play data arrives in
     * onPlayerEvent.
     */
    private var source: String? = null

    // 재생 중이던 PlayerView를 포함하고 있는 컨테이너 레이아웃
    private var containerLayout: FrameLayout? = null

    // 전체화면 등에서 이동하는 플레이어 뷰
    private var playerView: CpgPlayerView? = null
    private var fullscreenDialog: Dialog? = null
    /**
     * Must be assigned before onViewCreated runs, because ensurePlayerView reads it and an unset
     * lateinit property throws.
     */
    lateinit var playbackAnalytic: AnalyticsEventDispatcher

    // 플레이어 요청 시점 기록
    private var playRequestTime: Long = 0

    /**
     * Only one dialog is kept: requestPermission cancels the previous one before building a new
     * one.
     */
    private var playOptionsDialog: ConfirmDialog? = null

    private val viewModel: PlayerViewModel by viewModels()
    /**
     * Stays -1 until startPlayback receives an item with a backgroundId, so positions saved before
     * that are reported under index -1.
     */
    private var currentIndex: Int = -1

    /**
     * Passed to the player view's bind as the inline mode, and togglePlayerMode changes the
     * lifecycle observer only while this is true.
     */
    protected var inlineEnabled = true

    /**
     * Shared by subclasses, by the player controller's fullscreen toggle, by the dialog's back
     * press, by onPause and by onPlayerEvent.
     */
    val fullscreenCallbacks: PlayerScreenCallbacks = object : PlayerScreenCallbacks {
        override fun enterFullscreen() {
            // The state is read before pauseIfPlaying changes it; after the dialog shows it is
            // compared with 3, so playback resumes only if it was in that state before fullscreen.
            val playerState = playerView?.playerState
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            (playerView?.parent as ViewGroup).removeView(playerView)
            fullscreenDialog?.window?.attributes?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN }
            playerView?.pauseIfPlaying()
            fullscreenDialog?.addContentView(playerView!!, ViewGroup.LayoutParams(-1, -1))

            // Assigned again on every enterFullscreen call; it runs once the dialog window is
            // shown, so the screen size it passes to the view is the full display.
            fullscreenDialog?.setOnShowListener {
                fullscreenDialog?.keepScreenOnHideSystemUi()
                playerView?.setControlMode(ControlManager.ScreenMode.DEFAULT_SCREEN)
                playerView?.updatePlayerSize(requireContext().getScreenWidth(), requireContext().getScreenHeight())

                if (playerState == 3) {
                    playerView?.resumePlayback()
                    playerView?.isMuted = false
                }
            }
            fullscreenDialog?.show()
        }

        override fun exitFullscreen(resume: Boolean) {
            // When the dialog is not showing this returns at once, so onPause and onPlayerEvent
            // can call it without checking for fullscreen first.
            if (fullscreenDialog?.isShowing != true) return

            // 태블릿은 가로, 그 외 단말은 세로 방향으로 되돌린다
            if (context?.isTablet() == true) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }

            requireActivity().showSystemUi()
            // Read before the view is detached, for the same resume check as in enterFullscreen.
            val playerState = playerView?.playerState
            (playerView?.parent as ViewGroup).removeView(playerView)
            // If startPlayback has never recorded a container, the view is left detached and only
            // the dialog is dismissed.
            containerLayout?.let { frameLayout ->
                playerView?.setControlMode(ControlManager.ScreenMode.SMALL_SCREEN)
                attachPlayerToLayout(frameLayout)
                playerView?.updatePlayerSize(frameLayout.width, frameLayout.height)

                // Unlike enterFullscreen, the mute state comes back from profile settings, and
                // resuming also needs the caller's resume flag, which onPause and onPlayerEvent
                // pass as false.
                if (resume && playerState == 3) {
                    playerView?.resumePlayback()
                    playerView?.isMuted = profileSettings.isMuted()
                }
            }
            fullscreenDialog?.dismiss()
        }

        // Pauses the view and turns off its cast connection listener until the next startPlayback
        // turns it back on. The position goes to onPlayerScreenChanged under the new index and to
        // onPlaybackPositionUpdated under the index still current.
        override fun moveToContainer(index: Int, container: FrameLayout) {
            playerView?.pauseIfPlaying()
            playerView?.disableCastConnectionListener = true
            val position = playerView?.currentPosition ?: 0
            onPlayerScreenChanged(index, position)
            onPlaybackPositionUpdated(currentIndex, position)
        }

        override fun startPlayback(
            index: Int,
            position: Int,
            item: MediaItem2?,
            container: FrameLayout,
            source: String?
        ) {
            playerView?.enterPictureInPicture()
            // The previous item's position is reported under the old currentIndex before the
            // fields below are overwritten.
            onPlaybackPositionUpdated(currentIndex, playerView?.currentPosition ?: 0)
            // For a null item or one without a backgroundId the view is reset and the stored
            // content, source, container and index keep the previous item's values.
            if (item?.backgroundId == null) {
                playerView?.resetPlaybackState()
                return
            }

            content = item
            this@PlayerFragmentBase.source = source
            containerLayout = container
            currentIndex = index

            Logger.debug("Request playback: $content | play pos=$position | ${containerLayout?.hashCode() ?: 0}")

            playRequestTime = System.currentTimeMillis()
            Logger.tag("PB_TIME_CHECK").debug("start request playback= $playRequestTime")

            attachPlayerToLayout(container)
            // The rating screen is allowed only when playback starts at position 0.
            playerView?.setRatingScreenActive(position == 0)

            // 캐스트 연결 중이거나 다른 재생 화면이 떠 있으면 자동 다음 재생으로 보지 않는다
            val isAutoNextFromPip = playerView?.isPlayingRemotely() != true &&
                !(playerView?.chromecastFeatureEnabled == true && CastHelper.isConnected(requireContext())) &&
                !PlayerActivity.isRunning() &&
                !LivePlayerActivity.isRunning() &&
                !PipController.isPipEligible() &&
                !EventDetailActivity.isRunning() &&
                profileSettings.isAutoplayNextEnabled()

            // With autoplay-next enabled, no remote playback or connected cast and none of the
            // listed activities or PiP running, the trigger is AutoNextEpisode; any one failing
            // condition makes it PlayButton.
            val purchaseTitleMetadata = TitleMetadata(
                mainTitle = item,
                trackId = trackId,
                playActionSource = if (isAutoNextFromPip) PlayTrigger.AutoNextEpisode else PlayTrigger.PlayButton,
                streamId = null,
                sourceType = screenName.pageName,
                contentOrder = index
            )

            playerView?.defaultAudioSubtitle = "ko"
            playerView?.chromecastFeatureEnabled = isChromecastEnabled()

            playerView?.play(
                purchaseTitleMetadata,
                isAutoNext = isAutoNextFromPip,
                source = source,
                mute = profileSettings.isMuted(),
                playPos = position,
                resumePolicy = ResumePolicy.PER_SESSION
            )

            // Re-enables the listener that moveToContainer turned off.
            playerView?.disableCastConnectionListener = false
        }
    }

    /**
     * Reports the view's current position under currentIndex, or 0 when there is no view; called
     * from lifecycle steps, togglePlayerMode, setFullScreen and activity stack changes.
     */
    protected open fun savePlaybackPosition() {
        val position = playerView?.currentPosition ?: 0
        onPlaybackPositionUpdated(currentIndex, position)
    }

    /**
     * Both hooks are empty here; subclasses override them to store positions per index.
     */
    open fun onPlaybackPositionUpdated(index: Int, position: Int) {}
    open fun onPlayerScreenChanged(index: Int, position: Int) {}

    /**
     * The view is created once per view lifecycle, but its settings, analytics, tracker and
     * binding are applied again on every call.
     */
    private fun ensurePlayerView() {
        if (playerView == null) {
            playerView = CpgPlayerView(requireContext(), controlManager = ControlManager.ScreenMode.SMALL_SCREEN)
            playerView?.layoutParams = FrameLayout.LayoutParams(-1, -1)
            // 플레이어 컨트롤러에서 전체화면 모드 진입/종료를 처리하기 위한 콜백 설정
            playerView?.setFullscreenModeCallback {
                if (it) {
                    fullscreenCallbacks.enterFullscreen()
                } else {
                    fullscreenCallbacks.exitFullscreen()
                }
            }
        }
        playerView?.chromecastFeatureEnabled = isChromecastEnabled()
        playerView?.playbackAnalytic = playbackAnalytic
        playerView?.setSettingsManager(profileSettings)
        playerView?.setNewrelicTracker(playbackTelemetry)
        playerView?.customImageForShutterViewEnabled = true
        playerView?.bind(this, this, inlineModeEnabled = inlineEnabled)
        playerView?.enterPictureInPicture()
    }

    /**
     * Does nothing when the view is already in this layout; otherwise it detaches the view and
     * clears every other child of the layout before adding it.
     */
    private fun attachPlayerToLayout(layout: FrameLayout) {
        Logger.debug("set renderer: $content | ${containerLayout?.hashCode() ?: 0}")

        val parent = playerView?.parent as ViewGroup?
        if (parent != layout) {
            parent?.removeView(playerView)
            layout.removeAllViews()
            layout.addView(playerView)
        }
    }

    /**
     * Publishes the screen visibility to PipFlags and, in inline mode, turns the view's lifecycle
     * observer off while the screen is hidden.
     */
    protected fun togglePlayerMode() {
        val visible = isScreenVisible
        PipFlags.screenVisible = visible
        if (inlineEnabled) {
            val lifecycleObserverDisabled = !visible
            playerView?.setLifecycleObserverDisabled(lifecycleObserverDisabled)
        }
        savePlaybackPosition()
    }

    fun setPlaying(playing: Boolean) {
        if (playing) playerView?.resumePlayback() else playerView?.pauseIfPlaying()
    }

    /**
     * Stores the paused flag in profile settings.
     */
    override fun setPlaybackPaused(paused: Boolean) {
        profileSettings.setPaused(paused)
    }

    override fun onPlaybackStopped() {
        super.onPlaybackStopped()
    }

    /**
     * Only leaving fullscreen saves the position; entering does nothing here.
     */
    override fun setFullScreen(fullScreen: Boolean) {
        if (!fullScreen) {
            savePlaybackPosition()
        }
    }

    override fun updateControls(visible: Boolean, locked: Boolean) {}

    override val window: Window
        get() = requireActivity().window

    /**
     * Always returns true after showing the dialog. The primary button passes the checkbox result
     * to onResult; the secondary button dismisses, leaves fullscreen and opens MainActivity with
     * the selected_menu extra, clearing activities above it.
     */
    override fun requestPermission(onResult: (Boolean) -> Unit, onDismiss: () -> Unit): Boolean {
        playOptionsDialog?.dialog?.cancel()
        playOptionsDialog = ConfirmDialog.Builder()
            .setTitle(getString(R.string.player_watch_with_data))
            .setDescription(getString(R.string.player_watch_trailer_with_data_description))
            .setPrimaryIcon(R.drawable.ic_play)
            .setPrimaryButton(getString(R.string.player_watch_trailer_with_data))
            .setSecondaryIcon(R.drawable.ic_settings)
            .setSecondaryButton(getString(R.string.menu_settings))
            .setCheckboxText(getString(R.string.dont_ask_again))
            .build().apply {
                setOnCancel { onDismiss.invoke() }
                setOnPrimaryClickListener { onResult.invoke(it) }
                setOnSecondaryClickListener {
                    onDismiss.invoke()
                    fullscreenCallbacks.exitFullscreen()
                    val intent = Intent(this@apply.requireContext(), MainActivity::class.java)
                    intent.putExtra("selected_menu", 4)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    this@apply.startActivity(intent)
                }
            }
        playOptionsDialog?.show(requireActivity().supportFragmentManager, null)
        return true
    }

    /**
     * Errors are passed to the activity's handleError only when the host is not MainActivity.
     */
    override fun showError(errorInfo: ErrorInfo) {
        (activity as BaseActivity).takeIf { activity !is MainActivity }?.apply {
            handleError(errorInfo)
        }
    }

    /**
     * Routes a play request from the player view: uncast preview clips without raw data are loaded
     * and played inline, raw data opens CastActivity, and anything else goes to the view model's
     * playback request.
     */
    override fun onPlayerEvent(playMetadata: Metadata2, castMode: Boolean, position: Int) {
        val clip = playMetadata.content
        // The inline player asks for the play data of the preview clip it was given: a clip is its
        // own trailer, so its clip play data is requested and played here, unless another item's
        // playback was requested meanwhile.
        if (!castMode && playMetadata.bcRawData == null && clip != null && clip.isClip) {
            lifecycleScope.launch {
                LoadPlaybackClipAndThenReadyMetadata(viewModel.playRepository)(
                    clip.backgroundId, clip, playMetadata.trackId.orEmpty(), playMetadata.contentOrder,
                    playMetadata.playActionSource ?: PlayTrigger.Auto,
                    { ready ->
                        if (content === clip) {
                            playerView?.play(
                                ready, source = source, mute = profileSettings.isMuted(), playPos = position,
                                resumePolicy = ResumePolicy.PER_SESSION
                            )
                        }
                    },
                    ::showError
                )
            }
            return
        }
        // In cast mode the current position and a flag go to CastActivity; otherwise only the
        // metadata is passed.
        if (null != playMetadata.bcRawData) {
            if (castMode) startActivity(CastActivity.createIntent(requireContext(), playMetadata, true, position))
            else startActivity(CastActivity.createIntent(requireContext(), playMetadata))

            // The cast repository gets the title for both its content id and title only while a
            // cast session is connected.
            context?.takeIf { CastHelper.isConnected(it) }?.let {
                castRepository.contentId = playMetadata.title
                castRepository.title = playMetadata.title
            }
        } else {
            viewModel.requestPlayback(playMetadata.content!!, false, playMetadata.trackId ?: "", false, playMetadata.sourceType, playMetadata.contentOrder, 0)
        }

        // After handing playback elsewhere the inline view is reset and fullscreen is closed.
        playerView?.resetPlaybackState()
        // 전체화면이면 재생을 재개하지 않고 전체화면을 종료한다.
        fullscreenCallbacks.exitFullscreen(false)
    }

    override fun showErrorDialog(title: String, message: String, onDismiss: () -> Unit, errorInfo: ErrorInfo?) =
        super<PlaybackViewCallbacks>.showErrorDialog(title, message, onDismiss, errorInfo)

    /**
     * fullscreenCallbacks implements this; exitFullscreen defaults to resuming playback.
     */
    interface PlayerScreenCallbacks {
        fun startPlayback(index: Int, position: Int, item: MediaItem2?, container: FrameLayout, source: String?)
        fun moveToContainer(index: Int, container: FrameLayout)
        fun enterFullscreen()
        fun exitFullscreen(resume: Boolean = true)
    }

    override fun onDestroy() {
        // Any exception from posting the refresh event is swallowed, so super.onDestroy still
        // runs.
        try { EventBus.getDefault().post(RefreshEvent) } catch (e: Exception) { }
        super.onDestroy()
    }

    /**
     * Releases the view; the next onViewCreated creates a new one through ensurePlayerView.
     */
    override fun onDestroyView() {
        PipFlags.resetFlags()
        playerView?.handleOnDestroy()
        playerView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // onPause 시점에서 전체화면이면 전체화면 모드를 종료한다.
        fullscreenCallbacks.exitFullscreen(false)
    }

    override fun onResume() {
        super.onResume()
        savePlaybackPosition()
    }

    /**
     * PipFlags.screenVisible follows onStart and onStop, and togglePlayerMode also sets it.
     */
    override fun onStart() {
        super.onStart()
        PipFlags.screenVisible = true
        savePlaybackPosition()
    }

    override fun onStop() {
        super.onStop()
        PipFlags.screenVisible = false
        savePlaybackPosition()
        // The rating screen stays off until a later startPlayback turns it on at position 0.
        playerView?.setRatingScreenActive(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isChromecastEnabled()) {
            // Player effects are observed only if casting was enabled when the view was created.
            viewModel.playerEffects().observe(viewLifecycleOwner) { effect -> if (effect != null) handlePlayerEffect(effect) }
        }

        // 액티비티 스택이 바뀌면 캐스트 중이 아닐 때 savePlaybackPosition()을 호출한다
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends the collection while the view lifecycle is below STARTED,
            // so stack changes in that time are not handled until it starts again.
            ActivityStackRecorder.getStackFlow().collect {
                if (!CastHelper.isCasting()) {
                    savePlaybackPosition()
                }
            }
        }

        // The dialog's back press leaves fullscreen before the default dismissal, and each focus
        // change applies the immersive window settings again.
        fullscreenDialog = object : Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                fullscreenCallbacks.exitFullscreen()
                super.onBackPressed()
            }

            override fun onWindowFocusChanged(hasFocus: Boolean) {
                super.onWindowFocusChanged(hasFocus)
                fullscreenDialog?.keepScreenOnHideSystemUi()
            }
        }

        // Runs after the dialog exists, so the fullscreen toggle callback has a dialog to show.
        ensurePlayerView()
    }

    /**
     * False when profileSettings is not a SettingsManagerImpl.
     */
    protected fun isChromecastEnabled() = (profileSettings as? SettingsManagerImpl)?.isCastEnabled == true

    /**
     * Connectivity changes are forwarded to the view's host handler, if the view and handler
     * exist.
     */
    override fun onConnectivityChanged(connectionState: ConnectionMonitor.ConnectionState) {
        playerView?.hostHandler?.onConnectivityChanged(connectionState)
    }
}
