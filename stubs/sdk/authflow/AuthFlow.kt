// Stand-in for the sign-in library behind auth.AuthClient (package authflow, not served): a sign-in
// service, so a plain stand-in whose browser flow always answers that sign-in is unavailable.
// Only the members AuthClient calls are here.
package authflow

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import auth.AuthCallback
import auth.AuthToken
import auth.AuthorizationInfo
import auth.TokenStorage
import auth.TrackingLog
import org.json.JSONObject

/** Everything one authorization needs, as AuthClient assembles it per call. */
data class AuthRequest(
    val clientId: String,
    val service: String,
    val audience: String,
    val requestHeaders: Map<String, String>,
    val loginSessionUrl: String,
    val authorizationUrl: String,
    val tokenExchangeUrl: String,
    val callbackUrl: String,
    val scope: String,
    val denyBrowserPackages: List<String>,
    val maxAge: String,
    val clientInfo: String,
    val logInfo: String,
    val extraParameters: String,
    val timeOut: Int,
    val openInNewTask: Boolean,
    val authLocale: String
)

/** Turns a parameter map into the JSON text the request carries. */
class ParamEncoder private constructor() {
    fun encode(params: Map<String, Any>): String = JSONObject(params).toString()

    companion object {
        val instance = ParamEncoder()
    }
}

/** Sends the library's log lines to the TrackingLog the client set last. */
class AuthLogger private constructor() {
    private var trackingLog: TrackingLog = DefaultTrackingLog()

    fun setTrackingLog(trackingLog: TrackingLog) {
        this.trackingLog = trackingLog
    }

    fun logCall(method: String) {
        trackingLog.logEvent("call: $method", emptyMap())
    }

    fun logEvent(event: String, params: Map<String, String?>) {
        trackingLog.logEvent(event, params)
    }

    fun logError(exception: Exception, operation: TrackingLog.TrackingOperation) {
        trackingLog.logError(exception, operation, emptyMap())
    }

    companion object {
        val instance = AuthLogger()
    }
}

/** Holds the outcome of one flow until it is delivered. */
class AuthResultHolder {
    var result: AuthorizationInfo? = null
    var error: Exception? = null
}

/** The browser side of one flow: whether it was opened and whether it has finished. */
class AuthWebState {
    var started: Boolean = false
    var finished: Boolean = false
}

/** Keeps the last saved token in memory. */
class DefaultTokenStorage : TokenStorage {
    var token: AuthToken? = null
        private set

    override fun save(token: AuthToken) {
        this.token = token
    }
}

/** Writes the library's events and errors to logcat. */
class DefaultTrackingLog : TrackingLog {
    override fun logEvent(event: String, params: Map<String, String?>) {
        Log.d(TAG, "$event $params")
    }

    override fun logError(exception: Exception, operation: TrackingLog.TrackingOperation, params: Map<String, String?>) {
        Log.w(TAG, "$operation $params", exception)
    }

    private companion object {
        const val TAG = "AuthFlow"
    }
}

/**
 * The browser sign-in. The service behind it is not available here, so start() records the failure
 * and reports it to the callback; no authorization is ever granted.
 */
class AuthBrowserFlow(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val resultHolder: AuthResultHolder,
    private val webState: AuthWebState,
    private val request: AuthRequest,
    private val callback: AuthCallback<AuthorizationInfo, Exception>,
) {
    fun start() {
        webState.started = true
        val error = IllegalStateException("sign-in service unavailable: ${request.authorizationUrl}")
        resultHolder.error = error
        webState.finished = true
        AuthLogger.instance.logError(error, TrackingLog.TrackingOperation.AUTH_REQUEST)
        callback.onError(error)
    }
}
