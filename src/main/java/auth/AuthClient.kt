/*
 * Starts a browser-based authorization. The builder fixes the client settings and endpoint
 * providers. Each authorize call invokes the providers, encodes the caller maps, packs everything
 * into an AuthRequest and runs an AuthBrowserFlow. The flow reports back through a wrapping
 * callback, which logs a short nonce prefix and saves the token to tokenStorage before passing
 * success on to the caller. Cancel and error results pass straight through. The constructor is
 * private, so instances come only from Builder.build().
 */
package auth

import androidx.fragment.app.FragmentActivity
import authflow.AuthBrowserFlow
import authflow.AuthLogger
import authflow.AuthRequest
import authflow.AuthResultHolder
import authflow.AuthWebState
import authflow.DefaultTokenStorage
import authflow.DefaultTrackingLog
import authflow.ParamEncoder
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale

/**
 * tokenStorage is the only public property and exposes the storage that successful authorizations
 * save into.
 */
@Instrumented
class AuthClient private constructor(
    private val clientId: String,
    private val service: String,
    private val audience: String,
    private val callbackURL: String,
    private val scope: String,
    private val requestHeaderProvider: () -> Map<String, String>,
    private val loginSessionUrlProvider: () -> String,
    private val authorizationUrlProvider: () -> String,
    private val tokenExchangeUrlProvider: () -> String,
    private val generateTokenUrlProvider: () -> String,
    private val logoutUrlProvider: () -> String,
    private val ackUrlProvider: () -> String,
    private val denyBrowserPackagesProvider: () -> List<String>,
    private val maxAge: String,
    val tokenStorage: TokenStorage,
    private val trackingLog: TrackingLog,
    private val timeout: Int,
    private val locale: AuthLocale
) : Authorizer {
    /**
     * Registers this client's tracking log with the shared AuthLogger instance at construction,
     * before any authorize call logs through it.
     */
    init {
        AuthLogger.instance.setTrackingLog(trackingLog)
    }

    override fun authorize(
        activity: FragmentActivity,
        clientInfo: Map<String, Any>,
        logInfo: Map<String, Any>,
        extraParameters: Map<String, Any>,
        callback: AuthCallback<AuthorizationInfo, Exception>,
        openInNewTask: Boolean
    ) {
        // Each call gets its own new result holder and web state instead of reusing objects from
        // an earlier authorization.
        val fragmentManager = activity.supportFragmentManager
        val authResultHolder = AuthResultHolder()
        val authWebState = AuthWebState()
        val paramEncoder = ParamEncoder.instance
        // The providers are invoked here on every call, so headers, URLs and the deny list reflect
        // their current values. The three caller maps go through ParamEncoder rather than being
        // passed as given.
        val authRequest = AuthRequest(
            clientId = clientId,
            service = service,
            audience = audience,
            requestHeaders = requestHeaderProvider.invoke(),
            loginSessionUrl = loginSessionUrlProvider.invoke(),
            authorizationUrl = authorizationUrlProvider.invoke(),
            tokenExchangeUrl = tokenExchangeUrlProvider.invoke(),
            callbackUrl = callbackURL,
            scope = scope,
            denyBrowserPackages = denyBrowserPackagesProvider.invoke(),
            maxAge = maxAge,
            clientInfo = paramEncoder.encode(clientInfo),
            logInfo = paramEncoder.encode(logInfo),
            extraParameters = paramEncoder.encode(extraParameters),
            timeOut = timeout,
            openInNewTask = openInNewTask,
            authLocale = locale.value
        )
        // This is logged before the flow starts, so it is recorded whether or not start succeeds.
        AuthLogger.instance.logCall("authorize")
        AuthBrowserFlow(
            activity,
            fragmentManager,
            authResultHolder,
            authWebState,
            authRequest,
            object : AuthCallback<AuthorizationInfo, Exception> {
                override fun onSuccess(result: AuthorizationInfo) {
                    // Only the first four characters of the nonce are logged, so "9f3ac1" logs
                    // "9f3a", and a null nonce logs the text "null".
                    val nonce = (result.token.nonce ?: "null").take(4)

                    AuthLogger.instance.logEvent(
                        "authorization: success",
                        mapOf("nonce" to nonce)
                    )

                    // The token is stored before the caller's onSuccess runs, so the caller can
                    // already read it from tokenStorage inside its callback.
                    tokenStorage.save(result.token)
                    callback.onSuccess(result)
                }

                // Cancel reasons and errors reach the caller unchanged, with no saving or logging.
                override fun onCancel(error: AuthException?) {
                    callback.onCancel(error)
                }

                override fun onError(exception: Exception) {
                    callback.onError(exception)
                }
            },
        ).start()
    }

    /**
     * Holds the default deny list that Builder's denyBrowserPackagesProvider returns.
     */
    companion object {
        /**
         * 제한해야하는 브라우저 패키지 목록.
         */
        private val DENY_BROWSER_PACKAGES: List<String> = listOf(
            "com.android.tv.frameworkpackagestubs",
        )
    }

    /**
     * Setters exist only for clientId, service, audience, callbackUrl, scope, the header and
     * authorization-URL providers, tokenStorage and trackingLog. Every other field keeps its
     * default in build().
     */
    class Builder {
        private var clientId: String = ""
        private var service: String = ""
        private var audience: String = ""
        private var callbackUrl: String = ""
        private var scope: String = ""
        private var requestHeaderProvider: () -> Map<String, String> = { emptyMap() }
        private var loginSessionUrlProvider: () -> String =
            { "https://api.store.example/modular/v1/endpoints/12594/api/v1/loginSession" }
        private var authorizationUrlProvider: () -> String = { "https://auth.store.example/oauth2/auth" }
        private var tokenExchangeUrlProvider: () -> String =
            { "https://api.store.example/modular/v1/endpoints/12595/api/v1/accessToken/action/exchange" }
        private var generateTokenUrlProvider: () -> String =
            { "https://api.store.example/modular/v1/endpoints/12619/api/v1/accessToken/action/generate" }
        private var logoutUrlProvider: () -> String = { "https://api.store.example/v3/auth/logout.do" }
        private var ackUrlProvider: () -> String =
            { "https://api.store.example/modular/v1/endpoints/12601/api/v1/ssoLocalSession/ackTokenRefresh" }
        private var denyBrowserPackagesProvider: () -> List<String> = { DENY_BROWSER_PACKAGES }
        private var maxAge: String = "14400"
        private var tokenStorage: TokenStorage = DefaultTokenStorage()
        private var trackingLog: TrackingLog = DefaultTrackingLog()
        private var timeout: Int = 10_000
        /**
         * This is read from the default locale when the Builder is created, not at build(). For
         * example, "ko_KR" maps to KOREAN and anything unmatched maps to UNDEFINED.
         */
        private var locale: AuthLocale =
            AuthLocale.fromLocale(Locale.getDefault().toString())

        /**
         * Each setter returns this Builder through apply, so calls can be chained.
         */
        fun clientId(clientId: String) = apply { this.clientId = clientId }
        fun service(service: String) = apply { this.service = service }
        fun audience(audience: String) = apply { this.audience = audience }
        fun callbackUrl(callbackURL: String) = apply { this.callbackUrl = callbackURL }
        fun scope(scope: String) = apply { this.scope = scope }
        fun requestHeaderProvider(requestHeaderProvider: () -> Map<String, String>) =
            apply { this.requestHeaderProvider = requestHeaderProvider }

        fun authorizationUrlProvider(authorizationUrlProvider: () -> String) =
            apply { this.authorizationUrlProvider = authorizationUrlProvider }

        fun tokenStorage(tokenStorage: TokenStorage) = apply { this.tokenStorage = tokenStorage }
        fun trackingLog(trackingLog: TrackingLog) = apply { this.trackingLog = trackingLog }
        /**
         * If clientId, service, audience, callbackUrl or scope were never set, their empty-string
         * defaults are passed through as they are.
         */
        fun build() = AuthClient(
            clientId = clientId,
            service = service,
            audience = audience,
            callbackURL = callbackUrl,
            scope = scope,
            requestHeaderProvider = requestHeaderProvider,
            loginSessionUrlProvider = loginSessionUrlProvider,
            authorizationUrlProvider = authorizationUrlProvider,
            tokenExchangeUrlProvider = tokenExchangeUrlProvider,
            generateTokenUrlProvider = generateTokenUrlProvider,
            logoutUrlProvider = logoutUrlProvider,
            ackUrlProvider = ackUrlProvider,
            denyBrowserPackagesProvider = denyBrowserPackagesProvider,
            maxAge = maxAge,
            tokenStorage = tokenStorage,
            trackingLog = trackingLog,
            timeout = timeout,
            locale = locale
        )
    }
}
