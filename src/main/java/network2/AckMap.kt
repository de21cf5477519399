/*
 * Keeps commands that wait for a server acknowledgement in a concurrent map keyed by request id,
 * each wrapped in a PendingAck that starts its own timeout timer when constructed. A matching
 * received command, an error, a socket disconnection, a cancel-all or the timer itself takes the
 * entry out and passes a Success or Failure to the stored handler. In the single-entry paths
 * removal comes before completion, so a late ack after a timeout finds nothing and returns false.
 */
package network2

import app.command.BaseCommand
import command.ReceivedCommand
import app.chat.ChatContext
import app.core2.Response
import utils.TimeoutTimer
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

internal class AckMap(private val context: ChatContext) {
    private val pendingAcks = ConcurrentHashMap<String, PendingAck>()

    inner class PendingAck(
        val requestId: String,
        private val handler: ResponseHandler<ReceivedCommand>,
        val rawRequest: String,
        val isCancelOnSocketDisconnection: Boolean,
    ) {
        // The timeout length is read from context.requestBuffer.timeout at the moment the
        // PendingAck is created, and onTimeout fires if nothing completes the entry first.
        private val timer = TimeoutTimer("am-rh", context.requestBuffer.timeout, ::onTimeout)
        // cancelTimer is passed straight to timer.cancel; onTimeout passes false because it runs
        // from the timer's own callback, while every other caller keeps the default true.
        fun complete(result: Response<out ReceivedCommand>, cancelTimer: Boolean = true) {
            timer.cancel(cancelTimer)
            handler.onResult(result)
        }

        // Property initializers and init blocks run in source order, so the timer already exists
        // here; it starts before add puts the entry into the map.
        init {
            timer.start()
        }

        private fun onTimeout(code: Any) {
            Logger.debug(">> AckMap::onTimeout($requestId)")
            // remove returns null when an ack or error already took the entry, and then the
            // timeout does nothing.
            pendingAcks.remove(requestId)?.complete(
                Response.Failure(
                    SendbirdAckTimeoutException(
                        "ack timeout[$rawRequest]"
                    )
                ),
                false
            )
        }
    }

    /**
     * Serializes the command now so failure messages can show it later; isAckDisabled becomes the
     * flag that lets socketDisconnected fail this entry, and a repeated requestId replaces the map
     * entry.
     */
    fun add(command: BaseCommand, responseHandler: ResponseHandler<ReceivedCommand>) {
        Logger.debug(">> AckMap::add(${command.requestId})")
        pendingAcks[command.requestId] = PendingAck(
            requestId = command.requestId,
            handler = responseHandler,
            rawRequest = command.toJson(),
            isCancelOnSocketDisconnection = command.isAckDisabled
        )
    }

    fun ackReceived(command: ReceivedCommand): Boolean {
        Logger.debug(">> AckMap::ackReceived(${command.requestId})")
        // Falls back to ackId when the request id is null or empty: with no request id, an
        // ack-required type and ackId "x", the lookup key is "x"; if the type needs no ack or
        // ackId is empty it returns false without touching the map.
        val requestId = command.requestId?.takeIf { it.isNotEmpty() } ?: run {
            if (!command.commandType.isAckRequired || command.ackId.isEmpty()) return false
            command.ackId
        }
        val pendingAck = pendingAcks.remove(requestId) ?: return false
        // resetAckId runs only when the match came through ackId, and before the handler receives
        // the command.
        if (command.requestId.isNullOrEmpty()) {
            command.resetAckId()
        }
        pendingAck.complete(Response.Success(command))
        return true
    }

    /**
     * Used by socketDisconnected; messageOf builds the text from the removed entry, and the return
     * value tells whether an entry was found.
     */
    private fun failRequest(requestId: String, messageOf: (PendingAck) -> String): Boolean {
        val pendingAck = pendingAcks.remove(requestId) ?: return false
        pendingAck.complete(
            Response.Failure(
                SendbirdAckTimeoutException(messageOf(pendingAck))
            )
        )
        return true
    }

    fun error(requestId: String, e: SendbirdException) {
        Logger.debug(">> AckMap::error($requestId)")
        pendingAcks.remove(requestId)?.complete(Response.Failure(e))
    }

    /**
     * Works on a copy of the values so failRequest can remove entries during the loop; entries
     * without the flag stay and wait for an ack or their timeout.
     */
    fun socketDisconnected() {
        Logger.debug(">> AckMap::socketDisconnected")
        pendingAcks.values.toList().filter {
            it.isCancelOnSocketDisconnection
        }.forEach {
            failRequest(it.requestId) { pendingAck ->
                "Request[${pendingAck.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
            }
        }
    }

    fun cancelAll() {
        Logger.debug(">> AckMap::cancelAll")
        // Snapshot first, then clear, so every handler runs after the map is already empty; each
        // one gets a SendbirdAckTimeoutException with the interruption message.
        val snapshot = pendingAcks.values.toList()
        pendingAcks.clear()
        for (pendingAck in snapshot) {
            pendingAck.complete(
                Response.Failure(
                    SendbirdAckTimeoutException(
                        "Request[${pendingAck.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
                    )
                )
            )
        }
    }
}
