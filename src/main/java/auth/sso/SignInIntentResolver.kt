/*
 * Builds the sign-in launch intent, then maps the activity's result into an AuthResult.
 */
package auth.sso

import android.content.Context
import android.content.Intent

interface SignInIntentResolver {
    fun createIntent(context: Context, requestProperty: AuthRequestOptions): Intent?
    fun handleResult(resultCode: Int, intent: Intent?): AuthResult
}
