/*
 * Creates a new SignupResultAction per call for the userRegistComplete host.
 */
package deeplink

import app.deeplink2.SignupResultAction

internal object UserRegisterCompleteGenerator : Function0<SignupResultAction> {
    override fun invoke(): SignupResultAction = SignupResultAction()
}
