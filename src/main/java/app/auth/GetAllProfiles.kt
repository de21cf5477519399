/*
 * Loads the current account, syncs its profiles, then returns the fetched profile list as a
 * Result.
 */
package app.auth

import app.model.ProfileList
import app.zenlevel.Result
import video.support.toErrorResult

private suspend fun UmsRepositoryImpl.getAllProfiles(
    useV2: Boolean,
    refresh: Boolean,
    includeX: Boolean
): Result<ProfileList> {
    return try {
        val account = getAccountMe(useV2, refresh)
        syncProfiles(account, refresh)
        fetchProfiles(includeX)
    } catch (e: Exception) {
        // Exceptions from any step become an error Result.
        e.toErrorResult()
    }
}
