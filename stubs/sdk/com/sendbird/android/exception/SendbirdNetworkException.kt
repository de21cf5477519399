// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): the network failed.
package com.sendbird.android.exception

class SendbirdNetworkException @JvmOverloads constructor(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException(additionalMessage, throwable, SendbirdError.ERR_NETWORK)
