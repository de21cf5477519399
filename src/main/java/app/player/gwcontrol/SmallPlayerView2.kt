/*
 * Draws a compact player overlay inflated from LayoutGwSmallPlayerBinding, with play/pause,
 * fullscreen, mute and close buttons, a seek bar and duration labels. setup must run first: it
 * stores the ControlManager and listener, replaces the video view's media controller with a
 * PlayerMediaController on the binding's seek bar, and wires the clicks. Button clicks forward a
 * ControlButton to the listener, while a seek bar click only asks the manager to show controls.
 * Player state callbacks then toggle the widgets and drive the manager's show, auto-hide and
 * enabled flags. controlsReady records whether onReady has run since the last reset, and release
 * drops the media controller and listener.
 */
package app.player.gwcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.setFormattedNumber
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.mediacontroller.PlayerMediaController
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.LayoutGwSmallPlayerBinding
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerMetadataInfo
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView

class SmallPlayerView2(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), PlayerControls, PlayerStateListener {
    private var badgeView: ImageView? = null
    private var controlListener: DefaultPlayerControlView.PlayerControlListener? = null
    /**
     * False until onReady runs and again after onReset; onPlay and onPlaying call onReady while it
     * is false, so the first play event shows the timeline widgets.
     */
    private var controlsReady = false
    private var mediaController: PlayerMediaController? = null
    private var muteVisible = false
    private var playPauseView: ImageView? = null
    private var remainingDurationText: TextView? = null
    private var seekBar: SeekBar? = null
    /**
     * Decides whether onStop and onPaused show the badge; onReady always hides it.
     */
    private var showBadgeView = false
    private var timeLabel: TextView? = null
    private var totalDurationText: TextView? = null
    private var controlManager: ControlManager? = null
    private var binding: LayoutGwSmallPlayerBinding

    init {
        // Passing this as the parent adds the inflated views to this layout.
        binding = LayoutGwSmallPlayerBinding.inflate(LayoutInflater.from(context), this)
        seekBar = binding.seekBar
        remainingDurationText = binding.textRemainingDuration
        timeLabel = binding.textDurationDivider
        totalDurationText = binding.textTotalDuration
        badgeView = binding.viewBadge
        playPauseView = binding.buttonPlayPause
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    private fun bindClickListeners() {
        // Applies muteVisible as it stands at this call, so setMuteVisible only has an effect if
        // it is called before setup.
        binding.buttonMuteUnmute.visibility = if (muteVisible) View.VISIBLE else View.GONE
        // Each click forwards a ControlButton to controlListener, which is read at click time, so
        // clicks after release do nothing.
        binding.buttonPlayPause.setOnClickListener { v: View ->
            onPlayPauseClicked(
                this,
                v
            )
        }
        binding.buttonFullscreen.setOnClickListener { v: View ->
            onFullscreenClicked(
                this,
                v
            )
        }
        binding.buttonMuteUnmute.setOnClickListener { v: View ->
            onMuteClicked(
                this,
                v
            )
        }
        binding.tappableButtonClose.setOnClickListener { v: View ->
            onCloseClicked(this, v)
        }
    }

    private fun setPlayingMode(isPlaying: Boolean) {
        // Pause icon while playing, play icon otherwise.
        binding.buttonPlayPause.setImageResource(if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play)
    }

    private fun setupThumbnailScrubber(videoView: BrightcoveExoPlayerVideoView) {
        // Clears the video view's media controller before a PlayerMediaController is bound to this
        // view's seek bar.
        videoView.setMediaController(null as MediaController?)
        val seekBar = getSeekBar()
        if (seekBar != null) {
            mediaController = PlayerMediaController(videoView, seekBar)
        }
    }

    /**
     * The first play after a reset runs onReady, which also shows the timeline; later plays only
     * re-show the controls and re-enable auto-hide and input.
     */
    override fun onPlay() {
        if (!controlsReady) {
            onReady()
        } else {
            controlManager?.setAutoHideEnabled(true)
            controlManager?.requestShowControl(true)
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
        setPlayingMode(false)
    }

    /**
     * Hides the seek bar and time labels and shows the badge only if setShowBadgeView(true) was
     * called. It keeps the controls shown and enabled with auto-hide off, so play/pause stays on
     * screen; onError reuses this path.
     */
    override fun onStop() {
        seekBar?.visibility = View.GONE
        remainingDurationText?.visibility = View.GONE
        timeLabel?.visibility = View.GONE
        totalDurationText?.visibility = View.GONE
        badgeView?.visibility = if (showBadgeView) View.VISIBLE else View.GONE
        controlManager?.setControlEnabled(true)
        controlManager?.requestShowControl(true)
        controlManager?.setAutoHideEnabled(false)
        controlManager?.setControlEnabled(true)
        playPauseView?.visibility = View.VISIBLE
        setPlayingMode(false)
    }

    fun hideCloseIcon() {
        binding.iconClose.visibility = View.GONE
    }

    fun setPlayEnabled(isEnabled: Boolean) {
        binding.buttonPlayPause.isEnabled = isEnabled
        // Alpha 0 hides a disabled button while it keeps its place in the layout.
        binding.buttonPlayPause.alpha = if (isEnabled) 1.0f else 0.0f
        binding.seekBar.isEnabled = isEnabled
    }

    override fun updateDuration(totalDuration: Long, remainingDuration: Long) {
        // Both values go through setFormattedNumber; setCurrentPosition writes to the same
        // remaining-duration label.
        binding.textRemainingDuration.setFormattedNumber(remainingDuration)
        binding.textTotalDuration.setFormattedNumber(totalDuration)
    }

    /**
     * Clearing controlsReady makes the next onPlay or onPlaying rerun onReady; play/pause is
     * hidden and the seek bar rewound to 0.
     */
    override fun onReset() {
        controlsReady = false
        playPauseView?.visibility = View.GONE
        seekBar?.progress = 0
    }

    override fun setup(
        controlManager: ControlManager,
        listener: DefaultPlayerControlView.PlayerControlListener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        enabled: Boolean
    ) {
        setControlManager(controlManager)
        controlListener = listener
        setupThumbnailScrubber(videoView)
        bindClickListeners()
        // The click captures the manager passed to setup, not the field, so a later
        // setControlManager does not change which manager this click asks to show controls.
        binding.seekBar.setOnClickListener { v: View ->
            onSeekClicked(
                controlManager,
                v
            )
        }
    }

    override fun onReady() {
        seekBar?.visibility = View.VISIBLE
        remainingDurationText?.visibility = View.VISIBLE
        timeLabel?.visibility = View.VISIBLE
        totalDurationText?.visibility = View.VISIBLE
        playPauseView?.visibility = View.VISIBLE
        badgeView?.visibility = View.GONE
        controlManager?.setAutoHideEnabled(true)
        controlManager?.requestShowControl(true)
        controlManager?.setAutoHideEnabled(true)
        controlManager?.setControlEnabled(true)
        // Set last, so onPlay and onPlaying stop calling onReady until onReset clears it.
        controlsReady = true
    }

    override fun release() {
        // Releasing and nulling the controller also makes isSeeking return false afterwards.
        mediaController?.release()
        mediaController = null
        controlListener = null
    }

    /**
     * Same readiness check as onPlay, but this one sets the pause icon.
     */
    override fun onPlaying() {
        if (!controlsReady) {
            onReady()
        } else {
            controlManager?.setAutoHideEnabled(true)
            controlManager?.requestShowControl(true)
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
        setPlayingMode(true)
    }

    /**
     * Unlike onStop, the manager is told to disable the controls, after showing them with
     * auto-hide off; play/pause stays visible.
     */
    override fun onPaused() {
        seekBar?.visibility = View.GONE
        remainingDurationText?.visibility = View.GONE
        timeLabel?.visibility = View.GONE
        totalDurationText?.visibility = View.GONE
        badgeView?.visibility = if (showBadgeView) View.VISIBLE else View.GONE
        controlManager?.requestShowControl(true)
        controlManager?.setAutoHideEnabled(false)
        controlManager?.setControlEnabled(false)
        setPlayingMode(false)
        playPauseView?.visibility = View.VISIBLE
    }

    /**
     * Locking hides play/pause and turns off auto-hide, so the controls stay shown; unlocking
     * restores both.
     */
    override fun setPlaybackLocked(locked: Boolean) {
        playPauseView?.visibility = if (locked) View.GONE else View.VISIBLE
        controlManager?.requestShowControl(true)
        controlManager?.setAutoHideEnabled(!locked)
    }

    private fun onPlayPauseClicked(playerView: SmallPlayerView2, v: View) {
        playerView.controlListener?.onControlAction(ControlButton.PLAY_PAUSE)
    }

    private fun onFullscreenClicked(playerView: SmallPlayerView2, v: View) {
        playerView.controlListener?.onControlAction(ControlButton.FULLSCREEN)
    }

    private fun onMuteClicked(playerView: SmallPlayerView2, v: View) {
        playerView.controlListener?.onControlAction(ControlButton.MUTE_UNMUTE)
    }

    private fun onCloseClicked(playerView: SmallPlayerView2, v: View) {
        playerView.controlListener?.onControlAction(ControlButton.CLOSE)
    }

    /**
     * Only asks the manager to show controls; the listener is not told.
     */
    private fun onSeekClicked(controlManager: ControlManager, v: View) {
        controlManager.requestShowControl(true)
    }

    /**
     * Returns null for every button, so callers cannot reach this view's buttons through this
     * method.
     */
    override fun findButton(button: ControlButton): View? {
        return null
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun isSeeking(): Boolean {
        // True only while a media controller exists and reports a drag, so it is false before
        // setup and after release.
        return mediaController?.isDragging == true
    }

    fun setMuteVisible(visible: Boolean) {
        muteVisible = visible
    }

    override fun setControlMode(controlMode: ControlManager.ScreenMode) {
    }

    override fun setViewState(viewState: PlayerMetadataInfo) {
    }

    fun getControlManager(): ControlManager? {
        return controlManager
    }

    /**
     * The binding's seek bar as a BrightcoveSeekBar; setupThumbnailScrubber hands it to
     * PlayerMediaController.
     */
    override fun getSeekBar(): BrightcoveSeekBar? {
        return binding.seekBar
    }

    override fun getPlaybackState(): Int {
        // -1 as in NoOpPlayerControlView; this view keeps no playback state.
        return -1
    }

    override fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setMuted(muted: Boolean) {
        // Picks ic_mute when muted and ic_unmute otherwise; whether the button shows at all is
        // decided in bindClickListeners.
        binding.buttonMuteUnmute.setImageResource(if (muted) R.drawable.ic_mute else R.drawable.ic_unmute)
    }

    override fun onError(errorInfo: ErrorInfo) {
        // After an error the view looks as it does after a stop: the timeline is hidden and the
        // controls are shown with auto-hide off.
        onStop()
    }

    override fun setCurrentPosition(position: Int) {
        // Writes the position into the remaining-duration label that updateDuration also writes,
        // so whichever call runs last is what shows.
        binding.textRemainingDuration.setFormattedNumber(position.toLong())
    }

    override fun setControlManager(controlManager: ControlManager?) {
        this.controlManager = controlManager
    }

    fun setShowBadgeView(show: Boolean) {
        // Read by onStop and onPaused the next time they run; the badge itself is not updated
        // here.
        showBadgeView = show
    }

    override fun onBuffering(buffering: Boolean) {
    }

    companion object
}
