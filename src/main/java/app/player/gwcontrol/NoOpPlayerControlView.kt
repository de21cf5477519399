/*
 * Provides a PlayerControls implementation that draws no controls: it fills its parent, ignores
 * player state events and most control calls, and reports no buttons, no seek bar and no seeking.
 * Only visibility and the ControlManager reference hold state. show and hide toggle visibility,
 * which isVisible reads back, and setControlManager stores the manager that getControlManager
 * returns.
 */
package app.player.gwcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerMetadataInfo
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView

class NoOpPlayerControlView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), PlayerControls, PlayerStateListener {

    private var controlManager: ControlManager? = null

    init {
        // Matches the parent in both dimensions, so the placeholder covers the whole player area
        // when it is visible.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onPlay() {}
    override fun onStop() {}
    override fun onReset() {}
    override fun onReady() {}
    override fun onError(errorInfo: ErrorInfo) {}
    override fun onPlaying() {}
    override fun onPaused() {}
    override fun onBuffering(buffering: Boolean) {}

    /**
     * Null for every button, so callers looking up a control must handle its absence.
     */
    override fun findButton(button: ControlButton): View? = null
    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        visibility = View.GONE
    }

    override fun isSeeking(): Boolean = false
    override fun setControlMode(controlMode: ControlManager.ScreenMode) {}
    override fun setViewState(viewState: PlayerMetadataInfo) {}
    override fun updateDuration(totalDuration: Long, remainingDuration: Long) {}
    fun getControlManager(): ControlManager? = controlManager
    override fun getSeekBar(): BrightcoveSeekBar? = null
    /**
     * -1 reports no playback state, as SmallPlayerView2 also does.
     */
    override fun getPlaybackState(): Int = -1
    override fun isVisible(): Boolean = visibility == View.VISIBLE
    override fun setMuted(muted: Boolean) {}
    /**
     * Ignores all its arguments, including the ControlManager; a manager reaches this view only
     * through setControlManager.
     */
    override fun setup(
        controlManager: ControlManager,
        listener: DefaultPlayerControlView.PlayerControlListener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        enabled: Boolean
    ) {}

    override fun setCurrentPosition(position: Int) {}
    override fun release() {}
    override fun setControlManager(controlManager: ControlManager?) {
        this.controlManager = controlManager
    }

    override fun setPlaybackLocked(locked: Boolean) {}
}
