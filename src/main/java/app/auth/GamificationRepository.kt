/*
 * Fetches gamification hints, the leaderboard and the profile rank from a remote service; every
 * call runs through safeApiCall on the IO dispatcher and returns a Result.
 */
package app.auth

import app.api.GamificationService
import app.config.ProfileSettings
import app.gamification.model.HowItWorks
import app.network3.Provider
import gamification2.TopRankList
import kotlinx.coroutines.Dispatchers
import profile.rank.ProfileRank
import app.zenlevel.Result
import video.support.safeApiCall

class GamificationRepository(
  private val gamificationV2Service: Provider<GamificationService>,
  private val settingsManager: ProfileSettings
) {
  /**
   * When a caller leaves out the channel, it is read from the device id on each call, so a changed
   * setting is picked up on the next request.
   */
  suspend fun getGamificationActivities(channel: String = settingsManager.getDeviceId()): Result<HowItWorks?> =
      safeApiCall(Dispatchers.IO) {
        gamificationV2Service.get().getGamificationHints(channel)
      }

  suspend fun getGamificationLeaderboardData(locale: String = settingsManager.getDeviceId()): Result<TopRankList?> =
      safeApiCall(Dispatchers.IO) {
        gamificationV2Service.get().getLeaderboard()
      }

  suspend fun getGamificationProfileRank(
    includeLevel: Boolean = true,
    includeRankingInfo: Boolean = true,
    channel: String = settingsManager.getDeviceId()
  ): Result<ProfileRank> = safeApiCall(Dispatchers.IO) {
    // Both flags default to true, so callers get level and ranking info unless they turn them off.
    gamificationV2Service.get().getGamificationRank(includeLevel, includeRankingInfo, channel)
  }

}
