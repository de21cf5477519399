/*
 * Gson model of a profile rank response; toProfileResponse turns it into GamificationInfo. extra,
 * cta and meta default to empty objects when the model is built in code without them.
 */
package profile.rank

import app.gamification.GamificationInfo
import com.google.gson.annotations.SerializedName

data class ProfileRank(
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("rankPositionChanged")
    val rankPositionChanged: Int? = null,
    @SerializedName("rankTopPercentage")
    val rankPercentile: Int? = null,
    @SerializedName("extra")
    val extra:Extra? = Extra(),
    @SerializedName("memberTier")
    val memberTier: String? = null,
    @SerializedName("cta")
    val rankCta:RankCta?= RankCta(),
    @SerializedName("meta")
    val rankMeta: RankMeta? = RankMeta()) {
    /**
     * Only rank, the welcome score and meta carry over. Score is always 0, badgeInfo is always null,
     * and the position lists are empty.
     */
    fun toProfileResponse(): GamificationInfo {

        return GamificationInfo(
            rank = rank,
            score = 0,
            scorePosition = GamificationInfo.ScorePosition(emptyList(), emptyList(), emptyList()),
            extra = GamificationInfo.Extra(earnedWelcomeScore = extra?.earnedWelcomeScore),
            badgeInfo = null,
            meta = GamificationInfo.Meta(
                requestId = rankMeta?.requestId.orEmpty(),
                timestamp = rankMeta?.timestamp?.toLong() ?: 0L,
                variant = rankMeta?.variant.orEmpty()
            )
        )
    }

}
