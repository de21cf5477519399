/*
 * Models an open chat channel: it parses participant count, operators and custom type from JSON
 * when built and on every fromJson, and writes them back in toJson. A companion keeps a URL-keyed
 * cache of open channels, and refreshCachedChannels refreshes each one in turn and drops the ones
 * that fail. Ban, mute, refresh and detail calls go through the context's request queue, and
 * companion handler functions turn each Response into a call on the caller's CompletionHandler.
 * Fetching and entering run a task on a new thread that uses the channel manager's cache or,
 * failing that, the server. The operator list is guarded by the instance's monitor.
 */
package chat.channel

import app.chat.ChatContext
import app.channel.broadcast.ChannelManager
import app.command.EnterChannelCommand
import app.command.ExitCommand
import app.command.ReceivedCommand
import app.member.User
import app.core2.Response
import app.core2.addAnyProperty
import app.core2.notifyResult
import app.core2.toJsonArray
import chat.channels.MemberListQuery
import chat.moderation.UserBanRequest
import chat.moderation.UserMuteRequest
import callback.CompletionHandler
import callback.OpenChannelResultHandler
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import feedchannel.FeedChannelRequest
import logging.Logger
import messagesync.MessageSender
import notification.SendbirdChatMain
import openchannel.OpenChannelRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

class OpenChannel(
    context: ChatContext,
    channelManager: ChannelManager,
    messageManager: MessageSender,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {
    /**
     * Companion state is shared by all instances, so the cache spans every OpenChannel created in
     * the process.
     */
    companion object ChannelCompanion {
        /**
         * Keyed by channel url, so caching a second channel with the same url replaces the first.
         * Compound operations also synchronize on the map itself.
         */
        private val channelCache: MutableMap<String, OpenChannel> = ConcurrentHashMap<String, OpenChannel>()

        /**
         * Stateless success callbacks shared by every request; passing null to onResult means the
         * operation finished without an error.
         */
        private val BanSuccessNotifier: (CompletionHandler) -> Unit = { it.onResult(null) }
        private val MuteSuccessNotifier: (CompletionHandler) -> Unit = { it.onResult(null) }
        private val RefreshSuccessNotifier: (CompletionHandler) -> Unit = { it.onResult(null) }

        /**
         * Reports the result of the enter step that follows a refresh. A null handler drops the
         * result, and a null e means the enter succeeded.
         */
        private fun notifyEnterError(handler: CompletionHandler?, e: SendbirdException?) {
            val finalHandler = handler ?: return
            finalHandler.onResult(e)
        }

        /**
         * Turns the asynchronous refreshChannel into a blocking call. The latch of one is released
         * by the callback, and the captured error is rethrown afterwards. Nothing limits the wait,
         * so it lasts until the callback runs. It uses lazy = false.
         */
        private fun awaitRefresh(channel: OpenChannel) {
            val latch = CountDownLatch(1)
            var exception: SendbirdException? = null
            channel.refreshChannel(false) { e: SendbirdException? ->
                exception = e
                latch.countDown()
            }
            latch.await()
            exception?.let { throw it }
        }

        fun cacheChannel(channel: OpenChannel) {
            synchronized(channelCache) { channelCache[channel.url] = channel }
        }

        fun clearCache() {
            synchronized(channelCache) { channelCache.clear() }
        }

        /**
         * An empty url is reported to the handler at once on the calling thread. Otherwise a new
         * thread runs ChannelFetchTask with includeDetails false and useCache true, so the handler
         * is called from that thread.
         */
        fun getChannel(channelUrl: String, handler: OpenChannelResultHandler?) {
            val manager = SendbirdChatMain.getInstance().getChannelManager()
            val type = ChannelType.OPEN
            if (channelUrl.isEmpty()) {
                val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.warning(e.message)
                handler.notifyResult(ChannelResultNotifier(null, e))
            } else {
                val task = ChannelFetchTask(
                    manager,
                    type,
                    false,
                    channelUrl,
                    true,
                    handler
                )
                thread(block = task)
            }
        }

        /**
         * Returns a copied list, so callers can iterate while other threads add to or remove from
         * the cache.
         */
        val cachedChannels: List<OpenChannel>
            get() = synchronized(channelCache) { channelCache.values.toList() }

        fun isCached(channelUrl: String): Boolean = channelCache.containsKey(channelUrl)

        fun removeFromCache(channelUrl: String) {
            synchronized(channelCache) { channelCache.remove(channelUrl) }
        }

        /**
         * Runs only while the chat context is active, and blocks on each channel's refresh one
         * after another. Any exception marks a channel as failed. Failed channels are removed only
         * after every refresh has finished, so the loop never changes the map it reads from. For
         * example, with three cached channels where only the second refresh throws, only the
         * second url is removed.
         */
        fun refreshCachedChannels() {
            val cachedChannels = this.cachedChannels
            Logger.debug("Enter open channels: ${cachedChannels.size}")
            if (SendbirdChatMain.getInstance().getChatContext().isActive) {
                val failedChannels = cachedChannels.filter { channel ->
                    try {
                        awaitRefresh(channel)
                        false
                    } catch (e: Exception) {
                        true
                    }
                }
                failedChannels.forEach { removeFromCache(it.url) }
            }
        }

        /**
         * Success maps to a null error; a failure passes the response's error to the handler.
         */
        private fun handleBanResponse(handler: CompletionHandler?, response: Response<*>) {
            when (response) {
                is Response.Success -> handler.notifyResult(BanSuccessNotifier)
                is Response.Failure -> handler.notifyResult { it.onResult(response.error) }
            }
        }

        /**
         * On success the channel is put back in the cache and entered, and the caller's handler
         * gets the result of enterChannel rather than of the refresh. A failed refresh reports its
         * error directly and leaves the cache as it is.
         */
        private fun handleRefreshResponse(self: OpenChannel, handler: CompletionHandler?, response: Response<*>) {
            when (response) {
                is Response.Success -> {
                    cacheChannel(self)
                    self.enterChannel { e -> notifyEnterError(handler, e) }
                }
                is Response.Failure -> handler.notifyResult { it.onResult(response.error) }
            }
        }

        /**
         * On success the channel is removed from the cache. The participant count is updated only
         * if the returned command JSON holds a participant_count that converts to Int. The value
         * is cast to ReceivedCommand, so any other success type throws here.
         */
        private fun handleDetailsResponse(self: OpenChannel, handler: CompletionHandler?, response: Response<*>) {
            when (response) {
                is Response.Success -> {
                    removeFromCache(self.url)
                    val json = (response.value as ReceivedCommand).json
                    json.getAsOrNull<Int>("participant_count") { it.asInt }?.let { self.setParticipantCount(it) }
                    handler.notifyResult(RefreshSuccessNotifier)
                }
                is Response.Failure -> handler.notifyResult { it.onResult(response.error) }
            }
        }

        private fun handleMuteResponse(handler: CompletionHandler?, response: Response<*>) {
            when (response) {
                is Response.Success -> handler.notifyResult(MuteSuccessNotifier)
                is Response.Failure -> handler.notifyResult { it.onResult(response.error) }
            }
        }

        // Reads an optional value: primitives go through convert, objects and arrays are cast, anything else is null.
        private inline fun <reified T> JsonObject.getAsOrNull(key: String, convert: (JsonPrimitive) -> T): T? {
            // A missing key gives null without logging, so optional fields cost nothing when
            // absent.
            if (!has(key)) return null
            return try {
                val element: JsonElement = get(key)
                // A JsonNull falls to the else branch and gives null. A non-number primitive read
                // as Int, such as "abc", is logged at debug level and also gives null. An object
                // or array requested as the wrong type, such as an object asked for as Int, throws
                // ClassCastException; the outer catch logs that as an error and returns null.
                when (element) {
                    is JsonPrimitive -> try {
                        convert(element)
                    } catch (e: Exception) {
                        Logger.debug("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                        null
                    }
                    is JsonObject, is JsonArray -> element as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
    }

    /**
     * Stays 0 until JSON or setParticipantCount supplies a value.
     */
    private var participantCount: Int = 0
    /**
     * Mutated only while holding this instance's monitor; readers get copies through getOperators.
     */
    private val operators = mutableListOf<User>()
    private var customType: String? = null

    /**
     * Reads the open-channel fields from the construction JSON once the base class is set up.
     */
    init {
        fromJson(obj)
    }

    /**
     * With no current user the result is NONE. Otherwise the user's id is compared against a
     * snapshot of the operators.
     */
    override fun getReceiptState(): OperatorFilter {
        val currentUserId = context.currentUser?.userId ?: return OperatorFilter.NONE
        val isOperator = getOperators().any { it.userId == currentUserId }
        return if (isOperator) OperatorFilter.OPERATOR else OperatorFilter.NONE
    }

    /**
     * Adds the open-channel fields to whatever the base class wrote. Operators are serialized from
     * a snapshot, so the lock is not held while each User is converted.
     */
    override fun toJson(obj: JsonObject): JsonObject {
        val props: JsonObject = super.toJson(obj)
        props.addProperty("channel_type", ChannelType.OPEN.getValue())
        props.addProperty("participant_count", getParticipantCount())
        props.addAnyProperty("custom_type", getCustomType())
        val operators = getOperators()
        val data = operators.map { obj -> obj.toJson() }.toJsonArray()
        props.add("operators", data)
        return props
    }

    /**
     * Base fields are applied first, then open-channel fields. Keys missing from obj leave the
     * current values unchanged.
     */
    override fun fromJson(obj: JsonObject) {
        super.fromJson(obj)
        applyJson(obj)
    }

    /**
     * Uses a lazy send. refreshChannel(false) is what awaitRefresh uses.
     */
    fun refresh(handler: CompletionHandler?) {
        refreshChannel(true, handler)
    }

    /**
     * The lazy flag is passed straight to the request queue. The response goes through
     * handleRefreshResponse, which also enters the channel on success.
     */
    fun refreshChannel(lazy: Boolean, handler: CompletionHandler?) {
        val enterOp = EnterChannelCommand(url)
        context.getRequestQueue().send(lazy, enterOp) { response ->
            handleRefreshResponse(this, handler, response)
        }
    }

    /**
     * Sends a lazy ExitCommand. On success the channel leaves the cache and its participant count
     * is updated from the reply.
     */
    fun fetchDetails(handler: CompletionHandler?) {
        val exitOp = ExitCommand(url)
        context.getRequestQueue().send(true, exitOp) { response ->
            handleDetailsResponse(this, handler, response)
        }
    }

    /**
     * Synchronized on the same monitor as applyJson and getOperators. The local list is replaced
     * only when the base class reports an update, and the base result is returned unchanged.
     */
    @Synchronized
    override fun updateOperatorsUpdatedAt(operators: List<User>, updateTs: Long): Boolean {
        val updated = super.updateOperatorsUpdatedAt(operators, updateTs)
        if (updated) {
            this.operators.clear()
            this.operators.addAll(operators)
        }
        return updated
    }

    /**
     * An empty url is reported synchronously. Otherwise EnterChannelTask runs on a new thread with
     * useCache false, so it always requests the channel from the server, and the handler receives
     * null on success.
     */
    fun enterChannel(handler: CompletionHandler?) {
        val manager = channelManager
        val type = ChannelType.OPEN
        val channelUrl = url
        if (channelUrl.isEmpty()) {
            val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
            Logger.warning(e.message)
            handler.notifyResult(EnterErrorNotifier(e))
        } else {
            thread(block = EnterChannelTask(manager, type, false, channelUrl, false, handler))
        }
    }

    /**
     * Sends a UserBanRequest for this channel with no description and the given duration.
     * handleBanResponse turns the reply into the handler call.
     */
    fun banUser(userId: String, seconds: Int, handler: CompletionHandler?) {
        val banOp = UserBanRequest(
            muted = true,
            channelUrl = url,
            userId = userId,
            description = null,
            seconds = seconds
        )
        context.getRequestQueue().send(banOp) { response ->
            handleBanResponse(handler, response)
        }
    }

    /**
     * Checks against a snapshot, so it returns false while no operators are known.
     */
    fun isOperator(userId: String): Boolean = getOperators().any { it.userId == userId }

    fun muteUser(userId: String, description: String?, seconds: Int, handler: CompletionHandler?) {
        sendMuteRequest(userId, description, seconds, handler)
    }

    override fun toString(): String {
        val props: String = super.toString()
        return "$props\nOpenChannel{participantCount=$participantCount, operators=${getOperators()}, customType='$customType'}"
    }

    override fun toDebugString(): String {
        val props: String = super.toDebugString()
        return "$props\nOpenChannel{participantCount=$participantCount, operators=${getOperators()}, customType='$customType'}"
    }

    /**
     * The duration is nullable here, although muteUser always passes an Int.
     */
    private fun sendMuteRequest(userId: String, description: String?, seconds: Int?, handler: CompletionHandler?) {
        val muteOp = UserMuteRequest(
            muted = true,
            channelUrl = url,
            userId = userId,
            description = description,
            seconds = seconds
        )
        context.getRequestQueue().send(muteOp) { response ->
            handleMuteResponse(handler, response)
        }
    }

    /**
     * Resolves an OpenChannel on a background thread and passes the channel or the error to
     * handler. Only SendbirdException is caught, so other exceptions end the thread without
     * reaching the handler.
     */
    private class ChannelFetchTask(
        private val manager: ChannelManager,
        private val type: ChannelType,
        private val includeDetails: Boolean,
        private val channelUrl: String,
        private val useCache: Boolean,
        private val handler: OpenChannelResultHandler?
    ) : () -> Unit {
        override fun invoke() {
            var channel: BaseChannel? = null
            try {
                if (channelUrl.isEmpty()) {
                    val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                    Logger.warning(e.message)
                    throw e
                }
                // A cache hit needs useCache, an OpenChannel entry and a channel that is not
                // dirty. Anything else goes to the server.
                val cached = manager.getCache().get(channelUrl)
                if (useCache && cached is OpenChannel && !cached.isDirty) {
                    Logger.debug("fetching channel from cache: ${cached.url}")
                    channel = cached
                } else {
                    // The request type follows the channel type, so one task shape serves open,
                    // group and feed lookups.
                    val req = when (type) {
                        ChannelType.OPEN -> OpenChannelRequest(channelUrl, includeDetails)
                        ChannelType.GROUP -> MemberListQuery(channelUrl, includeDetails)
                        ChannelType.FEED -> FeedChannelRequest(channelUrl, includeDetails)
                    }
                    Logger.debug("fetching channel from api: $channelUrl")
                    // Blocks this worker thread until the queued request completes.
                    val resp = manager.requestQueue.send(req).get()
                    when (resp) {
                        is Response.Success -> {
                            Logger.debug("return from remote")
                            val obj = resp.value as JsonObject
                            // Creating the channel and storing it happen under the manager's lock,
                            // so the pair runs as one step against other holders of that lock. Any
                            // exception inside is wrapped as a SendbirdException so the outer
                            // catch reports it.
                            val lock = manager.lock
                            lock.lock()
                            try {
                                val remote = manager.createChannel(type, obj, false)
                                // The value stored in the cache is what gets returned, cast to
                                // OpenChannel.
                                channel = manager.getCache().put(remote, true) as OpenChannel
                            } catch (e: Exception) {
                                throw SendbirdException(e)
                            } finally {
                                lock.unlock()
                            }
                        }
                        is Response.Failure -> {
                            // With useCache and an OpenChannel already cached, a failed request
                            // falls back to that entry even if it is dirty. For example, useCache
                            // true, a dirty cached entry and a network failure give that entry
                            // with a null error.
                            if (!useCache || cached !is OpenChannel) {
                                throw resp.error
                            }
                            Logger.debug("remote failed. return dirty cache ${cached.url}")
                            channel = cached
                        }
                    }
                }
            } catch (e: SendbirdException) {
                handler.notifyResult(ChannelResultNotifier(null, e))
                return
            }
            // A successful path always sets channel, so the cast only sees a non-null value.
            handler.notifyResult(ChannelResultNotifier(channel as OpenChannel, null))
        }
    }

    /**
     * Wraps a channel and error pair as a function that notifyResult can apply to the handler.
     */
    private class ChannelResultNotifier(
        private val channel: OpenChannel?,
        private val error: SendbirdException?
    ) : (OpenChannelResultHandler) -> Unit {
        override fun invoke(it: OpenChannelResultHandler) {
            it.onResult(channel, error)
        }
    }

    /**
     * A null error stands for success; the same class carries both outcomes.
     */
    private class EnterErrorNotifier(
        private val error: SendbirdException?
    ) : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(error)
        }
    }

    /**
     * Follows the same cache and server steps as ChannelFetchTask, but drops the channel, so the
     * handler only learns whether it succeeded. With useCache false, as enterChannel passes, any
     * server failure is rethrown and reported.
     */
    private class EnterChannelTask(
        private val manager: ChannelManager,
        private val type: ChannelType,
        private val includeDetails: Boolean,
        private val channelUrl: String,
        private val useCache: Boolean,
        private val handler: CompletionHandler?
    ) : () -> Unit {
        override fun invoke() {
            try {
                if (channelUrl.isEmpty()) {
                    val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                    Logger.warning(e.message)
                    throw e
                }
                val cached = manager.getCache().get(channelUrl)
                if (useCache && cached is OpenChannel && !cached.isDirty) {
                    Logger.debug("fetching channel from cache: ${cached.url}")
                } else {
                    val req = when (type) {
                        ChannelType.OPEN -> OpenChannelRequest(channelUrl, includeDetails)
                        ChannelType.GROUP -> MemberListQuery(channelUrl, includeDetails)
                        ChannelType.FEED -> FeedChannelRequest(channelUrl, includeDetails)
                    }
                    Logger.debug("fetching channel from api: $channelUrl")
                    val resp = manager.requestQueue.send(req).get()
                    when (resp) {
                        is Response.Success -> {
                            Logger.debug("return from remote")
                            val obj = resp.value as JsonObject
                            val lock = manager.lock
                            lock.lock()
                            try {
                                val remote = manager.createChannel(type, obj, false)
                                manager.getCache().put(remote, true) as OpenChannel
                            } catch (e: Exception) {
                                throw SendbirdException(e)
                            } finally {
                                lock.unlock()
                            }
                        }
                        is Response.Failure -> {
                            if (!useCache || cached !is OpenChannel) {
                                throw resp.error
                            }
                            Logger.debug("remote failed. return dirty cache ${cached.url}")
                        }
                    }
                }
            } catch (e: SendbirdException) {
                handler.notifyResult(EnterErrorNotifier(e))
                return
            }
            handler.notifyResult(EnterErrorNotifier(null))
        }
    }

    /**
     * Runs under this instance's monitor, so readers never see a half-replaced operator list. Each
     * key is optional; for example {"participant_count": 5} updates only the count.
     */
    private fun applyJson(obj: JsonObject) {
        synchronized(this) {
            val participantCount = obj.getAsOrNull<Int>("participant_count") { it.asInt }
            participantCount?.let { setParticipantCount(it) }

            // When the key is present the list is fully replaced, so an empty array clears all
            // operators. Entries that are not objects are skipped: JsonNull silently, and anything
            // else with a debug log.
            val operatorsArray = obj.getAsOrNull<JsonArray>("operators") { it.asJsonArray }
            operatorsArray?.let {
                val parsed = it
                    .mapNotNull { element ->
                        try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.debug("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element")
                            }
                            null
                        }
                    }
                    .map { operatorObj -> User(this.context, operatorObj) }
                this.operators.clear()
                this.operators.addAll(parsed)
            }

            // A JSON null or a missing custom_type keeps the previous value, so this path never
            // clears it.
            val customType = obj.getAsOrNull<String>("custom_type") { it.asString }
            customType?.let { this.customType = it }
        }
    }

    fun getParticipantCount(): Int = participantCount

    fun getCustomType(): String? = customType

    /**
     * Returns a copy, so callers can iterate without holding the lock while operators are
     * replaced.
     */
    fun getOperators(): List<User> = synchronized(this) { operators.toList() }

    fun setParticipantCount(participantCount: Int) {
        this.participantCount = participantCount
    }

    /**
     * A null user is never an operator; otherwise the check goes by userId.
     */
    fun isOperatorUser(user: User?): Boolean {
        if (user == null) return false
        return isOperator(user.userId)
    }
}
