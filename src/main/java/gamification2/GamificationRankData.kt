/*
 * Holds ranked entries parsed from the "topRanks" array; elements may be null.
 */
package gamification2

import com.google.gson.annotations.SerializedName

data class GamificationRankData(
    @SerializedName("topRanks")
    val topRanks: ArrayList<TopRanks?> = arrayListOf()
)
