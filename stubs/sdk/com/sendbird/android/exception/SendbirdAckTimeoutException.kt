// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): an acknowledgement did not come in time.
package com.sendbird.android.exception

class SendbirdAckTimeoutException @JvmOverloads constructor(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException(additionalMessage, throwable, SendbirdError.ERR_ACK_TIMEOUT)
