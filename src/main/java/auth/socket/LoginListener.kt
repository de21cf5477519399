/*
 * Callbacks DeviceLinkSocket uses to report connecting, the code, sign-in, a lost session and
 * errors.
 */
package auth.socket

import app.model.SsoOutputData
import com.telvilia.mobile.video.core.errors.ErrorInfo

interface LoginListener {
    fun onConnecting()
    fun onCodeReceived(code: String)
    fun onAuthenticated(ssoOutputData: SsoOutputData)
    fun onSessionLost()
    fun onError(errorInfo: ErrorInfo)
}
