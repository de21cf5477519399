// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): a call needs a connection.
package com.sendbird.android.exception

class SendbirdConnectionRequiredException @JvmOverloads constructor(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException(additionalMessage, throwable, SendbirdError.ERR_CONNECTION_REQUIRED)
