/*
 * Runs a shared-playback room screen: the host's player reports its play/pause state and position
 * through the view model, and every other participant's player follows the room metadata that
 * comes back. Intent extras fill the view model, then loadRoomDetail starts a chain of uiState
 * events. handleRoomDetailLoaded loads the content and attaches a Firebase Realtime Database
 * listener whose snapshots return through the view model as RoomMetaDataUpdated. Player, control
 * and content callbacks turn local actions into reports or room updates. Two ConstraintSets, built
 * once in onCreate, switch the layout between the small player with chat and fullscreen.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import android.widget.Toast
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityValraLiaBinding
import com.telvilia.mobile.video.features.chat.LiveChatViewModel
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserActivity
import com.telvilia.mobile.video.features.loading.LoadingActivity
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import com.telvilia.mobile.video.features.player.PlayerConfig
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import com.telvilia.mobile.video.features.player.views.PlayerViewCallbacks
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.content3.PlaybackSpeed
import app.content3.PageName
import app.config.ConnectionMonitor
import app.model.MediaItem2
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceInfo
import app.util.hideSystemUi
import app.util.orIfEmpty
import app.util.show
import app.util.showSystemUi
import app.room.Room2
import app.room.RoomMetaData
import app.room.RoomStatus
import app.player.gwcontrol.ControlButton
import gwplayer.GwControlView
import app.player.gwcontrol.GwDefaultPlayerView
import gwplayer.GwLandscapeControlView
import app.player.gwcontrol.PlaybackListener
import app.player.gwcontrol.PlayerStateListener
import app.player.gwcontrol.SourceListener
import app.playback2.BanState
import app.playback2.PlayerSize
import app.playback2.ToggleVisibility
import app.playback2.PlaybackState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.sendbird.android.SendbirdChat
import logging.Logger
import analytics4.AnalyticsEventDispatcher
import app.metadata.Metadata2
import app.bottomsheet2.ConfirmDialog
import app.bindingadapters.ShareLinks
import app.util.hide
import viewbinding.ViewBindingUtils

import com.jakewharton.rxbinding.view.RxView
@AndroidEntryPoint
class ValraLiaActivity : HiltValraLiaActivityBase(), PlayerViewCallbacks {
    /**
     * Collects the room id, poster URL and page source, then writes them as extras under the keys
     * that readIntentExtras reads back. A field that is never set is sent as an empty string.
     */
    class IntentBuilder : ActivityNavigator<IntentBuilder>() {
        private var roomId: String = ""
        private var posterUrl: String = ""
        private var pageSource: String = ""

        fun setRoomId(id: String): IntentBuilder {
            this.roomId = id
            return this
        }

        fun setPosterUrl(url: String): IntentBuilder {
            this.posterUrl = url
            return this
        }

        fun setPageSource(source: String): IntentBuilder {
            this.pageSource = source
            return this
        }

        override fun getTargetClass(): Class<*> {
            return ValraLiaActivity::class.java
        }

        override fun configureIntent(intent: Intent) {
            intent.putExtra("garneRel.roomId", roomId)
            intent.putExtra("garneRel.poster.url", posterUrl)
            intent.putExtra("garneRel.pageSource", pageSource)
            // source_type copies pageSource, except that a launch from the room-creation page
            // sends an empty value. For example, any other page name passes through unchanged.
            intent.putExtra("source_type", if (pageSource == PageName.GROUP_WATCH_ROOM_CREATION.pageName) "" else pageSource)
        }
    }

    private val binding by viewBinding(ActivityValraLiaBinding::class.java, ViewBindingMode.INFLATE, ViewBindingUtils.getNoOpCallback())
    private val viewModel: ValraLiaViewModel by viewModels()
    private val liveChatViewModel: LiveChatViewModel by viewModels()
    private val environmentViewModel: EnvironmentViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()
    /**
     * One lazy instance serves the whole activity. replaceFragment, prepareLiveChat,
     * onPlaybackSynced and the title-hide callback all target it, while popUntilRoomFragment and
     * the chat-message helpers find it by type on the back stack.
     */
    private val roomFragment: ValraLiaFragment by lazy { ValraLiaFragment() }
    override val screenName: PageName
        get() = PageName.GROUP_WATCH_ROOM

    /**
     * Holds the last data-usage prompt so that requestPermission can cancel one that is still open
     * before it shows the next.
     */
    private var promptDialog: DialogFragment? = null

    /**
     * The parameters are kept so the dialog can be rebuilt after picture-in-picture ends.
     * currentDialog is the instance on screen and is dismissed when picture-in-picture starts.
     * Both are cleared once the dialog has done its job.
     */
    private var activeDialogParams: DialogHelper.DialogInfo? = null
    private var currentDialog: Dialog? = null

    /**
     * Mirrors the picture-in-picture state. Dialog dismiss callbacks read it so that a dismissal
     * caused by entering picture-in-picture keeps activeDialogParams for showing the dialog again
     * later.
     */
    private var inPictureInPicture: Boolean = false

    /**
     * Both sets are cloned from the inflated layout in setupConstraints. applyDisplayMode switches
     * between them, so they must exist before any display-mode change.
     */
    private lateinit var portraitConstraintSet: ConstraintSet
    private lateinit var landscapeConstraintSet: ConstraintSet

    /**
     * Non-null only while roomValueListener is attached. stopRoomStatusListener treats null as
     * "not listening" and does nothing.
     */
    private var roomReference: DatabaseReference? = null

    /**
     * The running timer that hides the host-transfer message. Each new message cancels the old
     * timer, so the new text stays visible for the full 2750 ms.
     */
    private var hostTransferJob: Job? = null

    @Inject
    lateinit var playbackAnalytic: AnalyticsEventDispatcher

    override fun getViewLifecycleOwner(): LifecycleOwner = this

    /**
     * Each snapshot of the room node is passed raw to the view model, and the activity reacts only
     * to the view model's events. A cancelled read is logged and the listener is not attached
     * again here.
     */
    private val roomValueListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            viewModel.onRoomSnapshot(snapshot.value)
        }

        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: " + error.toException())
        }
    }

    /**
     * All three are created in setupPlayerView. Any callback or method that touches them before
     * that would throw, so onCreate builds them before it loads the room.
     */
    private lateinit var playerView: CpgPlayerView
    private lateinit var smallControlView: GwDefaultPlayerView
    private lateinit var landscapeView: GwLandscapeControlView

    /**
     * Only seek and the action buttons change state here. Rewind, fast-forward and the child-lock
     * events only log.
     */
    private val controlEventListener = object : GwControlView.PlayerControlListener {

        override fun onRewind(currentPosition: Int, isAutoRepeat: Boolean) {
            Logger.debug("GWControlEvent: RW to $currentPosition [$isAutoRepeat]")
        }

        override fun onFastForward(currentPosition: Int, isAutoRepeat: Boolean) {
            Logger.debug("GWControlEvent: FF to $currentPosition [$isAutoRepeat]")
        }

        override fun onSeek(currentPosition: Int) {
            Logger.debug("GWControlEvent: Seek to $currentPosition")
            // Seeking moves the player first, then reports the new position. sendPlayerState drops
            // the report unless this device is the host and the stored state is playing or paused.
            playerView.currentPosition = currentPosition
            sendPlayerState(viewModel.playerState, playerView.currentPositionLong, playerView.currentPlaybackSpeed)
        }

        override fun onActionButtonClicked(actionButton: ControlButton) {
            when (actionButton) {
                ControlButton.FULLSCREEN -> enterFullscreen()
                // Returning to the small player pops overlay fragments, records SMALL in the view
                // model, swaps in portrait constraints, asks for the chat to show, and on TV shows
                // the toolbars again, which buildLandscapeConstraints hides.
                ControlButton.NORMALSCREEN -> {
                    popUntilRoomFragment()
                    viewModel.setScreenMode(PlayerSize.SMALL)
                    applyDisplayMode(PlayerSize.SMALL)

                    viewModel.setPlayerMode(ToggleVisibility.SHOW)
                    if (DeviceInfo.isTv(this@ValraLiaActivity)) {
                        binding.generalToolbar?.root?.show()
                        binding.toolbar?.show()
                    }

                    // Redraw the view to SMALL_SCREEN mode to reset the player view size
                    playerView.setControlMode(ControlManager.ScreenMode.SMALL_SCREEN)
                    playerView.resizePlayer(binding.playerContainer.width, binding.playerContainer.height, getPlayerSize(), false)
                }

                ControlButton.LIVE_CHAT -> {
                    popUntilRoomFragment()
                    // Flips the current chat visibility and mirrors it on the landscape button.
                    // For example, a visible chat gives isEnabled false, so HIDE removes the panel
                    // in fullscreen and sets the player mode to HIDE.
                    val isEnabled: Boolean = viewModel.isLiveChatVisible().not().also {
                        landscapeView.setLiveChatButtonOn(it)
                    }
                    val displayMode = if (isEnabled) ToggleVisibility.SHOW else ToggleVisibility.HIDE
                    updateLiveChatVisibility(displayMode)
                    viewModel.setPlayerMode(displayMode)
                }

                else -> {
                }
            }
        }

        override fun onChildLockDeactivated() {
            Logger.debug("GWControlEvent: Child lock deactivated")
        }

        override fun onChildLockActivated() {
            Logger.debug("GWControlEvent: Child lock activated")
        }
    }

    private val playerRequestListener = object : PlaybackListener {
        override fun onResumeAfterSharing() {
            Logger.debug("GW Player Request Resume After Sharing ===>")
            // Without a loaded room or metadata nothing resumes. The flag is set before
            // positioning so that applyPlaybackPosition measures from the sharing start, and so
            // that the next sendPlayerState call is swallowed, which also clears the flag.
            val metaData: RoomMetaData = viewModel.room?.metadata ?: return
            viewModel.resumingAfterSharing = true
            applyPlaybackPosition(metaData)
            playerView.resumePlayback()
        }

        override fun onContentChanged(content: MediaItem2) {
            // Announces the new title in chat, then marks contentChanging so that onPrepared does
            // not pause the new title at its start. Finally it asks the room to switch to
            // content.backgroundId through loadContentById.
            val channelName = content.title
            (getCurrentFragment() as? ValraLiaFragment)?.sendChatMessage(
                getString(R.string.group_watch_admin_msg_title_start).format(channelName)
            )
            viewModel.titleNameShown = true
            viewModel.contentChanging = true

            playerView.setRecommendationVisible(false)
            loadContentById(content.backgroundId)
        }

        override fun onResumeAfterBackground() {
            Logger.debug("GW Player Request Resume After Background ===>")
            val metaData = viewModel.room?.metadata ?: return
            // When the room says paused, the participant stays paused. The status is compared as
            // the raw label string from the metadata.
            if (metaData.nowPlaying.playerStatus == PlaybackState.PAUSED.label) return

            applyPlaybackPosition(metaData)
            playerView.resumePlayback()
        }

        override fun onPositionRequested(requestedPosition: Long, offset: Long) {
            // Stores the position relative to the offset. For example, a request of 5000 with
            // offset 2000 stores 3000, while a request of 0 or less stores 0 whatever the offset.
            val positionFromInitialRequest = if (requestedPosition > 0) requestedPosition - offset else 0L
            viewModel.setInitialRequestPosition(positionFromInitialRequest)
        }
    }

    private val playerEventListener = object : PlayerStateListener {
        override fun onIdle() {
            Logger.debug("GWPlayerEvent: Idle")
            // The player listener writes the codes 0, 1, 3, 4 and 5 into playerState.
            // sendPlayerState acts only on 3, which it maps to PLAYING, and 4, which it maps to
            // PAUSED.
            viewModel.playerState = 0
        }

        override fun onBuffering(isBuffering: Boolean) {
            Logger.debug("GWPlayerEvent: Buffering=$isBuffering")
        }

        override fun onPreparing() {
            Logger.debug("GWPlayerEvent: Preparing")
            viewModel.playerState = 1
        }

        override fun onPrepared() {
            Logger.debug("GWPlayerEvent: Prepared")
            viewModel.playerReady = true
            // The room's last position is in seconds. A saved position of 0 or 1 keeps a fresh
            // room paused at its start unless a content change is in progress; for example,
            // lastPosition 30 does not pause.
            val position = viewModel.room?.metadata?.nowPlaying?.lastPosition ?: 0L
            if (position.toInt() <= 1 && !viewModel.contentChanging) {
                playerView.pauseIfPlaying()
            }

            if (viewModel.contentChanging) {
                viewModel.contentChanging = false
            }
            // Playback controls are enabled only for the host. A participant then snaps to the
            // room's status, the duration is stored for completion reports, and syncPlaybackState
            // reports the host's state.
            setPlayerControlsEnabled(viewModel.isHost)

            viewModel.room?.metadata?.let { metaData -> applyPlaybackStatus(metaData) }
            viewModel.videoDuration = playerView.durationLong

            syncPlaybackState()
        }

        override fun onPlaying() {
            Logger.debug("GWPlayerEvent: Playing")
            // The extra report is sent only on a change into state 3. Storing 3 before
            // syncPlaybackState makes the follow-up report also carry PLAYING with the current
            // position.
            if (viewModel.playerState != 3) {
                sendPlayerState(3, playerView.currentPositionLong, playerView.currentPlaybackSpeed)
            }
            viewModel.playerState = 3

            syncPlaybackState()
        }

        override fun onPaused() {
            Logger.debug("GWPlayerEvent: Paused")
            // Mirrors onPlaying for state 4: the change is reported once, then the state is stored
            // as 4 and reported again through syncPlaybackState.
            if (viewModel.playerState != 4) {
                sendPlayerState(4, playerView.currentPositionLong, playerView.currentPlaybackSpeed)
            }
            viewModel.playerState = 4

            syncPlaybackState()
        }

        override fun onStopped() {
            Logger.debug("GWPlayerEvent: Stopped")
            // Code 5 is not mapped by sendPlayerState, so the sync that follows sends nothing.
            viewModel.playerState = 5

            syncPlaybackState()
        }

        override fun onError(errorInfo: ErrorInfo) {
            Logger.debug("GWPlayerEvent: Error")
        }
    }

    private val contentChangeListener = object : SourceListener {
        override fun onHostDeciding() {
            // The host goes fullscreen and announces in chat that a title is being chosen.
            // Participants only see a short snackbar with the same text.
            if (viewModel.isHost) {
                if (!viewModel.fullScreen) {
                    enterFullscreen()
                }
                (getCurrentFragment() as? ValraLiaFragment)?.sendChatMessage(getString(R.string.group_watch_admin_msg_host_deciding))
            } else {
                Snackbar.make(
                    this@ValraLiaActivity,
                    binding.root,
                    getString(R.string.group_watch_admin_msg_host_deciding),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        // Only the host acts. Movies load at once, and series load at once unless
        // isLpCallRequired. In that case the last season goes to selectDefaultEpisode; content
        // that arrives later as AttachmentState.ControlListener is loaded by
        // handleContentSelected. With no seasons nothing happens.
        override fun onContentSelected(contentId: String, content: MediaItem2, isLpCallRequired: Boolean) {
            if (viewModel.isHost) {
                val channelName = content.title
                (getCurrentFragment() as? ValraLiaFragment)?.sendChatMessage(
                    getString(R.string.group_watch_admin_msg_title_start).format(channelName)
                )
                viewModel.titleNameShown = true
                viewModel.contentChanging = true

                Logger.debug("Change Title from Reco with Id : $contentId")
                if (content.isMovie()) {
                    loadContentById(contentId)
                } else {
                    if (!isLpCallRequired) {
                        loadContentById(contentId)
                        return
                    }

                    content.seasonList?.lastOrNull()?.let { season ->
                        viewModel.selectDefaultEpisode(contentId, season)
                    }
                }
            }
        }

        override fun onRecommendationShown() {
            if (!viewModel.fullScreen) {
                enterFullscreen()
            }
        }
    }

    /**
     * Stores the image URL built by buildShareTitle as the poster, then loads the new title at a
     * start position of 1 ms.
     */
    private fun handleNowPlayingTitleChanged(info: MediaItem2) {
        Logger.debug("handleNowPlayingTitleChanged $info")
        val updatedTitle = buildShareTitle(info)
        viewModel.posterUrl = updatedTitle
        loadPlayerContent(info, 1)
    }

    /**
     * Logs the room view, then loads the content at the saved position. When no poster came in the
     * intent, it takes the first queue item's first non-empty image URL, or falls back to
     * buildShareTitle when the queue is empty. It then attaches the room listener and readies
     * chat.
     */
    private fun handleRoomDetailLoaded(room: Room2, info: MediaItem2) {
        Logger.debug("handleRoomDetailLoaded")
        trackViewModel.logGarneRelRoomView(info.backgroundId, room.id, viewModel.pageSource)

        // The saved position is in seconds and becomes milliseconds. For example, 42 gives 42000,
        // while 0 or 1 gives a start position of 1 ms.
        val lastSavedPositionInMilis =
            room.metadata.nowPlaying.lastPosition.toInt().takeIf { it > 1 }
                ?.let { it * 1000 } ?: 1
        Logger.debug("handleRoomDetailLoadedWithLastPosition : $lastSavedPositionInMilis")
        if (viewModel.posterUrl.isEmpty()) {
            val defaultTitle: String? = room.metadata.plaQueue.firstOrNull()?.let {
                it.posterUrl.orIfEmpty(it.storyArtUrl)
                    .orIfEmpty(it.backgroundUrl)
                    .orIfEmpty(it.heroUrl)
                    .orIfEmpty(it.titleTreatmentUrl)
            }
            viewModel.posterUrl = defaultTitle ?: buildShareTitle(info)
        }
        loadPlayerContent(info, lastSavedPositionInMilis)
        startRoomStatusListener(room)
        // The room's chat panel shows and connects once the room is loaded.
        roomFragment.prepareLiveChat()
    }

    /**
     * Only participants with a prepared player follow the room, because the host's own player is
     * the source of the state. Any status other than PLAYING or PAUSED only moves the position and
     * speed.
     */
    private fun applyPlaybackStatus(metaData: RoomMetaData) {
        if (viewModel.playerReady && !viewModel.isHost) {
            Logger.debug("playback status=" + metaData.nowPlaying.playerStatus + " || position=" + metaData.nowPlaying.lastPosition + " || playbackSpeed=" + metaData.nowPlaying.playbackSpeed + " || server time : " + metaData.nowPlaying.serverTime)
            applyPlaybackPosition(metaData)

            when (metaData.nowPlaying.playerStatus) {
                PlaybackState.PLAYING.label -> {
                    playerView.resumePlayback()
                }

                PlaybackState.PAUSED.label -> {
                    playerView.pauseIfPlaying()
                }
            }
            updateParticipantWatchingText()
        }
    }

    /**
     * An ENDED room stops playback and shows the closing flow. A host change re-evaluates
     * controls; a new host with content sees the transfer message, except on a phone in
     * picture-in-picture, and starts playback when startTime is 0. On the first read, status is
     * applied only when the player status changed.
     */
    private fun handleRoomMetaDataUpdated(metaData: RoomMetaData, deviceChange: Boolean, isFirstRead: Boolean, shouldRespondToHost: Boolean) {
        Logger.debug("handleRoomMetaDataUpdated $metaData")
        if (metaData.roomStatus == RoomStatus.ENDED) {
            playerView.pauseIfPlaying()
            handleRoomClosed()
            return
        }

        val updatedHostName = metaData.host.displayName

        if (deviceChange) {
            setPlayerControlsEnabled(viewModel.isHost)
            val hasContent = viewModel.content != null
            if (viewModel.isHost && hasContent) {
                if (DeviceInfo.isTv(this) || !isInPictureInPictureMode) {
                    showHostUpdatedSnackBar(metaData.host.displayName)
                }
                if (metaData.nowPlaying.startTime == 0L) {
                    setPlayerPlaybackState(true)
                }
            }
        }
        viewModel.hostName = updatedHostName
        // Equivalent to !isFirstRead || shouldRespondToHost. Every read after the first applies
        // the status.
        if (!isFirstRead || isFirstRead && shouldRespondToHost) {
            applyPlaybackStatus(metaData)
        }
    }

    private fun loadPlayerContent(info: MediaItem2, lastSavedPositionInMilis: Int) {
        // Clearing playerReady makes applyPlaybackStatus ignore metadata until onPrepared sets it
        // again, so a participant is not positioned while the new content is still loading.
        viewModel.playerReady = false
        playerView.loadContent(info, posterUrl = viewModel.posterUrl, startPositionMs = lastSavedPositionInMilis)
    }

    private fun sendPlayerState(
        playerState: Int,
        currentPosition: Long,
        playbackSpeed: PlaybackSpeed
    ) {
        // Reports go out only from the host, outside ads, and not right after resuming from
        // sharing. Any early exit here clears resumingAfterSharing, so the flag suppresses exactly
        // one call.
        if (!viewModel.isHost || playerView.isAdPlaying() || viewModel.resumingAfterSharing) {
            viewModel.resumingAfterSharing = false
            return
        }

        // A finished video reports its stored duration instead of the current position. Positions
        // are sent in whole seconds; for example, 125400 ms becomes 125.
        val position = if (playerView.isPlaybackComplete()) viewModel.videoDuration else currentPosition
        val validPosition = position / 1000
        val state: PlaybackState
        when (playerState) {
            3 -> state = PlaybackState.PLAYING
            4 -> state = PlaybackState.PAUSED
            else -> return
        }

        Logger.debug("GWPlayerEvent: Sending Player State = ${playerState} || position = ${validPosition} || playbackSpeed = ${playbackSpeed} || isPlaybackComplete  ${playerView.isPlaybackComplete()}")
        viewModel.syncPlayerState(state, validPosition, playbackSpeed.value)
    }

    private fun applyPlaybackPosition(metaData: RoomMetaData) {
        // Time passed since the room state was written on the server
        var timeLapsed = System.currentTimeMillis() / 1000 - metaData.nowPlaying.serverTime
        val basePosition = metaData.nowPlaying.lastPosition
        val increment = if (viewModel.resumingAfterSharing) {
            // After sharing with no saved room position, elapsed time counts from the sharing
            // start instead. For example, a share at 90000 ms that resumes 20 s later gives 90 +
            // 20 = 110 s.
            val position = if (metaData.nowPlaying.lastPosition > 1L) {
                metaData.nowPlaying.lastPosition
            } else {
                timeLapsed = System.currentTimeMillis() / 1000 - viewModel.sharingStartTime
                viewModel.sharingStartPosition / 1000
            }
            (position + timeLapsed).toInt()
        } else {
            // A room that is at its start and not playing stays at 1 s, and no elapsed time is
            // added. A playing room at position 0 still advances by the elapsed time.
            if (basePosition <= 1L && metaData.nowPlaying.playerStatus != PlaybackState.PLAYING.label) {
                1
            } else {
                (basePosition + timeLapsed).toInt()
            }
        }

        playerView.currentPosition = increment * 1000
        playerView.setPlaybackSpeed(metaData.nowPlaying.playbackSpeed)
    }

    private fun syncPlaybackState() {
        sendPlayerState(viewModel.playerState, playerView.currentPositionLong, playerView.currentPlaybackSpeed)
    }

    /**
     * Sends five reports 1500 ms apart, about 7.5 s in total. The coroutine belongs to
     * lifecycleScope, so it stops when the activity is destroyed.
     */
    private fun syncStateWithDelay() {
        lifecycleScope.launch {
            repeat(5) {
                delay(1500)
                syncPlaybackState()
            }
        }
    }

    /**
     * After 2500 ms the viewer count refreshes, but only when the room fragment is on top at that
     * moment.
     */
    private fun updateParticipantWatchingText() {
        lifecycleScope.launch {
            delay(2500)
            (getCurrentFragment() as? ValraLiaFragment)?.updateViewerCount(false)
        }
    }

    /**
     * Must run after setContentView, because both sets clone binding.root. TV builds its base set
     * with the chat panel held to a fixed width; both paths then build the landscape set.
     */
    private fun setupConstraints() {
        if (DeviceInfo.isTv(this)) {
            configureLandscapeConstraints()
        } else {
            configurePortraitConstraints()
        }
    }

    private fun configurePortraitConstraints() {
        portraitConstraintSet = ConstraintSet().apply {
            clone(binding.root)
            setDimensionRatio(binding.playerContainer.id, "16:9")
        }

        buildLandscapeConstraints()
    }

    private fun configureLandscapeConstraints() {
        portraitConstraintSet = ConstraintSet().apply {
            clone(binding.root)
            setDimensionRatio(binding.playerContainer.id, "16:9")
            constrainWidth(binding.fragmentContainerView.id, resources.getDimensionPixelSize(R.dimen.live_chat_panel_width))
        }

        buildLandscapeConstraints()
    }

    /**
     * The two control views are created first because the player takes them as its external
     * controls. The player's back action leaves the room, and completion marks participants as
     * done. The listeners are attached before the view enters the layout, and the room fragment is
     * placed last.
     */
    @SuppressLint("CheckResult")
    private fun setupPlayerView() {
        // Smaller control view
        smallControlView = GwDefaultPlayerView(this)

        // Different layout for landscape
        landscapeView = GwLandscapeControlView(this)

        playerView = CpgPlayerView(
            this,
            playerMode = ControlManager.ScreenMode.GROUP_WATCH,
            playerFeatures = PlayerConfig(true, true, true, true, viewModel.getRoomCode(), !DeviceInfo.isTv(this), false),
            externalLandscapeControlView = landscapeView,
            externalPlayerControlView = smallControlView,
            isDynamicPlayerEnabled = true,
            lifecycleScope = lifecycleScope,
            onBackPress = { leaveRoom() },
            isPreviewMode = false,
            onKeyListener = DialogInterface.OnKeyListener { dialog, keyCode, event -> onPlayerKey(dialog, keyCode, event) },
            notifyPlayerStateCallback = { syncStateWithDelay() },
            notifyPlaybackCompletedCallback = {
                if (!viewModel.isHost) viewModel.playbackCompleted = true
                notifyPlaybackCompleted()
            },
            noParticipantTextUpdate = { updateParticipantWatchingText() }).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setExternalPlayerControlListener(controlEventListener)
            addPlayerEventListener(playerEventListener)
            addContentChangeListener(contentChangeListener)
            addPlayerRequestListener(playerRequestListener)
        }

        binding.playerContainer.apply {
            addView(playerView)
        }

        // The host sends the hide-name chat message once per shown title. titleNameShown is
        // cleared so that later requests send nothing until a new title sets it again.
        roomFragment.setOnTitleNameHideRequest {
            if (viewModel.isHost && viewModel.titleNameShown) {
                viewModel.titleNameShown = false
                val format = getString(R.string.group_watch_admin_msg_title_start_hide_name)
                (getCurrentFragment() as? ValraLiaFragment)?.sendChatMessage(format)
            }
        }

        if (DeviceInfo.isTv(this)) {
            binding.generalToolbar?.toolbarBackgroundView?.setBackgroundResource(R.color.transparency)
            binding.generalToolbar?.toolbarBackgroundView?.alpha = 0.0f
            // throttleFirst lets the first click through and drops the others for 500 ms, so rapid
            // clicks call onBackPressed once.
            binding.generalToolbar?.buttonBack?.let { view -> RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { onBackPressed() } }
            smallControlView.applyTvLayout()
            binding.generalToolbar?.iconCast?.hide()
            binding.generalToolbar?.root?.show()
            binding.toolbar?.show()
        }

        // The small view never shows its fullscreen button. Fullscreen is entered through the
        // FULLSCREEN control action, host deciding, or recommendations.
        smallControlView.setFullscreenButtonVisible(false)
        landscapeView.setGarneRelMode(true)

        replaceFragment(roomFragment)
    }

    /**
     * Outside fullscreen the panel is always visible, whatever the request. For example, HIDE in
     * small mode still leaves it VISIBLE, and only the fullscreen path syncs the landscape chat
     * button.
     */
    private fun updateLiveChatVisibility(displayMode: ToggleVisibility) {
        val shouldShow = displayMode == ToggleVisibility.SHOW
        binding.fragmentContainerView.apply {
            visibility = if (viewModel.fullScreen) {
                if (shouldShow) View.VISIBLE else View.GONE
            } else {
                View.VISIBLE
            }
        }
        if (viewModel.fullScreen) {
            landscapeView.setLiveChatButtonOn(shouldShow)
        }
    }

    /**
     * Overlays are popped first so the room fragment is on top. The FULL mode is recorded before
     * the landscape constraints and the player resize, and the chat panel is shown with its button
     * switched on.
     */
    private fun enterFullscreen() {
        popUntilRoomFragment()
        viewModel.setScreenMode(PlayerSize.FULL)
        applyDisplayMode(PlayerSize.FULL)
        playerView.setControlMode(ControlManager.ScreenMode.DEFAULT_SCREEN)
        playerView.resizeToFullscreen(DeviceInfo.getScreenWidth(this), DeviceInfo.getScreenHeight(this), getPlayerSize())
        landscapeView.setLiveChatButtonOn(true)
        updateLiveChatVisibility(ToggleVisibility.SHOW)

        viewModel.setPlayerMode(ToggleVisibility.SHOW)
    }

    /**
     * A portrait request uses the smaller screen side. For example, a width of 2340 and a height
     * of 1080 with portrait requested give 1080; otherwise the width is returned.
     */
    private fun getPlayerSize(): Int {
        val phoneWidth = DeviceInfo.getScreenWidth(this)
        val landscapeHeight = DeviceInfo.getScreenHeight(this)
        val isPortrait =
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        return if (isPortrait && landscapeHeight < phoneWidth) landscapeHeight else phoneWidth
    }

    /**
     * Runs from the Leave action. Dialog state is cleared first so nothing is rebuilt, then the
     * activity leaves the room and finishes.
     */
    private fun resetDialogState() {
        activeDialogParams = null
        currentDialog = null
        leaveRoom()
    }

    /**
     * Every playback control follows the host flag. Enabling clears the blocked keys and, for
     * series only, refreshes next-episode availability. Disabling adds the playback keys listed
     * below to the player's blocked set.
     */
    private fun setPlayerControlsEnabled(shouldEnable: Boolean) {
        playerView.setPlayIconForShutterViewEnabled(shouldEnable)
        smallControlView.setControlsEnabled(shouldEnable)
        landscapeView.setControlsEnabled(shouldEnable)
        playerView.setSeekEnabled(shouldEnable)

        playerView.setPlayPauseEnabled(shouldEnable)
        playerView.setSkipEnabled(shouldEnable)

        // Phones show the controller again, while TV only redraws it.
        if (shouldEnable) {
            playerView.disallowedKeyboardKeyCodes.clear()
            val contentInfo = viewModel.getNowPlayingContent()

            if (contentInfo != null && !contentInfo.isMovie()) {
                val hasNextEpisode = playerView.hasNextEpisodeId
                landscapeView.setNextEpisodeAvailable(hasNextEpisode)
            }

            if (!DeviceInfo.isTv(this)) {
                playerView.showControllerView()
            } else {
                playerView.refreshControllerView()
            }
        } else {
            val keys = playerView.disallowedKeyboardKeyCodes

            // Participants cannot control playback from the keyboard or remote
            keys.add(KeyEvent.KEYCODE_SPACE)
            keys.add(KeyEvent.KEYCODE_ENTER)
            keys.add(KeyEvent.KEYCODE_DPAD_RIGHT)
            keys.add(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
            keys.add(KeyEvent.KEYCODE_DPAD_LEFT)
            keys.add(KeyEvent.KEYCODE_MEDIA_REWIND)
            playerView.refreshControllerView()
        }
    }

    private fun showHostUpdatedSnackBar(watcherName: String) {
        // Cancelling the previous timer stops an older hide from cutting the new message short.
        hostTransferJob?.cancel()
        playerView.findViewById<TextView>(R.id.playerMessageView).text = resources.getString(R.string.group_watch_admin_msg_host_trasfer, watcherName)
        hostTransferJob = lifecycleScope.launch {
            playerView.findViewById<View>(R.id.playerMessageBar).show()
            delay(2750)
            playerView.findViewById<View>(R.id.playerMessageBar).hide()
        }
    }

    /**
     * Dialog state is cleared first so that picture-in-picture handling does not show the closed
     * dialog again after the browser opens.
     */
    private fun exitToRoomBrowser() {
        activeDialogParams = null
        currentDialog = null
        openRoomBrowser()
        finish()
    }

    /**
     * In picture-in-picture a toast replaces the dialog and the activity finishes. Otherwise the
     * dialog offers the room browser or OK. Its dismiss callback always finishes, but it keeps
     * activeDialogParams when the dismissal came from entering picture-in-picture.
     */
    fun handleRoomClosed() {
        if (isInPictureInPictureMode) {
            Toast.makeText(this, resources.getString(R.string.group_watch_host_deleted_room_message_android), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            activeDialogParams = DialogHelper.DialogInfo(
                activity = this,
                title = resources.getString(R.string.group_watch_room_is_closed),
                content = resources.getString(R.string.group_watch_host_deleted_room_message_android),
                action = resources.getString(R.string.group_watch_see_other_rooms),
                action2 = resources.getString(R.string.btn_ok),
                actionRunnable = Runnable { exitToRoomBrowser() },
                actionRunnable2 = Runnable {
                    activeDialogParams = null
                    currentDialog = null
                    finish()
                },
                onDismissCallback = {
                    if (!inPictureInPicture) {
                        activeDialogParams = null
                        currentDialog = null
                    }
                    finish()
                }).also {
                currentDialog = DialogHelper.createInfoDialog(it)
            }
        }
    }

    private fun startRoomStatusListener(room: Room2) {
        // Detaching any earlier listener first means repeat calls never stack listeners from this
        // activity.
        stopRoomStatusListener()
        try {
            val databaseInstance = FirebaseDatabase.getInstance(room.metadata.firebaseDbUrl)
            // The room node lives at group_watch/<room id> in the database URL carried by the room
            // metadata.
            roomReference = databaseInstance.getReference("group_watch/${room.id}")
            roomReference?.addValueEventListener(roomValueListener)

            Logger.debug("Start listening room status for:  ${room.id} [${roomReference?.hashCode()}]")
        } catch (exception: DatabaseException) {
            ErrorLogger.logException(exception)
        }
    }

    private fun stopRoomStatusListener() {
        val reference = roomReference ?: return

        Logger.debug("Stop listening room status [${reference.hashCode()}]")

        roomReference?.removeEventListener(roomValueListener)
        roomReference = null
    }

    /**
     * When the intent has no extras, the view model keeps its current values; missing keys become
     * empty strings.
     */
    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            viewModel.roomId = bundle.getString("garneRel.roomId", "").orEmpty()
            viewModel.posterUrl = bundle.getString("garneRel.poster.url", "").orEmpty()
            viewModel.pageSource = bundle.getString("garneRel.pageSource", "").orEmpty()
        }
    }

    /**
     * Both streams are tied to this activity's lifecycle, and null events are ignored.
     */
    private fun observeViewModel() {
        viewModel.uiState.observe(this) { event ->
            event?.let(::handleViewEvent)
        }
        viewModel.episodeState.observe(this) { event ->
            event?.let(::handleUiState)
        }
    }

    /**
     * Selected content is loaded by the host. An error dialog request shows the generic error
     * dialog, and other states are ignored.
     */
    private fun handleUiState(state: AttachmentState) {
        when (state) {
            is AttachmentState.ControlListener -> {
                handleContentSelected(state.content)
            }

            is AttachmentState.ConfirmDialogBuilder -> {
                showError(state.errorInfo)
            }

            else -> {
            }
        }
    }

    private fun handleContentSelected(content: MediaItem2) {
        if (viewModel.isHost) {
            loadContentById(content.backgroundId)
        }
    }

    /**
     * Does nothing before the room is loaded. The room update keeps its name, visibility and share
     * control, sets a single title id, and passes the age-verification A/B flag.
     */
    private fun loadContentById(movieId: String) {
        val metaData = viewModel.room ?: return

        viewModel.updateRoom(
            name = metaData.name,
            visible = metaData.isVisible,
            locked = metaData.metadata.shareControl,
            titleId = listOf(movieId),
            enabled = abTestViewModel.isGarneRelAgeVerificationEnabled()
        )
    }

    /**
     * Maps view model events to handlers. hostUpdated becomes deviceChange, and
     * playerStatusChanged becomes shouldRespondToHost.
     */
    private fun handleViewEvent(state: GarneRelState) {
        when (state) {
            is GarneRelState.RoomDetailLoaded -> handleRoomDetailLoaded(state.room, state.content)
            is GarneRelState.RoomMetaDataUpdated -> handleRoomMetaDataUpdated(
                metaData = state.metaData,
                deviceChange = state.hostUpdated,
                isFirstRead = state.isFirstRead,
                shouldRespondToHost = state.playerStatusChanged
            )

            is GarneRelState.NowPlayingTitleChanged -> handleNowPlayingTitleChanged(state.content)
            is GarneRelState.PlaybackSyncRequested -> syncPlayerWithRoom()
            is GarneRelState.ErrorDialogRequested -> showErrorDialog(state.errorInfo)
            is GarneRelState.GetRoomDetailedFailed -> showErrorAndLeaveRoom(state.errorInfo)
            is GarneRelState.LeaveRoom -> leaveRoom()
            is GarneRelState.Error -> showError(state.errorInfo)
            else -> {
            }
        }
    }

    /**
     * Participants reposition to the current room state, then the room fragment is told that the
     * sync is done.
     */
    private fun syncPlayerWithRoom() {
        viewModel.room?.metadata?.let { metaData -> applyPlaybackStatus(metaData) }
        roomFragment.onPlaybackSynced()
    }

    /**
     * Reports completion to the room and refreshes the viewer count with true.
     */
    private fun notifyPlaybackCompleted() {
        sendPlaybackCompletedRemoteSyncEvent()
        (getCurrentFragment() as? ValraLiaFragment)?.updateViewerCount(true)
    }

    /**
     * After 500 ms the stored state is reported with the video duration as position.
     * sendPlayerState passes it on only for the host in state 3 or 4.
     */
    private fun sendPlaybackCompletedRemoteSyncEvent() {
        lifecycleScope.launch {
            delay(500)
            sendPlayerState(viewModel.playerState, viewModel.videoDuration, playerView.currentPlaybackSpeed)
        }
    }

    /**
     * True while the player is idle or within the first 2000 ms.
     */
    fun isNearBeginning(): Boolean {
        return playerView.playerState == CpgPlayerView.STATE_IDLE || playerView.currentPositionLong <= 2000
    }

    private fun buildShareTitle(info: MediaItem2): String {
        val posterUrl = info.images?.poster?.url.orIfEmpty(info.parent?.images?.poster?.url)
        // Poster, then the parent's poster, then background. The result is empty if none exist.
        return posterUrl.orIfEmpty(info.images?.background?.url.orEmpty())
    }

    /**
     * Always uses the generic title and message. It cannot be cancelled, and OK ends the screen
     * with RESULT_CANCELED through returnErrorResult.
     */
    private fun showErrorDialog(errorInfo: ErrorInfo) {
        val title = getString(R.string.error)
        val message = getString(R.string.error_msg_ums_9999)
        val buttonText = getString(R.string.common_okay)

        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = this,
                title = title,
                content = message,
                action = buttonText,
                cancellable = false,
                actionRunnable = Runnable { returnErrorResult() },
            )
        )
    }

    override fun showError(errorInfo: ErrorInfo) {
        showErrorDialog(errorInfo)
    }

    fun showErrorAndLeaveRoom(errorInfo: ErrorInfo) {
        showErrorDialog(errorInfo)
        leaveRoom()
    }

    private fun returnErrorResult() {
        // The exit-reason key is always present on this result. leaveRoom uses the same key to
        // carry BANNED.
        val resultIntent = Intent().apply { putExtra("garneRel.exitRoom.reason", "") }
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    /**
     * Overlay fragments are popped on pause so that the room fragment is on top when the screen
     * returns.
     */
    override fun onPause() {
        super.onPause()
        popUntilRoomFragment()
    }

    override fun onPlayerEvent(source: Metadata2, isStartNewVideo: Boolean, cachedVideoSuccess: Int) {
    }

    // The room screen sets the player's screen mode itself (enterFullscreen, NORMALSCREEN).
    override fun setFullScreen(isFullscreen: Boolean) {}

    fun onPlayerLoaded(isLoaded: Boolean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug("LifeCycle: activity result")
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 returning cancelled leaves the room. Every other result goes to the
        // player's host handler.
        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            leaveRoom()
        } else {
            playerView.hostHandler.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The player's handler gets the first chance. After that, fullscreen shrinks, overlays pop,
     * and otherwise a leave confirmation is shown whose text depends on single episode, host or
     * participant.
     */
    override fun onBackPressed() {
        with(playerView.hostHandler) {
            if (onBackPressed()) {
                return
            }
        }

        when {
            viewModel.fullScreen -> controlEventListener.onActionButtonClicked(ControlButton.NORMALSCREEN)

            getCurrentFragment() !is ValraLiaFragment -> popBackStack()

            viewModel.hasSingleEpisode() -> {
                showLeaveConfirmation(resources.getString(R.string.group_watch_leave_room_confirmation_message_last_person_android))
            }

            viewModel.isHost -> {
                showLeaveConfirmation(resources.getString(R.string.group_watch_leave_room_confirmation_message_android))
            }

            else -> {
                showLeaveConfirmation(resources.getString(R.string.group_watch_leave_room_confirmation_message_non_host))
            }
        }
    }

    /**
     * Back inside the player's dialog leaves the room. Other keys return false so the dialog
     * handles them.
     */
    private fun onPlayerKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                leaveRoom()
                true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * OK runs the caller's action. Cancel, back and the cancel listener all finish the activity,
     * and the method always reports the request as handled.
     */
    override fun showErrorDialog(body: String, primaryButtonText: String, action: () -> Unit, errorInfo: ErrorInfo?): Boolean {
        val dialog = DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = this,
                title = null,
                content = body,
                action = primaryButtonText,
                cancellable = true,
                actionRunnable = Runnable { action() },
                cancelRunnable = Runnable { finish() },
                keyListener = DialogInterface.OnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish()
                        true
                    } else {
                        false
                    }
                },
            )
        )
        dialog?.setOnCancelListener { finish() }
        return true
    }

    override fun requestPermission(onDontAskAgainChanged: (Boolean) -> Unit, onContinue: () -> Unit): Boolean {
        // An older prompt is cancelled first. The primary button passes the checkbox value and
        // then continues; the secondary button closes the prompt and opens the settings sheet.
        promptDialog?.dialog?.cancel()
        ConfirmDialog.Builder()
            .setTitle(getString(R.string.player_watch_with_data))
            .setDescription(getString(R.string.player_watch_trailer_with_data_description))
            .setPrimaryIcon(R.drawable.ic_play)
            .setPrimaryButton(getString(R.string.player_watch_trailer_with_data))
            .setSecondaryIcon(R.drawable.ic_settings)
            .setSecondaryButton(getString(R.string.menu_settings))
            .setCheckboxText(getString(R.string.dont_ask_again))
            .build()
            .also { prompt ->
                // The dialog reports the checkbox with the primary click.
                prompt.setOnPrimaryClickListener { isChecked ->
                    onDontAskAgainChanged.invoke(isChecked)
                    onContinue.invoke()
                }
                prompt.setOnSecondaryClickListener {
                    prompt.dismiss()
                    showSettingsSheet()
                }
                promptDialog = prompt
                prompt.show(supportFragmentManager, null)
            }
        return true
    }

    /**
     * Shows the generic error and restarts from the loading screen, so the room screen finishes.
     */
    override fun onPlaybackError(errorInfo: ErrorInfo) {
        showErrorDialog(errorInfo)
        restartFromLoading()
    }

    /**
     * A user action that asks to leave leaves the room, and another user action behaves like back.
     * Anything else just finishes.
     */
    override fun updateControls(isUserAction: Boolean, shouldLeaveRoom: Boolean) {
        if (isUserAction && shouldLeaveRoom) {
            leaveRoom()
        } else if (isUserAction) {
            onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * Starts the loading screen and then finishes. The default skips the transition animation.
     */
    private fun restartFromLoading(bundle: Bundle? = null, withAnimation: Boolean = false) {
        startActivity(Intent(this, LoadingActivity::class.java))
        if (withAnimation) {
            overridePendingTransition(R.anim.anim_activity_right_open_action, R.anim.anim_activity_right_close_action)
        } else {
            overridePendingTransition(0, 0)
        }
        finish()
    }

    /**
     * FULL means landscape with hidden system bars; any other size means portrait with visible
     * bars. On TV the orientation is never forced and only the constraint set and system UI
     * change.
     */
    private fun applyDisplayMode(displayMode: PlayerSize) {
        val requestLandscape = displayMode == PlayerSize.FULL

        if (!DeviceInfo.isTv(this)) {
            requestedOrientation = (if (requestLandscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }

        if (requestLandscape) {
            landscapeConstraintSet.applyTo(binding.root)
            hideSystemUi()
        } else {
            portraitConstraintSet.applyTo(binding.root)
            showSystemUi()
        }
    }

    /**
     * Confirming deletes the room through the view model. Cancel has no action of its own.
     */
    private fun showLeaveRoomDialog() {
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = this,
                title = resources.getString(R.string.group_watch_leave_room),
                content = if (viewModel.hasSingleEpisode()) resources.getString(R.string.group_watch_leave_room_confirmation_message_last_person_android) else resources.getString(R.string.group_watch_delete_room_confirmation_message),
                action = resources.getString(R.string.group_watch_delete_room_confirmation_cta_delete),
                action2 = resources.getString(R.string.common_cancel),
                actionRunnable = Runnable { viewModel.deleteRoom() },
            )
        )
    }

    /**
     * With a single episode the delete dialog replaces msg. Otherwise Leave leaves the room, and
     * the second button deletes the room for the host or just clears dialog state for a
     * participant.
     */
    fun showLeaveConfirmation(msg: String) {
        if (viewModel.hasSingleEpisode()) {
            showLeaveRoomDialog()
        } else {
            val isHost = viewModel.isHost
            val secondaryButtonText = resources.getString(if (isHost) R.string.group_watch_delete_room_confirmation_cta_delete else R.string.common_cancel)
            val clearDialog: () -> Unit = {
                activeDialogParams = null
                currentDialog = null
            }
            val deleteRoom: () -> Unit = { viewModel.deleteRoom() }
            val secondaryAction = if (isHost) deleteRoom else clearDialog
            activeDialogParams = DialogHelper.DialogInfo(
                activity = this,
                title = resources.getString(R.string.group_watch_leave_room),
                content = msg,
                action = resources.getString(R.string.label_leave),
                action2 = secondaryButtonText,
                actionRunnable = Runnable { resetDialogState() },
                actionRunnable2 = Runnable { secondaryAction() },
                onDismissCallback = {
                    if (!inPictureInPicture) {
                        activeDialogParams = null
                        currentDialog = null
                    }
                }).also {
                currentDialog = DialogHelper.createInfoDialog(it)
            }
        }
    }

    fun shareRoomLink(content: MediaItem2, roomInfo: Room2) {
        Logger.debug("shareRoomLink() $roomInfo")
        // An empty room id shares nothing.
        if (roomInfo.id.isEmpty()) {
            return
        }
        val imageUrl = content.images?.hero?.url.orIfEmpty(content.images?.background?.url.orEmpty())
        val title = content.backgroundIdValue
        val inviteUrl = (if (environmentViewModel.isLiveEnvironment()) "https://www.streaming.example" else "https://dev.streaming.example") +
            "/rooms/" + roomInfo.id + "/play?is_invite=true"
        // Only while playing (state 3), the sharing start time in seconds and the position in
        // milliseconds are saved. applyPlaybackPosition uses them when playback resumes after
        // sharing.
        if (playerView.playerState == 3) {
            viewModel.sharingStartTime = System.currentTimeMillis() / 1000
            viewModel.sharingStartPosition = playerView.currentPosition.toLong()
            playerView.setIsOnShowSharingSheet(true)
        }
        ShareLinks.shareRoom(
            this,
            roomInfo.id,
            title,
            roomInfo.name,
            imageUrl,
            inviteUrl,
            { link ->
                val message = getString(R.string.sharing_text_message_A)
                // A created link is shared with the image URL. A failure shows an error dialog
                // with the library's code and message.
                ShareHelper.shareWithUri(this, "$message $link", title, Uri.parse(imageUrl))
            },
            { error ->
                showErrorDialog(ErrorInfo(error.errorCode.toString(), error.message))
            }
        )
    }

    fun leaveRoom(isBanned: Boolean = false) {
        // Playback is reset and chat disconnected before the result is set. A ban returns
        // RESULT_CANCELED with BANNED as the reason; any other leave returns RESULT_OK.
        playerView.resetPlaybackState()
        liveChatViewModel.disconnect()
        if (isBanned) {
            val intent = Intent()
            intent.putExtra("garneRel.exitRoom.reason", BanState.BANNED.name)
            setResult(RESULT_CANCELED, intent)
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    fun onPlayerTouch(event: MotionEvent?) {}

    /**
     * Places the chat panel at a fixed width to the right of the player. The player fills the
     * remaining width and full height with its 16:9 ratio removed, and on TV the toolbars are
     * hidden while the set is built.
     */
    private fun buildLandscapeConstraints() {
        landscapeConstraintSet = ConstraintSet().apply {
            clone(binding.root)

            val maxWidth = resources.getDimensionPixelSize(R.dimen.live_chat_panel_width)
            constrainWidth(binding.fragmentContainerView.id, maxWidth)
            constrainWidth(binding.playerContainer.id, ConstraintSet.MATCH_CONSTRAINT)
            clear(binding.playerContainer.id, ConstraintSet.END)
            setDimensionRatio(binding.playerContainer.id, null)
            clear(binding.fragmentContainerView.id, ConstraintSet.START)
            clear(binding.fragmentContainerView.id, ConstraintSet.TOP)
            connect(binding.fragmentContainerView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(binding.fragmentContainerView.id, ConstraintSet.START, binding.playerContainer.id, ConstraintSet.END)
            connect(binding.playerContainer.id, ConstraintSet.END, binding.fragmentContainerView.id, ConstraintSet.START)
            connect(binding.playerContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            if (DeviceInfo.isTv(this@ValraLiaActivity)) {
                binding.generalToolbar?.root?.hide()
                binding.toolbar?.hide()
            }
        }
    }

    private fun setPlayerPlaybackState(shouldPlay: Boolean) {
        playerView.updatePlaybackState(shouldPlay)
    }

    /**
     * Content is set before the constraints are cloned. Extras are read before the player is built
     * and before loadRoomDetail, so the room id is in place when details are requested. Chat auto
     * background detection stays off until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(8192, 8192)
        SendbirdChat.autoBackgroundDetection = false
        setContentView(binding.root)

        setupConstraints()
        readIntentExtras()
        setupPlayerView()
        observeViewModel()
        viewModel.loadRoomDetail()

        playerView.playbackAnalytic = playbackAnalytic
        playerView.setSettingsManager(profileSettings)
        playerView.setNewrelicTracker(playbackTelemetry)

        playerView.setBrightnessAdjustEnabled(true)
        playerView.customImageForShutterViewEnabled = true
        playerView.bind(this, this)

        CastHelper.initialize(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener stops snapshots from reaching the view model after the screen is
        // gone.
        stopRoomStatusListener()
        SendbirdChat.autoBackgroundDetection = true
        activeDialogParams = null
        currentDialog = null
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        playerView.hostHandler.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            // The flag is set before dismissing, so dismiss callbacks keep activeDialogParams for
            // later. The chat panel is hidden in the small window.
            inPictureInPicture = true
            currentDialog?.dismiss()
            binding.fragmentContainerView.hide()
        } else {
            // Show the pending dialog again once the window has left picture-in-picture
            lifecycleScope.launch {
                // The pending dialog is rebuilt 500 ms after leaving picture-in-picture. The flag
                // is cleared straight away, and fullscreen hides the system bars again.
                delay(500)
                activeDialogParams?.let {
                    currentDialog = DialogHelper.createInfoDialog(it)
                }
            }
            binding.fragmentContainerView.show()
            if (viewModel.fullScreen) {
                hideSystemUi()
            }
            inPictureInPicture = false
        }
    }

    /**
     * Player state is saved before the activity's own state, and restored after the activity's in
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        playerView.hostHandler.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        playerView.hostHandler.onUserLeaveHint()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        playerView.hostHandler.onRestoreInstanceState(savedInstanceState)
    }

    fun popUntilRoomFragment() {
        // Pops until the room fragment is on top, so that fragment must already be somewhere in
        // the back stack.
        while (getCurrentFragment() !is ValraLiaFragment) {
            popBackStack()
        }
    }

    fun setLoading() {
        showLoading()
    }

    fun hideLiveChat() {
        updateLiveChatVisibility(ToggleVisibility.HIDE)
    }

    fun showSettingsSheet() {
        addFragment(ValraLiaSettingsFragment(), addToBackStack = true)
    }

    private fun openRoomBrowser() {
        RoomBrowserActivity.builder().startFromActivity(this)
    }

    override fun onConnectivityChanged(connectionState: ConnectionMonitor.ConnectionState) {
        playerView.hostHandler.onConnectivityChanged(connectionState)
    }

    companion object {
        /**
         * Entry point for callers: builder().setRoomId(...) and the other setters fill the intent
         * extras.
         */
        fun builder(): IntentBuilder {
            return IntentBuilder()
        }
    }
}
