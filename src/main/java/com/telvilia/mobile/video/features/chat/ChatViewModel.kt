/*
 * Connects the user to a Sendbird open channel and mirrors the channel's messages into a local
 * chat repository, from which a paged message list is built for the screen. connectServer runs the
 * chain: it fetches a chat token from the repository, then connects, loads the channel and its
 * pinned-message metadata, and enters the channel. Once inside, it starts the flush timer,
 * registers the channel handler, reloads the data source and inserts a disclaimer row. Received
 * messages are buffered in messagePool and written once per second, while edits, deletions and the
 * user's own sent messages go to the repository directly. The connected flag, groupChannel and
 * channelUrl are shared by all these steps, and every outcome is reported through connectionState.
 */
package com.telvilia.mobile.video.features.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import com.sendbird.android.handler.OpenChannelHandler
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.config.AccountManager
import app.config.ExpirableCache
import app.model.LiveChatDisclaimer
import event.LiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageType
import app.zenlevel.Result
import com.sendbird.android.message.BaseMessage
import app.content3.ReportReason
import app.chat.repository.ChatRepository
import app.requests.ChatChannel
import app.requests.OffendingUser
import app.requests.ReportedMessage
import io.reactivex.disposables.Disposable
import app.auth.AppPreferences
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.OpenChannel
import java.util.concurrent.TimeUnit

import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.ConnectionState
class ChatViewModel(private val accountManager: AccountManager,
                     private val chatRepository: ChatRepository,
                     private val expirableCache: ExpirableCache,
                     private val settingsRepository: AppPreferences): BaseViewModel() {

    /**
     * Receives the Long emitted by Flowable.timer once AUTO_CLOSE_TIMEOUT_MS (600000 ms, ten
     * minutes) has passed after startAutocloseObserver, unless connectServer or disconnectServer
     * disposes the timer first.
     */
    val autocloseEvent = LiveEvent<Long>()
    /**
     * Carries both ChatAction and ChatViewState values; while a connection attempt runs it holds
     * ChatActionNone, which connectServer's guard uses to refuse a second attempt.
     */
    val connectionState = LiveEvent<ChatAction>()
    /**
     * Holds the pinned text from the channel metadata, or an empty string when no pin exists or it
     * was deleted.
     */
    val pinnedMessage = MutableLiveData<String>()
    val messages: LiveData<PagedList<ChatMessage>>
        get() = messageList

    /**
     * Built once at construction; the factory reads channelUrl each time it creates a data source,
     * so a URL set later takes effect only after reloadChatData invalidates the current source.
     */
    private val messageList = createPagedMessages()
    /**
     * Buffer for received messages; it is filled by onMessageReceived and emptied by the
     * one-second timer in startMessagePoolTimer.
     */
    private val messagePool = ArrayList<ChatMessage>()
    private var channelUrl: String? = null
    private var messagePoolDisposable : Disposable? =null
    private var autocloseDisposable: Disposable? = null
    /**
     * Becomes true only after the channel is entered; every failure path and onDisconnected set it
     * back to false.
     */
    private var connected: Boolean = false
    /**
     * Once set by markEventEnded, every later connectServer call also posts EventHasEnded.
     */
    private var chatEnded: Boolean = false
    /**
     * Assigned after getChannel succeeds but before enter completes; sendMessage does nothing
     * while it is null.
     */
    private var groupChannel: OpenChannel? = null
    /**
     * Latest source made by the paging factory, kept so reloadChatData can invalidate it and force
     * a fresh one.
     */
    private var dataSource: DataSource<Int, ChatMessage>? = null
    private val connectionHandler = ConnectionHandler()

    /**
     * Registered under "CHAT_HANDLER_ID" only after the channel is entered, and removed in
     * disconnectServer and onCleared.
     */
    private val channelHandler = object : OpenChannelHandler() {
        override fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {
            super.onMetaDataCreated(channel, metaDataMap)
            updatePinnedMessage(metaDataMap.toMap())
        }

        override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {
            super.onMetaDataUpdated(channel, metaDataMap)
            updatePinnedMessage(metaDataMap.toMap())
        }

        override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {
            super.onMetaDataDeleted(channel, keys)
            // Only deletion of the pin key clears the pin; deletion of other metadata keys leaves
            // the pinned text as it is.
            if (keys.contains(METADATA_KEY)) {
                pinnedMessage.postValue("")
            }
        }

        override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
            super.onMessageUpdated(channel, message)

            // An edited message replaces its stored row straight away rather than waiting for the
            // pool flush.
            viewModelScope.launch {
                chatRepository.updateMessage(ChatMessage(message.messageId,
                        message.createdAt,
                        message.channelUrl,
                        message.serialize()
                ))
            }
        }

        override fun onMessageDeleted(channel: BaseChannel, msgId: Long) {
            super.onMessageDeleted(channel, msgId)
            Logger.log("Message deleted: $msgId")
            viewModelScope.launch {
                chatRepository.deleteMessage(msgId)
            }
        }

        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
            Logger.log("Message Received: ${message.message}")
            // Admin messages are stored as ADMIN_MESSAGE and every other message as CHAT_MESSAGE,
            // so the list can show them differently.
            val type = when (message) {
                is AdminMessage -> {
                    ChatMessageType.ADMIN_MESSAGE
                }
                else -> {
                    ChatMessageType.CHAT_MESSAGE
                }
            }

            viewModelScope.launch {
                val chatMessage = ChatMessage(message.messageId,
                        message.createdAt,
                        message.channelUrl,
                        message.serialize(),
                        type
                )
                // The message only joins the pool here; the repository sees it at the next
                // one-second flush.
                messagePool.add(chatMessage)
            }
        }
    }

    internal fun setChannelUrl(channelUrl: String) {
        this.channelUrl = channelUrl
    }

    fun getChannelUrl(): String? {
        return channelUrl
    }

    fun getCurrentUserId(): String {
        return accountManager.profileId
    }

    fun isOwnMessage(baseMessage: BaseMessage): Boolean {
        return baseMessage.sender?.userId == SendbirdChat.currentUser?.userId
    }

    fun isDisclaimerMessage(baseMessage: BaseMessage): Boolean {
        // Message id 1 is the id connectServer gives to the locally inserted disclaimer row.
        return baseMessage.messageId == 1L
    }

    fun sendEmoji(emoji: String) {
        sendMessage(emoji, ChatMessageType.CHAT_MESSAGE)
    }

    /**
     * The text is always sent as a plain user message; messageType only labels the local copy
     * stored after the send succeeds.
     */
    fun sendMessage(message: String, messageType: ChatMessageType = ChatMessageType.CHAT_MESSAGE) {

        groupChannel?.run {
            //sendbird send result
            sendUserMessage(message) { msg, error ->
                if (error != null) {
                    // Known error codes become specific view states; any other error code is
                    // ignored and nothing is stored.
                    when (error.code) {
                        MUTED -> {
                            connectionState.postValue(ChatViewState.NotAllowedToSendMessageDueToMuted)
                        }
                        FILTERED -> {
                            connectionState.postValue(ChatViewState.NotAllowedToSendMessageDueToProfanityWord)
                        }
                        MESSAGE_DISABLED -> {
                            connectionState.postValue(ChatViewState.NotAllowedToInteractionDueChannelFreeze)
                        }
                        BEFORE_ENTERING_CHANNEL -> {
                            connectionState.postValue(ChatViewState.NotAllowedToSendMessageBeforeEntering)
                        }
                        else -> {
                        }
                    }
                } else {
                    // The message is inserted locally only after the server accepts it, so the
                    // stored row has the server's id and createdAt.
                    viewModelScope.launch {
                        if (null != msg) {
                            val chatMessage = ChatMessage(msg.messageId,
                                    msg.createdAt,
                                    msg.channelUrl,
                                    msg.serialize(),
                                    messageType
                            )
                            chatRepository.insertMessage(chatMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports are dropped unless the channel has been entered; missing sender or channel fields
     * are sent as empty strings.
     */
    fun reportMessage(baseMessage: BaseMessage, chatReportCategory: ReportReason) {
        if (!connected)
            return

        Logger.log("Report message: ${(chatReportCategory)}")
        viewModelScope.launch {
            chatRepository.reportMessage(chatReportCategory,
                    OffendingUser(baseMessage.sender?.nickname?: "", baseMessage.sender?.userId?: ""),
                    ReportedMessage(baseMessage.message, baseMessage.createdAt, baseMessage.messageId),
                    ChatChannel(groupChannel?.name?: "", groupChannel?.url?: "")
            )
        }
    }

    /**
     * Besides telling the view now, the flag makes later connection attempts post EventHasEnded as
     * well.
     */
    fun markEventEnded() {
        chatEnded = true
        Logger.log("Chat closed due to event has ended")
        connectionState.postValue(ChatViewState.EventHasEnded)
    }

    fun connectServer() {
        // Any pending autoclose timer is cancelled whenever a connection is attempted.
        disposeAutocloseObserver()
        // Skips when already connected or when an attempt is running (ChatActionNone); on the
        // first call the value is unset, so the attempt proceeds.
        if (!connected && connectionState.value !is ChatAction.ChatActionNone) {
            // The ended state is posted, but the connection below still goes ahead.
            if (chatEnded) {
                Logger.log("Chat closed due to event has ended")
                connectionState.postValue(ChatViewState.EventHasEnded)
            }

            // Assigned directly rather than posted, so a second call right after this one already
            // sees ChatActionNone and is refused.
            connectionState.value = ChatAction.ChatActionNone

            Logger.log("Retrieve chat token")
            // The URL is captured once so every step of the chain uses the value from call time,
            // even if setChannelUrl runs meanwhile.
            val thisChannelUrl: String? = channelUrl
            viewModelScope.launch {
                //get chat token
                val result = chatRepository.getChatToken(thisChannelUrl)
                if (result is Result.Success) {
                    Logger.log("Initiate sendbird connection")
                    val accessToken: String = result.data
                    // The Sendbird user id is the account's profile id, and the token from the
                    // repository authorises it.
                    SendbirdChat.connect(accountManager.profileId, accessToken) { user, e ->
                        //sendbird connect
                        if (null != e) {
                            Logger.log("Initiate sendbird connection failed: $e")
                            connected = false
                            connectionState.postValue(ChatViewState.ProvisioningError(ErrorInfo("AN-SB-CONN", e.message)))
                        } else {
                            Logger.log("connected to the server ${user?.nickname} ${user?.userId}")

                            // A missing URL is detected only after a successful connect; connected
                            // stays false and an error is posted.
                            if (thisChannelUrl == null) {
                                connectionState.postValue(ChatViewState.ProvisioningError(ErrorInfo("AN-SB-C03")))
                                return@connect
                            }

                            Logger.log("Get Channel detail: $thisChannelUrl")
                            OpenChannel.getChannel(thisChannelUrl) { channel, ex ->
                                if (null != ex) {
                                    Logger.log("Get channel detail failed: $ex")
                                    connected = false
                                    connectionState.postValue(ChatViewState.ProvisioningError(ErrorInfo("AN-SB-C01", ex.message)))
                                } else {
                                    // The pinned-message metadata is fetched alongside entering
                                    // the channel; a failure here is only logged and does not stop
                                    // the enter.
                                    channel?.getMetaData(listOf(METADATA_KEY)) { map, exception ->
                                        if (exception != null) {
                                            Logger.log("Retrieve metadata failed: $exception")
                                        } else {
                                            updatePinnedMessage(map?.toMap())
                                        }
                                    }
                                    Logger.log("Channel detail: [OK]")
                                    // The channel is stored before enter completes, which is why a
                                    // send attempted in that window can fail with
                                    // BEFORE_ENTERING_CHANNEL.
                                    groupChannel = channel
                                    Logger.log("Entering channel: $thisChannelUrl")

                                    channel?.enter { ex ->
                                        if (null != ex) {
                                            Logger.log("Enter channel: [ERROR], $ex")
                                            connected = false
                                            // DISABLED_FEATURE_IN_CHANNEL maps to the banned
                                            // state, NON_EXISTENT_CHANNEL to AccessDenied, and any
                                            // other code to a provisioning error carrying the
                                            // exception message.
                                            when (ex.code) {
                                                DISABLED_FEATURE_IN_CHANNEL -> {
                                                    connectionState.postValue(ChatViewState.NotAllowedToEnterChannelDueToBanned)
                                                }
                                                NON_EXISTENT_CHANNEL -> {
                                                    connectionState.postValue(ChatViewState.AccessDenied)
                                                }
                                                else -> {
                                                    connectionState.postValue(ChatViewState.ProvisioningError(ErrorInfo("AN-SB-C02", ex.message)))
                                                }
                                            }
                                        } else {
                                            Logger.log("Enter channel: [OK]")

                                            connected = true
                                            // The timer starts before the handler is added, and it
                                            // clears the pool first, so no stale buffered messages
                                            // are flushed.
                                            startMessagePoolTimer()
                                            // The old handler under the same id is removed before
                                            // adding, so repeated connects never leave two
                                            // handlers registered.
                                            SendbirdChat.removeChannelHandler("CHAT_HANDLER_ID")
                                            SendbirdChat.addChannelHandler("CHAT_HANDLER_ID", channelHandler)
                                            SendbirdChat.addConnectionHandler("CHAT_HANDLER_ID", connectionHandler)
                                            connectionState.postValue(ChatAction.ChatActionDismiss)

                                            // Invalidating makes the paging factory build a new
                                            // source for the URL that is set now.
                                            reloadChatData()

                                            viewModelScope.launch {
                                                // If the cache holds no disclaimer, the coroutine
                                                // ends here and the history is left as loaded.
                                                val disclaimer = expirableCache.get(12) as LiveChatDisclaimer?
                                                        ?: return@launch

                                                // The English text is used for language "en" and the
                                                // Korean text for anything else; if the chosen text
                                                // is null, the local history is cleared and no
                                                // disclaimer is added.
                                                val message: String = when (settingsRepository.getLanguage()) {
                                                    "en" -> {
                                                        disclaimer.english
                                                    }
                                                    else -> {
                                                        disclaimer.korean
                                                    }
                                                } ?: run{
                                                    clearCurrentChatHistory()
                                                    return@launch
                                                }

                                                // History is cleared first, so the disclaimer (id 1,
                                                // createdAt 0) is the only row for this channel
                                                // until new messages arrive.
                                                chatRepository.clearChatHistory(thisChannelUrl)
                                                val disclaimerMessage = ChatMessage(1, 0, thisChannelUrl,
                                                        message.encodeMessagePayload(1, thisChannelUrl, ChannelType.OPEN),
                                                        ChatMessageType.DISCLAIMER_MESSAGE
                                                )
                                                chatRepository.insertMessage(disclaimerMessage)
                                                delay(RETRY_DELAY_TIME_MS)
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                } else if (result is Result.Error) {
                    Logger.log("Initiate sendbird connection is failed: ${result.errorInfo}")
                    connected = false
                    // One specific repository error code is shown as AccessDenied; every other
                    // error is passed on as a provisioning error with its own info.
                    if (result.errorInfo.code == "UMS-2113") {
                        connectionState.postValue(ChatViewState.AccessDenied)
                    } else {
                        connectionState.postValue(ChatViewState.ProvisioningError(result.errorInfo))
                    }
                }
            }
        } else {
            Logger.log("Chat already connected or still in connecting")
        }
    }

    /**
     * Any earlier timer is disposed first, so only one countdown runs at a time.
     */
    fun startAutocloseObserver() {
        disposeAutocloseObserver()

        Logger.log("Create new autoclose observer")
        // A single emission arrives on the main thread once the timeout passes.
        autocloseDisposable = Flowable
                .timer(AUTO_CLOSE_TIMEOUT_MS, TimeUnit.MILLISECONDS, Schedulers.io()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.log("autoclose event is invoked")
                    autocloseEvent.postValue(it)
                }
    }

    fun disconnectServer() {
        Logger.log("Disconnect chat server")
        // Without an entered channel there is nothing to undo, so handlers, the timer and the
        // history are all left untouched.
        if (!connected) {
            Logger.log("Chat is not connected yet")
            return
        }

        disposeAutocloseObserver()

        // Handlers are removed before disconnecting so no further channel events reach the
        // repository.
        SendbirdChat.removeChannelHandler("CHAT_HANDLER_ID")
        SendbirdChat.removeConnectionHandler("CHAT_HANDLER_ID")
        // connected is reset in the disconnect callback, so it stays set while the disconnect is
        // pending; when the connection is already closed it is reset at once.
        if (SendbirdChat.connectionState != ConnectionState.CLOSED) {
            SendbirdChat.disconnect {
                Logger.log("Disconnected")
                onDisconnected()
            }
        } else {
            onDisconnected()
        }
        Logger.log("Clear chat history")
        // Local history is cleared at once, without waiting for the disconnect callback.
        channelUrl?.run {
            clearChatHistory(this)
        }
    }

    /**
     * Posting ChatActionRetry also replaces ChatActionNone, so connectServer's guard lets a new
     * attempt through.
     */
    private fun onDisconnected() {
        connected = false
        connectionState.postValue(ChatAction.ChatActionRetry)
    }

    private fun reloadChatData() {
        Logger.log("Reload chat data source")
        // Does nothing when no data source has been created yet.
        dataSource?.invalidate()
    }

    private fun clearCurrentChatHistory() {
        // Does nothing when no channel URL is set.
        channelUrl?.run { clearChatHistory(this) }
    }

    private fun clearChatHistory(channelUrl: String) {
        Logger.log("Clear chat history")
        viewModelScope.launch {
            chatRepository.clearChatHistory(channelUrl)
        }
    }


    private fun disposeAutocloseObserver() {
        // The reference is never set to null, so the isDisposed check is what prevents disposing
        // the same timer twice.
        if (autocloseDisposable != null && !autocloseDisposable?.isDisposed()!!) {
            Logger.log("dispose previous autoclose observer")
            autocloseDisposable!!.dispose()
        }
    }

    private fun updatePinnedMessage(metaDataMap: Map<String, String>?) {
        Logger.log("Pinned message: $metaDataMap")
        // A null map or a map without the pin key both clear the pin to an empty string.
        if (metaDataMap != null && metaDataMap.containsKey(METADATA_KEY)) {
            val pinnedMessageText = metaDataMap[METADATA_KEY]
            pinnedMessage.postValue(pinnedMessageText)
        } else {
            pinnedMessage.postValue("")
        }
    }

    /**
     * Create PagedList LiveData
     */
    private fun createPagedMessages(): LiveData<PagedList<ChatMessage>> {
        // Pages hold 100 messages each.
        return LivePagedListBuilder<Int, ChatMessage>(object : DataSource.Factory<Int, ChatMessage>() {
            override fun create(): DataSource<Int, ChatMessage> {
                // An unset URL is passed as an empty string; the new source is kept so it can be
                // invalidated later.
                dataSource = chatRepository.getChatDataSource(channelUrl?: "").create()
                return dataSource!!
            }
        }, 100).build()
    }

    /**
     * Buffer messages from sendbird, and flush all each second
     */
    private fun startMessagePoolTimer() {
        // The previous timer is disposed and the pool cleared, so a reconnect neither runs two
        // timers nor flushes messages from the earlier session.
        messagePoolDisposable?.dispose()
        messagePool.clear()
        // Ticks every second on the io scheduler and handles them on the main thread; ticks that
        // cannot be handled in time are dropped instead of queued.
        messagePoolDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (messagePool.isNotEmpty()) {
                        viewModelScope.launch {
                            // The pool is copied and then emptied, so messages received during the
                            // insert go into the next flush instead of being lost or written
                            // twice.
                            val tempList = ArrayList<ChatMessage>(messagePool)
                            messagePool.clear()
                            chatRepository.insertMessages(tempList)
                        }
                    }
                }
    }

    /**
     * Stops the flush timer and detaches the channel handler so no events reach this ViewModel
     * after it is cleared.
     */
    override fun onCleared() {
        messagePoolDisposable?.dispose()
        SendbirdChat.removeChannelHandler("CHAT_HANDLER_ID")
        super.onCleared()
    }

    /**
     * Each callback only writes a log line; the ViewModel's own state is never changed here.
     */
    class ConnectionHandler : com.sendbird.android.handler.ConnectionHandler {
        override fun onConnected(userId: String) {
            Logger.log("onConnected")
        }

        override fun onReconnectSucceeded() {
            Logger.log("onReconnectSucceeded")
        }

        override fun onReconnectFailed() {
            Logger.log("onReconnectFailed")
        }

        override fun onReconnectStarted() {
            Logger.log("onReconnectStarted")
        }

        override fun onDisconnected(userId: String) {
            Logger.log("onDisconnected")
        }
    }

    companion object {
        /**
         * Metadata key that holds the pinned message text, used for both fetching and change
         * events.
         */
        private const val METADATA_KEY = "pinned_message"
        private const val RETRY_DELAY_TIME_MS = 3000L
        private const val AUTO_CLOSE_TIMEOUT_MS = 600000L
        /**
         * Error codes are compared against error.code in sendMessage and when entering the channel.
         */
        private const val MUTED = 900041
        private const val FILTERED = 900050
        private const val MESSAGE_DISABLED = 900060
        private const val BEFORE_ENTERING_CHANNEL = 900100
        private const val DISABLED_FEATURE_IN_CHANNEL = 400750
        private const val NON_EXISTENT_CHANNEL = 900400
    }
}
