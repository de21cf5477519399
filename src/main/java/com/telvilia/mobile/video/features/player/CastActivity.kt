/*
 * Runs the full-screen remote control for media playing on a Cast device. CastPlaybackController
 * reports player state, progress and media changes to castListener. From the media it picks a
 * CastController (VodCastController or CastPlayerController), and the buttons, seek bar and
 * overlays pass their actions to that controller or to castPlayerAgent. castPlayerAgent has to
 * exist before the first onNewIntent, so onCreate calls setupCastButton before onNewIntent. Most
 * view updates first check isActivityAlive, because player callbacks can arrive while the activity
 * is finishing.
 */
package com.telvilia.mobile.video.features.player

import eightbitlab.com.blurview.RenderScriptBlur
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.cast4.CastPlaybackController
import app.cast4.CastSessionTracker
import click.ClickGuard
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityCastBinding
import com.telvilia.mobile.video.databinding.LayoutCastBottomNavigationBinding
import com.telvilia.mobile.video.databinding.LayoutCastTopNavigationBinding
import com.telvilia.mobile.video.features.login.LoginViewModel
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.gms.cast.MediaInfo
import extensions.putContentId
import extensions.setDuration
import extensions.setupOverlay
import app.zenlevel.PlaybackMode
import app.model.SignOutEvent
import app.model.SsoOutputData
import model.isPlaybackSpeedSupported
import app.base.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.metadata.LiveTitleMetadata
import app.metadata.Metadata2
import app.metadata.TitleMetadata
import cast.status.CastTokenStatus
import timber.log.Timber
import app.tracking.SeekAction as PlayerActionType
import app.tracking.PlayerControlAction as SettingType
import app.content3.PlaybackSpeed
import app.content3.PageName
import java.util.Locale
import viewbinding.ViewBindingUtils

class CastActivity : CastActivityHiltBase() {
    companion object {
        /**
         * Builds the launch intent. Only TitleMetadata or LiveTitleMetadata is stored; any other
         * Metadata2 type adds only the content id, so onNewIntent then finds no metadata and
         * passes null to startCasting.
         */
        fun createIntent(
            context: Context,
            playMetadata: Metadata2,
            playToCast: Boolean = false,
            playPosition: Int = 0
        ): Intent {
            val intent = Intent(context, CastActivity::class.java).putContentId(playMetadata.title)
            when (playMetadata) {
                is TitleMetadata -> intent.putExtra("title_metadata_extra", playMetadata)
                is LiveTitleMetadata -> intent.putExtra("live_content_metadata_extra", playMetadata)
                else -> {}
            }

            intent.putExtra("play_to_cast_extra", playToCast)
            intent.putExtra("play_position_extra", playPosition)
            return intent
        }
    }

    /**
     * The root binding uses INFLATE mode and its root becomes the content view in onCreate; the
     * top and bottom navigation bindings use BIND mode.
     */
    val binding: ActivityCastBinding by ViewBindingDelegates.viewBinding(
        this, ActivityCastBinding::class.java, ViewBindingMode.INFLATE, ViewBindingUtils.getNoOpCallback()
    )
    val topControlContainerBinding: LayoutCastTopNavigationBinding by ViewBindingDelegates.viewBinding(
        this, LayoutCastTopNavigationBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback()
    )
    val castMediaControllerBinding: LayoutCastBottomNavigationBinding by ViewBindingDelegates.viewBinding(
        this, LayoutCastBottomNavigationBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback()
    )

    private val trackViewModel: TrackViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val profileViewModel:ProfileViewModel by viewModels()

    /**
     * Stays null until onMediaChanged picks a controller, and is replaced whenever the media type
     * calls for the other kind. Every use goes through a null-safe call or a type check.
     */
    private var controller: CastController? = null
    /**
     * True while the user drags the seek bar, so that onProgress does not move the thumb under the
     * finger.
     */
    private var isScrubbing = false
    /**
     * Read from the intent in onNewIntent and only passed on to logPlaybackStartEvent in
     * reportCastSession.
     */
    var playToCast = false

    override val screenName: PageName
        get() = PageName.CAST_PLAYER

    lateinit var castPlayerAgent: CastPlaybackController

    /**
     * Turns CastPlaybackController callbacks into UI updates and controller notifications. All
     * callbacks except onDisconnected and onMediaChanged return early once the activity is
     * finishing or destroyed.
     */
    private val castListener: CastPlaybackController.Listener = object : CastPlaybackController.Listener {
        override fun onStateChanged(state: Int) {
            if (!isActivityAlive()) return

            Timber.d("New Player State: $state")
            // States not listed here cause no change. State 4 is the only one that sets the pause
            // icon; states 3 and 6 set the play icon.
            when (state) {
                2 -> setLoading(false)
                4 -> setLoading(false).also { setPlayingIcon(true) }
                5 -> setLoading(true)
                3 -> setLoading(false).also { setPlayingIcon(false) }
                // After the controller is told playback completed, the rate is set back to the 1.0
                // speed value, so the next item does not inherit a changed speed.
                6 -> {
                    setLoading(false).also { setPlayingIcon(false) }
                    controller?.onPlaybackCompleted()
                    castPlayerAgent.setPlaybackRate(PlaybackSpeed.SPEED_1_0.value)
                }

                7 -> {
                    updateControlsEnabled(false)
                    controller?.onPlaybackIdle()
                }

                // Resets the whole bottom bar: thumb at 0, controls disabled, both duration texts
                // at 0 and the spinner shown, until onPlaybackStarted enables the controls again.
                1 -> {
                    castMediaControllerBinding.seekBar.progress = 0
                    updateControlsEnabled(false)
                    updateDurations(0, 0)
                    setLoading(true)
                }

                // With a null ErrorInfo, showError falls back to the generic cast_failed_try_again
                // text and shows the retry icon.
                8 -> showError(null)
            }
        }

        override fun onPlaybackStarted() {
            if (!isActivityAlive()) return

            Timber.d("Enabled Button")
            updateControlsEnabled(true)
        }

        // Runs even if the activity is already finishing. The repository is told the controller
        // finished before the activity closes.
        override fun onDisconnected() {
            castRepository.onCastControllerFinished()
            finish()
        }

        override fun onSeek(duration: Long, position: Long) {
            if (!isActivityAlive()) return

            updateDurations(duration, position)
        }

        // Does nothing while the user scrubs or while the agent is not playing. If the reported
        // duration is larger than the seek bar max (for example max 60000 and duration 90000),
        // refreshProgress(true) first raises the max, so the new position is not clamped.
        override fun onProgress(position: Long, duration: Long) {
            if (!isActivityAlive()) return

            if (isScrubbing || !castPlayerAgent.isPlaying) return

            if (castMediaControllerBinding.seekBar.max < duration) {
                refreshProgress(true)
            }

            updateDurations(duration, position)
            castMediaControllerBinding.seekBar.progress = position.toInt()
            castRepository.onProgressChanged(position, duration)
        }

        // Chooses the controller in this order. An explicit load request uses the type of the
        // passed metadata. Otherwise mediaType 1 or 2 in the Cast MediaInfo selects
        // VodCastController and mediaType 0 selects CastPlayerController, and a controller of the
        // right type is kept. Missing metadata leaves the current controller in place.
        override fun onMediaChanged(
            isLoadRequested: Boolean,
            metadata: Metadata2?,
            position: Int,
            mediaInfo: MediaInfo
        ) {
            Timber.d("Determining which controller to be used")

            // Set when a new controller was created and its views need to be set up
            var refreshContentMetadata = false
            when {
                isLoadRequested -> {
                    when (metadata) {
                        is TitleMetadata -> {
                            Timber.d("Reuse existing Live Controller")
                            controller = VodCastController(this@CastActivity)
                            refreshContentMetadata = true
                        }

                        is LiveTitleMetadata -> {
                            Timber.d("Live Controller is used")
                            controller = CastPlayerController(this@CastActivity)
                            refreshContentMetadata = true
                        }

                        else -> Timber.d("None controller is used")
                    }
                }

                mediaInfo.metadata != null && (mediaInfo.metadata!!.mediaType == 1 ||
                        mediaInfo.metadata!!.mediaType == 2) -> {
                    when {
                        controller is VodCastController -> Timber.d("Reuse existing VOD Controller")
                        else -> {
                            Timber.d("VOD Controller is used")
                            controller = VodCastController(this@CastActivity)
                            refreshContentMetadata = true
                        }
                    }
                }

                mediaInfo.metadata != null && mediaInfo.metadata!!.mediaType == 0 -> {
                    when {
                        controller is CastPlayerController -> Timber.d("Reuse existing Live Controller")
                        else -> {
                            Timber.d("Live Controller is used")
                            controller = CastPlayerController(this@CastActivity)
                            refreshContentMetadata = true
                        }
                    }
                }

                else -> Timber.d("None controller is used")
            }

            when {
                // prepare must run before setupView, and both run only on a newly created
                // controller, so a reused one keeps its views and state.
                refreshContentMetadata -> {
                    controller?.prepare()

                    Timber.d("Setup view based on selected controller")
                    controller?.setupView()
                }
            }

            when {
                // A load request starts playback with the given metadata and start position.
                // Otherwise the receiver is already playing, so the existing controller only takes
                // in the new metadata, custom data, play/pause state and progress.
                isLoadRequested -> {
                    when {
                        metadata != null -> controller?.play(metadata, position)
                    }
                }
                else -> {
                    controller?.onMetadataChanged(metadata)
                    mediaInfo.customData?.let { controller?.applyCustomData(it) }
                    updatePlayPauseIcon()
                    refreshProgress(true)
                }
            }

            // Speed state is refreshed after every media change, so a live item gets 1.0 forced
            // and the speed button matches the new controller.
            refreshPlaybackSpeed()
            updateSpeedButton()
        }
    }

    /**
     * Used as a guard by the listener callbacks and refreshProgress.
     */
    private fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    private fun updateControlsEnabled(isEnabled: Boolean) {
        castMediaControllerBinding.seekBar.isEnabled = isEnabled
        binding.buttonPlayPause.isEnabled = isEnabled
        // Rewind and forward stay disabled for live playback. With no controller, getLiveStateType
        // yields null, which is not Live, so they follow isEnabled.
        binding.buttonRewind.isEnabled = isEnabled && controller?.getLiveStateType() != PlaybackMode.Live
        binding.buttonForward.isEnabled = isEnabled && controller?.getLiveStateType() != PlaybackMode.Live
    }

    /**
     * Passes the token to the controller only when the status has no error and does carry
     * tokenInfo; any other status is ignored.
     */
    private fun applyNotice(notice: CastTokenStatus) {
        when {
            notice.error == null && notice.tokenInfo != null -> controller?.onUserProfileLoaded(notice.tokenInfo!!)
        }
    }

    private fun setupAudioSubtitle() {
        binding.audioSubtitleView.setupOverlay()
        // On close, the chosen tracks go to the controller. Audio is logged only when it is
        // non-null, and a null subtitle is logged as the lowercase string none.
        binding.audioSubtitleView.onCloseListener = { audio, subtitle ->
            controller?.let {
                it.selectTracks(audio, subtitle)
                audio?.let { audio ->
                    trackViewModel.logPlaybackSetting(
                        it.getLiveStateType(),
                        SettingType.AUDIO,
                        audio,
                    )
                }

                trackViewModel.logPlaybackSetting(
                    it.getLiveStateType(),
                    SettingType.SUBTITLE,
                    subtitle ?: "NONE".lowercase(Locale.ROOT),
                )
            }
        }
    }

    private fun setupBlurBackground() {
        // Blurs contentLayout behind blurView. The window background clears each frame, and
        // auto-update keeps the blur current while the content changes.
        binding.blurView.setupWith(binding.contentLayout)
            .setFrameClearDrawable(window.decorView.background)
            .setBlurAlgorithm(RenderScriptBlur(this))
            .setBlurRadius(20f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)
    }

    private fun setupListeners() {
        // Progress changes are not acted on while dragging. The seek is sent once, when the finger
        // lifts.
        castMediaControllerBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isScrubbing = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isScrubbing = false
                // The seek bar max comes from durations in milliseconds, so the progress is passed
                // on as a millisecond position. The log reports whole seconds, for example 95500
                // becomes 95.
                castPlayerAgent.playVideo(castMediaControllerBinding.seekBar.progress)

                controller?.let {
                    trackViewModel.logPlaybackControl(
                        it.getLiveStateType(),
                        PlayerActionType.SEEK,
                        (castMediaControllerBinding.seekBar.progress / 1_000L).toString()
                    )
                }
            }
        })

        topControlContainerBinding.tappableButtonClose.setOnClickListener { onBackClick(it) }
        binding.buttonRewind.setOnClickListener { onRewindClick(it) }
        binding.buttonForward.setOnClickListener { onForwardClick(it) }
        // One button does three jobs. It retries when the error UI is showing the retry icon,
        // resumes when paused, and pauses otherwise. The icon changes at once, without waiting for
        // the state callback.
        ClickGuard.setOnSafeClickListener(binding.buttonPlayPause) {
            when {
                binding.buttonRetryIcon.isVisible -> controller?.retry()
                castPlayerAgent.isPaused -> {
                    Timber.d("Play Cast Media")
                    castPlayerAgent.play()
                    setPlayingIcon(true)
                }

                else -> {
                    Timber.d("Pause Cast Media")
                    castPlayerAgent.pause()
                    setPlayingIcon(false)
                }
            }
        }

        castMediaControllerBinding.buttonSubs.setOnClickListener { onSubtitleClick(it) }
        castMediaControllerBinding.buttonVolume.setOnClickListener { onVolumeClick(it) }
        castMediaControllerBinding.buttonEpisodes.setOnClickListener { onEpisodeInfoClick(it) }
        castMediaControllerBinding.buttonNextEpisode.setOnClickListener { onNextClick(it) }
        castMediaControllerBinding.channelListButton.setOnClickListener { onChannelListClick(it) }
        castMediaControllerBinding.buttonPlayerSpeed.setOnClickListener { onSpeedClick(it) }
        // Controls start disabled and are enabled by onPlaybackStarted.
        updateControlsEnabled(false)
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onRewindClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The value returned by rewind is logged in whole seconds by integer division, for example
        // 10000 becomes 10.
        val value = castPlayerAgent.rewind()
        controller?.let {
            trackViewModel.logPlaybackControl(
                it.getLiveStateType(),
                PlayerActionType.REWIND,
                (value / 1_000L).toString()
            )
        }
    }

    private fun onForwardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Same logging as rewind, with the value returned by fastForward.
        val value = castPlayerAgent.fastForward()
        controller?.let {
            trackViewModel.logPlaybackControl(
                it.getLiveStateType(),
                PlayerActionType.FORWARD,
                (value / 1_000L).toString()
            )
        }
    }

    private fun onSubtitleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.audioSubtitleView.show()
    }

    private fun onVolumeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Loads the agent's current volume into the volume overlay.
        binding.volumeView.setVolumeGain(castPlayerAgent.volume)
    }

    private fun onEpisodeInfoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Only VOD playback has episode info. If the metadata, main title or analytics is null,
        // nothing is shown.
        if (controller is VodCastController) {
            val vodPlayMetadata =
                (controller as VodCastController).getPlayMetadata() as TitleMetadata?
            vodPlayMetadata?.let { metadata ->
                // The playing episode is the main title; its parent title holds the seasons.
                metadata.mainTitle?.let { episode ->
                    episode.analytics?.let {
                        binding.seasonEpisodeView.bindEpisode(it, episode)
                    }
                }
            }
        }
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        controller?.playNextEpisode()
    }

    private fun onChannelListClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The channel list opens only for the live controller, with the current content id passed
        // to the list.
        if (controller is CastPlayerController) {
            binding.channelListView.show((controller as CastPlayerController).getContentId())
        }
    }

    private fun onSpeedClick(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.playbackSpeedView.show()
        trackViewModel.trackSpeedMenuOpened()
    }

    private fun setupCastButton() {
        CastHelper.setupCastButton(this, topControlContainerBinding.iconCast)
        // The session tracker starts listening before it is handed to the agent. onDestroy turns
        // listening off and detaches the callback.
        castPlayerAgent = CastPlaybackController(
            CastSessionTracker(this@CastActivity).apply { setListening(true) },
            castListener
        )
    }

    private fun setupChannelList() {
        // The list starts hidden. A selection is applied only when it is non-null and the live
        // controller is active.
        binding.channelListView.isVisible = false
        binding.channelListView.onCloseListener = { channel ->
            if (channel != null && controller is CastPlayerController) {
                (controller as CastPlayerController).onContentChanged(channel)
            }
        }
    }

    private fun setupPlaybackSpeed() {
        binding.playbackSpeedView.setupOverlay()
        // A null speed, such as closing without a choice, is ignored. Otherwise the controller
        // applies the speed and the value is logged.
        binding.playbackSpeedView.onPlayerSpeedSelectionListener = listener@{ speed ->
            if (speed == null) return@listener

            Timber.d("Selected speed: ${speed.label}")
            controller?.let { it ->
                it.setPlaybackSpeed(speed)
                trackViewModel.logPlaybackSetting(
                    it.getLiveStateType(),
                    SettingType.SPEED_CONTROL,
                    speed.value.toString(),
                )
            }
        }
    }

    private fun setupSeasonEpisodes() {
        binding.seasonEpisodeView.setupOverlay()

        // Episode and season picks are forwarded only when a VodCastController is active;
        // otherwise they are dropped.
        binding.seasonEpisodeView.onEpisodeSelectedListener = {
            if (controller is VodCastController) {
                (controller as VodCastController).onEpisodeSelected(it)
            }
        }
        binding.seasonEpisodeView.onSeasonSelectedListener = {
            if (controller is VodCastController) {
                (controller as VodCastController).loadSeasonEpisodes(it)
            }
        }
    }

    private fun setupVolume() {
        binding.volumeView.setupOverlay()
        // Every gain change goes to the receiver at once, while only the final value is logged,
        // when the overlay closes.
        binding.volumeView.onVolumeGainChangedListener = { castPlayerAgent.setVolume(it) }
        binding.volumeView.onCloseListener = { volume ->
            controller?.let { controller ->
                controller.getLiveStateType().let {
                    trackViewModel.logPlaybackSetting(it, SettingType.VOLUME, volume.toString())
                }
            }
        }
    }

    private fun refreshPlaybackSpeed() {
        // Does nothing while the agent has no media status.
        val playbackSpeed =
            castPlayerAgent.mediaStatus?.playbackRate ?: return

        when {
            // A live stream under CastPlayerController is always forced to 1.0 and the selector is
            // reset to match.
            controller is CastPlayerController && controller?.getLiveStateType() == PlaybackMode.Live -> {
                castPlayerAgent.setPlaybackRate(1.0)
                binding.playbackSpeedView.setSelectedSpeed(PlaybackSpeed.SPEED_1_0)
            }

            else -> {
                // The receiver's current rate is sent back to it. The selector is updated only for
                // a rate other than 1.0; a rate with no matching PlaybackSpeed marks 1.0 as
                // selected.
                castPlayerAgent.setPlaybackRate(playbackSpeed)
                if (playbackSpeed != 1.0)
                    binding.playbackSpeedView.setSelectedSpeed(
                        PlaybackSpeed.fromValue(playbackSpeed) ?: PlaybackSpeed.SPEED_1_0
                    )
            }
        }
    }

    private fun updateSpeedButton() {
        when {
            controller is VodCastController -> {
                // For VOD, visibility follows whether the main title supports speed changes. With
                // no metadata or main title, the button keeps its current visibility.
                val metadata = (controller as VodCastController).getPlayMetadata() as TitleMetadata?
                metadata?.let { value ->
                    value.mainTitle?.let {
                        castMediaControllerBinding.buttonPlayerSpeed.isVisible = it.isPlaybackSpeedSupported()
                    }
                }
            }

            controller != null -> {
                // Any non-VOD controller is treated as carrying LiveTitleMetadata. The
                // button is hidden during a live state or for "HIGHLIGHT" content.
                when (val metadata = controller!!.getPlayMetadata() as LiveTitleMetadata?) {
                    null -> {}
                    else -> castMediaControllerBinding.buttonPlayerSpeed.isVisible =
                        !(controller!!.getLiveStateType() == PlaybackMode.Live || metadata.type == "HIGHLIGHT")
                }
            }

            else -> {}
        }
    }

    private fun updatePlayPauseIcon() {
        // The pause icon appears only when the agent reports playing. Paused and every other state
        // show the play icon.
        when {
            castPlayerAgent.isPaused -> {
                setPlayingIcon(false)
            }

            castPlayerAgent.isPlaying -> {
                setPlayingIcon(true)
            }

            else -> {
                setPlayingIcon(false)
            }
        }
    }

    /**
     * Packs the bottom buttons at their natural width with equal side margins. A
     * horizontalMarginId of -1 gives zero margins instead of a dimension lookup.
     */
    fun applyHorizontalMargin(@DimenRes horizontalMarginId: Int) {
        val layoutParams = castMediaControllerBinding.containerControlButtons.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

        val childCount = castMediaControllerBinding.containerControlButtons.childCount
        for (i in 0 until childCount) {
            val childLayoutParams =
                castMediaControllerBinding.containerControlButtons.getChildAt(i).layoutParams as LinearLayout.LayoutParams
            childLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            childLayoutParams.weight = 0f
            // The margin is the same for every child, since it depends only on horizontalMarginId.
            val marginId = if (horizontalMarginId != -1) {
                resources.getDimensionPixelSize(horizontalMarginId)
            } else {
                0
            }
            childLayoutParams.setMargins(marginId, 0, marginId, 0)
        }
    }

    /**
     * Does the reverse of applyHorizontalMargin. A width of 0 with weight 1 gives each button an
     * equal share of the container, and both margins are cleared.
     */
    fun expandChildren() {
        val layoutParams = castMediaControllerBinding.containerControlButtons.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = 0

        val childCount = castMediaControllerBinding.containerControlButtons.childCount
        for (i in 0 until childCount) {
            val childLayoutParams =
                castMediaControllerBinding.containerControlButtons.getChildAt(i).layoutParams as LinearLayout.LayoutParams
            childLayoutParams.width = 0
            childLayoutParams.weight = 1f
            childLayoutParams.marginStart = 0
            childLayoutParams.marginEnd = childLayoutParams.marginStart
        }
    }

    fun setPlayingIcon(isPlaying: Boolean) {
        when {
            isPlaying -> binding.buttonPlayPauseIcon.setImageResource(R.drawable.ic_player_pause)
            else -> binding.buttonPlayPauseIcon.setImageResource(R.drawable.ic_player_play)
        }
    }

    /**
     * Every exit, including the back button and disconnects, plays the slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_activity_bottom_slide_out_action)
    }

    /**
     * With a live session and a known agent duration, the seek bar and texts use the agent's
     * values. Otherwise the controller's duration is used. For example, agent duration 0 and
     * controller duration 120000 gives max 120000 and the controller's position in the text.
     * Nothing changes while the chosen duration is not positive or no controller exists.
     */
    fun refreshProgress(hasCastSession: Boolean) {
        if (!isActivityAlive()) return

        val seekBar = castMediaControllerBinding.seekBar
        var contentDuration = castPlayerAgent.duration
        val contentProgress = castPlayerAgent.currentPosition
        val currentController = controller ?: return
        val durationMs = currentController.getDurationMs()
        var progressMs = currentController.getPositionMs()

        if (hasCastSession && contentDuration > 0) {
            progressMs = contentProgress
        } else {
            contentDuration = durationMs
        }

        if (contentDuration > 0) {
            seekBar.max = contentDuration
            seekBar.progress = contentProgress
            updateDurations(durationMs = contentDuration.toLong(), progressMs = progressMs.toLong())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the first visible overlay in this order is closed per press, and the activity finishes
     * only when none is visible.
     */
    override fun onBackPressed() {
        when {
            binding.audioSubtitleView.isVisible -> binding.audioSubtitleView.notifyCloseAndHide()
            binding.seasonEpisodeView.isVisible -> binding.seasonEpisodeView.closeEpisodeList()
            binding.volumeView.isVisible -> binding.volumeView.notifyCloseAndHide()
            binding.channelListView.isVisible -> binding.channelListView.dismiss()
            binding.playbackSpeedView.isVisible -> binding.playbackSpeedView.dismiss()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.anim_activity_bottom_slide_in_action,
            0
        )
        // The view binding is inflated lazily on first access here.
        setContentView(binding.root)

        // Cast token results are forwarded only while the activity's lifecycle is active, and null
        // results are skipped.
        loginViewModel.getCastInitResult().observe(this) { notice: CastTokenStatus? ->
            when {
                notice != null -> applyNotice(notice)
            }
        }

        setupCastButton()

        // After recreation, the saved bundle is wrapped as intent extras and replayed through
        // onNewIntent. Anything the controller saved is therefore read back as extras.
        onNewIntent(savedInstanceState?.run { Intent().also { it.putExtras(this) } } ?: intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // castPlayerAgent is lateinit and set in onCreate, so this assumes onCreate ran to
        // setupCastButton. Only the VOD controller has a release step.
        castPlayerAgent.detachCallback()
        castPlayerAgent.castSessionManager.setListening(false)
        if (controller is VodCastController) {
            (controller as VodCastController).release()
        }
    }

    /**
     * Runs on first creation as well, from onCreate. It reapplies every overlay and listener
     * setup, then asks the agent to cast the metadata from the intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this@CastActivity.intent = intent


        setLoading(false)
        setupAudioSubtitle()
        setupSeasonEpisodes()
        setupVolume()
        setupChannelList()
        setupPlaybackSpeed()
        castMediaControllerBinding.buttonNextEpisode.isVisible = false

        // Title metadata wins over live metadata when both extras are present; with neither,
        // startCasting gets null.
        val contentMetadata: Metadata2? = intent?.getParcelableExtra<TitleMetadata>(
            "title_metadata_extra"
        ) ?: intent?.getParcelableExtra<LiveTitleMetadata>(
            "live_content_metadata_extra"
        )
        // Position is an Int in milliseconds and defaults to 0.
        val playPosition = intent?.getIntExtra("play_position_extra", 0) ?: 0
        intent?.let { playToCast = it.getBooleanExtra("play_to_cast_extra", false) }

        setupBlurBackground()
        setupListeners()
        castPlayerAgent.startCasting(contentMetadata, playPosition)
    }

    override fun onPause() {
        super.onPause()
        // Periodic progress updates stop while the activity is in the background and restart in
        // onResume.
        castPlayerAgent.progressUpdater.setEnabled(false)
        controller?.onPause()
    }

    override fun onResume() {
        super.onResume()
        castPlayerAgent.progressUpdater.setEnabled(true)
        controller?.onResume()
        profileViewModel.resetSessionIfExpired(trackViewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The controller writes its state before the framework saves.
        controller?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Delivered on the main thread by EventBus. The sign-out is reported even when the activity is
     * already finishing, before the early return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(event: SignOutEvent) {
        PlaybackTelemetryRecordSignOut(event.code)
        if (isFinishing) return
        // Shows the error with code AN-AUT-REV and the event code, then navigates with a null
        // target.
        showError(ErrorInfo("AN-AUT-REV", event.code))
        BaseActivity.navigate(this, null)
    }

    private fun PlaybackTelemetryRecordSignOut(errorCode: String?) {
        playbackTelemetry.reportError(
            "logout_event",
            ErrorInfo(errorCode)
        )
    }

    /**
     * The error text depends on the code. USR-2112 and USR-2103 get the concurrent-streaming
     * message with the controller's limit, PS-4005 gets the VPN message, and anything else gets
     * the error's own message or the generic failure text.
     */
    fun showError(errorInfo: ErrorInfo?) {
        setLoading(false)
        binding.textCastingToInfo.text = when (errorInfo?.code) {
            "USR-2112", "USR-2103" -> getString(
                R.string.player_x_concurrent_streaming_dialog_content,
                controller?.getConcurrentStreamLimit().toString(),
            )

            "PS-4005" -> getString(R.string.player_vpn_detection_dialog_content)
            else -> errorInfo?.getDisplayMessage(this) ?: getString(R.string.cast_failed_try_again)
        }
        // setLoading hides the retry icon, so it runs first. The play/pause button is kept enabled
        // so that its click handler reaches the retry branch.
        binding.buttonRetryIcon.isVisible = true
        binding.buttonPlayPauseIcon.isInvisible = true
        binding.buttonPlayPause.isEnabled = true
    }

    /**
     * Any call to this, for example from the next state callback, clears the retry icon and with
     * it the retry behaviour of the play/pause button.
     */
    fun setLoading(isLoading: Boolean) {
        binding.viewLoading.isVisible = isLoading
        binding.buttonPlayPauseIcon.isInvisible = isLoading
        binding.buttonRetryIcon.isVisible = false
    }

    /**
     * When Cast is available and a session with a device exists, the device's id, model, name and
     * version are posted to loginViewModel. The start event is then logged for the current
     * controller, if any.
     */
    fun reportCastSession() {
        if (CastHelper.isCastAvailable(this)) {
            CastHelper.initialize(this)?.run {
                sessionManager?.currentCastSession?.run {
                    castDevice?.run {
                        loginViewModel.postCastInit(
                            deviceId,
                            modelName,
                            friendlyName,
                            deviceVersion
                        )
                    }
                }
            }
        }

        controller?.run {
            trackViewModel.logPlaybackStartEvent(
                getPlayMetadata(),
                sourceType,
                getLiveStateType(),
                playToCast,
            )
        }
    }

    /**
     * textRemainingDuration is set from progressMs exactly as passed, and textTotalDuration from
     * durationMs.
     */
    fun updateDurations(durationMs: Long, progressMs: Long) {
        castMediaControllerBinding.textRemainingDuration.setDuration(progressMs)
        castMediaControllerBinding.textTotalDuration.setDuration(durationMs)
    }

    /**
     * Implemented by VodCastController and CastPlayerController. The activity forwards lifecycle,
     * results and user choices to it; positions and durations are Int values in milliseconds.
     */
    interface CastController {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun applyCustomData(customData: JSONObject)

        fun getPositionMs(): Int

        fun onPlaybackIdle()

        fun onPlaybackCompleted()

        fun playNextEpisode()

        fun setupView()

        fun onMetadataChanged(metadata: Metadata2?)

        /**
         * Decides whether rewind, forward and the speed button are available, and tags every
         * logged action.
         */
        fun getLiveStateType(): PlaybackMode

        fun prepare()

        fun getConcurrentStreamLimit(): Int

        fun onPause()

        fun getPlayMetadata(): Metadata2?

        fun onUserProfileLoaded(profile: SsoOutputData)

        fun onResume()

        fun onSaveInstanceState(outState: Bundle)

        /**
         * Called only when onMediaChanged receives a load request with non-null metadata.
         */
        fun play(metadata: Metadata2, position: Int)

        /**
         * Called from the play/pause button while the retry icon is visible.
         */
        fun retry()

        /**
         * Used by refreshProgress when the agent has no positive duration or no session is
         * assumed.
         */
        fun getDurationMs(): Int

        fun setPlaybackSpeed(speed: PlaybackSpeed)

        fun selectTracks(audio: String?, subtitle: String?)
    }
}
