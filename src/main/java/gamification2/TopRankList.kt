package gamification2

import com.google.gson.annotations.SerializedName
import profile.rank.RankMeta

/**
 * Wraps a ranking response's "data" and "meta" objects, each defaulting to a freshly constructed
 * instance.
 */
data class TopRankList(
    @SerializedName("data")
    val gamificationRankData: GamificationRankData? = GamificationRankData(),
    @SerializedName("meta")
    val gamificationRankRankMeta: RankMeta? = RankMeta()
)
