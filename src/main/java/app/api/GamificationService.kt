/*
 * Declares gamification reads whose paths start with "/". Retrofit therefore resolves them from
 * the base URL's host root rather than from its path.
 */
package app.api

import app.gamification.model.HowItWorks
import gamification2.TopRankList
import profile.rank.ProfileRank
import retrofit2.http.GET
import retrofit2.http.Query

interface GamificationService {
    @GET("/discover/v1/discover/gamification/me/rank")
    suspend fun getGamificationRank(
        @Query("includeMemberTier") includeMemberTier: Boolean,
        @Query("includeCta") includeCta: Boolean,
        @Query("locale") locale: String
    ): ProfileRank

    /**
     * The leaderboard size is fixed in the URL as top=100, so callers cannot request a different
     * count.
     */
    @GET("/discover/v1/discover/gamification/leaderboard?top=100")
    suspend fun getLeaderboard(): TopRankList

    @GET("/discover/v1/discover/gamification/hints")
    suspend fun getGamificationHints(
        @Query("locale") locale: String
    ): HowItWorks
}
