/*
 * Turns AuthRequestOptions into an explicit sign-in intent and maps the activity's reply back to
 * an AuthResult. buildSignInIntent picks the first installed activity for the sign-in action whose
 * package passes PackageVerifier. createIntent then adds the request extras to it. handleResult
 * later reads the token, the response bundle or the error message, using the companion's keys.
 */
package auth.sso

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import app.model.Environment

import auth.Credentials

import com.telvilia.mobile.auth.internal.AuthorizationException

class ActivitySignInIntentResolver : SignInIntentResolver {
    override fun createIntent(context: Context, requestProperty: AuthRequestOptions): Intent? {
        val intent = buildSignInIntent(context, requestProperty)
        // A null intent means no activity passed verification; it is returned unchanged so the
        // caller can report failure without launching anything.
        return intent?.apply {
            putExtra(AUTH_API_KEY, requestProperty.key)
            putExtra(AUTH_APP_TITLE, requestProperty.applicationName)
            putExtra(AUTH_REFERRER, requestProperty.referrer)
            putExtra(AUTH_VERSION, requestProperty.sdkVersion)
            putExtra(AUTH_REQUEST_BUNDLE, requestProperty.bundle)

            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    override fun handleResult(resultCode: Int, intent: Intent?): AuthResult {
        return when {
            // 0 and -1 are the platform's RESULT_CANCELED and RESULT_OK. A missing intent counts
            // as a cancel whatever the code, so the later branches can read extras without a null
            // check.
            resultCode == 0 || intent == null ->
                // User Cancelled
                AuthResult(AuthResult.STATUS_CANCELED)
            (resultCode == -1) -> {
                val token = intent.getStringExtra(AUTH_TOKEN_VALUE)
                val bundle = intent.getBundleExtra(AUTH_RESPONSE_BUNDLE)
                // RESULT_OK without a token string becomes error SSO-1000; on success the bundle
                // may still be null.
                if (token != null) {
                    // Login Success
                    AuthResult(AuthResult.STATUS_SUCCESS, Credentials(token, bundle))
                } else {
                    // Invalid Token
                    val errorMessage = "SSO-1000 Failed to acquire token"
                    AuthResult(AuthResult.STATUS_ERROR, AuthorizationException(errorMessage))
                }
            }
            else -> {
                // Failed Login
                val message = intent.getStringExtra(AUTH_ERROR_MESSAGE) ?: ""
                // Any other result code is a failure. The message extra is trimmed and appended,
                // so a message of "  denied " gives "SSO-1001 denied".
                val ex = AuthorizationException("SSO-1001 ${message.trim()}")
                return AuthResult(AuthResult.STATUS_ERROR, ex)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun buildSignInIntent(context: Context, requestProperty: AuthRequestOptions): Intent? {
        val intent = Intent().apply {
            // The alternate action is used only when the environment is DEVELOPMENT and useMockApp
            // is also set; either condition alone keeps the normal action.
            action = if (requestProperty.environment == Environment.DEVELOPMENT && requestProperty.useMockApp)
                AUTH_SIGN_IN_INTENT_MOCK else AUTH_SIGN_IN_INTENT

            addCategory(Intent.CATEGORY_DEFAULT)
        }
        val packageManager = context.packageManager
        // An empty query result is turned into null so the chain short-circuits to the null check
        // below.
        val signInIntents = packageManager.queryIntentActivities(intent, 0)?.takeIf { it.isNotEmpty() }
                ?.asSequence()
                ?.map {
                    val applicationInfo = it.activityInfo.applicationInfo
                    val packageName = applicationInfo.packageName
                    if (PackageVerifier.isValidPackage(context, packageName, requestProperty)) {
                        Intent().apply {
                            // The explicit component sends the launch to exactly this verified
                            // activity instead of resolving by action again.
                            component = ComponentName(applicationInfo.packageName, it.activityInfo.name)
                        }
                    } else null
                }?.filterNotNull()
                ?.toList()

        // When several packages pass, the first in query order wins.
        return if (signInIntents.isNullOrEmpty()) null else signInIntents[0]
    }

    companion object {
        private const val AUTH_SIGN_IN_INTENT = "com.telvilia.mobile.intent.action.AUTH_SIGN_IN"
        private const val AUTH_SIGN_IN_INTENT_MOCK = "com.telvilia.mobile.mock.intent.action.AUTH_SIGN_IN"

        private const val AUTH_API_KEY = "com.telvilia.mobile.intent.extra.API_KEY"
        private const val AUTH_APP_TITLE = "com.telvilia.mobile.intent.extra.APP_TITLE"
        private const val AUTH_REFERRER = "com.telvilia.mobile.intent.extra.REFERRER"
        private const val AUTH_VERSION = "com.telvilia.mobile.intent.extra.VERSION"
        private const val AUTH_REQUEST_BUNDLE = "com.telvilia.mobile.intent.extra.BUNDLE"

        private const val AUTH_ERROR_MESSAGE = "com.telvilia.mobile.intent.extra.MESSAGE"
        private const val AUTH_TOKEN_VALUE = "com.telvilia.mobile.intent.extra.TOKEN"
        private const val AUTH_RESPONSE_BUNDLE = "com.telvilia.mobile.intent.extra.BUNDLE"
    }
}
