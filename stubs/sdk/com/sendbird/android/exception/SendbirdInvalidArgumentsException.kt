// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): an argument is not valid.
package com.sendbird.android.exception

class SendbirdInvalidArgumentsException @JvmOverloads constructor(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException(additionalMessage, throwable, SendbirdError.ERR_INVALID_PARAMETER)
