// Stand-in for the Sendbird Chat SDK (com.sendbird.android): the SDK's entry point. There is no chat
// server here: connecting signs the user in to the in-memory StandInChatServer, which delivers the
// events of the channels the user is in to the handlers added here. Every callback runs on the main
// thread, as the SDK's do.
package com.sendbird.android

import android.os.Handler
import android.os.Looper
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.BaseChannelHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.params.UserUpdateParams
import com.sendbird.android.user.User

object SendbirdChat {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val channelHandlers = LinkedHashMap<String, BaseChannelHandler>()
    private val connectionHandlers = LinkedHashMap<String, ConnectionHandler>()

    @Volatile
    private var user: User? = null

    /** The stand-in's own version, written into the messages it serializes. */
    @JvmStatic
    val sdkVersion: String = "4.0.0-stand-in"

    @JvmStatic
    val currentUser: User?
        get() = user

    /**
     * Whether the SDK disconnects when the app goes to the background. The stand-in keeps its
     * in-memory connection either way and only records the setting.
     */
    @JvmStatic
    var autoBackgroundDetection: Boolean = true

    @JvmStatic
    val connectionState: ConnectionState
        get() = if (user == null) ConnectionState.CLOSED else ConnectionState.OPEN

    @JvmStatic
    fun connect(userId: String, authToken: String?, handler: ConnectHandler?) {
        val (connected, error) = attempt {
            if (userId.isBlank()) throw SendbirdInvalidArgumentsException("userId is empty.")
            StandInChatServer.signIn(userId, authToken)
        }
        user = connected ?: user
        post {
            handler?.onConnected(connected, error)
            if (connected != null) connectionHandlers().forEach { it.onConnected(connected.userId) }
        }
    }

    @JvmStatic
    fun connect(userId: String, handler: ConnectHandler?) = connect(userId, null, handler)

    @JvmStatic
    fun disconnect(handler: DisconnectHandler?) {
        val old = user
        user = null
        old?.let { StandInChatServer.signOut(it.userId) }
        post {
            handler?.onDisconnected()
            if (old != null) connectionHandlers().forEach { it.onDisconnected(old.userId) }
        }
    }

    @JvmStatic
    fun updateCurrentUserInfo(params: UserUpdateParams, handler: CompletionHandler?) {
        val (_, error) = attempt {
            val current = user ?: throw connectionRequired()
            params.nickname?.let { StandInChatServer.rename(current.userId, it) }
        }
        post { handler?.onResult(error) }
    }

    @JvmStatic
    fun addChannelHandler(identifier: String, handler: BaseChannelHandler) {
        synchronized(channelHandlers) { channelHandlers[identifier] = handler }
    }

    @JvmStatic
    fun removeChannelHandler(identifier: String): BaseChannelHandler? =
        synchronized(channelHandlers) { channelHandlers.remove(identifier) }

    @JvmStatic
    fun addConnectionHandler(identifier: String, handler: ConnectionHandler) {
        synchronized(connectionHandlers) { connectionHandlers[identifier] = handler }
    }

    @JvmStatic
    fun removeConnectionHandler(identifier: String): ConnectionHandler? =
        synchronized(connectionHandlers) { connectionHandlers.remove(identifier) }

    internal fun channelHandlers(): List<BaseChannelHandler> = synchronized(channelHandlers) { channelHandlers.values.toList() }

    private fun connectionHandlers(): List<ConnectionHandler> = synchronized(connectionHandlers) { connectionHandlers.values.toList() }

    internal fun connectionRequired() = SendbirdConnectionRequiredException("Connection must be made.")

    internal fun <T> attempt(block: () -> T): Pair<T?, SendbirdException?> =
        try {
            block() to null
        } catch (e: SendbirdException) {
            null to e
        }

    internal fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}
