package app.player.gwcontrol

import android.view.View
import android.widget.FrameLayout
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerMetadataInfo
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView

/**
 * Defines the contract a player control overlay offers to the code driving playback. setup wires
 * it to a ControlManager, a listener and the video view; visibility, mute, lock, position and
 * duration are then pushed in, and release is the teardown counterpart. NoOpPlayerControlView and
 * SmallPlayerView2 implement it.
 */
interface PlayerControls {
    fun findButton(button: ControlButton): View?

    fun show()

    fun hide()

    fun isSeeking(): Boolean

    fun setControlMode(controlMode: ControlManager.ScreenMode)

    fun setViewState(viewState: PlayerMetadataInfo)

    fun updateDuration(totalDuration: Long, remainingDuration: Long)

    /**
     * Nullable, so an overlay without a seek bar returns null.
     */
    fun getSeekBar(): BrightcoveSeekBar?

    fun getPlaybackState(): Int

    fun isVisible(): Boolean

    fun setMuted(muted: Boolean)

    fun setup(
        controlManager: ControlManager,
        listener: DefaultPlayerControlView.PlayerControlListener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        enabled: Boolean
    )

    fun setCurrentPosition(position: Int)

    fun release()

    fun setControlManager(controlManager: ControlManager?)

    /**
     * In SmallPlayerView2, locking hides play/pause and turns off auto-hide; NoOpPlayerControlView
     * ignores it.
     */
    fun setPlaybackLocked(locked: Boolean)
}
