// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): the error codes the stand-in gives.
package com.sendbird.android.exception

/**
 * Only some of the SDK's codes are here; the SDK's own SendbirdError defines many more.
 */
object SendbirdError {
    const val ERR_NOT_AUTHORIZED = 400108
    const val ERR_CHANNEL_NOT_FOUND = 400201
    const val ERR_ACCESS_TOKEN_NOT_VALID = 400302
    const val ERR_SESSION_KEY_EXPIRED = 400309
    const val ERR_SESSION_TOKEN_REVOKED = 400310
    const val ERR_SESSION_TOKEN_EXPIRED = 400311
    const val ERR_BANNED_USER = 900020
    const val ERR_MUTED_USER = 900041
    const val ERR_NOT_PARTICIPANT = 900100
    const val ERR_NETWORK = 800120
    const val ERR_CONNECTION_REQUIRED = 800101
    const val ERR_INVALID_PARAMETER = 800110
    const val ERR_ACK_TIMEOUT = 800180
    const val ERR_WEBSOCKET_CONNECTION_CLOSED = 800200
    const val ERR_SESSION_REVOKED = 800210
}
