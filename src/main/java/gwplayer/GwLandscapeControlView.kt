/*
 * Landscape control bar for the group-watch player. It inflates its layout into itself, sends
 * clicks on five buttons to the listener stored by setup as ControlButton values, and updates the
 * seek bar and duration texts as the host reports playback. Two flags tie the calls together:
 * garneRelMode, set by setGarneRelMode, stops setViewState from showing the episodes button, and
 * controlsEnabled, set by setControlsEnabled, keeps the seek blocker up whatever setPlaybackLocked
 * says. release drops the listener and manager, after which clicks do nothing.
 */
package gwplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.gwcontrol.ControlButton
import app.player.gwcontrol.DefaultPlayerControlView
import app.player.gwcontrol.PlayerControls
import app.util.setFormattedNumber
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.video.databinding.LayoutGwPlayerBottomNavigationBinding
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerMetadataInfo
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView

/**
 * The group-watch player's landscape controls: seek bar, durations, and the episode, next-episode,
 * live chat, settings and feedback buttons. Button clicks go to the listener given in [setup].
 */
class GwLandscapeControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerControls {

    private val binding = LayoutGwPlayerBottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)
    private var controlManager: ControlManager? = null
    private var listener: DefaultPlayerControlView.PlayerControlListener? = null
    private var controlsEnabled = true
    private var garneRelMode = false

    init {
        // Each click reads listener at click time, so clicks before setup or after release reach
        // no one.
        mapOf(
            ControlButton.EPISODELIST to binding.buttonEpisodes,
            ControlButton.NEXT_EPISODE to binding.buttonNextEpisode,
            ControlButton.LIVE_CHAT to binding.buttonLiveChat,
            ControlButton.SETTINGS to binding.buttonSettings,
            ControlButton.FEEDBACK to binding.buttonFeedback,
        ).forEach { (button, view) -> view.setOnClickListener { listener?.onControlAction(button) } }
    }

    /** The live chat button shows whether the chat panel is on. */
    fun setLiveChatButtonOn(isOn: Boolean) {
        binding.buttonLiveChat.isSelected = isOn
    }

    /** In a room the live chat button shows; episodes and feedback belong to single viewing. */
    fun setGarneRelMode(enabled: Boolean) {
        garneRelMode = enabled
        // Only these three buttons change visibility here; next episode and settings are left to
        // their own calls.
        binding.buttonLiveChat.visibility = if (enabled) VISIBLE else GONE
        binding.buttonEpisodes.visibility = if (enabled) GONE else VISIBLE
        binding.buttonFeedback.visibility = if (enabled) GONE else VISIBLE
    }

    /** Participants only watch: seeking is blocked and the playback buttons disabled. */
    fun setControlsEnabled(enabled: Boolean) {
        controlsEnabled = enabled
        // Showing the blocker and disabling the seek bar both follow enabled, and
        // setPlaybackLocked later keeps the blocker up while this flag is false.
        binding.seekbarBlockerView.visibility = if (enabled) GONE else VISIBLE
        binding.seekBar.isEnabled = enabled
        binding.buttonNextEpisode.isEnabled = enabled
        binding.buttonEpisodes.isEnabled = enabled
    }

    fun setNextEpisodeAvailable(available: Boolean) {
        binding.buttonNextEpisode.visibility = if (available) VISIBLE else GONE
    }

    override fun findButton(button: ControlButton): View? = when (button) {
        ControlButton.EPISODELIST -> binding.buttonEpisodes
        ControlButton.NEXT_EPISODE -> binding.buttonNextEpisode
        ControlButton.LIVE_CHAT -> binding.buttonLiveChat
        ControlButton.SETTINGS -> binding.buttonSettings
        ControlButton.FEEDBACK -> binding.buttonFeedback
        else -> null
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = GONE
    }

    /**
     * The seek bar counts as seeking while it is pressed, which setCurrentPosition checks.
     */
    override fun isSeeking(): Boolean = binding.seekBar.isPressed

    override fun setControlMode(controlMode: ControlManager.ScreenMode) {
        // Preview is on only in DEFAULT_SCREEN mode; every other screen mode turns it off.
        binding.seekBar.setPreviewEnabled(controlMode == ControlManager.ScreenMode.DEFAULT_SCREEN)
    }

    /** Next episode is offered for a series outside trailers, unless the room mode hides it. */
    override fun setViewState(viewState: PlayerMetadataInfo) {
        // Example: a TvShowMetadataInfo that is online and not in trailer mode gives true, while
        // the same show offline or as a trailer, or any other metadata type, gives false.
        val hasNext = viewState is PlayerMetadataInfo.TvShowMetadataInfo && viewState.withInternet && !viewState.isTrailerMode
        setNextEpisodeAvailable(hasNext)
        // In room mode the episodes button keeps the GONE that setGarneRelMode set.
        // setGarneRelMode(false) shows it whatever hasNext was, so setViewState has to run after
        // it to hide it again.
        if (!garneRelMode) binding.buttonEpisodes.visibility = if (hasNext) VISIBLE else GONE
    }

    override fun updateDuration(totalDuration: Long, remainingDuration: Long) {
        binding.textRemainingDuration.setFormattedNumber(remainingDuration)
        binding.textTotalDuration.setFormattedNumber(totalDuration)
    }

    override fun getSeekBar(): BrightcoveSeekBar? = binding.seekBar

    /** The controls' height, as the other control views report it. */
    override fun getPlaybackState(): Int {
        // The root is measured with its width capped at the current width and its height
        // unspecified. The result is the height the content asks for at that width, not the height
        // it was laid out with.
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return binding.root.measuredHeight
    }

    override fun isVisible(): Boolean = visibility == VISIBLE

    // These controls have no mute button.
    override fun setMuted(muted: Boolean) {}

    override fun setup(
        controlManager: ControlManager,
        listener: DefaultPlayerControlView.PlayerControlListener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        enabled: Boolean
    ) {
        this.controlManager = controlManager
        this.listener = listener
    }

    override fun setCurrentPosition(position: Int) {
        // Skipped while the bar is pressed, so playback updates do not move the thumb under the
        // user's finger.
        if (!isSeeking()) binding.seekBar.progress = position
    }

    override fun release() {
        listener = null
        controlManager = null
    }

    override fun setControlManager(controlManager: ControlManager?) {
        this.controlManager = controlManager
    }

    override fun setPlaybackLocked(locked: Boolean) {
        // Example: locked false with controlsEnabled false still shows the blocker. It hides only
        // when playback is unlocked and controls are enabled.
        binding.seekbarBlockerView.visibility = if (locked || !controlsEnabled) VISIBLE else GONE
    }
}
