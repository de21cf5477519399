/*
 * Creates a new LoginResultAction per call for the userLoginComplete host.
 */
package deeplink

import app.deeplink2.LoginResultAction

internal object UserLoginCompleteGenerator : Function0<LoginResultAction> {
    override fun invoke(): LoginResultAction = LoginResultAction()
}
