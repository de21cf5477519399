/*
 * Hosts a live group chat panel that binds a shared ChatViewModel to a message list, a text field
 * and six emoji buttons. After initialize wires the view model, message paging and input handlers,
 * startObserving connects to the server and follows connection states. Those states decide whether
 * the list is shown, whether its adapter is attached and whether input is enabled. Incoming paged
 * lists reach the adapter only while it is attached to the list. The view also observes its
 * lifecycle owner, reconnecting on start when visible and disconnecting on stop, until hideChat
 * removes that observer.
 */
package com.telvilia.mobile.video.features.chat

import app.analytics6.PlaybackTelemetry
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGroupChatViewBinding
import com.telvilia.mobile.video.features.player.ChatAction as PlayerChatAction
import com.google.android.material.snackbar.Snackbar
import app.content3.ReportReason
import logging.Logger
import com.sendbird.android.message.BaseMessage
import app.chat.model.ChatMessage
import chat.message.ui.MessageListAdapter
import app.util.hideKeyboard

class GroupChatView : ConstraintLayout, LifecycleObserver {
    /**
     * Declared before the init block, so every bound child view already exists when init wires the
     * close button.
     */
    private val binding: LayoutGroupChatViewBinding = LayoutGroupChatViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned only in initialize; any method touching it earlier throws because it is lateinit.
     */
    private lateinit var chatViewModel: ChatViewModel
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Built in setupList but attached to the RecyclerView only on ChatActionDismiss and detached
     * on ChatActionRetry.
     */
    private var chatAdapter: MessageListAdapter? = null

    private var pagedListObserver: Observer<in PagedList<ChatMessage>>? = null
    /**
     * Kept so startObserving and closeChat can remove the previous connection-state observer
     * instead of stacking a new one on each call.
     */
    private var viewStateObserver: Observer<in ChatAction>? = null
    private var stringObserver: Observer<in String>? = null
    private var newrelicTracker: PlaybackTelemetry? = null

    /**
     * Holds the last snackbar shown so closeChat can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Called by closeChat and by hideChat unless hideChat is passed false.
     */
    var onCloseListener: (() -> Unit)? = null
    var onViewStateChangeListener: ((viewState: ChatAction) -> Unit)? = null
    var onChatActionListener: ((action: String) -> Unit)? = null

    /**
     * Updated whenever a reason is checked in the reason dialog and never reset, so a later report
     * starts from the last chosen reason.
     */
    private var reportReason: ReportReason = ReportReason.SPAM

    /**
     * One listener is shared by all six emoji buttons; onEmojiClick tells them apart by view id.
     */
    private val emojiClickListener = OnClickListener { v ->
        onEmojiClick(v)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // A clickable view consumes touches, so taps on empty panel areas do not fall through to
        // views underneath.
        this.isClickable = true

        // The close button calls closeChat, which reaches chatViewModel, so initialize must have
        // run before it can be tapped.
        binding.btnHideChat.setOnClickListener(this::onCloseClick)
    }

    private fun updateLifecycleObserver(disable: Boolean) {
        try {
            // Removing first means the view is registered at most once, even when startObserving
            // runs repeatedly.
            lifecycleOwner?.lifecycle?.removeObserver(this)
            if (!disable) {
                lifecycleOwner?.lifecycle?.addObserver(this)
            }
            // An IllegalStateException from either call is swallowed, leaving registration as it
            // stood when the exception occurred.
            Logger.log("Disable lifecycle observer: ${disable}")
        } catch (e: IllegalStateException) {
            // do nothing
        }
    }

    private fun onEmojiClick(v: View?) {
        // Each known button id maps to a fixed emoji string; any other id yields null and nothing
        // is sent.
        val emoji = when (v?.id) {
            R.id.buttonEmojiLove -> "\uD83D\uDE0D"
            R.id.buttonEmojiThumbsUp -> "\uD83D\uDC4D"
            R.id.buttonEmojiRocket -> "\uD83D\uDE80"
            R.id.buttonEmojiClap -> "\uD83D\uDE4C"
            R.id.buttonEmojiHeart -> "\u2764\uFE0F"
            R.id.buttonEmojiScissor -> "\uD83E\uDD18"
            else -> null
        }
        emoji?.let {
            chatViewModel.sendEmoji(emoji)
        }
        // The click is reported even when no emoji matched the view id.
        onChatActionListener?.invoke(PlayerChatAction.CLICK_EMOJI.label)
    }

    private fun updateMessageList(list: PagedList<ChatMessage>) {
        // get adapter (same one that is set on recyclerview)
        val adapter = binding.listChatMessages.adapter as MessageListAdapter?
        adapter?.let {
            adapter.submitList(list)
            // With the reversed layout from setupList, position 0 sits at the bottom edge of the
            // list.
            binding.listChatMessages.smoothScrollToPosition(0)
        }
    }

    private fun closeHiddenChat(contentId: Long) {
        Logger.log("Closing hidden chat")
        // Hides without invoking onCloseListener; contentId is not used.
        hideChat(false)
    }

    private fun handleViewState(viewState: ChatAction) {
        // Every state, including ones handled below, is forwarded to the listener first.
        onViewStateChangeListener?.invoke(viewState)

        if (viewState is ChatAction.ChatActionNone) {
            Logger.log("Connecting...")
            binding.listChatMessages.visibility = View.GONE
            // setInputEnabled(true) disables the text field, since its argument is negated; input
            // stays disabled while connecting.
            setInputEnabled(true)
            binding.editChatMessage.hint = context.getString(R.string.chat_hint_connecting)
        }

        if (viewState is ChatAction.ChatActionDismiss) {
            Logger.log("Connected")
            // Passing false enables the text field once the chat is connected.
            setInputEnabled(false)
            binding.listChatMessages.visibility = View.VISIBLE
            binding.listChatMessages.adapter = chatAdapter
            binding.editChatMessage.hint = context.getString(R.string.chat_hint_text)
        }

        if (viewState is ChatAction.ChatActionRetry) {
            Logger.log("Chat is not connected")
            setInputEnabled(true)
            binding.listChatMessages.visibility = View.GONE
            // Detaching the adapter makes updateMessageList skip new pages until the next
            // ChatActionDismiss.
            binding.listChatMessages.adapter = null
        }

        if (viewState is ChatViewState) {
            if (viewState is ChatViewState.ProvisioningError) {
                Logger.log("Chat init error: ${viewState.errorInfo.message}")
                setInputEnabled(true)
                showToast(context.getString(R.string.chat_generic_error_toast))
                // This is the only error branch that hides without using the default argument, but
                // true also notifies onCloseListener, so every hiding branch here invokes the
                // close callback.
                hideChat(true)
                newrelicTracker?.reportError(context.getString(R.string.chat_generic_error_toast), viewState.errorInfo)
            } else if (viewState is ChatViewState.NotAllowedToJoinDueRateLimit) {
                showToast(context.getString(R.string.chat_rate_limit_toast))
                hideChat()
            } else if (viewState is ChatViewState.NotAllowedToEnterChannelDueToBanned) {
                Logger.log("Not allowed to enter channel, user has been banned.")
                showToast(context.getString(R.string.chat_muted_toast))
                hideChat()
            } else if (viewState is ChatViewState.NotAllowedToSendMessageDueToMuted) {
                // Muted, profanity and freeze states only show a message and keep the chat open.
                showToast(context.getString(R.string.chat_muted_toast))
            } else if (viewState is ChatViewState.NotAllowedToSendMessageDueToProfanityWord) {
                showToast(context.getString(R.string.chat_filtered_word_toast))
            } else if (viewState is ChatViewState.NotAllowedToSendMessageBeforeEntering) {
                showToast(context.getString(R.string.chat_muted_toast))
                hideChat()
            } else if (viewState is ChatViewState.EventHasEnded) {
                // Disables the text field so no more messages can be typed after the event ends.
                setInputEnabled(true)
                showToast(context.getString(R.string.chat_live_end_toast))
            } else if (viewState is ChatViewState.NotAllowedToInteractionDueChannelFreeze) {
                showToast(context.getString(R.string.chat_freeze_channel_error_toast))
            }
        }
    }

    private fun sendMessage() {
        // Input is trimmed first, so whitespace-only text is never sent.
        var message = binding.editChatMessage.text.toString().trim()
        if (message.isNotEmpty()) {
            // Replace line breaks with spaces
            message = message.replace("\n", " ").replace("\r", " ")
            if (message.isNotEmpty()) {
                chatViewModel.sendMessage(message)
            }
        }
        // The field is cleared and the keyboard hidden even when nothing was sent.
        binding.editChatMessage.text.clear()
        this.hideKeyboard()
    }

    private fun setupList() {
        Logger.log("Setup List")

        // The third argument reverses the layout, so item 0 is drawn at the bottom.
        binding.listChatMessages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)

        // Long-press or tap handling lives in the adapter; this callback opens the report preview
        // only for messages that are neither the user's own nor disclaimers.
        chatAdapter = MessageListAdapter({ message ->
            if (!chatViewModel.isOwnMessage(message)) {
                if (!chatViewModel.isDisclaimerMessage(message)) {
                    // Confirming the preview opens the reason dialog through showReportDialog;
                    // activity is null when the context is not an Activity.
                    ChatReportDialog.showReportPreview(ChatReportDialog.ChatDialogInfo(
                            activity = (context as? Activity),
                            title = context.getString(R.string.pop_up_report_title),
                            chatMessage = message,
                            action = context.getString(R.string.pop_up_report_CTA_yes),
                            secondaryAction = context.getString(R.string.pop_up_report_CTA_cancel),
                            actionRunnable = { showReportDialog(message) },
                            actionRunnable2 = null
                    ))
                }
            }
        }, chatViewModel.getCurrentUserId())
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Handles the keyboard's send action.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage()
            return true
        }
        return false
    }

    private fun onEnterKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Filtering on ACTION_DOWN keeps the matching key-up event from triggering a second send.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            sendMessage()
            return true
        }
        return false
    }

    private fun showReportDialog(message: BaseMessage) {
        ChatReportDialog.showReportReasons(ChatReportDialog.ChatDialogInfo(
                activity = (context as? Activity),
                title = context.getString(R.string.pop_up_report_reason_title),
                chatMessage = message,
                action = context.getString(R.string.pop_up_report_CTA_final),
                secondaryAction = context.getString(R.string.pop_up_report_CTA_cancel),
                actionRunnable = { confirmReport(message) },
                actionRunnable2 = null,
                onReportReasonChecked = {
                    reportReason = it
                }
        ))
    }

    private fun confirmReport(message: BaseMessage) {
        // Sends whichever reason was last checked, defaulting to SPAM.
        chatViewModel.reportMessage(message, reportReason)
        showToast(context.getString(R.string.chat_report_confirm_toast))
    }

    private fun showToast(message: String) {
        // Uses a Snackbar as a short toast anchored to this view.
        val snackbar = Snackbar.make(context, this, message, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view

        val params = snackbarView.layoutParams
        // Width and position are adjusted only when the snackbar view uses FrameLayout parameters.
        if (params is FrameLayout.LayoutParams) {
            params.width = LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            snackbarView.layoutParams = params
            // With the keyboard up, anchoring to the text field lifts the snackbar above the
            // input.
            snackbar.anchorView = if (isKeyboardVisible()) binding.editChatMessage else null
        }
        this@GroupChatView.snackbar = snackbar
        snackbar.show()
    }

    // public methods

    fun hideChat(notifyVisibilityChange: Boolean = true) {
        // Besides hiding, this disconnects and detaches the lifecycle observer, so a later
        // ON_START will not reconnect until startObserving runs again.
        this.visibility = View.GONE
        chatViewModel.disconnectServer()
        updateLifecycleObserver(true)
        if (notifyVisibilityChange) {
            onCloseListener?.invoke()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun handleOnStart() {
        Logger.log("LifeCycle: activity started")
        // Reconnects only if the chat is showing, so a hidden chat stays offline across app
        // restarts.
        if (this.visibility == View.VISIBLE) {
            chatViewModel.connectServer()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun handleOnStop() {
        Logger.log("LifeCycle: activity stop")
        // Disconnects on every stop, whatever the visibility.
        chatViewModel.disconnectServer()
    }

    fun closeChat() {
        // Unlike hideChat, this neither disconnects nor removes the lifecycle observer; the
        // connection ends when the view model later emits autocloseEvent, which reaches hideChat
        // through closeHiddenChat.
        this.visibility = View.GONE

        viewStateObserver?.let {
            chatViewModel.connectionState.removeObserver(it)
        }
        stringObserver?.let {
            chatViewModel.pinnedMessage.removeObserver(it)
        }

        onCloseListener?.invoke()

        // The auto-close observation starts only after the listeners have been told the chat
        // closed.
        chatViewModel.startAutocloseObserver()

        snackbar?.dismiss()
    }

    fun initialize(viewmodelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, channelUrl: String, newrelicTracker: PlaybackTelemetry) {
        this.lifecycleOwner = lifecycleOwner
        // ViewModelProvider returns the same instance for the same store owner, so repeated calls
        // share one view model.
        this.chatViewModel = ViewModelProvider(viewmodelStoreOwner).get(ChatViewModel::class.java)
        this.chatViewModel.autocloseEvent.observe(lifecycleOwner, Observer { contentId ->
            closeHiddenChat(contentId)
        })

        pagedListObserver = Observer {
            updateMessageList(it)
        }
        // Observed before the adapter exists; pages arriving now are dropped by updateMessageList
        // until the adapter is attached.
        chatViewModel.messages.observe(lifecycleOwner, pagedListObserver!!)
        this.chatViewModel.setChannelUrl(channelUrl)
        this.newrelicTracker = newrelicTracker

        // Must follow the view model assignment because the adapter needs the current user id.
        setupList()

        binding.editChatMessage.setOnEditorActionListener(this::onEditorAction)
        // Both the IME send action and a hardware Enter key call sendMessage.
        binding.editChatMessage.setOnKeyListener(this::onEnterKey)

        arrayOf(
                binding.buttonEmojiLove,
                binding.buttonEmojiThumbsUp,
                binding.buttonEmojiRocket,
                binding.buttonEmojiClap,
                binding.buttonEmojiHeart,
                binding.buttonEmojiScissor
        ).forEach { it.setOnClickListener(emojiClickListener) }
    }

    fun startObserving() {
        // Re-registers the lifecycle observer that hideChat removed.
        updateLifecycleObserver(false)
        chatViewModel.connectServer()

        // Without a lifecycle owner the server is still connected and the view shown, but no
        // connection states are handled.
        lifecycleOwner?.let { nonnullLifecycleOwner ->
            viewStateObserver?.let {
                chatViewModel.connectionState.removeObserver(it)
            }
            stringObserver?.let {
                chatViewModel.pinnedMessage.removeObserver(it)
            }

            viewStateObserver = Observer { viewState ->
                handleViewState(viewState)
            }
            // The observer is replaced on each call, so only one handles connection states at a
            // time.
            chatViewModel.connectionState.observe(nonnullLifecycleOwner, viewStateObserver!!)
        }

        // Set last; handleOnStart checks visibility to decide whether to reconnect.
        this.visibility = View.VISIBLE
    }

    // utils
    private fun onCloseClick(view: View?) {
        closeChat()
    }

    private fun setInputEnabled(disable: Boolean) {
        // The argument is inverted: true disables the field and false enables it.
        binding.editChatMessage.isEnabled = !disable
    }

    private fun isKeyboardVisible(): Boolean {
        // Only the IME inset counts as the keyboard. When there are no insets, as on a
        // detached view, this returns false.
        ViewCompat.getRootWindowInsets(this).let {rootWindowInsets ->
            return rootWindowInsets != null && rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())
        }
    }

    fun isChatVisible(): Boolean {
        // Reports visibility only, not whether the server is connected.
        return this.visibility == View.VISIBLE
    }

    fun refreshChat() {
        // Delegates directly to the view model's event-ended marker.
        chatViewModel.markEventEnded()
    }
}
