/*
 * Compact player control overlay: it inflates its own layout, forwards play/pause, fullscreen and
 * mute taps to a PlayerControlListener, and reacts to player state callbacks by switching the seek
 * bar, duration texts, badge and play/pause icon. It also tells the ControlManager whether
 * controls are shown, auto-hidden and enabled. setup must run first: it stores the manager and
 * listener, hands the video view's seek bar handling to a PlayerMediaController built on this
 * layout's seek bar, and binds the clicks. release undoes those bindings and detaches the seek
 * bar.
 */
package app.player.gwcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.removeFromParent
import app.util.setFormattedNumber
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.mediacontroller.PlayerMediaController
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.LayoutSmallPlayerBinding
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerMetadataInfo
import com.telvilia.mobile.video.features.player.helpers.PipFlags
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView

class SmallPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerControls, PlayerStateListener {

    companion object

    /**
     * Null until setup and again after release, so taps in those windows do nothing.
     */
    private var listener: PlayerControlListener? = null
    /**
     * Created in setupThumbnailScrubber and released in release; isSeeking reads its drag state.
     */
    private var mediaController: PlayerMediaController? = null
    /**
     * Read only by onPaused and onStop, so a new value shows only at the next of those calls.
     */
    private var showBadge = false

    /**
     * Every use goes through a safe call, so while it is null the state callbacks only change this
     * view.
     */
    private var controlManager: ControlManager? = null

    override fun setControlManager(controlManager: ControlManager?) {
        this.controlManager = controlManager
    }

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding: LayoutSmallPlayerBinding =
        LayoutSmallPlayerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Makes the view fill its parent in both directions, using FrameLayout params.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    private fun bindClickListeners() {
        // Each tap only reports a ControlButton; icons change only when the caller answers through
        // setMuted or the state callbacks.
        binding.buttonPlayPause.setOnClickListener { listener?.onControlAction(ControlButton.PLAY_PAUSE) }
        binding.buttonFullscreen.setOnClickListener { listener?.onControlAction(ControlButton.FULLSCREEN) }
        binding.buttonMuteUnmute.setOnClickListener { listener?.onControlAction(ControlButton.MUTE_UNMUTE) }
    }

    /**
     * Offers no button lookup and always returns null.
     */
    override fun findButton(button: ControlButton): View? = null

    private fun setupThumbnailScrubber(videoView: BrightcoveExoPlayerVideoView) {
        // The cast picks the MediaController overload, which removes the video view's own
        // controller before PlayerMediaController binds the seek bar.
        videoView.setMediaController(null as MediaController?)
        getSeekBar()?.let { seekBar ->
            PlayerMediaController(videoView, seekBar).also { mediaController = it }
        }
    }

    override fun setControlMode(controlMode: ControlManager.ScreenMode) = Unit

    override fun onBuffering(isPlayWhenReady: Boolean) = Unit

    override fun onPlaying() {
        controlManager?.run {
            setAutoHideEnabled(true)
            showControls(true)
            setAutoHideEnabled(true)
            setControlEnabled(true)
        }
        // Only onPlaying passes true, so the pause icon appears once playback is reported; onPlay
        // keeps the play icon.
        setPlayingMode(true)
    }

    override fun onPlay() {
        controlManager?.run {
            setAutoHideEnabled(true)
            showControls(true)
            setAutoHideEnabled(true)
            setControlEnabled(true)
        }
        setPlayingMode(false)
    }

    override fun onPaused() {
        binding.seekBar.visibility = View.GONE
        binding.textRemainingDuration.visibility = View.GONE
        binding.textDurationDivider.visibility = View.GONE
        binding.textTotalDuration.visibility = View.GONE
        binding.viewBadge.visibility = if (showBadge) View.VISIBLE else View.GONE

        // Controls stay on screen with auto-hide off while paused.
        controlManager?.showControls(true)
        controlManager?.setAutoHideEnabled(false)
        controlManager?.setControlEnabled(false)
        setPlayingMode(false)
        binding.buttonPlayPause.visibility = View.VISIBLE
    }

    private fun setPlayingMode(playingMode: Boolean) {
        if (playingMode) binding.buttonPlayPause.setImageResource(R.drawable.ic_player_pause)
        else binding.buttonPlayPause.setImageResource(R.drawable.ic_player_play)
    }

    override fun onStop() {
        binding.seekBar.visibility = View.GONE
        binding.textRemainingDuration.visibility = View.GONE
        binding.textDurationDivider.visibility = View.GONE
        binding.textTotalDuration.visibility = View.GONE
        binding.viewBadge.visibility = if (showBadge) View.VISIBLE else View.GONE

        controlManager?.setControlEnabled(true)
        controlManager?.showControls(true)
        controlManager?.setAutoHideEnabled(false)

        // The flag's branch runs last, so it decides whether stop leaves the controls enabled.
        if (PipFlags.isStopControlDisabled()) {
            controlManager?.setControlEnabled(false)
        } else {
            controlManager?.setControlEnabled(true)
        }

        binding.buttonPlayPause.visibility = View.VISIBLE
        setPlayingMode(false)
    }

    override fun onReset() {
        // Only the button and seek progress are reset; the duration texts keep their last values.
        binding.buttonPlayPause.visibility = View.GONE
        binding.seekBar.progress = 0
    }

    /**
     * An error leaves the view in the same state as a stop.
     */
    override fun onError(errorInfo: ErrorInfo) = onStop()

    override fun onReady() {
        binding.seekBar.visibility = View.VISIBLE
        binding.textRemainingDuration.visibility = View.VISIBLE
        binding.textDurationDivider.visibility = View.VISIBLE
        binding.textTotalDuration.visibility = View.VISIBLE
        binding.buttonPlayPause.visibility = View.VISIBLE
        // The badge is hidden on ready whatever showBadge holds.
        binding.viewBadge.visibility = View.GONE

        controlManager?.setAutoHideEnabled(true)
        controlManager?.showControls(true)
        controlManager?.setAutoHideEnabled(true)
        controlManager?.setControlEnabled(true)
    }

    override fun release() {
        listener = null
        binding.buttonPlayPause.setOnClickListener(null)
        binding.buttonFullscreen.setOnClickListener(null)
        binding.buttonMuteUnmute.setOnClickListener(null)
        mediaController?.release()
        mediaController = null
        binding.seekBar.setOnClickListener(null)
        // Detaches the seek bar from the layout after its click handler is cleared.
        removeFromParent(binding.seekBar)
    }

    override fun updateDuration(total: Long, remaining: Long) {
        binding.textRemainingDuration.setFormattedNumber(remaining)
        binding.textTotalDuration.setFormattedNumber(total)
    }

    override fun setMuted(muted: Boolean) {
        binding.buttonMuteUnmute.setImageResource(if (muted) R.drawable.ic_mute else R.drawable.ic_unmute)
    }

    /**
     * Writes to the same text as the remaining value in updateDuration, so the later call wins:
     * updateDuration(600, 420) followed by setCurrentPosition(180) shows 180.
     */
    override fun setCurrentPosition(position: Int) {
        binding.textRemainingDuration.setFormattedNumber(position.toLong())
    }

    override fun setViewState(viewState: PlayerMetadataInfo) = Unit

    override fun setPlaybackLocked(playbackLocked: Boolean) {
        // A locked player hides play/pause and turns off auto-hide, so the controls stay visible;
        // unlocking turns auto-hide back on.
        binding.buttonPlayPause.visibility = if (playbackLocked) View.GONE else View.VISIBLE
        controlManager?.showControls(true)
        controlManager?.setAutoHideEnabled(!playbackLocked)
    }

    override fun getPlaybackState() = -1

    override fun getSeekBar(): BrightcoveSeekBar? = binding.seekBar

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    override fun isVisible(): Boolean = visibility == View.VISIBLE

    /**
     * Falls back to false when no media controller exists, for example before setup or after
     * release.
     */
    override fun isSeeking() = mediaController?.isDragging ?: false

    override fun setup(
        controlManager: ControlManager,
        listener: PlayerControlListener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        flag: Boolean
    ) {
        this.controlManager = controlManager
        this.listener = listener
        setupThumbnailScrubber(videoView)
        bindClickListeners()
        // The lambda captures the parameter, so a later setControlManager call does not change
        // which manager a seek bar tap reaches.
        binding.seekBar.setOnClickListener { controlManager.showControls(true) }
    }

    fun setShowBadgeView(showBadge: Boolean) {
        // Only stored; the badge changes at the next onPaused or onStop.
        this.showBadge = showBadge
    }
}
