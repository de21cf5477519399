/*
 * Defines a connection that listeners can register on, with connect calls taking either a token
 * pair or a single string, plus methods to reset or disconnect.
 */
package app.connection

import app.command.BaseCommand
import app.core2.Either
import com.sendbird.android.exception.SendbirdException
import di.ListenerRegistry

internal interface Connection : ListenerRegistry<ConnectionListener> {
    enum class ConnectionState {
        IDLE, CLOSED, CONNECTING, CONNECTED
    }

    @Throws(SendbirdException::class)
    fun connect2(
        userPass: Either<Pair<String, String?>, String>,
        fullUrl: String
    )

    fun reset()
    fun disconnect()

    @Throws(SendbirdException::class)
    fun connectWithParams(connectCmd: BaseCommand)
}
