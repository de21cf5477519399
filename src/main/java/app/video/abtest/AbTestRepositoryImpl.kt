/*
 * Fetches experiment group assignments on the IO dispatcher. With no access token it uses the
 * pre-login endpoint; otherwise it uses the signed-in one. Both calls send the same parameters,
 * and safeApiCall wraps the response's data in a Result.
 */
package app.video.abtest

import app.api.ExperimentService
import app.config.ProfileSettingsStore
import app.network3.Provider
import app.option.ServerOption
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall
import java.util.Locale

class AbTestRepositoryImpl(
    private val abTestService: Provider<ExperimentService>,
    private val tokenManager: ProfileSettingsStore,
    private val versionName: String
) : AbTestRepository {

    override suspend fun fetchAbTestList(ids: String, exposureLog: Boolean): Result<List<ServerOption>?> {
        // An empty token means no signed-in user, so the pre-login groups are requested.
        return if (tokenManager.accessToken.isEmpty()) {
            safeApiCall(Dispatchers.IO) {
                // appVersion drops everything from the first hyphen on, and a name without a
                // hyphen is sent whole. The platform is sent as "ANDROID", and the exposure flag
                // as "TRUE" or "FALSE".
                abTestService.get().getPreloginGroups(
                    appVersion = versionName.substringBefore('-'),
                    platform = "Android".uppercase(Locale.ENGLISH),
                    experimentIds = ids,
                    exposureLog = exposureLog.toString().uppercase(Locale.getDefault())
                ).data
            }
        } else {
            safeApiCall(Dispatchers.IO) {
                abTestService.get().getGroups(
                    appVersion = versionName.substringBefore('-'),
                    platform = "Android".uppercase(Locale.ENGLISH),
                    experimentIds = ids,
                    exposureLog = exposureLog.toString().uppercase(Locale.getDefault())
                ).data
            }
        }
    }

}
