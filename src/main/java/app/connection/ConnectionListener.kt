/*
 * Callbacks for connection events: connect, disconnect with a manual flag, failed reconnect, and
 * each received payload.
 */
package app.connection

import com.sendbird.android.exception.SendbirdException

internal interface ConnectionListener {
    fun onConnected()
    fun onDisconnected(isManual: Boolean, e: SendbirdException?)
    fun onReconnectFailed(isRetry: Boolean, e: SendbirdException?)
    fun onMessage(payload: String?)
}
