package gamification2

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one rank entry: position, position change and badge icon, each null when absent.
 */
data class MyRank(
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("rankPositionChanged")
    val rankPositionChanged: Int? = null,

    @SerializedName("badgeIcon")
    val badgeIcon: String? = null
)
