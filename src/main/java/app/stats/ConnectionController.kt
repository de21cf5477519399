/*
 * Declares the callbacks that connection state objects use while handling events: starting and
 * stopping the socket and state timer, connecting or reconnecting, broadcasting outcomes to
 * handlers, changing state and querying network and foreground status. Any step can be triggered
 * by a state without it knowing the concrete manager.
 */
package app.stats

import app.command.LoginResult
import app.userevent.CurrentUserManager
import com.sendbird.android.exception.SendbirdException
import state.AbtestInteractor

/**
 * Interface used for communicating with connection manager
 */
interface ConnectionController {
    fun stopWebSocket()
    val connectionStats: EventReporter?
    val reconnectTimeout: Long
    fun runAsync(lambda: () -> Unit)
    fun hasSessionKey(): Boolean
    @Throws(SendbirdException::class)
    fun reconnect2()
    fun startStateTimer2(delayMs: Long)
    fun stopStateTimer2()
    fun onUserEvent(command: LoginResult.LoginSuccess)
    @Throws(SendbirdException::class)
    fun connectSocket()
    fun broadcastUserConnected()
    fun broadcastUserDisconnected()
    fun notifyConnected()
    fun notifyReconnected()
    fun notifyLoggedOut()
    fun tryDisconnect()
    /**
     * Returns true only when the state actually changed.
     */
    fun changeState2(newState: AbtestInteractor): Boolean
    fun refreshSession(expr: SendbirdException)
    fun isNetworkConnected(): Boolean
    fun isAppForeground(): Boolean
    val currentUserManager: CurrentUserManager
}
