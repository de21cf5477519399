// Stand-in for the Sendbird Chat SDK (com.sendbird.android): the state of the connection to the chat server.
package com.sendbird.android

enum class ConnectionState {
    CONNECTING,
    OPEN,
    CLOSED
}
