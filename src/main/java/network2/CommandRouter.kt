/*
 * Routes traffic between the socket connection, the REST client and a table of pending acks,
 * registering itself as a socket listener on construction. Outgoing commands that need an ack and
 * carry a handler are recorded before being written; each incoming payload is parsed and either
 * resolves a pending ack or is handed to the event dispatcher. Disconnection or reconnect failure
 * fails the acks flagged for that case and evicts HTTP connections, while reset cancels calls,
 * evicts connections and fails every pending ack.
 */
package network2

import app.chat.ChatContext
import app.command.BaseCommand
import command.ReceivedCommand
import app.command.ErrorCommand
import app.command.LoginResult
import app.connection.Connection
import app.connection.ConnectionListener
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonObject
import event.EventDispatcher
import logging.LogCategory
import logging.LogLevel
import logging.Logger
import requests.ChannelRequest
import requests.CommandFactory

internal class CommandRouter(
    private val context: ChatContext,
    private val apiClient: ApiClient,
    private val wsClient: Connection,
    private val eventDispatcher: EventDispatcher,
    private val commandFactory: CommandFactory,
) : ConnectionListener {
    /**
     * Init blocks and property initializers run in source order, so the listener is registered
     * before ackMap is created.
     */
    init {
        wsClient.addListener(this)
    }

    private val ackMap = AckMap(context)

    private fun logCommand(command: ReceivedCommand, payload: String) {
        // For a login success the session, device and user info are logged in place of the raw
        // payload.
        if (command is LoginResult.LoginSuccess) {
            val userStr = "user=${command.session}, " +
                    "connectionConfig=${command.deviceInfo}, " +
                    "appInfo=${command.userInfo}"
            Logger.logAll(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to ("Socket receive: LOGI: {$userStr)"),
                LogLevel.INTERNAL to ("LOGI succeeded(command: ${command.summary})")
            )
        } else {
            Logger.logAll(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to ("Socket receive: $payload"),
                LogLevel.DEV to ("Socket command parsed to (command: ${command::class.java.simpleName})")
            )
        }
    }

    fun reset() {
        apiClient.cancelAll()
        apiClient.evictAll()
        ackMap.cancelAll()
    }

    override fun onConnected() {}
    override fun onDisconnected(wasClean: Boolean, e: SendbirdException) {
        ackMap.socketDisconnected()
        evictClients()
    }

    override fun onReconnectFailed(wasClean: Boolean, e: SendbirdException) {
        ackMap.socketDisconnected()
        evictClients()
    }

    fun evictClients() {
        apiClient.evictAll()
    }

    override fun onMessage(payload: String) {
        val command = commandFactory.parse(payload) ?: return
        Logger.info("Recv: " + command.commandType.name + command.summary ?: "Command: $command")
        logCommand(command, payload)
        when (command) {
            is ErrorCommand -> command.requestId?.also {
                ackMap.error(it, command.sendbirdException)
            }

            else -> {
                // Short-circuits: ackMap is tried first and the request queue is asked only if
                // ackMap found no match; a type not marked as ack-required is never counted as
                // handled.
                val ackHandled = command.commandType.isAckRequired &&
                        (ackMap.ackReceived(command) ||
                                context.requestQueue.hasPendingAck(command.ackId))
                Logger.info("command: [${command.commandType}]: ackHandled=$ackHandled, ${context.requestQueue.hasPendingAck(command.ackId)}")
                if (!ackHandled) {
                    // Unhandled commands are dispatched while the context is active; in the
                    // background only a LoginResult gets through.
                    if (context.isActive || command is LoginResult) {
                        eventDispatcher.dispatch(command)
                    } else {
                        Logger.info("Discard the command[${command::class.java.simpleName}] because app is in background")
                    }
                }
            }
        }
    }

    @Throws(SendbirdException::class)
    fun sendRequest(request: ChannelRequest, sessionKey: String?): JsonObject {
        return apiClient.send(request, sessionKey)
    }

    fun send(command: BaseCommand, responseHandler: ResponseHandler<ReceivedCommand>?) {
        // Without a request id or a handler nothing is tracked, so the command goes out with no
        // timeout and no result callback.
        if (command.commandType.isAckRequired && command.hasRequestId() && responseHandler != null) {
            ackMap.add(command, responseHandler)
        }
        try {
            wsClient.connectWithParams(command)
        } catch (e: SendbirdException) {
            // A send failure fails the tracked entry at once; if nothing was tracked, error finds
            // no entry and does nothing.
            ackMap.error(command.requestId, e)
        }
    }
}
