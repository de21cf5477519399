// Stand-in for the Sendbird Chat SDK (com.sendbird.android.handler): told of connection changes.
package com.sendbird.android.handler

interface ConnectionHandler {
    fun onConnected(userId: String)

    fun onDisconnected(userId: String)

    fun onReconnectStarted()

    fun onReconnectSucceeded()

    fun onReconnectFailed()
}
