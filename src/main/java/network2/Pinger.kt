/*
 * Keeps the socket alive by sending a ping on a repeating timer and treating a missing reply as a
 * network failure. Each ping starts a pong timer; onActive records the time of activity and stops
 * that timer, and if the pong timer expires first onPongTimedOut receives a
 * SendbirdNetworkException. Pings that would come too soon after activity are skipped unless
 * forced, and start, stop and the pong timer changes are synchronized on the instance.
 */
package network2

import app.chat.ChatContext
import app.command.BaseCommand
import app.command.PingCommand
import utils.TimeoutTimer
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import logging.LogCategory
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

internal class Pinger(
    private val context: ChatContext,
    private val pingInterval: Int,
    private val pongInterval: Int,
    private val sendAction: (BaseCommand) -> Unit,
    private val onPongTimedOut: (SendbirdException) -> Unit,
) {
    private var pingTimer: TimeoutTimer? = null
    private var lastActiveTime: Long = 0
    private var pongTimer: TimeoutTimer? = null

    // Set on start so that the first timer tick forces a ping.
    private val pingPending = AtomicBoolean(true)

    private fun sendPing(forcedPing: Boolean) {
        // Adds 500 ms of slack: with pingInterval 15000 and activity 14600 ms ago, diff is 15100
        // and a ping is sent; at 14000 ms ago diff is 14500 and the tick is skipped unless forced.
        val diff = System.currentTimeMillis() - lastActiveTime + 500
        if (!forcedPing && diff < pingInterval) {
            Logger.log(LogCategory.PINGER, "-- skip sendPing interval=$pingInterval, diff=$diff")
        } else {
            Logger.log(LogCategory.PINGER, "[Pinger] sendPing(forcedPing: $forcedPing)")
            sendAction(PingCommand(context.isActive))
            startPongTimer()
        }
    }

    private fun onPingTimer(timerCode: Any) {
        Logger.log(LogCategory.PINGER, ">> Pinger::onTimeout(timer : $pingTimer)")
        // getAndSet makes only the first tick after start a forced ping; later ticks depend on the
        // interval check.
        sendPing(pingPending.getAndSet(false))
    }

    private fun onPongTimeout(timerCode: Any) {
        Logger.log(LogCategory.PINGER, "[Pinger] sendPing timeout")
        onPongTimedOut(SendbirdNetworkException("sendPing timed out."))
    }

    @Synchronized
    private fun startPongTimer() {
        Logger.log(LogCategory.PINGER, "++ startPongTimer() pongTimer: $pongTimer")
        pongTimer = TimeoutTimer("pong", pongInterval.toLong(), ::onPongTimeout).apply { start() }
    }

    @Synchronized
    private fun stopPongTimer() {
        Logger.log(LogCategory.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")
        pongTimer?.cancel(true)
        pongTimer = null
    }

    @Synchronized
    fun start() {
        Logger.log(LogCategory.PINGER, "[Pinger] start()")
        // Re-armed on every start, so a restart also forces its first ping.
        pingPending.set(true)
        // An existing ping timer is cancelled and any pong timer stopped before a new ping timer
        // replaces it.
        pingTimer?.apply {
            cancel()
            stopPongTimer()
        }
        pingTimer = TimeoutTimer("c-ping", 0, pingInterval.toLong(), true, callback = ::onPingTimer)
        pingTimer?.startRepeating()
    }

    fun onActive() {
        Logger.log(LogCategory.PINGER, ">> Pinger::onActive()")
        lastActiveTime = System.currentTimeMillis()
        stopPongTimer()
    }

    @Synchronized
    fun stop() {
        Logger.log(LogCategory.PINGER, "[Pinger] stop ${pingTimer ?: "timer is null"}")
        pingTimer?.cancel()
        stopPongTimer()
    }
}
