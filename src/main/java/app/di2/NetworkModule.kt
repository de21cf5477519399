package app.di2

import android.content.Context
import app.analytics6.PlaybackTelemetry
import app.auth.storage.SecurePreferences
import app.auth.storage.SessionTokenStorage
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ProfileSettingsStore
import app.headers.AppVersionHeader
import app.model.Environment
import app.network3.NetworkHeaderProvider
import auth.AuthClient
import auth.TrackingLog
import oauth.DevOAuthConfig
import oauth.OAuthConfig
import oauth.ProdOAuthConfig
import oauth.StagingOAuthConfig

/**
 * 네트워크 설정 및 인증 클라이언트 의존성 Module
 * 
 * 주요 책임:
 * - 환경별 OAuth 설정 제공
 * - 네트워크 헤더 Provider 제공
 * - 트래킹 로그 Provider 제공
 * - AuthClient 설정 제공
 */
object NetworkModule {

    /**
     * 환경별 OAuth 설정 제공
     * 
     * @param environment 현재 실행 환경
     * @return OAuth 설정 객체 (개발/스테이징/프로덕션)
     */
    fun createEnvironmentConfig(environment: Environment): OAuthConfig {
        // Any environment other than PRODUCTION and STAGING, including values added later, gets
        // the development OAuth config.
        return when (environment) {
            Environment.PRODUCTION -> ProdOAuthConfig()
            Environment.STAGING -> StagingOAuthConfig()
            else -> DevOAuthConfig()
        }
    }

    /**
     * 인증 클라이언트 빌더 설정 제공
     * 
     * @param networkHeader 네트워크 헤더 제공자
     * @param config OAuth 설정
     * @param trackingLog 트래킹 로그 제공자
     * @param securePreferences 보안 저장소
     * @return 설정된 AuthClientBuilder
     * 
     * 설정 포함 항목:
     * - clientId: OAuth 클라이언트 ID
     * - scope: OAuth 스코프
     * - service: 서비스명
     * - audience: 허용된 Origin
     * - trackingLog: 트래킹 로그
     * - callbackUrl: OAuth 콜백 URL
     * - requestHeaderProvider: 네트워크 헤더
     * - tokenStorage: 토큰 저장소
     */
    fun createTrackingConfigBuilder(
        networkHeader: NetworkHeaderProvider,
        config: OAuthConfig,
        trackingLog: TrackingLog,
        securePreferences: SecurePreferences
    ): AuthClient.Builder {
        // Returned unbuilt, so callers can adjust it before build(). The header lambda asks
        // networkHeader for headers each time it is invoked, always with an empty extra map, so
        // header values are not fixed when the builder is set up.
        return AuthClient.Builder()
            .clientId(config.clientId)
            .service(config.serviceName)
            .audience(config.allowedOrigins)
            .scope(config.scope)
            .callbackUrl(config.redirectUrl)
            .trackingLog(trackingLog)
            .requestHeaderProvider { networkHeader.provideHeaders(mapOf()) }
            .tokenStorage(SessionTokenStorage(securePreferences))
    }

    /**
     * 네트워크 헤더 제공자 생성
     * 
     * @param context Android Context
     * @param versionName 앱 버전명
     * @param tokenManager 토큰 관리자
     * @param deviceManager 디바이스 관리자
     * @param accountManager 계정 관리자
     * @return 네트워크 헤더 제공자
     */
    fun createNetworkHeader(
        context: Context,
        versionName: String,
        tokenManager: ProfileSettingsStore,
        deviceManager: DeviceStore,
        accountManager: AccountManager
    ): NetworkHeaderProvider {
        return AppVersionHeader(context, versionName, tokenManager, deviceManager, accountManager)
    }

    /**
     * 트래킹 로그 제공자 생성
     * 
     * @param newrelicTracker New Relic 트래커
     * @return 트래킹 로그 구현체
     * 
     * 로그 전송 채널:
     * - error: New Relic 에러 레포팅
     * - event: New Relic 디버그 이벤트
     */
    fun createTrackingLog(newrelicTracker: PlaybackTelemetry): TrackingLog {
        // Both callbacks forward their arguments to PlaybackTelemetry unchanged, with no filtering
        // or local logging. An exception thrown by the telemetry call reaches whoever invoked the
        // log method.
        return object : TrackingLog {
            override fun logError(exception: Exception, errorCategory: TrackingLog.TrackingOperation, extra: Map<String, String?>) {
                newrelicTracker.recordAuthError(exception, errorCategory, extra.mapValues { it.value.orEmpty() })
            }

            override fun logEvent(message: String, extra: Map<String, String?>) {
                newrelicTracker.recordAuthDebug(message, extra.mapValues { it.value.orEmpty() })
            }
        }
    }
}
