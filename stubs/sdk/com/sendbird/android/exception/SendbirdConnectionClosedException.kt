// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): the connection is closed.
package com.sendbird.android.exception

class SendbirdConnectionClosedException @JvmOverloads constructor(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException(additionalMessage, throwable, SendbirdError.ERR_WEBSOCKET_CONNECTION_CLOSED)
