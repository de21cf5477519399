/*
 * Adds shared JSON, app-version, device and account headers to each request and stores a changed
 * Authorization2 response header as the core token. Optional provider headers are merged first,
 * then the fixed headers are set over them, so on a name clash the fixed value wins. Identity
 * headers are sent only when their stored value is non-empty.
 */
package app.network3

import android.os.Build
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ProfileSettingsStore
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.Logger
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 인증 및 기기 식별을 위한 공통 헤더를 추가하는 인터셉터
 */
@Instrumented
class AuthHeaderInterceptor(
    private val networkHeader: NetworkHeaderProvider? = null,
    private val accountManager: AccountManager,
    private val deviceManager: DeviceStore,
    private val tokenManager: ProfileSettingsStore,
    private val versionName: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Kotlin's toMap keeps only the last value for a repeated header name, so duplicates
        // collapse when the provider path rebuilds the headers.
        val headers = HashMap(chain.request().headers.toMap())
        val newRequest = chain.request().newBuilder()

        // 프로바이더가 있는 경우 헤더 추가
        networkHeader?.let {
            headers.putAll(it.provideHeaders(headers))
            // Replaces the whole header set with the merged map; without a provider the original
            // headers pass through unchanged.
            newRequest.headers(headers.toHeaders())
        }

        newRequest.apply {
            header("Content-Type", "application/json")
            header("Accept", "application/json,text/html")
            header("User-Agent", "Android-Example-App/$versionName")
            header("x-app-version", versionName)
            header("x-device-os-version", Build.VERSION.RELEASE)
            header("x-nr-session-id", NewRelic.currentSessionId())

            // 기기/계정 식별용 헤더.
            if (deviceManager.deviceUuid.isNotEmpty()) {
                header("x-device-id", deviceManager.deviceUuid)
            }
            if (deviceManager.pcid.isNotEmpty()) {
                header("x-pcid", deviceManager.pcid)
            }
            if (accountManager.memberSrl.isNotEmpty()) {
                header("x-membersrl", accountManager.memberSrl)
            }
            if (accountManager.accountId.isNotEmpty()) {
                header("x-accountid", accountManager.accountId)
            }
            if (accountManager.profileId.isNotEmpty()) {
                header("x-profileid", accountManager.profileId)
            }
            // Profile type is sent only together with a profile id.
            if (accountManager.profileId.isNotEmpty() && accountManager.profileType.isNotEmpty()) {
                header("x-profiletype", accountManager.profileType)
            }
        }

        // 요청 실행
        val response = chain.proceed(newRequest.build())

        // Logs only whether the header is present, never its value.
        Logger.log("coreToken: Network Header received: ${response.headers["Authorization2"] != null}")

        // 응답 헤더에서 프로필 토큰 업데이트 (필요한 경우)
        val authorization2 = response.headers["Authorization2"]
        // Saves only a non-empty value that differs from the stored token; a missing or empty
        // header leaves the stored token as it is.
        if (!authorization2.isNullOrEmpty() && authorization2 != tokenManager.coreToken) {
            tokenManager.setCoreToken(authorization2)
        }
        return response
    }
}
