// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): the session was revoked.
package com.sendbird.android.exception

class SendbirdSessionRevokedException @JvmOverloads constructor(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException(additionalMessage, throwable, SendbirdError.ERR_SESSION_REVOKED)
