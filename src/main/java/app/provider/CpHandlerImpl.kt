/*
 * Implements the player handler by turning most commands into Action values sent through a shared
 * flow. A single coroutine started in bind collects them and maps each onto the bound player view,
 * PiP controller, drawer, drawer navigator or control bar. bind stores these collaborators and
 * restarts the collector; release cancels it and drops every reference. After that, commands do
 * nothing and queries return fallback values. Settings, pause and the state getters bypass the
 * flow and call the bound view or player directly.
 */
package app.provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import app.content2.SelectableAttributes
import app.content2.VideoQuality
import app.player.CpPlayer
import app.player.state.ContentState
import com.telvilia.couplayplayer.view.CpPlayerControl
import com.telvilia.couplayplayer.view.CpPlayerViewState
import com.telvilia.couplayplayer.view.CpScaleType
import com.telvilia.couplayplayer.view.FragmentNavigator
import com.telvilia.couplayplayer.view.control.PlayerControls
import cysanor.player.SeekMode
import drawer.DrawerContainer
import drawer.DrawerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import player.command.MediaIntent
import player.command.PlayerCommand
import player.state.SessionInfo

class CpHandlerImpl : CpHandler {
    /**
     * Each object maps to one branch of the collector in bind; ActionSeek carries the target
     * position.
     */
    sealed class Action {
        object PipEnterAction : Action()
        object PipExitAction : Action()
        object FullscreenAction : Action()
        object FinishPipAction : Action()
        object OpenDrawerAction : Action()
        object CloseDrawerAction : Action()
        object SkipNextAction : Action()
        object SkipPreviousAction : Action()
        object ShowEpisodesAction : Action()
        object StopAction : Action()
        object LockAction : Action()
        object FastForwardAction : Action()
        object RewindAction : Action()
        object PlayAction : Action()

        data class ActionSeek(val position: Long) : Action()

        object PictureInPictureEnterAction : Action()
        object PictureInPictureExitAction : Action()
    }

    /**
     * Holds the collector coroutine from the latest bind, so a new bind or release can cancel it
     * and leave at most one collector running.
     */
    private var pendingJob: Job? = null
    /**
     * All of these are null before the first bind and after release, so every call routed through
     * them is a no-op then.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    private var drawerFragmentManager: FragmentNavigator? = null
    private var cpPlayerView: CpPlayerControl? = null
    private var drawerPlayer: DrawerContainer? = null
    private var controls: PlayerControls? = null
    private var callback: DrawerView? = null
    private var player: CpPlayer? = null

    /**
     * Built with default settings, so it has no replay and no buffer. An emit waits until the
     * collector takes the action, and an action emitted while no collector is subscribed is
     * dropped rather than queued.
     */
    private val actionFlow = MutableSharedFlow<Action>()
    /**
     * Forward and rewind go to the control bar and ignore position; any mode not listed is
     * ignored. The method returns true every time, even when nothing is bound and the action is
     * never delivered.
     */
    override fun seek(seekType: SeekMode, position: Long): Boolean {
        when (seekType) {
            SeekMode.FORWARD -> emit(Action.FastForwardAction)
            SeekMode.REWIND -> emit(Action.RewindAction)
            SeekMode.POSITION -> emit(Action.ActionSeek(position))
            else -> Unit
        }
        return true
    }

    /**
     * Does nothing unless a DrawerView was bound. With clearStack, the navigator pops back to its
     * root before the replacement is made.
     */
    override fun replaceDrawerFragment(newInstance: Fragment, addToBackStack: Boolean, clearStack: Boolean) {
        if (callback == null) return
        if (clearStack) drawerFragmentManager?.popToRoot()
        drawerFragmentManager?.replaceFragment(
            newInstance, addToBackStack
        )
    }

    /**
     * Cancels the collector before dropping references; later emits then find a null scope and
     * return at once.
     */
    override fun release() {
        this.pendingJob?.cancel()
        this.pendingJob = null
        this.cpPlayerView = null
        this.drawerPlayer = null
        this.controls = null
        this.callback = null
        this.player = null
        this.lifecycleScope = null
        this.drawerFragmentManager = null
    }

    override fun bind(
        lifecycleScope: LifecycleCoroutineScope,
        drawerFragmentManager: FragmentNavigator,
        cpPlayerView: CpPlayerControl,
        drawerPlayer: DrawerContainer?,
        controls: PlayerControls?,
        callback: DrawerView?,
        player: CpPlayer
    ) {
        this.lifecycleScope = lifecycleScope
        this.drawerFragmentManager = drawerFragmentManager
        this.cpPlayerView = cpPlayerView
        this.drawerPlayer = drawerPlayer
        this.controls = controls
        this.callback = callback
        this.player = player

        // Cancelling first stops a collector from an earlier bind from also handling each action
        // against the old views.
        this.pendingJob?.cancel()
        // Collection runs only while the lifecycle is at least CREATED. The branches use the bind
        // parameters captured here, except the seek branch, which reads the player field and so
        // does nothing once release clears it.
        this.pendingJob = lifecycleScope.launchWhenCreated {
            actionFlow.collect { action ->
                when (action) {
                    Action.PipEnterAction -> cpPlayerView.pipController.enterPip(false)
                    Action.PipExitAction -> cpPlayerView.pipController.enterPip(true)
                    Action.FullscreenAction -> cpPlayerView.pipController.restart()
                    Action.FinishPipAction -> cpPlayerView.pipController.finish()
                    Action.OpenDrawerAction -> {
                        drawerFragmentManager.clearBackStack()
                        drawerPlayer?.openDrawer(false)
                    }
                    Action.CloseDrawerAction -> {
                        drawerFragmentManager.clearBackStack()
                        drawerPlayer?.closeDrawer(false)
                    }
                    // skipToNext arrives here and pops one drawer back-stack entry rather than
                    // calling the player.
                    Action.SkipNextAction -> drawerFragmentManager.popBackStack()
                    Action.SkipPreviousAction -> drawerFragmentManager.clearBackStack()
                    Action.ShowEpisodesAction -> cpPlayerView.prepare()
                    Action.StopAction -> cpPlayerView.hideControls()
                    Action.LockAction -> controls?.lock()
                    Action.FastForwardAction -> controls?.fastForward()
                    Action.RewindAction -> controls?.rewind()
                    // play reaches the player only through the control bar's play/pause toggle.
                    Action.PlayAction -> controls?.playPause()
                    is Action.ActionSeek -> this@CpHandlerImpl.player?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, action.position))
                    // Entering system PiP hides the controls and closes the drawer; leaving it
                    // calls exitPip on the view.
                    Action.PictureInPictureEnterAction -> {
                        cpPlayerView.hideControls()
                        drawerPlayer?.closeDrawer(false)
                    }
                    Action.PictureInPictureExitAction -> cpPlayerView.exitPip()
                }
            }
        }
    }

    /**
     * Falls back to a placeholder SessionInfo when no player is bound.
     */
    override val contentInfo: SessionInfo
        get() = player?.getSessionInfo() ?: SessionInfo("", "")

    /**
     * Reads the player's state flow value on each access and returns 0 when the player, the value
     * or its player info is missing.
     */
    override val position: Long
        get() = player?.playerStateFlow()?.value?.playerInfo?.playingPosition ?: 0
    override val length: Long
        get() = player?.playerStateFlow()?.value?.playerInfo?.duration ?: 0

    /**
     * FullContent is reported whenever no view is bound, whatever mode was last set.
     */
    override val scaleType: CpScaleType
        get() = cpPlayerView?.scaleType ?: CpScaleType.FullContent

    override val selectableAttributes: StateFlow<SelectableAttributes?>?
        get() = cpPlayerView?.selectableAttributes

    override val drawerFragment: Fragment?
        get() = drawerFragmentManager?.currentFragment()

    override val playbackEvents: StateFlow<ContentState>?
        get() = player?.contentStateFlow()

    override val controllerState: StateFlow<CpPlayerViewState>?
        get() = cpPlayerView?.stateFlow

    override fun isInPictureInPicture(): Boolean {
        return cpPlayerView?.pipController?.isPipMode == true
    }

    override fun isControlsVisible(): Boolean {
        return controls?.isShowing() == true
    }

    override fun isDrawerOpen(): Boolean {
        return drawerPlayer?.isOpen() ?: false
    }

    override fun setScaleType(scaleType: CpScaleType) {
        cpPlayerView?.changeScaleType(scaleType)
    }

    override fun setSubtitleValue(newValue: String, visible: Boolean) {
        cpPlayerView?.setCaptionValue(newValue, visible)
    }

    override fun setAudioLanguageValue(newValue: String) {
        cpPlayerView?.setAudioLanguageValue(newValue)
    }

    override fun setPlaybackSpeedValue(speed: Float) {
        cpPlayerView?.setPlaybackSpeedValue(speed)
    }

    override fun setVideoQualityValue(newValue: VideoQuality) {
        cpPlayerView?.setVideoQualityValue(newValue)
    }

    override fun play(): Boolean {
        emit(Action.PlayAction)
        return true
    }

    /**
     * Unlike play, this calls the view directly and synchronously instead of going through the
     * flow.
     */
    override fun pause() {
        cpPlayerView?.pause()
    }

    override fun lock() {
        emit(Action.LockAction)
    }

    override fun loadContent(contentId: String, contentType: String, position: Int?) {
        player?.handleAction(MediaIntent.SetContentById(contentId, contentType))
    }

    override fun enterFullscreen() {
        emit(Action.FullscreenAction)
    }

    override fun enterPictureInPicture() {
        emit(Action.PipEnterAction)
    }

    /**
     * Launches its emit the same way emit does, so it is likewise dropped when nothing is bound.
     */
    override fun onPictureInPictureChanged(inPictureInPicture: Boolean) {
        lifecycleScope?.launch {
            if (inPictureInPicture) {
                actionFlow.emit(Action.PictureInPictureEnterAction)
            } else {
                actionFlow.emit(Action.PictureInPictureExitAction)
            }
        }
    }

    override fun skipToNext() {
        emit(Action.SkipNextAction)
    }


    override fun closeDrawer() {
        emit(Action.CloseDrawerAction)
    }

    override fun openDrawer() {
        emit(Action.OpenDrawerAction)
    }

    override fun finishPictureInPicture() {
        emit(Action.FinishPipAction)
    }

    /**
     * Launches one coroutine per action so callers never suspend. Without a bound scope, the
     * action is discarded.
     */
    private fun emit(action: Action) {
        lifecycleScope?.launch {
            actionFlow.emit(action)
        }
    }
}
