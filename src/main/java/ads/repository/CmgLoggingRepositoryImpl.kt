/*
 * Sends banner click, viewable-impression and impression logging requests to a given URL through
 * the provider's HttpApi, each wrapped in safeApiCall on the IO dispatcher. The methods differ
 * only in the HttpApi call they use: fetchPage, fetchRaw or fetchNoCache. Each returns
 * safeApiCall's Result to the caller as is.
 */
package ads.repository

import api.HttpApi
import app.content.Response
import app.network3.Provider
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall

/**
 * CMG 로깅 리포지토리 구현체
 *
 * */

class CmgLoggingRepositoryImpl(
        private val cmgLoggingService: Provider<HttpApi>,
) : LoggingRepository {

    override suspend fun postBannerClickLogging(loggingUrl: String): Result<*> {
        val result = safeApiCall(Dispatchers.IO) {
            // Only the response's data field becomes the success value.
            cmgLoggingService.get().fetchPage(loggingUrl).data
        }
        when (result) {
            is Result.Success ->
                result.data
            else -> {
            }
        }
        return result
    }

    override suspend fun postBannerViewableImpressionLogging(loggingUrl: String): Result<*> {
        val result = safeApiCall(Dispatchers.IO) {
            cmgLoggingService.get().fetchRaw(loggingUrl).data
        }
        when (result) {
            is Result.Success ->
                result.data
            else -> {
            }
        }
        return result
    }

    override suspend fun postBannerImpressionLogging(loggingUrl: String): Result<*> {
        val result = safeApiCall(Dispatchers.IO) {
            // Unlike the other two methods, the whole response object is the success value, not
            // just its data field.
            cmgLoggingService.get().fetchNoCache(loggingUrl)
        }
        when (result) {
            is Result.Success -> {
                val data = result.data as Response<*>
            }
            else -> {
            }
        }
        return result
    }
}
