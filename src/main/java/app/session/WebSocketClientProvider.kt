/*
 * Supplies a Connection for a ChatContext; as a fun interface, a lambda can implement it.
 */
package app.session

import app.chat.ChatContext
import app.connection.Connection

fun interface WebSocketClientProvider {
    fun createClient(context: ChatContext): Connection
}
