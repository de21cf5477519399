/*
 * Runs one live chat session on a Sendbird open channel and exposes its state to the UI through
 * LiveData. connect() first checks the event status, then fetches a token from ChatRepository,
 * connects, loads the channel with its pinned-message metadata, and enters it. Only a successful
 * enter sets the connected flag, registers the channel and connection handlers, and starts the
 * flush timers. Incoming and earlier messages are buffered in messagePool and written to the
 * repository once a second. Emoji-stream reactions wait in reactionPool and are emitted one per 70
 * ms tick, while the paged message list reads back from the repository's data source. disconnect()
 * removes the handlers, closes the connection and clears the stored history for the channel.
 */
package com.telvilia.mobile.video.features.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.UserMessageCreateParams
import app.config.AccountManager
import app.config.ExpirableCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import event.LiveEvent
import logging.Logger
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageType
import app.model.LiveChatDisclaimer
import app.zenlevel.Result
import app.content3.ReportReason
import app.requests.ChatChannel
import app.requests.OffendingUser
import app.requests.ReportedMessage
import app.chat.repository.ChatRepository
import app.selection.ui.SelectionItem
import app.auth.AppPreferences
import app.auth.RemoteConfigRepository
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit

import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.User
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.ConnectionState
import com.sendbird.android.params.PreviousMessageListQueryParams
import com.sendbird.android.params.UserUpdateParams
import com.sendbird.android.params.common.MessagePayloadFilter
/**
 * Host status depends on two values: hostId, set through setHostId, and the profile id from
 * accountManager. When hostId is empty, hasHostId() is false, so host typing and moderation
 * notices are off for every user.
 */
class LiveChatViewModel(
    private val chatRepository: ChatRepository,
    private val settingsRepository: AppPreferences,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val accountManager: AccountManager,
    private val expirableCache: ExpirableCache
) : BaseViewModel() {
    private var sessionKey: String = ""
    /**
     * connect() checks this value. Null or READY posts EventNotStarted, ENDED posts EventHasEnded,
     * and any other value lets the connection start.
     */
    private var eventStatus: ChatState? = null
    private var selectedMessage: BaseMessage? = null
    private var hostMode = false

    /**
     * Holds the newest DataSource the paging factory created. invalidateDataSource() invalidates
     * it, so the factory builds a new one for the current channelUrl.
     */
    private var dataSource: DataSource<Int, ChatMessage>? = null
    /**
     * Read when the factory creates a data source, when the channel is loaded and when history is
     * cleared. Null at load time makes loadChannel post a ProvisioningError coded AN-SB-C03.
     */
    private var channelUrl: String? = null

    /**
     * Set true only in onChannelEntered. Connect failures, enter failures and the disconnect
     * callback set it false. Sending, reporting and disconnect() all check it first.
     */
    private var connected = false
    /**
     * One-shot ten-minute timer made by createNewAutoDisconnectObserver. connect(), sendMessage()
     * and disconnect() dispose it but never recreate it, so only a new
     * createNewAutoDisconnectObserver call restarts the countdown.
     */
    private var autoDisconnectObserver: Disposable? = null
    private var interactionEnabled = false
    /**
     * Set from the loaded channel before entering is attempted, so it can be non-null even when
     * entering failed.
     */
    private var groupChannel: OpenChannel? = null
    /**
     * Epoch milliseconds of the last updateLastMessageTime call. The value 0 means nothing was
     * recorded, and getSecondsSinceLastMessage reports that as -1.
     */
    private var lastMessageTime: Long = 0
    /**
     * Empty means no host is configured. Host and admin message typing, the host menu and the user
     * event notices all depend on it being non-empty.
     */
    private var hostId = ""

    /**
     * Holds a ChatDisplayMode code. In EMOJI_STREAM mode, incoming REACTION_MESSAGE items go to
     * reactionPool, and the history load drops texts that are exactly a registered emoji.
     */
    private var chatMode = ChatDisplayMode.NORMAL.code

    /**
     * Builds the paged list with page size 100 over a factory that asks the repository for a fresh
     * source each time. channelUrl is read inside create(), so a source made before the URL is set
     * uses an empty string. The invalidate after entering the channel makes the next source use
     * the real URL.
     */
    private fun createMessageDataSource(): LiveData<PagedList<ChatMessage>> {
        val factory = object : DataSource.Factory<Int, ChatMessage>() {
            override fun create(): DataSource<Int, ChatMessage> {
                val newDataSource = chatRepository.getChatDataSource(channelUrl ?: "").create()
                // Keeping the newest source here lets invalidateDataSource() reach the one the
                // list is paging now.
                dataSource = newDataSource
                return newDataSource
            }
        }

        val livePagedList = LivePagedListBuilder(factory, 100)
            .build()

        return livePagedList
    }

    /**
     * Filled by the previous-message load and by onMessageReceived, and emptied by
     * flushMessagePool each second. All three touch it from viewModelScope coroutines.
     */
    private val messagePool: ArrayList<ChatMessage> = ArrayList()
    /**
     * Synchronized because the main-thread tick removes from it while receive coroutines add to
     * it. onMessageReceived caps it at MAX_REACTIONS entries and drops any reactions beyond that.
     */
    private val reactionPool: MutableList<ChatMessage> =
        Collections.synchronizedList(ArrayList<ChatMessage>())

    /**
     * Drives flushReactionPool every 70 ms once a channel has been entered.
     */
    private var reactionFlushTimer: Disposable? = null
    /**
     * Drives flushMessagePool once a second. The ten-minute disconnect is autoDisconnectObserver,
     * not this timer.
     */
    private var autoDisconnectTimer: Disposable? = null
    private val menuItems: MutableList<SelectionItem> = ArrayList()
    private val optionMenuItems: MutableList<SelectionItem> = ArrayList()

    /**
     * Index-aligned with the host's message menu; getMenuTitle reads positions 0 to 2 from this
     * list.
     */
    private val hostMenuTitles = listOf(
        "CHAT_REPORT_MESSAGE",
        "CHAT_MUTE_USER",
        "CHAT_BAN_USER"
    )
    /**
     * Guests have one entry, so position 0 is the only valid index for them in getMenuTitle.
     */
    private val guestMenuTitles = listOf("CHAT_REPORT_MESSAGE")

    private var eventKey: String = ""
    /**
     * Reason sent with the next reportMessage. It stays SPAM until setReportType changes it.
     */
    private var reportType = ReportReason.SPAM
    /**
     * Carries both ChatAction and ChatViewState values. ChatActionNone doubles as the in-progress
     * marker that connect() checks.
     */
    private val connectionState: MutableLiveData<ChatAction> = MutableLiveData()
    /**
     * Text of the channel's pinned_message metadata, or an empty string when that key is missing
     * or deleted.
     */
    private val pinnedMessage: MutableLiveData<String> = MutableLiveData()
    private val userEvents: LiveEvent<ChatEvent> = LiveEvent()
    private val sentMessageEvents: LiveEvent<String> = LiveEvent()
    val channelUrlEvents: LiveEvent<String?> = LiveEvent()
    /**
     * Built during construction, after the fields that createMessageDataSource reads have been
     * declared and initialized above.
     */
    private val messageList: LiveData<PagedList<ChatMessage>> = createMessageDataSource()

    private val reactionMessages: MutableLiveData<List<ChatMessage>> = MutableLiveData()
    /**
     * Both handlers are registered under CHAT_HANDLER_ID after a successful enter and removed in
     * disconnect().
     */
    private val connectionListener: ConnectionHandler = ConnectionStateListener()
    private val channelHandler = ChannelHandler()

    /**
     * Replaces any pending observer with one timer of 10 * 60 * 1000 = 600000 ms. When it fires on
     * the main thread, startAutoDisconnectObserver calls disconnect(), which does nothing if the
     * chat is no longer connected.
     */
    fun createNewAutoDisconnectObserver() {
        disposeAutoDisconnectObserver()
        Logger.log("Create new auto-disconnect observer")
        autoDisconnectObserver = Flowable
            .timer(10 * 60 * 1000L, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { startAutoDisconnectObserver(it) }
    }

    fun setReportType(type: ReportReason) {
        this.reportType = type
    }

    /**
     * Does nothing unless connected. Otherwise it builds the offending user, the message fields
     * and the current channel name and URL, and hands them to the repository with the current
     * reportType. A sender without a nickname or id is reported with empty strings.
     */
    fun reportMessage(baseMessage: BaseMessage) {
        if (!isConnected) {
            return
        }

        Logger.log("Report message: $reportType")

        viewModelScope.launch {
            val reporter = getUserForReport(baseMessage)

            chatRepository.reportMessage(
                reportType,
                reporter,
                getReportedMessage(baseMessage),
                currentChannelRef()
            )
        }
    }

    /**
     * Does nothing when no channel was loaded. The result only reaches the log, through
     * onBanUserResult.
     */
    fun banUser(userId: String) {
        groupChannel?.let {
            if (it.isOperator(SendbirdChat.currentUser)) {
                // The ban is issued only when isOperator passes for the current user. The duration
                // argument is 30 * 60 = 1800.
                it.banUser(userId, 30 * 60) { e -> onBanUserResult(userId, e) }
            }
        }
    }

    private fun onBanUserResult(userId: String, e: SendbirdException?) {
        if (e != null) {
            Logger.log("banUser failed: $e")
            return
        }

        Logger.log("banUser $userId success!")
    }

    /**
     * Uses the same operator check as banUser. The duration argument is 60 when a host id is set
     * and 10 * 60 = 600 otherwise, and the description is empty.
     */
    fun muteUser(userId: String) {
        groupChannel?.let {
            if (it.isOperator(SendbirdChat.currentUser)) {
                it.muteUser(userId, "", if (hasHostId()) 60 else 10 * 60) { e -> onMuteUserResult(userId, e) }
            }
        }
    }

    private fun onMuteUserResult(userId: String, e: SendbirdException?) {
        if (e != null) {
            Logger.log("muteUser failed: $e")
            return
        }

        Logger.log("muteUser $userId success!")
    }

    /**
     * Returns whole seconds, truncated. For example, a stored time of 10000 ms and now at 25500 ms
     * give 15500 / 1000 = 15. If the stored time is in the future, it is pulled back to now and
     * the result is 0.
     */
    fun getSecondsSinceLastMessage(): Long {
        val now = Calendar.getInstance().time.time

        if (lastMessageTime == 0L) {
            return -1
        }

        if (now < lastMessageTime) {
            lastMessageTime = now
        }

        val diff = now - lastMessageTime

        return diff / 1000
    }

    /**
     * Writes an admin notice to the repository only, without sending it to the channel. Its id is
     * one more than the last message in the paged list, or in messagePool when the list has none,
     * so a last id of 42 gives 43. With no channel URL or no known message, nothing is written.
     */
    fun notifyModerationEventLocalOnly(message: String) {
        val url = channelUrl ?: return
        val lastFromLive = messageList.value?.lastOrNull()
        val last = lastFromLive ?: messagePool.lastOrNull() ?: return
        val id = last.messageId + 1
        viewModelScope.launch {
            val chatMessage = ChatMessage(
                messageId = id,
                messageTimestamp = System.currentTimeMillis(),
                channelUrl = url,
                payload = message.encodeMessagePayload(id, url, ChannelType.OPEN),
                messageType = ChatMessageType.ADMIN_MESSAGE
            )
            chatRepository.insertMessage(chatMessage)
        }
    }

    fun getSessionKey(): String {
        return sessionKey
    }

    fun getChatMode(): Int {
        return chatMode
    }

    fun setChatMode(mode: Int) {
        chatMode = mode
    }

    /**
     * Sent as a normal message, not a reaction: hideMessages is false, so it gets a chat or host
     * custom type and is stored locally on success. hideMyMessage only stops the sent-message
     * event.
     */
    fun sendEmoji(emojiString: String) {
        val messageType = if ((isCurrentUserHost && hasHostId())) {
            ChatMessageType.HOST_MESSAGE
        } else {
            ChatMessageType.CHAT_MESSAGE
        }

        sendMessage(emojiString, messageType, hideMyMessage = true, hideMessages = false)
    }

    fun getCurrentUserId(): String {
        return accountManager.profileId
    }

    /**
     * Runs in order: guard, event-status gate, in-progress marker, token fetch in a coroutine,
     * then connectWithToken. A call made while connected, or while an earlier attempt is still
     * marked ChatActionNone, only logs.
     */
    fun connect() {
        disposeAutoDisconnectObserver()
        if (isConnected || connectionState.value is ChatAction.ChatActionNone) {
            Logger.log("Chat already connected or still in connecting")
            return
        }

        val status = eventStatus

        if (status == ChatState.ENDED) {
            Logger.log("Chat closed due to event has ended")
            connectionState.postValue(ChatViewState.EventHasEnded)
            return
        }

        if (status == null || status == ChatState.READY) {
            Logger.log("Event is not started")
            connectionState.postValue(ChatViewState.EventNotStarted)
            return
        }

        // Uses setValue rather than postValue so the in-progress marker is visible at once to a
        // second connect() call on the main thread.
        connectionState.setValue(ChatAction.ChatActionNone)

        Logger.log("Retrieve chat token")

        // Captured before launching, so the token request uses the URL as it was when connect()
        // was called.
        val url = channelUrl

        viewModelScope.launch {
            val tokenResult = chatRepository.getChatToken(url)
            if (tokenResult is Result.Success) {
                // Success, connect with the received token
                connectWithToken(tokenResult.data)
            }
            if (tokenResult is Result.Error) {
                val error = tokenResult.errorInfo
                // Failed, show an error message
                Logger.log("Initiate sendbird connection is failed: $error")
                connected = false
                // This one error code is shown as AccessDenied. Any other token error becomes a
                // ProvisioningError carrying the error info.
                if (error.code == "UMS-2113") {
                    connectionState.postValue(ChatViewState.AccessDenied)
                } else {
                    connectionState.postValue(ChatViewState.ProvisioningError(error))
                }
            }
        }
    }

    /**
     * Connects with the profile id as the user id. On success, the nickname update starts when the
     * remote flag is on, but loadChannel runs without waiting for it. loadChannel reads the
     * current channelUrl field, not the URL used for the token.
     */
    private fun connectWithToken(token: String?) {
        Logger.log("Initiate sendbird connection")

        SendbirdChat.connect(
            accountManager.profileId,
            token
        ) { user, e ->
            if (e != null) {
                Logger.log("Initiate sendbird connection failed: $e")

                connected = false
                connectionState.postValue(
                    ChatViewState.ProvisioningError(
                        ErrorInfo("AN-SB-CONN", errorMessage = e.message)
                    )
                )
            } else {
                Logger.log("Connected to the server ${user?.nickname} ${user?.userId}")

                if (remoteConfigRepository.isLiveChatUnmaskNicknameEnabled()) {
                    updateUserNickname()
                }

                loadChannel(channelUrl)
            }
        }
    }

    /**
     * A null URL ends the attempt with a ProvisioningError coded AN-SB-C03 and leaves connected
     * unchanged.
     */
    private fun loadChannel(channelUrl: String?) {
        if (channelUrl == null) {
            connectionState.postValue(ChatViewState.ProvisioningError(ErrorInfo("AN-SB-C03")))
            return
        }

        Logger.log("Get Channel detail: $channelUrl")

        OpenChannel.getChannel(channelUrl) { channel, e -> onChannelLoaded(channelUrl, channel, e) }
    }

    /**
     * On success, the metadata request and the enter start together, so the pinned message and the
     * enter result can arrive in either order. A null channel with no error skips both and sets
     * groupChannel to null, so connectionState stays ChatActionNone.
     */
    private fun onChannelLoaded(channelUrl: String, channel: OpenChannel?, e: SendbirdException?) {
        if (e != null) {
            Logger.log("Get channel detail failed: $e")

            connected = false
            connectionState.postValue(
                ChatViewState.ProvisioningError(
                    ErrorInfo("AN-SB-C01", errorMessage = e.message)
                )
            )
        } else {
            Logger.log("Channel detail: [OK]")

            val keys = Collections.singletonList("pinned_message")

            channel?.getMetaData(keys) { metadata, ex -> onMetadataRetrieved(metadata, ex) }

            groupChannel = channel

            enterChannel(channel, channelUrl)
        }
    }

    /**
     * An error leaves the pinned message as it was. A success with no map, or no pinned_message
     * key, posts an empty string.
     */
    private fun onMetadataRetrieved(metadata: Map<String, String>?, e: SendbirdException?) {
        if (e != null) {
            Logger.log("Retrieve metadata failed: $e")
            return
        }

        val map: Map<String, String>? = metadata?.toMutableMap()
        applyPinnedMessage(map)
    }

    private fun enterChannel(channel: OpenChannel?, channelUrl: String) {
        channel?.enter { e -> onChannelEntered(channelUrl, e) }
    }

    private fun onChannelEntered(channelUrl: String, e: SendbirdException?) {
        Logger.log("Entering channel: $channelUrl")

        if (e != null) {
            handleEnterChannelError(e)
        } else {
            Logger.log("Enter channel: [OK]")
            connected = true
            // Clears the pool and starts both flush timers, so messages arriving from here on are
            // written once a second.
            createMessagePool()
            // CHAT_HANDLER_ID is the same id that disconnect() passes to removeChannelHandler and
            // removeConnectionHandler.
            SendbirdChat.removeChannelHandler(CHAT_HANDLER_ID)
            SendbirdChat.addChannelHandler(CHAT_HANDLER_ID, channelHandler)
            SendbirdChat.addConnectionHandler(CHAT_HANDLER_ID, connectionListener)
            connectionState.postValue(ChatAction.ChatActionDismiss)
            // Invalidating after the enter makes the factory build a new source that reads the
            // channelUrl now set.
            invalidateDataSource()
            checkDisclaimerMessage(channelUrl)
        }
    }

    /**
     * Called from the first metadata fetch and from the metadata create and update callbacks. A
     * map without the key clears the pinned message, so an update that only touches other keys
     * also clears it.
     */
    private fun applyPinnedMessage(map: Map<String, String>?) {
        Logger.log("Pinned message: $map")

        if (map != null && map.containsKey("pinned_message")) {
            pinnedMessage.postValue(map["pinned_message"])
        } else {
            pinnedMessage.postValue("")
        }
    }

    /**
     * Returns early when not connected, so a second call, or a call before entering, does nothing
     * and leaves the history in place. Otherwise the handlers are removed before the SDK
     * disconnect. The history for channelUrl is cleared at once, and onDisconnected later resets
     * connected and posts ChatActionRetry.
     */
    fun disconnect() {
        Logger.log("Disconnect chat server")

        if (!connected) {
            Logger.log("Chat is not connected yet")
            return
        }

        disposeAutoDisconnectObserver()
        SendbirdChat.removeChannelHandler(CHAT_HANDLER_ID)
        SendbirdChat.removeConnectionHandler(CHAT_HANDLER_ID)

        if (SendbirdChat.connectionState != ConnectionState.CLOSED || connected) {
            SendbirdChat.disconnect {
                onDisconnected()
            }
        }

        Logger.log("Clear chat history")
        channelUrl?.let { clearChatHistory(it) }
    }

    /**
     * Stops both flush timers. The ten-minute observer is disposed separately, in disconnect().
     */
    private fun disposeTimers() {
        reactionFlushTimer?.dispose()
        autoDisconnectTimer?.dispose()
    }

    /**
     * Stores epoch milliseconds read through Calendar, the same clock getSecondsSinceLastMessage
     * compares against.
     */
    fun updateLastMessageTime() {
        lastMessageTime = Calendar.getInstance().time.time
    }

    /**
     * Each flush timer is disposed before it is replaced, so entering again does not leave two
     * timers running. Messages from the previous-message load are picked up by a later one-second
     * tick.
     */
    private fun createMessagePool() {
        autoDisconnectTimer?.dispose()
        messagePool.clear()
        loadPrevMsg()
        autoDisconnectTimer =
            Flowable
                .interval(1L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { time -> flushMessagePool(time) }

        reactionFlushTimer?.dispose()
        reactionPool.clear()
        reactionFlushTimer =
            Flowable
                .interval(70L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { time -> flushReactionPool(time) }
    }

    /**
     * Requests up to 30 earlier messages in ascending order, with meta arrays and reactions
     * included. With no channel loaded, nothing is requested.
     */
    private fun loadPrevMsg() {
        val query = groupChannel?.let {
            val params = PreviousMessageListQueryParams()
            val filter = MessagePayloadFilter()
            filter.includeMetaArray = true
            filter.includeReactions = true
            params.messagePayloadFilter = filter
            params.limit = 30
            params.reverse = false
            it.createPreviousMessageListQuery(params)
        }

        query?.load { list, e -> onPrevMessagesLoaded(list, e) }
    }

    /**
     * An error with a null list drops the load without notice, while a non-null list is used even
     * if e is set. Each message is typed and serialized, then added to messagePool only if its
     * text is not empty and isChatMessageAllowed passes.
     */
    private fun onPrevMessagesLoaded(list: List<BaseMessage>?, e: SendbirdException?) {
        if (list == null) return

        for (baseMessage in list) {
            val type = if (baseMessage is AdminMessage) {
                ChatMessageType.ADMIN_MESSAGE
            } else if (baseMessage.customType.lowercase() == ChatMessageType.ADMIN_MESSAGE.value && hasHostId()) {
                ChatMessageType.ADMIN_MESSAGE
            } else if (baseMessage.customType.lowercase() == ChatMessageType.HOST_MESSAGE.value && hasHostId()) {
                ChatMessageType.HOST_MESSAGE
            } else {
                ChatMessageType.CHAT_MESSAGE
            }

            viewModelScope.launch {
                val chatMessage = ChatMessage(
                    messageId = baseMessage.messageId,
                    messageTimestamp = baseMessage.createdAt,
                    channelUrl = baseMessage.channelUrl,
                    payload = baseMessage.serialize(),
                    messageType = type
                )

                // Restore the message text from the serialized payload
                val text = BaseMessage.buildFromSerializedData(chatMessage.payload)?.message ?: ""

                if (text.isNotEmpty() && isChatMessageAllowed(text)) {
                    messagePool.add(chatMessage)
                }
            }
        }
    }

    /**
     * Copies and clears the pool before the suspending insert. Messages added while the insert
     * runs stay in the pool for the next tick, so none is written twice.
     */
    private fun flushMessagePool(time: Any) {
        if (messagePool.isNotEmpty()) {
            viewModelScope.launch {
                val listToInsert = ArrayList<ChatMessage>(messagePool)
                messagePool.clear()
                chatRepository.insertMessages(listToInsert)
            }
        }
    }

    /**
     * Emits a one-element list each tick, so a full pool of 50 reactions takes 50 * 70 = 3500 ms
     * to drain.
     */
    private fun flushReactionPool(time: Any) {
        if (reactionPool.isNotEmpty()) {
            viewModelScope.launch {
                // Emit the oldest pooled reaction on each tick
                val nextReaction = listOf(reactionPool.removeFirst())
                reactionMessages.setValue(nextReaction)
            }
        }
    }

    /**
     * Runs from the SDK disconnect callback. Posting ChatActionRetry replaces any ChatActionNone,
     * so a later connect() is not treated as in progress.
     */
    private fun onDisconnected() {
        Logger.log("Disconnected")

        connected = false
        connectionState.postValue(ChatAction.ChatActionRetry)
    }

    /**
     * Ignores the timer value; firing just calls disconnect().
     */
    private fun startAutoDisconnectObserver(aLong: Long?) {
        disconnect()
    }

    /**
     * Does nothing when no observer has been created.
     */
    private fun disposeAutoDisconnectObserver() {
        if (autoDisconnectObserver != null && !autoDisconnectObserver!!.isDisposed) {
            Logger.log("Dispose previous auto-disconnect observer")
            autoDisconnectObserver?.dispose()
        }
    }

    /**
     * Reports only failures. A reaction that is sent successfully is neither stored nor announced.
     */
    private fun onReactionSendError(userMessage: UserMessage?, e: SendbirdException?) {
        if (e != null) {
            Logger.log("userMessage error $e")

            handleChannelError(e, true)
        }
    }

    /**
     * On success, the text is announced through sentMessageEvents unless hidden. The returned
     * message is stored with the caller's messageType, not the custom type actually sent.
     */
    private fun onUserMessageSent(
        disableNotifications: Boolean,
        messageText: String,
        messageType: ChatMessageType,
        userMessage: UserMessage?,
        e: SendbirdException?
    ) {
        if (e != null) {
            Logger.log("userMessage error $e")

            handleChannelError(e, false)
            return
        }

        if (!disableNotifications) {
            sentMessageEvents.postValue(messageText)
        }

        storeUserMessage(userMessage, messageType)
    }

    /**
     * Stores a user message into the local chat repository.
     * Launches a coroutine to persist the message only if the message is non-null.
     */
    private fun storeUserMessage(userMessage: UserMessage?, messageType: ChatMessageType) {
        if (userMessage == null) return

        viewModelScope.launch {
            val chatMessage = ChatMessage(
                messageId = userMessage.messageId,
                messageTimestamp = userMessage.createdAt,
                channelUrl = userMessage.channelUrl,
                payload = userMessage.serialize(),
                messageType = messageType
            )

            chatRepository.insertMessage(chatMessage)
        }
    }

    /**
     * False only in EMOJI_STREAM mode, for a text that exactly equals a registered emoji; in every
     * other mode all texts pass.
     */
    private fun isChatMessageAllowed(chatMessage: String): Boolean {
        return chatMode != ChatDisplayMode.EMOJI_STREAM.code || !EmojiRegistry.emojis.contains(chatMessage)
    }

    /**
     * Does nothing unless connected, and cancels the ten-minute auto-disconnect without starting a
     * new one. hideMessages sends a REACTION_MESSAGE that is never stored locally.
     */
    fun sendMessage(
        messageText: String,
        messageType: ChatMessageType = ChatMessageType.CHAT_MESSAGE,
        hideMyMessage: Boolean = false,
        hideMessages: Boolean = false
    ) {
        if (!isConnected) {
            return
        }

        disposeAutoDisconnectObserver()

        if (hideMessages) {
            val userMessageCreateParams = UserMessageCreateParams()
            userMessageCreateParams.message = messageText
            userMessageCreateParams.customType = "REACTION_MESSAGE"
            groupChannel?.sendUserMessage(userMessageCreateParams) { userMessage, e ->
                onReactionSendError(
                    userMessage,
                    e
                )
            }
        } else {
            val userMessageCreateParams = UserMessageCreateParams(messageText)
            // A host with a host id sends the admin type in uppercase for admin messages and the
            // host type in uppercase for everything else, so the host's sendEmoji sends the host
            // type. Any other sender sends messageType.value unchanged.
            val customType = if (isCurrentUserHost && hasHostId()) {
                if ((messageType == ChatMessageType.ADMIN_MESSAGE)) messageType.value
                    .uppercase() else ChatMessageType.HOST_MESSAGE.value.uppercase()
            } else {
                messageType.value
            }

            userMessageCreateParams.customType = customType
            groupChannel?.sendUserMessage(userMessageCreateParams) { userMessage, e ->
                onUserMessageSent(
                    hideMyMessage,
                    messageText,
                    messageType,
                    userMessage,
                    e
                )
            }
        }
    }

    /**
     * Reactions always take the hidden path, whatever the chat mode. Receivers pool them only in
     * EMOJI_STREAM mode.
     */
    fun sendReaction(emojiString: String) {
        sendMessage(emojiString, hideMessages = true)
    }

    /**
     * Sent with the admin type and stored locally as ADMIN_MESSAGE on success, even for a sender
     * who is not the host.
     */
    fun sendAdminMessage(message: String) {
        sendMessage(message, ChatMessageType.ADMIN_MESSAGE)
    }

    fun setEventKey(eventKey: String) {
        this.eventKey = eventKey
    }

    fun setInteractionEnabled(enabled: Boolean) {
        interactionEnabled = enabled
    }

    fun setSessionKey(sessionKey: String) {
        this.sessionKey = sessionKey
    }

    private fun clearChatHistory(channelUrl: String) {
        Logger.log("Clear chat history")

        // Not tied to viewModelScope, so clearing still runs when disconnect follows onCleared.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            chatRepository.clearChatHistory(channelUrl)
        }
    }

    /**
     * Only clears the stored history for the channel; new rows arrive later through the message
     * pool.
     */
    private fun reloadCurrentChatHistory() {
        channelUrl?.let { clearChatHistory(it) }
    }

    /**
     * Has no effect before the paged list has created a data source.
     */
    private fun invalidateDataSource() {
        Logger.log("Reload chat data source")
        dataSource?.invalidate()
    }

    /**
     * Without a loaded channel it disconnects directly. Otherwise it exits first and disconnects
     * in the callback, whether or not the exit failed.
     */
    fun exitChannel() {
        if (groupChannel == null) {
            disconnect()
        } else {
            groupChannel?.exit { e -> onChannelExited(e) }
        }
    }

    private fun onChannelExited(e: SendbirdException?) {
        if (e != null) {
            Logger.log("Exit channel: [ERROR], ${e.code}")
        } else {
            Logger.log("Exit channel: [OK]")
        }

        disconnect()
    }

    fun setEventStatus(eventStatus: ChatState?) {
        this.eventStatus = eventStatus
    }

    /**
     * Posts EventHasEnded without disconnecting; the connection stays open until disconnect() or
     * exitChannel() runs.
     */
    fun onEventEnded() {
        Logger.log("Chat closed due to event has ended")

        connectionState.postValue(ChatViewState.EventHasEnded)
    }

    /**
     * Stops the flush timers, then exits the channel, which ends in disconnect().
     */
    override fun onCleared() {
        super.onCleared()

        disposeTimers()
        exitChannel()
    }

    fun getPinnedMessage() = pinnedMessage

    fun isInteractionEnabled(): Boolean {
        return interactionEnabled
    }

    /**
     * The banned codes map to NotAllowedToEnterChannelDueToBanned and the access code to
     * AccessDenied. Each of those returns null, so no second state is posted. Any other code, or a
     * null exception, falls through to a ProvisioningError coded AN-SB-C02.
     */
    private fun handleEnterChannelError(e: SendbirdException?) {
        Logger.log("Enter channel: [ERROR], ${e?.code ?: "null"}")

        connected = false

        val sendbirdErrorCode = e?.code

        val errorCode = when (sendbirdErrorCode) {
            400750, 900100 -> {
                connectionState.postValue(ChatViewState.NotAllowedToEnterChannelDueToBanned)
                null
            }
            900400 -> {
                connectionState.postValue(ChatViewState.AccessDenied)
                null
            }
            else -> "AN-SB-C02"
        }

        errorCode?.let {
            connectionState.postValue(
                ChatViewState.ProvisioningError(
                    ErrorInfo(
                        code = it,
                        errorMessage = e?.message
                    )
                )
            )
        }
    }

    /**
     * Each known code maps to one view state. Code 900200 is ignored for reactions and posts
     * NotAllowedToJoinDueRateLimit for normal messages. Every other code posts the unknown-error
     * state.
     */
    private fun handleChannelError(e: SendbirdException, isReaction: Boolean) {
        when (e.code) {
            900041 -> connectionState.postValue(ChatViewState.NotAllowedToSendMessageDueToMuted)
            900050 -> connectionState.postValue(ChatViewState.NotAllowedToInteractionDueChannelFreeze)
            900060 -> connectionState.postValue(ChatViewState.NotAllowedToSendMessageDueToProfanityWord)
            900100 -> connectionState.postValue(ChatViewState.NotAllowedToSendMessageDueToBanned)
            900200 -> if (!isReaction) {
                connectionState.postValue(ChatViewState.NotAllowedToJoinDueRateLimit)
            }
            else -> connectionState.postValue(ChatViewState.NotAllowedToSendMessageDueToUnknownError)
        }
    }

    val isConnected: Boolean
        get() = connected

    /**
     * True whenever the profile id equals hostId, even when both are empty. Every use in this
     * class also checks hasHostId().
     */
    val isCurrentUserHost: Boolean
        get() = getCurrentUserId() == hostId

    fun hasHostId(): Boolean {
        return hostId.isNotEmpty()
    }

    fun getHostId(): String = hostId

    fun setHostId(userId: String) {
        hostId = userId
    }

    /**
     * Runs after each successful enter. Without a cached value nothing changes. With one, the
     * language picks the English or Korean text. A missing text only clears the history; otherwise
     * the history is cleared and replaced by one disclaimer row with id 1 and timestamp 0.
     */
    private fun checkDisclaimerMessage(channelUrl: String) {
        viewModelScope.launch {
            // Cached live chat disclaimer
            val value = expirableCache.get(12) ?: return@launch

            val disclaimer = value as LiveChatDisclaimer

            val disclaimerMessage = if (settingsRepository.getLanguage() == "en") {
                disclaimer.english
            } else {
                disclaimer.korean
            }

            if (disclaimerMessage == null) {
                reloadCurrentChatHistory()
                return@launch
            }

            chatRepository.clearChatHistory(channelUrl)

            val id = 1L

            val chatMessage = ChatMessage(
                messageId = id,
                messageTimestamp = 0L,
                channelUrl = channelUrl,
                payload = disclaimerMessage.encodeMessagePayload(id, channelUrl, ChannelType.OPEN),
                messageType = ChatMessageType.DISCLAIMER_MESSAGE
            )

            chatRepository.insertMessage(chatMessage)

            delay(3000)
        }
    }

    fun setOptionMenuItems(menuList: List<String>) {
        replaceMenuItems(optionMenuItems, menuList)
    }

    /**
     * Compares only the id: it is true for messageId 1, the id the disclaimer row uses, and
     * ignores the sender. isOwnMessage is the one that compares sender ids.
     */
    fun isCurrentUserMessage(baseMessage: BaseMessage): Boolean {
        return baseMessage.messageId == 1L
    }

    /**
     * A message with no sender, checked while no user is connected, compares null with null and
     * returns true.
     */
    fun isOwnMessage(baseMessage: BaseMessage): Boolean {
        return baseMessage.sender?.userId == SendbirdChat.currentUser?.userId
    }

    fun getMenuItems(): List<SelectionItem> {
        return menuItems
    }

    fun getOptionMenuItems(): List<SelectionItem> {
        return optionMenuItems
    }

    /**
     * Throws for a position outside the chosen list: 0 to 2 for the host, 0 for guests.
     */
    fun getMenuTitle(position: Int): String {
        return if (isCurrentUserHost && hasHostId()) hostMenuTitles[position] else guestMenuTitles[position]
    }

    fun setMenuItems(menuList: List<String>) {
        replaceMenuItems(menuItems, menuList)
    }

    fun getMessageList() = messageList

    fun getSentMessageEvents(): LiveEvent<String> {
        return sentMessageEvents
    }

    fun getConnectionState() = connectionState

    fun getReactionMessages() = reactionMessages

    fun getUserEvents() = userEvents

    fun getReportType() = reportType

    fun setSelectedMessage(selectedMessage: BaseMessage) {
        this.selectedMessage = selectedMessage
    }

    fun getSelectedMessage() = selectedMessage

    fun clearSelectedMessage() {
        selectedMessage = null
    }

    fun getHostMode() = hostMode

    fun setHostMode(hostMode: Boolean) {
        this.hostMode = hostMode
    }

    fun resetLastMessageTime() {
        lastMessageTime = 0
    }

    fun getChannelUrl(): String? = channelUrl

    /**
     * Setting "a" after null posts nothing, then "b" posts "b", and null after "b" posts null.
     * Setting the same URL again posts nothing.
     */
    fun setChannelUrl(channelUrl: String?) {
        // A different channel replacing a set one is told to the chat screen.
        if (this.channelUrl != null && this.channelUrl != channelUrl) {
            channelUrlEvents.postValue(channelUrl)
        }
        this.channelUrl = channelUrl
    }

    fun getEventKey(): String {
        return eventKey
    }

    fun getEventStatus(): ChatState? = eventStatus

    /**
     * Returns an empty string when there is no active profile or no display name.
     */
    fun getCurrentNickname(): String {
        val userProfile = accountManager.activeProfile

        return userProfile?.displayName ?: ""
    }

    /**
     * Skips the update when there is no display name, so the SDK keeps the nickname it already
     * has.
     */
    private fun updateUserNickname() {
        Logger.log("updateUserNickname")

        val userProfile = accountManager.activeProfile
        val userNickname = userProfile?.displayName ?: return

        val updateUserNicknameAbtestRelatedInteractor = UserUpdateParams()

        updateUserNicknameAbtestRelatedInteractor.nickname = userNickname

        SendbirdChat.updateCurrentUserInfo(updateUserNicknameAbtestRelatedInteractor) { e ->
            onNicknameUpdated(e)
        }
    }

    /**
     * Rebuilds the list in place, so the same instance the getters handed out is updated. An empty
     * input leaves it empty.
     */
    private fun replaceMenuItems(itemsList: MutableList<SelectionItem>, menuList: List<String>) {
        itemsList.clear()

        for (item in menuList) {
            itemsList.add(
                SelectionItem(
                    item
                )
            )
        }
    }

    /**
     * Success posts ChatCleared, and failure posts UpdateNicknameFailed with code AN-SB-C04.
     * LiveData's setValue here must run on the main thread.
     */
    private fun onNicknameUpdated(e: SendbirdException?) {
        val pageEvent: ChatEvent = if (e != null) {
            Logger.log("UpdateNicknameFailed ${e.code} | ${e.message}")

            ChatEvent.UpdateNicknameFailed(
                errorInfo = ErrorInfo(
                    code = "AN-SB-C04",
                    errorMessage = e.message
                )
            )
        } else {
            ChatEvent.ChatCleared
        }

        userEvents.setValue(pageEvent)
    }

    private fun getReportedMessage(baseMessage: BaseMessage): ReportedMessage {
        return ReportedMessage(
            baseMessage.message,
            baseMessage.createdAt,
            baseMessage.messageId
        )
    }

    private fun getUserForReport(baseMessage: BaseMessage): OffendingUser {
        val sender = baseMessage.sender

        return OffendingUser(sender?.nickname ?: "", sender?.userId ?: "")
    }

    /**
     * Uses an empty name and URL when no channel is loaded.
     */
    private fun currentChannelRef(): ChatChannel {
        return ChatChannel(
            groupChannel?.name ?: "",
            groupChannel?.url ?: ""
        )
    }

    private companion object {
        /**
         * Upper bound on queued reactions, checked in onMessageReceived.
         */
        const val MAX_REACTIONS = 50
        const val CHAT_HANDLER_ID = "CHAT_HANDLER_ID"
    }

    /**
     * Registered only after a successful enter. User events reach userEvents only when a host id
     * is set, while message and metadata events are always handled.
     */
    private inner class ChannelHandler : OpenChannelHandler() {
        override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {
            super.onUserBanned(channel, restrictedUser)
            Logger.log("onUserBanned $restrictedUser")

            // Everyone with a host id hears of a ban, with flags saying whether the listener is
            // the host and whether the banned user is themselves.
            if (hasHostId()) {
                userEvents.postValue(
                    ChatEvent.UserBanned(
                        restrictedUser.userId,
                        restrictedUser.nickname,
                        isCurrentUserHost,
                        restrictedUser.userId == SendbirdChat.currentUser?.userId
                    )
                )
            }
        }

        override fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {
            super.onUserMuted(channel, restrictedUser)
            Logger.log("onUserMuted $restrictedUser")

            // Mute, unban and unmute notices go only to the host.
            if (hasHostId() && isCurrentUserHost) {
                userEvents.postValue(
                    ChatEvent.UserMuted(
                        restrictedUser.userId,
                        restrictedUser.nickname
                    )
                )
            }
        }

        override fun onUserUnbanned(channel: BaseChannel, user: User) {
            super.onUserUnbanned(channel, user)
            Logger.log("onUserUnbanned $user")

            if (hasHostId() && isCurrentUserHost) {
                userEvents.postValue(
                    ChatEvent.UserUnBanned(
                        user.nickname
                    )
                )
            }
        }

        override fun onUserUnmuted(channel: BaseChannel, user: User) {
            super.onUserUnmuted(channel, user)
            Logger.log("onUserUnmuted $user")

            if (hasHostId() && isCurrentUserHost) {
                userEvents.postValue(
                    ChatEvent.UserUnMuted(
                        user.nickname
                    )
                )
            }
        }

        override fun onUserEntered(channel: OpenChannel, user: User) {
            super.onUserEntered(channel, user)
            if (hasHostId()) {
                userEvents.postValue(
                    ChatEvent.UserEntered(
                        user.nickname
                    )
                )
            }
        }

        override fun onUserExited(channel: OpenChannel, user: User) {
            super.onUserExited(channel, user)
            if (hasHostId()) {
                userEvents.postValue(
                    ChatEvent.UserLeaved(
                        user.nickname
                    )
                )
            }
        }

        /**
         * Deletes by id in the repository. A copy still waiting in messagePool is inserted on the
         * next flush.
         */
        override fun onMessageDeleted(channel: BaseChannel, msgId: Long) {
            super.onMessageDeleted(channel, msgId)
            Logger.log("Message deleted: $msgId")

            viewModelScope.launch {
                chatRepository.deleteMessage(msgId)
            }
        }

        /**
         * Typed the same way as onPrevMessagesLoaded, but not filtered by text. In EMOJI_STREAM
         * mode, REACTION_MESSAGE items go to reactionPool until it holds 50, and later ones are
         * dropped. Everything else waits in messagePool.
         */
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
            Logger.log("Message Received: ${message.message}")

            val type = if (message is AdminMessage) {
                ChatMessageType.ADMIN_MESSAGE
            } else {
                if ((
                            message.customType
                                .lowercase() == ChatMessageType.ADMIN_MESSAGE.value && hasHostId()
                            )
                ) {
                    ChatMessageType.ADMIN_MESSAGE
                } else if ((
                            message.customType
                                .lowercase() == ChatMessageType.HOST_MESSAGE.value && hasHostId()
                            )
                ) {
                    ChatMessageType.HOST_MESSAGE
                } else {
                    ChatMessageType.CHAT_MESSAGE
                }
            }

            viewModelScope.launch {
                val chatMessage = ChatMessage(
                    messageId = message.messageId,
                    messageTimestamp = message.createdAt,
                    channelUrl = message.channelUrl,
                    payload = message.serialize(),
                    messageType = type
                )

                // The custom type is matched exactly here, unlike the lowercased checks above.
                if (chatModeValue == ChatDisplayMode.EMOJI_STREAM.code && message.customType == "REACTION_MESSAGE") {
                    if (reactionPool.size < MAX_REACTIONS) {
                        reactionPool.add(chatMessage)
                    }
                } else {
                    messagePool.add(chatMessage)
                }
            }
        }

        /**
         * The updated row is built without a messageType, so it takes the ChatMessage default
         * instead of the type computed on receipt.
         */
        override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
            super.onMessageUpdated(channel, message)
            viewModelScope.launch {
                val chatMessage = ChatMessage(
                    messageId = message.messageId,
                    messageTimestamp = message.createdAt,
                    channelUrl = message.channelUrl,
                    payload = message.serialize()
                )

                chatRepository.updateMessage(chatMessage)
            }
        }

        override fun onMetaDataCreated(
            channel: BaseChannel,
            metaDataMap: Map<String, String>
        ) {
            super.onMetaDataCreated(channel, metaDataMap)
            val copy: Map<String, String> = metaDataMap.toMutableMap()
            applyPinnedMessage(copy)
        }

        /**
         * Only deleting pinned_message clears the pinned text; other keys are ignored.
         */
        override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {
            super.onMetaDataDeleted(channel, keys)
            if (keys.contains("pinned_message")) {
                pinnedMessage.postValue("")
            }
        }

        override fun onMetaDataUpdated(
            channel: BaseChannel,
            metaDataMap: Map<String, String>
        ) {
            super.onMetaDataUpdated(channel, metaDataMap)
            val copy: Map<String, String> = metaDataMap.toMutableMap()
            applyPinnedMessage(copy)
        }

        /**
         * Reads the outer field at each access, so a setChatMode call affects messages received
         * after it.
         */
        private val chatModeValue: Int
            get() = chatMode
    }

    /**
     * Only logs. The connected flag and connectionState are not changed by these events, so an SDK
     * reconnect or drop does not change what isConnected reports.
     */
    private inner class ConnectionStateListener : ConnectionHandler {
        override fun onReconnectStarted() {
            Logger.log("onReconnectStarted")
        }

        override fun onReconnectFailed() {
            Logger.log("onReconnectFailed")
        }

        override fun onDisconnected(userId: String) {
            Logger.log("onDisconnected")
        }

        override fun onReconnectSucceeded() {
            Logger.log("onReconnectSucceeded")
        }

        override fun onConnected(userId: String) {
            Logger.log("onConnected")
        }
    }
}
