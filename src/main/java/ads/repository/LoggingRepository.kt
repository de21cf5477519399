/*
 * Declares three suspending banner logging calls that each take a logging URL and return a Result.
 */
package ads.repository

import app.zenlevel.Result

interface LoggingRepository {
    suspend fun postBannerClickLogging(loggingUrl: String): Result<*>
    suspend fun postBannerViewableImpressionLogging(loggingUrl: String): Result<*>
    suspend fun postBannerImpressionLogging(loggingUrl: String): Result<*>
}
