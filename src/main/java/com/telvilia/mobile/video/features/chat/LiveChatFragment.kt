/*
 * Runs a live chat panel: it shows messages, takes input, sends emoji reactions and handles
 * moderation for one chat channel, with the activity-scoped LiveChatViewModel doing the chat work.
 * newInstance packs launch data into arguments. onCreate copies those arguments into the view
 * model and observes its connection, message, user-event, channel-URL and reaction streams.
 * onViewCreated binds views, builds the message list, emoji controls and member menu, and
 * registers fragment-result listeners. The observers use the fragment as lifecycle owner, so
 * LiveData delivers only once the fragment is started, which is after onViewCreated has assigned
 * binding. Emitted states flow into renderChatState, which toggles the visibility groups and input
 * enablement; user actions go back through LiveChatViewModel and are logged through
 * TrackViewModel.
 */
package com.telvilia.mobile.video.features.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.message.ui.MessageAdapter
import app.bindingadapters.AnimationHelper
import app.bindingadapters.RandomRange
import app.base.BaseFragment
import app.bottomsheet2.MenuBottomSheet
import app.bottomsheet2.SelectionBottomSheet
import ui.clicks.clicks
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType
import com.telvilia.mobile.video.databinding.FragmentLiveChatBinding
import com.telvilia.mobile.video.features.chat.epoxy.ChatInputEmojiController
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaFragment
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.PlayerPanelMode
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.google.android.material.snackbar.Snackbar
import video.support.getDisplayHeightPixels
import video.support.getDisplayWidthPixels
import video.support.isTablet
import kotlin.jvm.internal.Ref.IntRef
import logging.Logger
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageType
import app.selection.ui.SelectionItem
import app.content3.PageName
import app.util.allowMultiLine
import app.util.expandTouchArea
import app.util.isLandscapeByConfig
import app.util.smoothScrollToCenter
import java.util.concurrent.TimeUnit

/**
 * Implements ComposeChatDialog.Listener so text typed in the compose dialog comes back through
 * onInputChanged and onSendMessage. Implements FragmentResultListener so mute and ban requests
 * posted on the parent fragment manager reach the view model.
 */
class LiveChatFragment : HiltInjectedFragment(R.layout.fragment_live_chat), ComposeChatDialog.Listener, FragmentResultListener {
    /**
     * Assigned in onViewCreated. disableItemAnimator checks isInitialized before using it, while
     * the private helpers assume it is already set.
     */
    lateinit var binding: FragmentLiveChatBinding
    /**
     * Told about every close: onStop reports isManualClose = false, and notifyPanelClosed reports
     * true.
     */
    private var panelCallback : PanelCallback? = null
    /**
     * Built in setupMessageList each time bindViews runs. Callers use null-safe access and treat a
     * missing adapter as holding zero items.
     */
    private var messageAdapter: MessageAdapter? = null
    /**
     * Built once per view in setupMemberMenu. showBottomSheetMenu does nothing while it is null.
     */
    private var menuSheet: MenuBottomSheet? = null
    /**
     * Rebuilt on every setupEmojiPanel call, so it only exists once the emoji-stream panel has
     * been set up.
     */
    private var emojiController: ChatInputEmojiController? = null

    /**
     * Activity-scoped, so channel URL, event status, chat mode and host mode are shared with other
     * fragments of the activity and outlive this fragment's view.
     */
    private val liveChatViewModel: LiveChatViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val abTestViewModel: ABTestViewModel by activityViewModels()

    /**
     * False by default, so UserEntered and UserLeaved events add no local notice until
     * setShowJoinLeaveMessages(true) is called.
     */
    private var showJoinLeaveMessages = false
    /**
     * Set by the close button just before it reports a manual close. onStop reads the flag and
     * clears it, so exactly one close is reported for that stop.
     */
    private var isClosedManually = false
    /**
     * Receives every ChatViewState before handleChatEvent changes the view, including states that
     * have no branch there.
     */
    private var errorListener: ChatErrorListener? = null
    /**
     * Invoked from handleChannelUrl each time a non-empty channel URL arrives.
     */
    private var retryAction: (() -> Unit)? = null

    fun interface ChatErrorListener {
        fun onChatError(state: ChatViewState)
    }

    companion object {
        /**
         * The callback is stored in a field, not in the arguments. A system-recreated instance
         * therefore has no callback until setPanelCallback is called again. When liveChatInfo is
         * null no arguments are set, so onCreate skips the view model setup and onViewCreated
         * skips the landscape update.
         */
        fun newInstance(liveChatInfo: LiveChatInfo? = null, callback: PanelCallback? = null, isUpdateOnLandscapeWhenViewCreated: Boolean = false): LiveChatFragment {
            val fragment = LiveChatFragment().apply {
                setPanelCallback(callback)
                if (liveChatInfo != null) {
                    arguments = Bundle().apply {
                        putString("X_CONTENT_ID", liveChatInfo.contentId)
                        putString("X_CHANNEL_URL", liveChatInfo.channelUrl)
                        putParcelable("X_EVENT_STATUS", liveChatInfo.chatState)
                        putBoolean("X_SUPPORT_VERTICAL_MODE", liveChatInfo.supportVerticalMode)
                        putString("X_CHAT_ROOM_NAME", liveChatInfo.chatRoomName)
                        // Read once in onViewCreated to run a landscape layout and emoji setup
                        // before the views are bound.
                        putBoolean("X_IS_UPDATE_ON_LANDSCAPE_WHEN_VIEW_CREATED", isUpdateOnLandscapeWhenViewCreated)
                    }
                }
            }

            return fragment
        }
    }

    /**
     * Both keys are registered with this fragment as lifecycle owner and routed to
     * onFragmentResult. Each new view registers them again, and the FragmentManager replaces the
     * earlier listener for the same key.
     */
    private fun registerResultListeners() {
        parentFragmentManager.setFragmentResultListener("rc_mute_user", this, this)
        parentFragmentManager.setFragmentResultListener("rc_ban_user", this, this)
    }

    /**
     * Both keys read X_USER_ID. A missing or empty id is ignored, so a bundle without the key
     * changes nothing. Keys other than the two registered ones are ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "rc_mute_user") {
            val userId = result.getString("X_USER_ID").orEmpty()
            if (userId.isNotEmpty()) {
                liveChatViewModel.muteUser(userId)
            }
        } else if (requestKey == "rc_ban_user") {
            val userId = result.getString("X_USER_ID").orEmpty()
            if (userId.isNotEmpty()) {
                liveChatViewModel.banUser(userId)
            }
        }
    }

    /**
     * Implemented by the host to learn that the panel went away. isManualClose separates the close
     * button from ordinary stops.
     */
    interface PanelCallback {
        fun onPanelClosed(isManualClose: Boolean = false)
    }

    /**
     * Binding is assigned first because every step after it touches views. The optional landscape
     * update runs before bindViews. At that point the chat mode is still whatever the shared view
     * model held, since setupEmojiReactions only sets the mode inside bindViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentLiveChatBinding.bind(view)

        if ((arguments?.getBoolean("X_IS_UPDATE_ON_LANDSCAPE_WHEN_VIEW_CREATED")) == true) {
            applyLayoutUpdate(shouldRefresh = true, isLandscape = true)
            applyEmojiStreamSetting(true)
        }

        bindViews()
        registerResultListeners()
    }

    /**
     * A channel URL is only set when it is non-empty. The other keys are always pushed, falling
     * back to empty strings and false. The event status becomes null when the parcelable is
     * missing or is not a ChatState. X_SUPPORT_VERTICAL_MODE is what drives setInteractionEnabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val channelUrl = it.getString("X_CHANNEL_URL")
            if (channelUrl?.isNotEmpty() == true) {
                liveChatViewModel.setChannelUrl(channelUrl)
            }
            liveChatViewModel.setSessionKey(it.getString("X_CONTENT_ID").orEmpty())
            liveChatViewModel.setEventStatus(it.getParcelable<Parcelable>("X_EVENT_STATUS") as? ChatState)
            liveChatViewModel.setInteractionEnabled(it.getBoolean("X_SUPPORT_VERTICAL_MODE"))
            liveChatViewModel.setEventKey(it.getString("X_CHAT_ROOM_NAME").orEmpty())
        }

        // Connection states and user events both feed renderChatState. Null emissions are dropped.
        liveChatViewModel.getConnectionState().observe(this) { state ->
            state?.let { renderChatState(it) }
        }
        liveChatViewModel.getMessageList().observe(this) {
            it?.let { list -> submitMessages(list) }
        }
        // Each user event first gets the nickname-failure check and is then dispatched like any
        // other state.
        liveChatViewModel.getUserEvents().observe(this) {
            it?.let { event ->
                onUpdateNicknameState(event)
                renderChatState(event)
            }
        }
        // A new channel URL makes handleChannelUrl log leaving the current session and run the
        // retry action.
        liveChatViewModel.channelUrlEvents.observe(this) { url ->
            handleChannelUrl(url)
        }
        // Each emission is a batch of reaction messages that float up as icons.
        liveChatViewModel.getReactionMessages().observe(this) { optionMenu ->
            optionMenu?.let { messages -> showFloatingEmojis(messages) }
        }
    }

    /**
     * Only a failed nickname update is reported to telemetry. The event still goes on to
     * renderChatState afterwards.
     */
    private fun onUpdateNicknameState(event: ChatEvent) {
        if (event is ChatEvent.UpdateNicknameFailed) {
            playbackTelemetry.reportError("UpdateNicknameFailed", event.errorInfo, true)
        }
    }

    /**
     * Dispatches on the concrete state type. The three ChatAction cases cover connecting,
     * connected and disconnected. ChatViewState errors go to handleChatEvent. The ChatEvent cases
     * post moderation feedback. Anything else is ignored.
     */
    private fun renderChatState(state: ChatAction) {
        when (state) {
            is ChatAction.ChatActionNone -> {
                Logger.log("Connecting...")
                // While connecting, the error, empty and list views are hidden, but the input bar
                // stays visible with a connecting hint and is disabled.
                binding.errorStateGroup.isVisible = false
                binding.emptyStateGroup.isVisible = false
                binding.chatList.isVisible = false
                binding.chatInputContainer.isVisible = true
                binding.chatInputHint.text = getString(R.string.chat_hint_connecting)
                setInputEnabled(false)
                val isEmoji = liveChatViewModel.getChatMode() == ChatDisplayMode.EMOJI_STREAM.code
                updateEmojiRowVisibility(isEmoji)
            }
            is ChatAction.ChatActionDismiss -> {
                Logger.log("Connected")
                // On connect the hint is rebuilt with the current nickname, the list is shown and
                // input is enabled again.
                binding.chatInputHint.text = buildHintText()
                binding.chatList.isVisible = true
                setInputEnabled(true)
            }
            is ChatAction.ChatActionRetry -> {
                Logger.log("Disconnected")
                // On disconnect only the list and input change, so any error or empty group stays
                // as it was.
                binding.chatList.isVisible = false
                setInputEnabled(false)
            }
            is ChatViewState -> handleChatEvent(state)
            is ChatEvent.UserMuted -> {
                // The timeout feedback string gets the user name and the number 1 as its format
                // arguments.
                val message = getString(R.string.group_watch_moderating_timeout_feedback, state.userName, 1)
                liveChatViewModel.sendAdminMessage(message)
                // Tells listeners on the parent fragment manager which user was timed out after
                // the admin notice is sent.
                parentFragmentManager.setFragmentResult("rc_timeout_user_success", Bundle().apply {
                    putString("X_USER_ID", state.userId)
                })
            }
            is ChatEvent.UserBanned -> {
                // A host announces the removal and posts rc_kick_user_success. A non-host only
                // sees feedback when kickUser is set and the parent is a ValraLiaFragment. Any
                // other combination does nothing.
                if (state.isHost) {
                    val message = getString(R.string.group_watch_moderating_remove_feedback, state.userName)
                    liveChatViewModel.sendAdminMessage(message)
                    parentFragmentManager.setFragmentResult("rc_kick_user_success", Bundle().apply {
                        putString("X_USER_ID", state.userId)
                    })
                } else if (state.kickUser && parentFragment is ValraLiaFragment) {
                    (parentFragment as ValraLiaFragment).showModerationFeedback(true)
                }
            }
            is ChatEvent.UserUnBanned -> Unit
            is ChatEvent.UserEntered -> {
                // The notice goes through notifyModerationEventLocalOnly, and only while
                // showJoinLeaveMessages is on.
                if (showJoinLeaveMessages) {
                    val message = getString(R.string.group_watch_admin_msg_member_joined, state.userName)
                    liveChatViewModel.notifyModerationEventLocalOnly(message)
                }
            }
            is ChatEvent.UserLeaved -> {
                if (showJoinLeaveMessages) {
                    val message = getString(R.string.group_watch_admin_msg_member_left, state.userName)
                    liveChatViewModel.notifyModerationEventLocalOnly(message)
                }
            }
            else -> Unit
        }
    }

    /**
     * Null text is ignored. Any other text, empty included, is sent as an ADMIN_MESSAGE.
     */
    fun postAdminMessage(text: String?) {
        text?.let {
            liveChatViewModel.sendMessage(it, ChatMessageType.ADMIN_MESSAGE)
        }
    }

    /**
     * This fires on every stop, including the app going to the background, and reports
     * isManualClose = false. The close button path reports true, and the stop that follows it
     * does not report again.
     */
    override fun onStop() {
        super.onStop()
        if (!isClosedManually) {
            panelCallback?.onPanelClosed(false)
        }
        // Cleared after every stop, so the next stop reports false again unless the close button
        // runs first.
        isClosedManually = false
    }

    fun setChatErrorListener(listener: ChatErrorListener) {
        errorListener = listener
    }

    /**
     * The stored action only runs from handleChannelUrl.
     */
    fun setRetryAction(action: () -> Unit) {
        retryAction = action
    }

    fun setPanelCallback(callback: PanelCallback?) {
        panelCallback = callback
    }

    /**
     * Join and leave notices are only added while this is on; a refresh reloads the chat list.
     */
    fun setShowJoinLeaveMessages(show: Boolean, shouldRefresh: Boolean) {
        // The flag is updated before the refresh, so notices produced by the reconnect already use
        // the new value. The landscape argument is false whenever the fragment is not added,
        // because isAdded short-circuits requireContext.
        showJoinLeaveMessages = show
        if (shouldRefresh) {
            applyLayoutUpdate(
                shouldRefresh = true,
                isLandscape = isAdded && requireContext().isLandscapeByConfig()
            )
        }
    }

    /**
     * Always reports a manual close. The close button sets isClosedManually first so that the
     * following onStop stays quiet.
     */
    fun notifyPanelClosed() {
        panelCallback?.onPanelClosed(true)
    }

    /**
     * Mirrors the dialog's draft into the inline input, which switches the hint and the send
     * button on or off.
     */
    override fun onInputChanged(text: String?) {
        setInputText(text)
    }

    override fun onSendMessage(text: String?) {
        sendChatMessage(text)
    }

    /**
     * Reconnects through the view model. Used by the retry button and by refresh layout updates.
     */
    private fun refreshChat() {
        liveChatViewModel.connect()
    }

    /**
     * Logs a "leave" for the current session key under this fragment's screenName, which is
     * PageName.NO_NAME.
     */
    private fun trackLeaveChat() {
        trackViewModel.logChatVisibility(liveChatViewModel.getSessionKey(), "leave", screenName.pageName)
    }

    /**
     * The inline input is cleared before the empty check, so even an empty send resets it. Line
     * breaks become spaces, so "hi\nthere" is sent as "hi there". A message is typed HOST_MESSAGE
     * only when the user is the host and a host id is known; otherwise it is a CHAT_MESSAGE.
     */
    private fun sendChatMessage(content: String?) {
        setInputText("")
        if (content.isNullOrEmpty()) return
        val normalized = content.replace("\n", " ").replace("\r", " ")
        val messageType = if (liveChatViewModel.isCurrentUserHost && liveChatViewModel.hasHostId()) {
            ChatMessageType.HOST_MESSAGE
        } else {
            ChatMessageType.CHAT_MESSAGE
        }
        if (normalized.isNotEmpty()) {
            liveChatViewModel.sendMessage(normalized, messageType)
        }
    }

    /**
     * The click handler opens the menu only for other users' messages that are not the disclaimer.
     * Operator messages are ignored while no host id is known. A host gets optionMenuItems and
     * everyone else gets menuItems, both filled in setupMemberMenu.
     */
    private fun setupMessageList() {
        // The host id is read once, when the adapter is built. The second argument says whether an
        // event key is set. The last argument passes the emoji-revamp A/B flag to the adapter.
        val hostId = liveChatViewModel.getHostId()
        messageAdapter = MessageAdapter(
            hostId,
            liveChatViewModel.getEventKey().isNotEmpty(),
            { item, _ ->
                if (item is UserMessage && !liveChatViewModel.isOwnMessage(item) && !liveChatViewModel.isCurrentUserMessage(item)) {
                    if (!liveChatViewModel.hasHostId() && item.isOperatorMessage) {
                        return@MessageAdapter
                    }
                    // The tapped message is stored in the view model so that the menu actions can
                    // read it back later.
                    liveChatViewModel.setSelectedMessage(item)
                    val menu = if (liveChatViewModel.isCurrentUserHost && liveChatViewModel.hasHostId()) {
                        liveChatViewModel.getOptionMenuItems()
                    } else {
                        liveChatViewModel.getMenuItems()
                    }
                    val nickname = item.sender?.nickname.orEmpty()
                    showBottomSheetMenu(menu, nickname)
                }
            },
            abTestViewModel.isEmojiRevampEnabled()
        )
        // Decorations are only added when the list has none, so running this setup again does not
        // stack extra spacing.
        if (context != null) {
            binding.chatList.adapter = messageAdapter
            binding.chatList.apply {
                setHasFixedSize(true)
                itemAnimator = null
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_half_s, OffsetType.EACH_LEFT))
                    addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_half_s, OffsetType.EACH_RIGHT))
                    addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_sm, OffsetType.VERTICAL_BEGIN))
                }
                val manager = layoutManager as LinearLayoutManager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Uses a threshold of four rows. Scrolling with dy < 0 while the first
                        // visible position is 6 shows the button. Scrolling with dy = 5 at
                        // position 2 hides it. Scrolling with dy = 5 at position 6 leaves it
                        // unchanged.
                        if (dy < 0 && manager.findFirstVisibleItemPosition() >= 4) {
                            setScrollToTopVisible(true)
                        } else if (dy >= 0 && manager.findFirstVisibleItemPosition() < 4) {
                            setScrollToTopVisible(false)
                        }
                    }
                })
            }
        }
    }

    /**
     * Runs only while connected and ACTIVE. The scroll is posted so it follows any pending layout,
     * and the item count is checked again inside the post.
     */
    private fun scrollToFirst() {
        if (liveChatViewModel.isConnected && liveChatViewModel.getEventStatus() == ChatState.ACTIVE) {
            binding.chatList.post {
                if ((messageAdapter?.itemCount ?: 0) > 0) {
                    scrollChatListToTop()
                }
            }
        }
    }

    /**
     * When the snackbar sits in a FrameLayout it is shrunk to its content and centered at the
     * bottom. It is anchored above the bottom navigation only while MainActivity's bottom nav is
     * visible.
     */
    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        (snackbar.view.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            snackbar.view.layoutParams = params
        }

        val bottomNav = (activity as? MainActivity)?.getBottomNavView()
        if (bottomNav?.isVisible == true) {
            snackbar.anchorView = bottomNav
        }
        snackbar.allowMultiLine().show()
    }

    /**
     * Vibrates for 500 ms, using VibrationEffect on API 26 and later and the older overload below
     * that. A missing service is skipped through the null-safe call, and thrown exceptions are
     * logged rather than passed on.
     */
    private fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator?.vibrate(500)
            }
        } catch (t: Exception) {
            ErrorLogger.log(t)
        }
    }

    /**
     * Picks one of three chat modes from A/B flags. With the revamp enabled, EMOJI_STREAM shows
     * the epoxy panel in place of the button row. With the revamp disabled, REPLACE_ICON relabels
     * three buttons. Otherwise the mode is NORMAL. The stored mode is later read by
     * setInputEnabled, renderChatState, showActiveState, scrollEmojiToStart and
     * applyEmojiStreamSetting.
     */
    private fun setupEmojiReactions() {
        if (abTestViewModel.isEmojiRevampEnabled()) {
            liveChatViewModel.setChatMode(ChatDisplayMode.EMOJI_STREAM.code)
            setupEmojiPanel()
            binding.chatEmojiRow.isVisible = false
            binding.chatInputBottomContainer.isVisible = false
            binding.epoxyRecyclerView.isVisible = true
            binding.chatInputTopDivider.isInvisible = true
        } else {
            val isReplaceIcon = abTestViewModel.isEmojiRevampDisabled()
            if (isReplaceIcon) {
                liveChatViewModel.setChatMode(ChatDisplayMode.REPLACE_ICON.code)
                // These labels match the reactionText that the listener sends for the same buttons
                // in REPLACE_ICON mode, so what is shown is what gets sent.
                binding.clapEmojiButton.text = "\uD83D\uDE02"
                binding.loveEmojiButton.text = "\uD83D\uDE2E"
                binding.scissorEmojiButton.text = "\uD83D\uDE22"
            } else {
                liveChatViewModel.setChatMode(ChatDisplayMode.NORMAL.code)
            }
            // A single listener serves all six buttons. It derives both the reaction id and the
            // emoji text from the view id, using the captured isReplaceIcon for three of them. An
            // unmatched id gives empty text, so nothing is sent or logged.
            val listener = View.OnClickListener { view ->
                val reactionType = when (view.id) {
                    R.id.buttonEmojiHeart -> ChatReaction.HEART.reactionId
                    R.id.buttonEmojiThumbsUp -> ChatReaction.THUMBS_UP.reactionId
                    R.id.buttonEmojiClap -> if (isReplaceIcon) ChatReaction.JOY.reactionId else ChatReaction.RAISE_HAND.reactionId
                    R.id.buttonEmojiLove -> if (isReplaceIcon) ChatReaction.OPEN_MOUTH.reactionId else ChatReaction.HEART_FACE.reactionId
                    R.id.buttonEmojiScissor -> if (isReplaceIcon) ChatReaction.CRY.reactionId else ChatReaction.ROCK_N_ROLL.reactionId
                    R.id.buttonEmojiRocket -> ChatReaction.ROCKET.reactionId
                    else -> ""
                }
                val reactionText = when (view.id) {
                    R.id.buttonEmojiHeart -> "\u2764\uFE0F"
                    R.id.buttonEmojiThumbsUp -> "\uD83D\uDC4D"
                    R.id.buttonEmojiClap -> if (isReplaceIcon) "\uD83D\uDE02" else "\uD83D\uDE4C"
                    R.id.buttonEmojiLove -> if (isReplaceIcon) "\uD83D\uDE2E" else "\uD83D\uDE0D"
                    R.id.buttonEmojiScissor -> if (isReplaceIcon) "\uD83D\uDE22" else "\uD83E\uDD18"
                    R.id.buttonEmojiRocket -> "\uD83D\uDE80"
                    else -> ""
                }
                if (reactionText.isNotEmpty()) {
                    // The emoji text goes to the chat through the view model. The reaction id is
                    // only logged to tracking.
                    liveChatViewModel.sendEmoji(reactionText)
                    sendEmojiReaction(reactionType)
                }
            }
            val reactionButtons = listOf(
                binding.heartEmojiButton,
                binding.thumbsUpEmojiButton,
                binding.clapEmojiButton,
                binding.loveEmojiButton,
                binding.scissorEmojiButton,
                binding.rocketEmojiButton
            )
            // Every button gets the shared listener and is made visible. setInputEnabled later
            // enables or disables these same six buttons.
            reactionButtons.forEach { button ->
                button.setOnClickListener(listener)
                button.isVisible = true
            }
        }
    }

    /**
     * Builds the emoji-stream panel. The listener maps each id to emoji text, a drawable and a
     * reaction id. Own taps float a 32 dp icon locally, vibrate and log the reaction id.
     * Dismissing the panel opens the compose dialog with the current draft.
     */
    private fun setupEmojiPanel() {
        val emojiListener = object : ChatInputEmojiController.EmojiListener {
            override fun onSelectionRangeChanged(startPosition: Int, endPosition: Int) {
                // startPosition is compared against view ids. An unmatched value gives empty text
                // and nothing is sent.
                val emoji = when (startPosition) {
                    R.id.buttonEmojiReactHeart -> "\u2764\uFE0F"
                    R.id.buttonEmojiReactLaugh -> "\uD83D\uDE02"
                    R.id.buttonEmojiReactRocket -> "\uD83D\uDE80"
                    R.id.buttonEmojiReactSad -> "\uD83D\uDE22"
                    R.id.buttonEmojiReactSurprise -> "\uD83D\uDE2E"
                    R.id.buttonEmojiReactThumbsUp -> "\uD83D\uDC4D"
                    else -> ""
                }
                if (emoji.isNotEmpty()) {
                    liveChatViewModel.sendReaction(emoji)
                }
            }

            override fun onEmojiSelected(position: Int) {
                val drawable = when (position) {
                    R.id.buttonEmojiReactHeart -> R.drawable.ic_emoji_heart
                    R.id.buttonEmojiReactLaugh -> R.drawable.ic_emoji_laugh
                    R.id.buttonEmojiReactRocket -> R.drawable.ic_emoji_rocket
                    R.id.buttonEmojiReactSad -> R.drawable.ic_emoji_sad
                    R.id.buttonEmojiReactSurprise -> R.drawable.ic_emoji_surprise
                    R.id.buttonEmojiReactThumbsUp -> R.drawable.ic_emoji_thumbsup
                    else -> 0
                }
                val type = when (position) {
                    R.id.buttonEmojiReactHeart -> ChatReaction.HEART.reactionId
                    R.id.buttonEmojiReactLaugh -> ChatReaction.JOY.reactionId
                    R.id.buttonEmojiReactRocket -> ChatReaction.ROCKET.reactionId
                    R.id.buttonEmojiReactSad -> ChatReaction.CRY.reactionId
                    R.id.buttonEmojiReactSurprise -> ChatReaction.OPEN_MOUTH.reactionId
                    R.id.buttonEmojiReactThumbsUp -> ChatReaction.THUMBS_UP.reactionId
                    else -> ""
                }
                // A drawable of 0 marks an unmatched id, and in that case no icon, vibration or
                // tracking happens.
                if (drawable > 0) {
                    context?.let {
                        addFloatingEmoji(it, drawable, REACTION_EMOJI_SIZE_DP)
                        vibrate(it)
                    }
                    sendEmojiReaction(type)
                }
            }

            override fun onDismiss() {
                showComposeDialog(binding.chatInputText.text?.toString())
            }
        }

        // The animator is cleared before old views are removed and again after the new layout
        // manager is set. removeAllViews drops the previous panel's children before the controller
        // is replaced.
        disableItemAnimator()
        binding.epoxyRecyclerView.removeAllViews()
        context?.let {
            // Host mode is forced on for tablets and when interaction is disabled. Nothing here
            // turns it off; only applyEmojiStreamSetting can pass false. Host mode selects the
            // fixed live_chat_panel_width; otherwise the full display width is used.
            if (it.isTablet() || !liveChatViewModel.isInteractionEnabled()) {
                liveChatViewModel.setHostMode(true)
            }
            val panelWidth = if (liveChatViewModel.getHostMode()) {
                resources.getDimensionPixelSize(R.dimen.live_chat_panel_width)
            } else {
                it.getDisplayWidthPixels()
            }
            // The controller gets the nickname hint at build time and filters duplicates.
            emojiController = ChatInputEmojiController(emojiListener, buildHintText()).apply {
                setFilterDuplicates(true)
            }
            binding.epoxyRecyclerView.setController(emojiController!!)
            // An IndexOutOfBoundsException thrown during layout is logged and swallowed, so the
            // layout pass ends early instead of crashing.
            binding.epoxyRecyclerView.layoutManager = object : LinearLayoutManager(it, HORIZONTAL, false) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (t: IndexOutOfBoundsException) {
                        ErrorLogger.log(t)
                    }
                }
            }

            disableItemAnimator()
            // Snaps the emoji row to its first or last position depending on the last horizontal scroll direction
            val scrollDirection = IntRef()
            // Only the last scroll step counts: scrollX greater than oldScrollX records RIGHT,
            // while an equal or smaller value records LEFT.
            binding.epoxyRecyclerView.setOnScrollChangeListener { _, scrollX, _, oldScrollX, _ ->
                scrollDirection.element = if (scrollX > oldScrollX) {
                    SCROLL_ITEM_RIGHT
                } else {
                    SCROLL_ITEM_LEFT
                }
            }
            // When the finger lifts after a rightward scroll, the row jumps to position 1;
            // otherwise it jumps to position 0. The UP event is consumed by returning true, and
            // every other event passes through.
            binding.epoxyRecyclerView.setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_UP) {
                    if (scrollDirection.element == SCROLL_ITEM_RIGHT) {
                        binding.epoxyRecyclerView.scrollToPosition(SCROLL_LAST_POSITION)
                    } else {
                        binding.epoxyRecyclerView.scrollToPosition(SCROLL_FIRST_POSITION)
                    }
                    return@setOnTouchListener true
                }
                false
            }
            // Data is set last, after the layout manager and listeners exist, with the panel width
            // chosen above.
            emojiController?.setData(panelWidth)
        }
    }

    /**
     * Does nothing when detached or when the activity is finishing. The dialog goes on the child
     * fragment manager under a fixed tag and is prefilled with the draft and the nickname hint.
     */
    private fun showComposeDialog(draft: String?) {
        val activity = activity ?: return
        if (!activity.isFinishing) {
            ComposeChatDialog.create(initialText = draft, hintText = buildHintText()).apply {
                show(this@LiveChatFragment.childFragmentManager, "ComposeChatDialog")
            }
        }
    }

    /**
     * Hosts get report, timeout and remove, while everyone else gets report only. getMenuTitle
     * maps the chosen position to a key. Mute and ban need a non-empty sender id.
     */
    private fun setupMemberMenu() {
        liveChatViewModel.setOptionMenuItems(
            listOf(
                getString(R.string.label_report),
                getString(R.string.group_watch_moderating_timeout),
                getString(R.string.group_watch_moderating_remove)
            )
        )
        liveChatViewModel.setMenuItems(listOf(getString(R.string.label_report)))

        val sheet = MenuBottomSheet()
        sheet.setListener(object : SelectionBottomSheet.SelectionListener {
            override fun onAttached() = Unit

            override fun onDismiss() {
                liveChatViewModel.clearSelectedMessage()
            }

            override fun onItemSelected(position: Int) {
                Logger.log("onSelectionItemSelected $position")
                // The selected message is read here, before sheet.dismiss triggers onDismiss and
                // clears it, so the report flow keeps the message it captured.
                when (liveChatViewModel.getMenuTitle(position)) {
                    "CHAT_MUTE_USER" -> liveChatViewModel.getSelectedMessage()?.let { message ->
                        val userId = message.sender?.userId.orEmpty()
                        if (userId.isNotEmpty()) {
                            liveChatViewModel.muteUser(userId)
                        }
                    }
                    "CHAT_BAN_USER" -> liveChatViewModel.getSelectedMessage()?.let { message ->
                        val userId = message.sender?.userId.orEmpty()
                        if (userId.isNotEmpty()) {
                            liveChatViewModel.banUser(userId)
                        }
                    }
                    "CHAT_REPORT_MESSAGE" -> liveChatViewModel.getSelectedMessage()?.let { showReportConfirm(it) }
                }
                sheet.dismiss()
            }
        })
        menuSheet = sheet
    }

    /**
     * An already attached sheet is left alone, so a second tap cannot show it twice. The sheet is
     * shown on the activity's fragment manager, not this fragment's.
     */
    private fun showBottomSheetMenu(menu: List<SelectionItem>, title: String) {
        menuSheet?.let { sheet ->
            if (sheet.isAttached) return
            sheet.submitMenu(menu)
            sheet.setText(title)
            sheet.show(requireActivity().supportFragmentManager, "BottomSheetMenuFragment")
        }
    }

    /**
     * Runs in two steps. Confirming the preview opens the reason dialog, and that dialog's final
     * action calls submitReport.
     */
    private fun showReportConfirm(message: BaseMessage) {
        ChatReportDialog.showReportPreview(
            ChatReportDialog.ChatDialogInfo(
                activity = activity,
                title = getString(R.string.pop_up_report_title),
                chatMessage = message,
                action = getString(R.string.pop_up_report_CTA_yes),
                secondaryAction = getString(R.string.pop_up_report_CTA_cancel),
                actionRunnable = { showReportReasonDialog(message) },
                actionRunnable2 = null
            )
        )
    }

    private fun showReportReasonDialog(message: BaseMessage) {
        ChatReportDialog.showReportReasons(
            ChatReportDialog.ChatDialogInfo(
                activity = activity,
                title = getString(R.string.pop_up_report_reason_title),
                chatMessage = message,
                action = getString(R.string.pop_up_report_CTA_final),
                secondaryAction = getString(R.string.pop_up_report_CTA_cancel),
                actionRunnable = { submitReport(this, message) },
                actionRunnable2 = null,
                onReportReasonChecked = { reason ->
                    liveChatViewModel.setReportType(reason)
                }
            )
        )
    }

    /**
     * Files the report through the view model, then confirms it with a snackbar.
     */
    private fun submitReport(fragment: LiveChatFragment, message: BaseMessage) {
        fragment.liveChatViewModel.reportMessage(message)
        fragment.showSnackbar(getString(R.string.chat_report_confirm_toast))
    }

    /**
     * Does nothing while disconnected. The batch is copied before it is walked. Payloads that do
     * not deserialize to a message are skipped, and emoji text without a drawable mapping gives 0
     * and is skipped too. Received reactions use 24 dp, against 32 dp for the user's own taps.
     */
    private fun showFloatingEmojis(messages: List<ChatMessage>) {
        if (!liveChatViewModel.isConnected) return
        val copy = ArrayList(messages)
        copy.forEach {
            val emoji = BaseMessage.buildFromSerializedData(it.payload)?.message ?: return@forEach
            val drawable = when (emoji) {
                "\u2764\uFE0F" -> R.drawable.ic_emoji_heart
                "\uD83D\uDC4D" -> R.drawable.ic_emoji_thumbsup
                "\uD83D\uDE02" -> R.drawable.ic_emoji_laugh
                "\uD83D\uDE80" -> R.drawable.ic_emoji_rocket
                "\uD83D\uDE22" -> R.drawable.ic_emoji_sad
                "\uD83D\uDE2E" -> R.drawable.ic_emoji_surprise
                else -> 0
            }
            if (drawable > 0) {
                context?.let { addFloatingEmoji(it, drawable, DEFAULT_EMOJI_SIZE_DP) }
            }
        }
    }

    /**
     * A drawable that fails to load is skipped. Otherwise the view is added first and then
     * animated; the animation removes it when done.
     */
    private fun addFloatingEmoji(context: Context, drawableRes: Int, sizeDp: Int) {
        ContextCompat.getDrawable(context, drawableRes)?.let { drawable ->
            val imageView = createEmojiImageView(context, drawable, sizeDp)
            binding.emojiContainer.addView(imageView)
            animateFloatingEmoji(context, imageView)
        }
    }

    /**
     * Width and height both come from the same dp size. The icon sits at the bottom-right of the
     * container with a 20 dp right margin.
     */
    private fun createEmojiImageView(context: Context, emojiDrawable: Drawable, imageSize: Int): ImageView {
        val heightAnimation = AnimationHelper.dipToPx(imageSize, context)
        val widthAnimation = AnimationHelper.dipToPx(imageSize, context)
        return ImageView(context).apply {
            setImageDrawable(emojiDrawable)
            layoutParams = FrameLayout.LayoutParams(heightAnimation, widthAnimation).apply {
                val rightMarginAnimation = AnimationHelper.dipToPx(20, context)
                rightMargin = rightMarginAnimation
                gravity = Gravity.RIGHT or Gravity.BOTTOM
            }
        }
    }

    private fun animateFloatingEmoji(context: Context, emojiView: ImageView) {
        val screenHeight = context.getDisplayHeightPixels()
        // The sideways drift comes from RandomRange.randomAround with 0 and 56 dp as arguments.
        val emojiHorizontalRandomSpace = RandomRange.randomAround(0f, AnimationHelper.dipToPx(56, context).toFloat()).toFloat()
        val translationXAnimation =
            ObjectAnimator.ofFloat(emojiView, "translationX", 0f, emojiHorizontalRandomSpace)

        // Rises by the full display height, so the icon ends above the visible container.
        val translationYAnimation =
            ObjectAnimator.ofFloat(emojiView, "translationY", 0f, -screenHeight.toFloat())

        val scaleXAnimation = ObjectAnimator.ofFloat(emojiView, "scaleX", 1f, 0.67f)
        val scaleYAnimation = ObjectAnimator.ofFloat(emojiView, "scaleY", 1f, 0.67f)
        val alphaAnimation = ObjectAnimator.ofFloat(emojiView, "alpha", 0.8f, 0f)

        // All five animations share 3000 ms with linear timing: the icon scales from 1 to 0.67 and
        // alpha goes from 0.8 to 0. On end the view is removed, so the container does not keep
        // growing.
        AnimatorSet().apply {
            playTogether(
                translationXAnimation,
                translationYAnimation,
                alphaAnimation,
                scaleXAnimation,
                scaleYAnimation
            )
            duration = ANIMATION_DURATION_MS
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.emojiContainer.removeView(emojiView)
                }
            })
            start()
        }
    }

    /**
     * Showing fades the gradient in and lifts the button by its height plus spacing_super_tiny
     * over 800 ms. For example, 40 px plus 4 px gives translationY -44. The height is read at call
     * time. Hiding returns the button to 0 and fades it out after a 200 ms delay.
     */
    private fun setScrollToTopVisible(visible: Boolean) {
        if (visible) {
            binding.bottomGradient.animate().alpha(1f).start()
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.spacing_super_tiny)
            val translation = (binding.scrollToBottomButton.height + dimensionPixelSize) * -1f
            binding.scrollToBottomButton.animate().translationY(translation).alpha(1f)
                .setInterpolator(OvershootInterpolator()).setDuration(800L)
                .setStartDelay(0L).withLayer().start()
        } else {
            binding.bottomGradient.animate().alpha(0f).start()
            binding.scrollToBottomButton.animate().translationY(0f).alpha(0f)
                .setInterpolator(OvershootInterpolator())
                .setStartDelay(200L).withLayer().start()
        }
    }

    /**
     * Uses the same four-row threshold as the scroll listener, but sets the state from the
     * position alone, with no scroll direction.
     */
    private fun checkScrollPosition() {
        val lm = binding.chatList.layoutManager as LinearLayoutManager
        setScrollToTopVisible(lm.findFirstVisibleItemPosition() >= 4)
    }

    /**
     * Runs only when attached, with a view, and ACTIVE. It re-applies the current text so the hint
     * and send button match it.
     */
    private fun syncInputText() {
        if (!isAdded || view == null || liveChatViewModel.getEventStatus() != ChatState.ACTIVE) return
        setInputText(binding.chatInputText.text?.toString().orEmpty())
    }

    /**
     * Close, input, send, retry and scroll taps are throttled to the first tap in each 500 ms. The
     * setup order is message list, then emoji reactions, then member menu, and finally the stored
     * event status is applied.
     */
    private fun bindViews() {
        binding.headerSubText.text = liveChatViewModel.getEventKey()
        binding.closeButton.apply {
            clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Set before notifyPanelClosed so that the onStop that follows does not report
                    // a second, non-manual close.
                    isClosedManually = true
                    notifyPanelClosed()
                    trackPlayerVisibility(false)
                }
            // Posted so the touch area grows after the button has been laid out.
            post { expandTouchArea(resources.getInteger(R.integer.touch_extra_space_medium)) }
        }

        binding.chatInputHint.text = buildHintText()
        // Tapping the inline text opens the compose dialog with the current text, not an inline
        // editor.
        binding.chatInputText.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                showComposeDialog(binding.chatInputText.text?.toString())
            }

        binding.sendButton.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                sendChatMessage(binding.chatInputText.text?.trim().toString())
            }

        binding.retryButton.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                refreshChat()
            }

        // Starts fully transparent. setScrollToTopVisible fades it in and out later.
        binding.scrollToBottomButton.apply {
            alpha = 0f
            clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    scrollChatListToTop(true)
                }
        }

        setupMessageList()
        setupEmojiReactions()
        setupMemberMenu()

        // Replays the status already held in the view model, so a recreated view shows the ready,
        // active or ended layout straight away.
        liveChatViewModel.getEventStatus()?.let { handleEventStatus(it) }
        // The header only follows orientation when interaction is enabled.
        if (liveChatViewModel.isInteractionEnabled()) {
            updateHeaderLayout(isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    /**
     * Stores the status first, then updates the view. ENDED leaves the view as is and hands off to
     * the view model's onEventEnded. Other statuses are only stored.
     */
    fun handleEventStatus(status: ChatState) {
        Logger.log("onEventStatusUpdated ${status.name}")
        liveChatViewModel.setEventStatus(status)
        when (status) {
            ChatState.READY -> showReadyState()
            ChatState.ACTIVE -> showActiveState()
            ChatState.ENDED -> showEndedState()
            else -> Unit
        }
    }

    /**
     * A null or empty URL is ignored. Otherwise the leave is logged for the current session before
     * the retry action runs.
     */
    private fun handleChannelUrl(channelUrl: String?) {
        if (!channelUrl.isNullOrEmpty()) {
            trackLeaveChat()
            retryAction?.invoke()
        }
    }

    /**
     * Every state goes to errorListener first. Join, ban and provisioning failures disable input,
     * show the error group and disconnect. The exception is a ban on entering while inside
     * ValraLiaFragment: there the parent shows feedback and the connection is kept. Rejected sends
     * such as profanity, duplicates, mute, freeze or unknown errors only show a snackbar and leave
     * input usable.
     */
    private fun handleChatEvent(state: ChatViewState) {
        errorListener?.onChatError(state)
        when (state) {
            is ChatViewState.ProvisioningError -> {
                Logger.log("Chat init error: ${state.errorInfo.code}")
                showSnackbar(getString(R.string.chat_generic_error_toast))
                setInputEnabled(false)
                showChatStateError()
                liveChatViewModel.disconnect()
                playbackTelemetry.reportError(
                    getString(R.string.chat_generic_error_toast),
                    state.errorInfo
                )
            }
            is ChatViewState.NotAllowedToJoinDueRateLimit -> {
                Logger.log("NotAllowedToJoinDueRateLimit")
                showSnackbar(getString(R.string.chat_rate_limit_toast))
                setInputEnabled(false)
                showChatStateError(getString(R.string.chat_rate_limit_toast))
                liveChatViewModel.disconnect()
            }
            is ChatViewState.NotAllowedToEnterChannelDueToBanned -> {
                Logger.log("NotAllowedToEnterChannelDueToBanned")
                showSnackbar(getString(R.string.chat_muted_toast))
                setInputEnabled(false)
                showChatStateError(getString(R.string.chat_muted_toast))
                val parent = parentFragment
                if (parent is ValraLiaFragment) {
                    parent.showModerationFeedback(true)
                } else {
                    liveChatViewModel.disconnect()
                }
            }
            is ChatViewState.NotAllowedToSendMessageDueToBanned -> {
                Logger.log("NotAllowedToSendMessageDueToBanned")
                showSnackbar(getString(R.string.chat_muted_toast))
                setInputEnabled(false)
                showChatStateError(getString(R.string.chat_muted_toast))
                liveChatViewModel.disconnect()
            }
            is ChatViewState.NotAllowedToSendMessageDueToProfanityWord -> {
                Logger.log("NotAllowedToSendMessageDueToProfanityWord")
                showSnackbar(getString(R.string.chat_filtered_word_toast))
            }
            is ChatViewState.NotAllowedToSendMessageDueTooManyIdenticalMessage -> {
                Logger.log("NotAllowedToSendMessageDueTooManyIdenticalMessage")
                showSnackbar(getString(R.string.chat_mute_warning_toast))
            }
            is ChatViewState.NotAllowedToSendMessageDueToMuted -> {
                Logger.log("NotAllowedToSendMessageDueToMuted")
                showSnackbar(getString(R.string.chat_muted_toast))
            }
            is ChatViewState.NotAllowedToInteractionDueChannelFreeze -> {
                Logger.log("NotAllowedToInteractionDueChannelFreeze")
                showSnackbar(getString(R.string.chat_freeze_channel_error_toast))
            }
            is ChatViewState.NotAllowedToSendMessageDueToUnknownError -> {
                Logger.log("NotAllowedToSendMessageDueToUnknownError")
                showSnackbar(getString(R.string.chat_toast_error))
            }
            is ChatViewState.EventHasEnded -> {
                Logger.log("EventHasEnded")
                // The end-of-live snackbar only appears when interaction is disabled. The closed
                // layout is applied in both cases.
                if (!liveChatViewModel.isInteractionEnabled()) {
                    showSnackbar(getString(R.string.chat_live_end_toast))
                }
                setInputEnabled(false)
                showClosedState()
            }
        }
    }

    /**
     * Only applies when interaction is enabled. It hides input and list and shows the empty group
     * with the text for before the event.
     */
    private fun showReadyState() {
        if (!liveChatViewModel.isInteractionEnabled()) return
        binding.chatInputContainer.isVisible = false
        binding.chatInputTopDivider.isVisible = false
        binding.chatList.isVisible = false
        binding.emptyStateGroup.isVisible = true
        binding.emptyStateDescription.text = getString(R.string.description_chat_closed_edp_before)
        binding.errorStateGroup.isVisible = false
    }

    /**
     * Re-shows the input and picks the emoji row or panel by mode, but leaves the list as it is.
     * ChatActionDismiss is what shows the list.
     */
    private fun showActiveState() {
        if (liveChatViewModel.isInteractionEnabled()) {
            binding.emptyStateGroup.isVisible = false
            binding.errorStateGroup.isVisible = false
            binding.chatInputContainer.isVisible = true
            val isEmoji = liveChatViewModel.getChatMode() == ChatDisplayMode.EMOJI_STREAM.code
            updateEmojiRowVisibility(isEmoji)
        }
    }

    private fun showEndedState() {
        liveChatViewModel.onEventEnded()
    }

    /**
     * Hides every chat part except the empty group, which gets the text for after the event.
     */
    private fun showClosedState() {
        binding.errorStateGroup.isVisible = false
        binding.chatInputContainer.isVisible = false
        binding.chatInputGroup.isVisible = false
        binding.chatInputTopDivider.isVisible = false
        binding.chatEmojiGroup.isVisible = false
        binding.chatList.isVisible = false
        binding.scrollToBottomGroup.isVisible = false
        binding.emptyStateGroup.isVisible = true
        binding.emptyStateDescription.text = getString(R.string.description_chat_closed_edp_after)
    }

    /**
     * An empty message falls back to general_error_message_v2. Every other group is hidden and the
     * scroll button is reset.
     */
    private fun showChatStateError(message: String = "") {
        val errorMessage = message.ifEmpty { getString(R.string.general_error_message_v2) }
        binding.errorMessageText.text = errorMessage
        binding.errorStateGroup.isVisible = true
        binding.emptyStateGroup.isVisible = false
        binding.chatEmojiGroup.isVisible = false
        binding.chatInputContainer.isVisible = false
        binding.chatInputGroup.isVisible = false
        binding.chatInputTopDivider.isVisible = false
        binding.chatList.isVisible = false
        setScrollToTopVisible(false)
    }

    /**
     * Only acts in EMOJI_STREAM mode, where the epoxy panel is shown.
     */
    fun scrollEmojiToStart() {
        if (!isViewReady()) return
        if (liveChatViewModel.getChatMode() == ChatDisplayMode.EMOJI_STREAM.code) {
            binding.epoxyRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * The screen name is EVENT_DETAIL only when interaction is enabled in portrait; otherwise it
     * is LEGACY_LIVE_PLAYER. Showing updates the last message time and logs SHOW. Hiding logs
     * HIDDEN with getSecondsSinceLastMessage only when that value is zero or more, and resets the
     * time in either case.
     */
    fun trackPlayerVisibility(show: Boolean) {
        if (!isViewReady()) return
        val screenName = if (liveChatViewModel.isInteractionEnabled() &&
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            PageName.EVENT_DETAIL.pageName
        } else {
            PageName.LEGACY_LIVE_PLAYER.pageName
        }
        if (show) {
            liveChatViewModel.updateLastMessageTime()
            trackViewModel.logChatVisibility(
                liveChatViewModel.getSessionKey(),
                PlayerPanelMode.SHOW.label,
                screenName
            )
        } else {
            val duration = liveChatViewModel.getSecondsSinceLastMessage()
            if (duration >= 0) {
                trackViewModel.logChatVisibility(
                    liveChatViewModel.getSessionKey(),
                    PlayerPanelMode.HIDDEN.label,
                    screenName,
                    duration
                )
            }
            liveChatViewModel.resetLastMessageTime()
        }
    }

    /**
     * Callers pass a ChatReaction reactionId, which is logged as a chat action for the current
     * session.
     */
    private fun sendEmojiReaction(emoji: String) {
        trackViewModel.logChatAction(liveChatViewModel.getSessionKey(), emoji)
    }

    /**
     * Header, input sync and scroll button follow orientation only when interaction is enabled.
     * The emoji row resets to the start on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (liveChatViewModel.isInteractionEnabled()) {
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            updateHeaderLayout(isLandscape)
            syncInputText()
            updateScrollToBottomButton()
        }
        scrollEmojiToStart()
    }

    /**
     * Posted so that the first visible position is read after the list has laid out for the new
     * configuration.
     */
    private fun updateScrollToBottomButton() {
        if (!isAdded || view == null) return
        if (liveChatViewModel.isConnected && liveChatViewModel.getEventStatus() == ChatState.ACTIVE) {
            binding.chatList.post { checkScrollPosition() }
        }
    }

    fun setHostId(userId: String) {
        liveChatViewModel.setHostId(userId)
    }

    /**
     * Fills the hint string with the abbreviated current nickname. It is rebuilt on connect and
     * passed to the compose dialog and the emoji controller.
     */
    private fun buildHintText(): String {
        return getString(
            R.string.chat_hint_text_with_name,
            liveChatViewModel.getCurrentNickname().abbreviate()
        )
    }

    /**
     * shouldRefresh wins over shouldExit: refresh reconnects, exit leaves the channel, and
     * otherwise createNewAutoDisconnectObserver runs. Scrolling to the top follows only a refresh.
     * The header and input sync run in every case.
     */
    fun applyLayoutUpdate(shouldRefresh: Boolean, isLandscape: Boolean = true, shouldExit: Boolean = false) {
        if (!isViewReady()) return
        if (shouldRefresh) {
            refreshChat()
        } else if (shouldExit) {
            liveChatViewModel.exitChannel()
        } else {
            fetchChatMessages()
        }
        if (shouldRefresh) {
            scrollToFirst()
        }
        updateHeaderLayout(isLandscape)
        syncInputText()
    }

    fun applyEmojiStreamSetting(isLandscape: Boolean) {
        if (!isViewReady()) return
        // Host mode follows orientation here, but setupEmojiPanel forces it back on for tablets or
        // when interaction is disabled. The panel is rebuilt only in EMOJI_STREAM mode, so its
        // width is recalculated.
        liveChatViewModel.setHostMode(isLandscape)
        if (liveChatViewModel.getChatMode() == ChatDisplayMode.EMOJI_STREAM.code) {
            setupEmojiPanel()
        }
    }

    fun setInputVisible(visible: Boolean) {
        if (!isViewReady()) return
        // Only shows or hides the input container; input enablement is not changed.
        binding.chatInputContainer.isVisible = visible
    }

    /**
     * Overlay mode is the look the chat takes over the player: the landscape header and
     * backgrounds.
     */
    fun setOverlayMode(enabled: Boolean) {
        if (!isViewReady()) return
        updateHeaderLayout(enabled)
    }

    fun setFullScreenMode(enabled: Boolean) {
        // Runs the emoji host-mode update before the header update, with the same flag for both.
        applyEmojiStreamSetting(enabled)
        setOverlayMode(enabled)
    }

    /**
     * The chat counts as shown only while it is in the full-screen drawer with its tab visible;
     * each call reports that visibility to tracking.
     */
    fun setNotifyState(isInFullScreen: Boolean, playPause: Boolean = false, isTabVisible: Boolean = true) {
        trackPlayerVisibility(isInFullScreen && isTabVisible)
    }

    /**
     * Landscape shows the header, and the subtext only when an event key is set. It also swaps the
     * panel, gradient and input backgrounds between the landscape and small variants.
     */
    private fun updateHeaderLayout(isLandscape: Boolean) {
        if (!isAdded || view == null) return
        binding.headerGroup.isVisible = isLandscape
        binding.headerSubText.isVisible = isLandscape && liveChatViewModel.getEventKey().isNotEmpty()
        binding.root.background = if (isLandscape) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_chat_panel)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_chat_panel_small)
        }
        binding.bottomGradient.background = if (isLandscape) {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_gradient_chat_bottom)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_gradient_chat_bottom_black)
        }
        val backgroundColor = if (isLandscape) {
            ContextCompat.getColor(requireContext(), R.color.gray_1c1c1c)
        } else {
            ContextCompat.getColor(requireContext(), R.color.background)
        }
        binding.chatInputContainer.setBackgroundColor(backgroundColor)
    }

    /**
     * The divider is made invisible rather than gone in emoji-stream mode, so it still takes up
     * its space.
     */
    private fun updateEmojiRowVisibility(isEmojiStream: Boolean) {
        binding.chatEmojiRow.isVisible = !isEmojiStream
        binding.chatInputBottomContainer.isVisible = !isEmojiStream
        binding.epoxyRecyclerView.isVisible = isEmojiStream
        binding.chatInputTopDivider.isInvisible = isEmojiStream
    }

    /**
     * Delegates to the view model's createNewAutoDisconnectObserver; no messages are loaded here.
     */
    private fun fetchChatMessages() {
        liveChatViewModel.createNewAutoDisconnectObserver()
    }

    /**
     * Both paths go to position 0, the smooth one through smoothScrollToCenter. The scroll-to-top
     * button is hidden either way.
     */
    fun scrollChatListToTop(smoothScroll: Boolean = false) {
        if (smoothScroll) {
            binding.chatList.smoothScrollToCenter(SCROLL_FIRST_POSITION)
        } else {
            binding.chatList.scrollToPosition(SCROLL_FIRST_POSITION)
        }
        setScrollToTopVisible(false)
    }

    // Clears the epoxy list's item animator through reflection on its RecyclerView superclass
    fun disableItemAnimator() {
        try {
            if (!::binding.isInitialized) return
            // Only the direct superclass is searched. When it does not declare mItemAnimator, a
            // NoSuchFieldException is logged and the animator is left in place.
            val superClass = binding.epoxyRecyclerView.javaClass.superclass
            val itemAnimatorField = superClass.getDeclaredField("mItemAnimator")
            itemAnimatorField.isAccessible = true
            itemAnimatorField.set(binding.epoxyRecyclerView, null)
        } catch (t: NoSuchFieldException) {
            ErrorLogger.log(t)
        } catch (t: Exception) {
            ErrorLogger.log(t)
        }
    }

    /**
     * Null or empty text shows the hint, hides the send button and clears the selected state. Any
     * other text reverses all three.
     */
    private fun setInputText(text: String?) {
        binding.chatInputHint.isVisible = text.isNullOrEmpty()
        binding.chatInputText.text = text
        binding.chatInputText.isSelected = !text.isNullOrEmpty()
        binding.sendButton.isVisible = text.isNullOrEmpty().not()
    }

    /**
     * The text field always follows the flag. The six reaction buttons only do so outside
     * EMOJI_STREAM mode.
     */
    private fun setInputEnabled(enabled: Boolean) {
        binding.chatInputText.isEnabled = enabled
        if (liveChatViewModel.getChatMode() != ChatDisplayMode.EMOJI_STREAM.code) {
            listOf(
                binding.heartEmojiButton,
                binding.thumbsUpEmojiButton,
                binding.clapEmojiButton,
                binding.loveEmojiButton,
                binding.scissorEmojiButton,
                binding.rocketEmojiButton
            ).forEach { button ->
                button.isEnabled = enabled
                button.isClickable = enabled
            }
        }
    }

    /**
     * Does nothing while disconnected. isFirst uses the count before submitting: fewer than 5
     * items. After 100 ms the button is shown only if the last item is not the user's own, item
     * 0's view type is not 2, the first fully visible position is 10 or more, and isFirst is
     * false; otherwise the list jumps to the top. For example, with 50 items at position 15 and
     * another user's message, the button appears.
     */
    private fun submitMessages(list: PagedList<ChatMessage>) {
        if (!liveChatViewModel.isConnected) return
        val currCount = messageAdapter?.itemCount ?: 0
        val isFirst = currCount < 5
        Logger.log("currCount = $currCount isFirst = $isFirst")
        messageAdapter?.submitList(list)
        binding.chatList.postDelayed({
            val lm = binding.chatList.layoutManager as LinearLayoutManager
            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
            // which also counts as visible here.
            val isVisible = lm.findFirstCompletelyVisibleItemPosition() < 10
            if ((messageAdapter?.itemCount ?: 0) > 0 && list.isNotEmpty()) {
                val last = list.last()
                // list.last() may be null for a PagedList placeholder. A payload that yields no
                // message counts as not the user's own, so it cannot block the jump to the top.
                val isDeleted = BaseMessage.buildFromSerializedData(last?.payload)?.let { liveChatViewModel.isOwnMessage(it) } ?: false
                val adapterHasItems = messageAdapter?.getItemViewType(0) == 2
                if (!isDeleted && !adapterHasItems && !isVisible && !isFirst) {
                    setScrollToTopVisible(true)
                } else {
                    scrollChatListToTop()
                }
            }
        }, 100)
    }

    override val screenName: PageName get() {
        // This is the name trackLeaveChat logs under.
        return PageName.NO_NAME
    }

}

/**
 * Received reactions float at 24 dp, while the user's own panel taps use 32 dp.
 */
private const val DEFAULT_EMOJI_SIZE_DP = 24
private const val REACTION_EMOJI_SIZE_DP = 32
/**
 * Rise, drift, shrink and fade all share this length, and the view is removed when it ends.
 */
private const val ANIMATION_DURATION_MS = 3000L

/**
 * Position 0 serves both the chat list's top and the emoji row's start. Position 1 is where the
 * emoji row snaps after a rightward scroll.
 */
private const val SCROLL_FIRST_POSITION = 0
private const val SCROLL_LAST_POSITION = 1

/**
 * Stored in an IntRef whose default is 0, which equals LEFT, so the row snaps to position 0 until
 * a rightward scroll has been seen.
 */
private const val SCROLL_ITEM_LEFT = 0
private const val SCROLL_ITEM_RIGHT = 1
