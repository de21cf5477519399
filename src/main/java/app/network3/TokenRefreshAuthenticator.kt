/*
 * An OkHttp authenticator that reads an error code from the failed response's body to decide what
 * to do. One code posts a sign-out event and gives up. Another code runs a blocking, synchronized
 * token refresh through the auth service, then rebuilds the original request with the stored
 * tokens, up to a limit of prior responses. A failed refresh with certain error codes also posts a
 * sign-out event on the default EventBus. Any other code, or a body with no readable code, returns
 * null, which makes OkHttp stop and hand the response to the caller.
 */
package app.network3

import app.analytics6.PlaybackTelemetry
import app.api.AuthService
import app.config.ProfileSettingsStore
import app.error.ApiError
import app.model.RefreshTokenBody
import app.model.RefreshTokenRequest
import app.model.SignOutEvent
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.google.gson.JsonParseException
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import video.support.toErrorInfo
import java.io.IOException
import java.util.Locale

class TokenRefreshAuthenticator(
    private val authService: Provider<AuthService>,
    private val tokenManager: ProfileSettingsStore,
    private val newrelicTracker: PlaybackTelemetry
) : Authenticator {

    private companion object {
        const val HDR_AUTHORIZATION = "Authorization"
        const val HDR_AUTHORIZATION_2 = "Authorization2"
        const val HDR_SEC_TOKEN_BINDING = "x-coupang-sec-token-binding"
        const val HEADER_FORMAT = "Bearer %s"
        /**
         * countPriorResponses must not exceed this. Prior counts 0, 1 and 2 still retry, and a
         * response with 3 prior responses stops, so one call gets at most three retries.
         */
        const val MAX_RESPONSE_PRIOR_COUNT = 2
        const val ERROR_AUTHPROXY_401 = "AUTHPROXY-401"
        const val ERROR_KONG_404 = "KONG-404"
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Codes are already in upper case, so codes in the body match these constants whatever
        // their letter case.
        val errorCode = extractErrorCode(response) ?: return null
        var newRequest: Request? = null
        val isAuthProxyErrorCode = errorCode == ERROR_AUTHPROXY_401
        newRequest = if (isAuthProxyErrorCode) {
            Timber.d("CORE_TOKEN_VALIDATION_FAILED")
            // A sign-out is requested here, and the request is not retried.
            EventBus.getDefault().post(SignOutEvent(false, errorCode))
            return null
        } else if (errorCode == ERROR_KONG_404) {
            Timber.d("authenticate $errorCode")
            return if (countPriorResponses(response) > MAX_RESPONSE_PRIOR_COUNT) {
                null
            } else if (!refreshToken()) {
                null
            } else {
                buildAuthenticatedRequest(response)
            }
        } else {
            null
        }
        return newRequest

    }

    /**
     * Synchronized, so refreshes from concurrent OkHttp threads run one after another. Each caller
     * still sends its own refresh call.
     */
    @Synchronized
    private fun refreshToken(): Boolean {
        Timber.d("Refresh Token!")
        // runBlocking holds the calling OkHttp thread until the suspend call finishes, because
        // authenticate has to return a result synchronously.
        return runBlocking {
            try {
                if(tokenManager.refreshToken.isEmpty()) {
                    EventBus.getDefault().post(SignOutEvent(false, "UMS-1017"))
                    return@runBlocking false
                }
                // Only the tokens that are not empty go into the headers of the refresh call.
                val headers = authHeaders()
                val body = RefreshTokenBody(tokenManager.refreshToken)

                val refreshTokenResponse = authService.get().refreshToken(RefreshTokenRequest(body), headers)

                // Both tokens are stored before the emptiness check. An empty access token is only
                // reported to telemetry and still counts as success.
                tokenManager.setAccessToken(refreshTokenResponse.data.accessToken)
                tokenManager.setRefreshToken(refreshTokenResponse.data.refreshToken)

                if(refreshTokenResponse.data.accessToken.isEmpty()){
                    newrelicTracker.recordRefreshTokenEmpty("refreshToken")
                }

                return@runBlocking true
            } catch (e: Throwable) {
                handleRefreshFailure(e)
                ErrorLogger.log(e)
                return@runBlocking false
            }
        }
    }
    private fun handleRefreshFailure(e: Throwable) {
        if (e is HttpException) {
            Timber.d("REFRESH TOKEN FAILED")
            // A missing code becomes an empty string, which matches none of the listed codes.
            val errorCode = toErrorInfo(e).code ?: ""
            when(errorCode){
                "UMS-1007",
                "UMS-1008",
                "UMS-1017",
                "UMS-1019",
                "UMS-1038",
                "UMS-9408" -> {
                    Timber.d("UMS_REFRESH_TOKEN_NOT_FOUND_OR_USED")
                    EventBus.getDefault().post(SignOutEvent(false, errorCode))
                }
            }
        }
    }

    private fun extractErrorCode(response: Response): String? {
        var errorCodeUpperCase: String? = null
        try {
            // peekBody buffers a copy of the body, so the response body stays readable for later
            // use.
            val body = response.peekBody(Long.MAX_VALUE).string()
            try {
                val apiError = JsonParser.fromJson(body, ApiError::class.java)
                // Locale.US keeps the upper-casing the same whatever the device locale. A missing
                // error object or code leaves the result null.
                errorCodeUpperCase = apiError?.error?.code?.uppercase(Locale.US)
            } catch (jsonParseException: JsonParseException) {
                ErrorLogger.log(jsonParseException)
            }
        } catch (iOException: IOException) {
            ErrorLogger.log(iOException)
        }
        return errorCodeUpperCase
    }

    /**
     * Returns null if building the request throws, which ends the retry.
     */
    private fun buildAuthenticatedRequest(response: Response): Request? {
        return try {
            val localAccessToken = tokenManager.accessToken
            val secondaryToken = tokenManager.coreToken
            val bindingToken = tokenManager.nonce

            // header() replaces any existing value. When the secondary or binding token is empty,
            // the header is not set, so any value from the original request stays.
            val newRequest: Request = response.request.newBuilder()
                .header(HDR_AUTHORIZATION, String.format(HEADER_FORMAT, localAccessToken))
                .apply {
                    if (secondaryToken.isNotEmpty()) header(HDR_AUTHORIZATION_2, String.format(HEADER_FORMAT, secondaryToken))
                    if (bindingToken.isNotEmpty()) header(HDR_SEC_TOKEN_BINDING, bindingToken)
                }
                .build()
            newRequest
        } catch (exception: Exception) {
            ErrorLogger.log(exception)
            null
        }
    }

    private fun authHeaders(): Map<String, String> = buildMap {
        val localAccessToken = tokenManager.accessToken
        val secondaryToken = tokenManager.coreToken
        val bindingToken = tokenManager.nonce
        if (localAccessToken.isNotEmpty()) put(HDR_AUTHORIZATION, String.format(HEADER_FORMAT, localAccessToken))
        if (secondaryToken.isNotEmpty()) put(HDR_AUTHORIZATION_2, String.format(HEADER_FORMAT, secondaryToken))
        if (bindingToken.isNotEmpty()) put(HDR_SEC_TOKEN_BINDING, bindingToken)
    }

    /**
     * Walks the priorResponse chain. For example, a response that follows two earlier responses
     * gives 2.
     */
    private fun countPriorResponses(response: Response): Int {
        var count = 0
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            count++
            priorResponse = priorResponse.priorResponse
        }
        return count
    }
}
