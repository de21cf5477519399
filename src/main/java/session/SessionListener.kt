/*
 * Callbacks through which session updates, errors and revocation are reported.
 */
package session

import com.sendbird.android.exception.SendbirdException

internal interface SessionListener {
    fun onSessionUpdated()
    fun onSessionError(exception: SendbirdException)
    fun onSessionRevoked()
}
