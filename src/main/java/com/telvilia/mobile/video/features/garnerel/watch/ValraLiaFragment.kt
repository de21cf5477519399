/*
 * Shows the header of a group-watch room (room name, current title, viewer count, settings and
 * invite buttons) and hosts a live chat child fragment. Three LiveData streams from an
 * activity-scoped view model are observed from onCreate: room state fills the header and builds
 * the chat, screen mode toggles the toolbar, and player mode re-lays out the chat. Moderation
 * requests and their results are relayed under renamed keys between the parent and child fragment
 * managers. Several actions are handed to the host activity as a ValraLiaActivity, and callers may
 * set close and title-hide callbacks.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.content3.PageName
import app.model.MediaItem2
import app.playback2.PlayerSize
import app.playback2.ToggleVisibility
import app.room.Room2
import app.room.RoomMetaData
import app.tracking.RoomMenuButton
import app.util.allowMultiLine
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentValraLiaBinding
import com.telvilia.mobile.video.features.chat.ChatState
import com.telvilia.mobile.video.features.chat.ChatViewState
import com.telvilia.mobile.video.features.chat.LiveChatFragment
import com.telvilia.mobile.video.features.chat.LiveChatInfo
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class ValraLiaFragment : HiltValraLiaFragmentBase(R.layout.fragment_watch_room), FragmentResultListener {
    /**
     * Activity-scoped, so room, content, autoPlay, fullScreen and pageNumber are shared with the
     * host activity; trackViewModel below is scoped to this fragment only.
     */
    private val valraLiaViewModel: ValraLiaViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    /**
     * Stays null until a RoomDetailLoaded state arrives, so every chat call in this class goes
     * through a safe call and does nothing before then.
     */
    private var liveChatFragment: LiveChatFragment? = null
    private var onCloseCallback: (() -> Unit)? = null
    private var onTitleNameHideRequest: (() -> Unit)? = null

    override val screenName = PageName.GROUP_WATCH_ROOM

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentValraLiaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so these observers run from onCreate to
        // onDestroy, including times when no view exists.
        valraLiaViewModel.uiState.observe(this) {
            it?.run { handleValraLiaState(it) }
        }
        valraLiaViewModel.screenModeEvent.observe(this) {
            it?.run { updateToolbarVisibility(it) }
        }
        valraLiaViewModel.playerModeEvent.observe(this) {
            it?.run { handleChatVisibility(it) }
        }
    }

    // Moderation requests from the host go to the chat; their results go back to the host.
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Host requests are renamed on the way down (timeout becomes mute, kick becomes ban),
        // while success keys go up under their own names; any other key is ignored.
        when (requestKey) {
            "rc_timeout_user" -> {
                childFragmentManager.setFragmentResult("rc_mute_user", result)
            }
            "rc_timeout_user_success" -> {
                parentFragmentManager.setFragmentResult("rc_timeout_user_success", result)
            }
            "rc_kick_user" -> {
                childFragmentManager.setFragmentResult("rc_ban_user", result)
            }
            "rc_kick_user_success" -> {
                parentFragmentManager.setFragmentResult("rc_kick_user_success", result)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentValraLiaBinding.bind(view)
        bindButtons()
        registerResultListeners()
    }

    fun setCloseCallback(callback: () -> Unit) {
        onCloseCallback = callback
    }

    fun setOnTitleNameHideRequest(callback: () -> Unit) {
        onTitleNameHideRequest = callback
    }

    // The player has caught up with the room, so the viewer count stops showing the waiting text
    // once the room has started.
    fun onPlaybackSynced() {
        // A missing room, metadata or now-playing entry counts as a start time of 0, which is
        // treated as still waiting.
        val startTime = valraLiaViewModel.room?.metadata?.nowPlaying?.startTime ?: 0L
        updateViewerCount(startTime == 0L)
    }

    private fun invokeCloseCallback() {
        onCloseCallback?.invoke()
    }

    private fun updateToolbarVisibility(playerSize: PlayerSize) {
        // Shown only for the SMALL player size, and hidden while the state is Dismissed or Error,
        // whatever the size.
        binding.toolbar.isVisible = playerSize == PlayerSize.SMALL &&
            valraLiaViewModel.uiState.value !is GarneRelState.Dismissed &&
            valraLiaViewModel.uiState.value !is GarneRelState.Error
    }

    private fun handleValraLiaState(state: GarneRelState) {
        // States that arrive while the UI is not ready or no view exists are dropped, not queued,
        // so the header is only filled by later states.
        if (isUiReady() && view != null) {
            // Uses the view model's fullScreen flag, not a PlayerSize, so this can disagree with
            // the last screen mode event until the next one arrives.
            binding.toolbar.isVisible = !valraLiaViewModel.fullScreen &&
                state !is GarneRelState.Dismissed &&
                state !is GarneRelState.Error
            when (state) {
                is GarneRelState.JoinRoomFailed -> showError(state.errorInfo)
                is GarneRelState.RoomDetailLoaded -> handleRoomDetailLoaded(state.room, state.content)
                is GarneRelState.NowPlayingTitleChanged -> handleNowPlayingTitleChanged(state.content)
                is GarneRelState.RoomMetaDataUpdated -> onMetaDataUpdated(state.metaData, state.hostUpdated)
                else -> {}
            }
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        (activity as? ValraLiaActivity)?.showError(errorInfo)
    }

    /**
     * Order of steps: header text, then metadata with hostUpdated forced true, then a new chat
     * fragment, then a room join; each RoomDetailLoaded repeats all of them.
     */
    private fun handleRoomDetailLoaded(room: Room2, content: MediaItem2) {
        Logger.log("handleRoomDetailLoaded")
        binding.roomName.text = room.name
        updateTitle(content)
        onMetaDataUpdated(room.metadata, true)
        bindLiveChat(room)
        refreshRoom()
    }

    private fun refreshRoom() {
        // Runs on every RoomDetailLoaded, not only the first.
        valraLiaViewModel.joinRoom()
    }

    private fun handleNowPlayingTitleChanged(content: MediaItem2) {
        Logger.log("handleNowPlayingTitleChanged $content")
        updateTitle(content)
    }

    private fun bindLiveChat(room: Room2) {
        val panelCallback = object : LiveChatFragment.PanelCallback {
            // Hides the chat through the host activity whatever closeAll is.
            override fun onPanelClosed(closeAll: Boolean) {
                (activity as ValraLiaActivity).hideLiveChat()
            }
        }
        val chatErrorListener = object : LiveChatFragment.ChatErrorListener {
            override fun onChatError(chatErrorViewState: ChatViewState) {
                // Only EventHasEnded closes the room; other chat errors are left to the chat
                // fragment.
                if (chatErrorViewState is ChatViewState.EventHasEnded) {
                    invokeCloseCallback()
                }
            }
        }
        val chatInfo = LiveChatInfo(room.metadata.nowPlaying.titleId, room.metadata.liveChat.channelUrl, ChatState.ACTIVE, true, room.name)
        liveChatFragment = LiveChatFragment.newInstance(chatInfo, panelCallback)
        val fragment = liveChatFragment
        if (fragment != null) {
            // replace with a fixed tag swaps out any previous chat in the container instead of
            // stacking a second one.
            with(childFragmentManager.beginTransaction()) {
                replace(R.id.liveChatContainer, fragment, LiveChatFragment::class.java.canonicalName)
                commit()
            }
            // commit is asynchronous, so the listener and retry action are set on the instance
            // before it is attached.
            fragment.setChatErrorListener(chatErrorListener)
            fragment.setRetryAction {
                // Retrying only turns autoPlay off; if it is already false nothing changes.
                if (valraLiaViewModel.autoPlay) {
                    valraLiaViewModel.autoPlay = false
                }
            }
        }
    }

    private fun updateTitle(content: MediaItem2) {
        val title = binding.titleInfo
        val contentKind = content.kind
        var contentTitle = content.backgroundIdValue
        // For example, an EPISODE whose analytics show title is "Show" and whose own value is
        // "Pilot" becomes "Show: Pilot"; an empty or missing show title leaves "Pilot", and other
        // kinds are never prefixed.
        if (contentKind == "EPISODE" || contentKind == "TVSHOW") {
            val showTitle = content.analytics?.backgroundIdValue.orEmpty()
            if (showTitle.isNotEmpty()) {
                contentTitle = "$showTitle: $contentTitle"
            }
        }
        title.text = contentTitle
        // A TextView must be selected for marquee scrolling to run when the title is too long.
        title.isSelected = true
    }

    private fun bindButtons() {
        val settingsButton = binding.roomInfoView
        // throttleFirst lets the first tap through and drops any further taps for the next 500 ms.
        RxView.clicks(settingsButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                (activity as ValraLiaActivity).showSettingsSheet()
            }
        // Tapping the title asks to hide the title's name from the room.
        RxView.clicks(binding.titleInfo)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                onTitleNameHideRequest?.invoke()
            }
        val inviteButton = binding.inviteButton
        RxView.clicks(inviteButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                val content = valraLiaViewModel.content
                val room = valraLiaViewModel.room
                // Does nothing until both content and room have been loaded into the view model.
                if (content != null && room != null) {
                    trackViewModel.logGarneRelButtonClick(RoomMenuButton.ROOM_BUTTON_HEADER_INVITE.value, content.backgroundId, room.id)
                    (activity as? ValraLiaActivity)?.shareRoomLink(content, room)
                }
            }
    }

    private fun updateLiveChat(isPortrait: Boolean, autoReconnect: Boolean) {
        // The fullScreen flag is read from the view model at call time for both layout and emoji
        // settings.
        liveChatFragment?.applyLayoutUpdate(isPortrait, valraLiaViewModel.fullScreen, autoReconnect)
        liveChatFragment?.applyEmojiStreamSetting(valraLiaViewModel.fullScreen)
    }

    private fun onMetaDataUpdated(metaData: RoomMetaData, hostUpdated: Boolean) {
        Logger.log("onMetaDataUpdated $metaData")
        if (hostUpdated) {
            // The host id goes to whatever chat fragment is current when this runs.
            liveChatFragment?.setHostId(metaData.host.profileId)
        }
        // Stores the participant count for updateViewerCount, which reads it back and formats it.
        valraLiaViewModel.pageNumber = metaData.participantsCount
        updateViewerCount(metaData.nowPlaying.startTime == 0L)
    }

    fun showModerationFeedback(isRemovedByAdmin: Boolean) {
        // When removed by an admin, leaving waits until the snackbar is dismissed for any reason;
        // otherwise the room is left at once.
        if (isRemovedByAdmin) {
            Snackbar.make(binding.root, getString(R.string.group_watch_moderating_remove_feedback_for_member), Snackbar.LENGTH_SHORT)
                .allowMultiLine()
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        (activity as? ValraLiaActivity)?.leaveRoom(isRemovedByAdmin)
                    }

                    override fun onShown(transientBottomBar: Snackbar?) {
                        super.onShown(transientBottomBar)
                    }
                })
                .show()
        } else {
            (activity as? ValraLiaActivity)?.leaveRoom(isRemovedByAdmin)
        }
    }

    fun updateViewerCount(isWaiting: Boolean) {
        // If the host is not a ValraLiaActivity, this counts as not in pre-roll.
        val isPlayingPreRoll = (activity as? ValraLiaActivity)?.isNearBeginning() ?: false
        val viewerCount = valraLiaViewModel.pageNumber.toString()
        // Either condition gives the waiting text; for example, 12 participants and a start time
        // of 0 give the bullet prefix followed by the waiting string formatted with "12".
        if (isWaiting || isPlayingPreRoll) {
            binding.viewersInfo.text = "  \u2022  ${getString(R.string.group_watch_waiting, viewerCount)}"
        } else {
            binding.viewersInfo.text = "  \u2022  ${getString(R.string.group_watch_room_header_viewer_number, viewerCount)}"
        }
    }

    private fun handleChatVisibility(viewType: ToggleVisibility) {
        // SHOW is passed as the portrait flag, and auto-reconnect is always off on this path.
        updateLiveChat(viewType == ToggleVisibility.SHOW, false)
    }

    fun prepareLiveChat() {
        // The launch is cancelled if the fragment is destroyed within the 100 ms delay; after it,
        // the container is shown before the player mode is set to SHOW.
        lifecycleScope.launch {
            delay(100)
            binding.liveChatContainer.isVisible = true
            valraLiaViewModel.setPlayerMode(ToggleVisibility.SHOW)
        }
    }

    fun sendChatMessage(message: String) {
        // Does nothing if no chat has been bound yet.
        liveChatFragment?.postAdminMessage(message)
    }

    private fun registerResultListeners() {
        // Requests from the host arrive on the parent manager and results from the chat on the
        // child manager; setting a listener again for the same key replaces the earlier one, so
        // calling this on each onViewCreated does not add duplicates.
        parentFragmentManager.setFragmentResultListener("rc_timeout_user", this, this)
        parentFragmentManager.setFragmentResultListener("rc_kick_user", this, this)
        childFragmentManager.setFragmentResultListener("rc_timeout_user_success", this, this)
        childFragmentManager.setFragmentResultListener("rc_kick_user_success", this, this)
    }
}
