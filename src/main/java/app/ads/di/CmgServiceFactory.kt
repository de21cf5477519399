package app.ads.di

import android.content.Context
import api.AdsApi
import api.HttpApi
import app.config.AccountManager
import app.config.DeviceStore
import app.config.NetConfigStore
import app.config.ProfileSettingsStore
import app.network3.AuthHeaderInterceptor
import app.network3.LazyServiceProvider
import app.network3.Provider
import okhttp3.Authenticator
import okhttp3.Interceptor

/**
 * CmgServiceFactory 클래스
 *
 * CMG 서비스를 생성하는 팩토리입니다.
 */
class CmgServiceFactory {
    /**
     * createCmgAdsService 메서드
     *
     * CMG에서 광고 정보를 가져오기 위한 서비스 생성
     *
     * @param baseUrl 서버 URL
     * @param authenticator 인증 정보 책임 객체
     * @param context Android 컨텍스트
     * @param networkManager 네트워크 매니저
     * @param accountManager 계정 매니저
     * @param deviceManager 디바이스 매니저
     * @param tokenManager 토큰 매니저
     * @param versionName 버전 이름
     * @return 광고 서비스
     */
    fun createCmgAdsService(
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String
    ): Provider<AdsApi> {
        // Each call builds a separate provider with its own interceptor, so repeated calls never
        // share an OkHttp client or a cached service instance.
        return LazyServiceProvider(
            modelClass = AdsApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createInterceptor(
                accountManager,
                deviceManager,
                tokenManager,
                versionName
            ),
            authenticator = authenticator,
            networkManager = networkManager
        )
    }

    /**
     * createCmgLoggingService 메서드
     *
     * CMG에서 로깅을 위한 서비스 생성
     *
     * @param baseUrl 서버 URL
     * @param authenticator 인증 정보 책임 객체
     * @param context Android 컨텍스트
     * @param networkManager 네트워크 매니저
     * @param accountManager 계정 매니저
     * @param deviceManager 디바이스 매니저
     * @param tokenManager 토큰 매니저
     * @param versionName 버전 이름
     * @return 로깅 서비스
     */
    fun createCmgLoggingService(
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String
    ): Provider<HttpApi> {
        // Same wiring as createCmgAdsService except for the Retrofit interface; changes to
        // headers, authenticator or pinning parameters apply to both only if made in both.
        return LazyServiceProvider(
            modelClass = HttpApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createInterceptor(
                accountManager,
                deviceManager,
                tokenManager,
                versionName
            ),
            authenticator = authenticator,
            networkManager = networkManager
        )
    }

    /**
     * createInterceptor 메서드
     *
     * 인증 헤더를 추가하는 인터셉터 생성
     *
     * @param accountManager 계정 매니저
     * @param deviceManager 디바이스 매니저
     * @param tokenManager 토큰 매니저
     * @param versionName 버전 이름
     * @return 인터셉터
     */
    private fun createInterceptor(
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String
    ): Interceptor {
        // No NetworkHeaderProvider is passed, so networkHeader stays null and only the fixed app,
        // device and account headers are sent.
        return AuthHeaderInterceptor(
            accountManager = accountManager,
            deviceManager = deviceManager,
            tokenManager = tokenManager,
            versionName = versionName
        )
    }
}
