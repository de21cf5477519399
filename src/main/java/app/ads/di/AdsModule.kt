package app.ads.di

import ads.repository.AdsRepository
import ads.repository.CmgAdsRepositoryImpl
import ads.repository.CmgLoggingRepositoryImpl
import ads.repository.LoggingRepository
import api.AdsApi
import api.HttpApi
import app.network3.Provider

/**
 * AdsModule 클래스
 *
 * 광고 및 로깅 저장소를 제공하는 모듈입니다.
 */
class AdsModule {
    /**
     * adsService 메서드
     *
     * 광고 서비스를 제공합니다.
     *
     * @param cmgAdsService CMG 광고 서비스
     * @return AdsRepository 구현체
     */
    fun adsService(
        cmgAdsService: Provider<AdsApi>
    ): AdsRepository = CmgAdsRepositoryImpl(cmgAdsService)
    /**
     * loggingService 메서드
     *
     * 로깅 서비스를 제공합니다.
     *
     * @param cmgLoggingService CMG 로깅 서비스
     * @return LoggingRepository 구현체
     */
    fun loggingService(
        cmgLoggingService: Provider<HttpApi>
    ): LoggingRepository = CmgLoggingRepositoryImpl(cmgLoggingService)
}
