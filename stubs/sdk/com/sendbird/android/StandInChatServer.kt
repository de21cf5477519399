// Stand-in for the server behind the Sendbird Chat SDK; not part of the SDK. It keeps users, open
// channels, their participants, operators, bans, mutes, metadata and messages in memory, and tells
// the app (through SendbirdChat's channel handlers) what happens in the channels its user is in.
// The app's backend stand-in and tests use the public members to create channels and to act as
// other members.
package com.sendbird.android

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdError
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseChannelHandler
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import java.util.concurrent.ConcurrentHashMap

object StandInChatServer {
    private class Restriction(val description: String?, val endAt: Long) {
        fun active(now: Long) = endAt < 0 || endAt > now
    }

    private class ChannelState(val channel: OpenChannel, operators: Collection<String>) {
        val operators = LinkedHashSet(operators)
        val participants = LinkedHashSet<String>()
        val metaData = LinkedHashMap<String, String>()
        val messages = ArrayList<BaseMessage>()
        val banned = LinkedHashMap<String, Restriction>()
        val muted = LinkedHashMap<String, Restriction>()
    }

    private val users = LinkedHashMap<String, User>()
    private val channels = LinkedHashMap<String, ChannelState>()
    private var nextMessageId = 1000L

    /** Creates (or returns) the open channel at [url]; [operatorUserIds] may ban and mute in it. */
    @JvmStatic
    @JvmOverloads
    fun createOpenChannel(url: String, name: String = url, operatorUserIds: Collection<String> = emptyList()): OpenChannel =
        synchronized(this) { channels.getOrPut(url) { ChannelState(OpenChannel(url, name), operatorUserIds) }.channel }

    /**
     * Makes [url] a channel the app can open: the app's backend stand-in calls this when it hands out a channel url.
     * The backend may run outside the app's class loader (under Robolectric it does), with its own copy of this
     * object, so the channel is noted in a JVM-wide map of plain JDK types and created here on first use.
     */
    @JvmStatic
    fun handOut(url: String, name: String, operatorUserIds: Collection<String>) {
        handedOut()[url] = ArrayList<String>().apply {
            add(name)
            addAll(operatorUserIds)
        }
    }

    /** Registers a user (or renames a known one) so that it can act in channels. */
    @JvmStatic
    fun addUser(userId: String, nickname: String): User = synchronized(this) {
        users.getOrPut(userId) { User(userId, nickname) }.also { it.nickname = nickname }
    }

    /** The messages of a channel, oldest first. */
    @JvmStatic
    fun messages(url: String): List<BaseMessage> = synchronized(this) { state(url).messages.toList() }

    @JvmStatic
    fun participants(url: String): List<String> = synchronized(this) { state(url).participants.toList() }

    /** Removes every user and channel. */
    @JvmStatic
    fun reset() = synchronized(this) {
        users.clear()
        channels.clear()
    }

    @JvmStatic
    fun enter(url: String, userId: String) {
        val channel = synchronized(this) {
            val state = state(url)
            state.banned[userId]?.takeIf { it.active(now()) }?.let {
                throw SendbirdException("User is banned from this channel.", SendbirdError.ERR_BANNED_USER)
            }
            state.participants.add(userId)
            state.channel
        }
        val user = user(userId)
        deliver(url, except = userId) { (it as? OpenChannelHandler)?.onUserEntered(channel, user) }
    }

    @JvmStatic
    fun exit(url: String, userId: String) {
        val channel = synchronized(this) {
            val state = state(url)
            if (!state.participants.remove(userId)) return
            state.channel
        }
        val user = user(userId)
        deliver(url, except = userId) { (it as? OpenChannelHandler)?.onUserExited(channel, user) }
    }

    /** Sends a text message as [userId], who must have entered the channel and not be muted. */
    @JvmStatic
    @JvmOverloads
    fun sendUserMessage(url: String, userId: String, text: String, customType: String = "", data: String? = null): UserMessage {
        val message = synchronized(this) {
            val state = state(url)
            if (userId !in state.participants) {
                throw SendbirdException("User must be a participant of the channel.", SendbirdError.ERR_NOT_PARTICIPANT)
            }
            if (state.muted[userId]?.active(now()) == true) {
                throw SendbirdException("User is muted.", SendbirdError.ERR_MUTED_USER)
            }
            val sender = user(userId).let { Sender(it.userId, it.nickname) }
            UserMessage(nextMessageId++, url, state.channel.channelType, text, sender, customType, now()).also {
                it.data = data ?: ""
                it.isOperatorMessage = userId in state.operators
                state.messages.add(it)
            }
        }
        deliver(url, except = userId) { it.onMessageReceived(message.channel(), message) }
        return message
    }

    @JvmStatic
    @JvmOverloads
    fun sendAdminMessage(url: String, text: String, customType: String = ""): AdminMessage {
        val message = synchronized(this) {
            val state = state(url)
            AdminMessage(nextMessageId++, url, state.channel.channelType, text, customType, now()).also { state.messages.add(it) }
        }
        deliver(url) { it.onMessageReceived(message.channel(), message) }
        return message
    }

    @JvmStatic
    fun deleteMessage(url: String, messageId: Long) {
        val channel = synchronized(this) {
            val state = state(url)
            if (!state.messages.removeAll { it.messageId == messageId }) return
            state.channel
        }
        deliver(url) { it.onMessageDeleted(channel, messageId) }
    }

    /** Sets metadata values; new keys are reported as created, known keys as updated. */
    @JvmStatic
    fun setMetaData(url: String, values: Map<String, String>) {
        val (created, updated) = synchronized(this) {
            val state = state(url)
            val (known, fresh) = values.entries.partition { it.key in state.metaData }
            state.metaData.putAll(values)
            fresh.associate { it.key to it.value } to known.associate { it.key to it.value }
        }
        val channel = openChannel(url)
        if (created.isNotEmpty()) deliver(url) { it.onMetaDataCreated(channel, created) }
        if (updated.isNotEmpty()) deliver(url) { it.onMetaDataUpdated(channel, updated) }
    }

    @JvmStatic
    fun deleteMetaData(url: String, keys: List<String>) {
        val deleted = synchronized(this) { keys.filter { state(url).metaData.remove(it) != null } }
        val channel = openChannel(url)
        if (deleted.isNotEmpty()) deliver(url) { it.onMetaDataDeleted(channel, deleted) }
    }

    /** Bans [userId] for [seconds] (-1: for good) on behalf of [operatorId]; null acts as the server. */
    @JvmStatic
    fun ban(url: String, operatorId: String?, userId: String, description: String?, seconds: Int) {
        val restricted = restrict(url, operatorId, userId, description, seconds) { it.banned }
        val channel = openChannel(url)
        deliver(url) { it.onUserBanned(channel, restricted) }
        synchronized(this) { state(url).participants.remove(userId) }
    }

    @JvmStatic
    fun mute(url: String, operatorId: String?, userId: String, description: String?, seconds: Int) {
        val restricted = restrict(url, operatorId, userId, description, seconds) { it.muted }
        val channel = openChannel(url)
        deliver(url) { it.onUserMuted(channel, restricted) }
    }

    @JvmStatic
    fun unban(url: String, userId: String) {
        if (synchronized(this) { state(url).banned.remove(userId) } == null) return
        val channel = openChannel(url)
        deliver(url) { it.onUserUnbanned(channel, user(userId)) }
    }

    @JvmStatic
    fun unmute(url: String, userId: String) {
        if (synchronized(this) { state(url).muted.remove(userId) } == null) return
        val channel = openChannel(url)
        deliver(url) { it.onUserUnmuted(channel, user(userId)) }
    }

    internal fun signIn(userId: String, authToken: String?): User = synchronized(this) {
        users.getOrPut(userId) { User(userId, "") }
    }

    internal fun signOut(userId: String) {
        val entered = synchronized(this) { channels.filterValues { userId in it.participants }.keys.toList() }
        entered.forEach { synchronized(this) { state(it).participants.remove(userId) } }
    }

    internal fun rename(userId: String, nickname: String) = synchronized(this) { user(userId).nickname = nickname }

    internal fun openChannel(url: String): OpenChannel = synchronized(this) { state(url).channel }

    internal fun participantCount(url: String): Int = synchronized(this) { channels[url]?.participants?.size ?: 0 }

    internal fun isOperator(url: String, userId: String): Boolean = synchronized(this) { channels[url]?.operators?.contains(userId) == true }

    internal fun metaData(url: String, keys: List<String>): Map<String, String> =
        synchronized(this) { state(url).metaData.filterKeys { it in keys } }

    internal fun messagesBefore(url: String, beforeId: Long, limit: Int, customTypes: List<String>?): List<BaseMessage> =
        synchronized(this) {
            state(url).messages.filter { it.messageId < beforeId && (customTypes == null || it.customType in customTypes) }.takeLast(limit)
        }

    /** The message the SDK hands back when sending fails: it never reached the server, so its id is 0. */
    internal fun unsentMessage(channel: BaseChannel, user: User?, params: UserMessageCreateParams): UserMessage =
        UserMessage(0, channel.url, channel.channelType, params.message, user?.let { Sender(it.userId, it.nickname) }, params.customType ?: "", now())

    private fun restrict(
        url: String, operatorId: String?, userId: String, description: String?, seconds: Int,
        table: (ChannelState) -> MutableMap<String, Restriction>,
    ): RestrictedUser = synchronized(this) {
        val state = state(url)
        if (operatorId != null && operatorId !in state.operators) {
            throw SendbirdException("Not authorized. Only operators may do this.", SendbirdError.ERR_NOT_AUTHORIZED)
        }
        val restriction = Restriction(description, if (seconds < 0) -1 else now() + seconds * 1000L)
        table(state)[userId] = restriction
        val user = user(userId)
        RestrictedUser(user.userId, user.nickname, description, restriction.endAt)
    }

    private fun state(url: String): ChannelState =
        channels[url]
            ?: handedOut()[url]?.let { ChannelState(OpenChannel(url, it[0]), it.drop(1)).also { state -> channels[url] = state } }
            ?: throw SendbirdException("Channel not found: $url", SendbirdError.ERR_CHANNEL_NOT_FOUND)

    @Suppress("UNCHECKED_CAST")
    private fun handedOut(): MutableMap<String, List<String>> =
        System.getProperties().computeIfAbsent(HANDED_OUT) { ConcurrentHashMap<String, List<String>>() }
            as MutableMap<String, List<String>>

    private const val HANDED_OUT = "standin.chat.handedOutChannels"

    private fun user(userId: String): User = synchronized(this) { users.getOrPut(userId) { User(userId, "") } }

    private fun BaseMessage.channel(): OpenChannel = openChannel(channelUrl)

    private fun now() = System.currentTimeMillis()

    /** Tells the app's handlers of an event when its user is in the channel (and is not [except]). */
    private fun deliver(url: String, except: String? = null, event: (BaseChannelHandler) -> Unit) {
        val me = SendbirdChat.currentUser?.userId ?: return
        if (me == except || synchronized(this) { me !in state(url).participants }) return
        SendbirdChat.post { SendbirdChat.channelHandlers().forEach(event) }
    }
}
