/*
 * Gson model of one leaderboard row, holding rank, position change, nickname, icon label and
 * image, badge icon and a member string. Every field is nullable and defaults to null, so a key
 * missing from the JSON leaves its field null.
 */
package gamification2

import com.google.gson.annotations.SerializedName

data class TopRanks(
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("rankPositionChanged")
    val rankPositionChanged: Int? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("iconLabel")
    val iconLabel: String? = null,
    @SerializedName("iconImage")
    val iconImage: String? = null,
    @SerializedName("badgeIcon")
    val badgeIcon: String? = null,
    @SerializedName("memberSrl")
    val memberSrl: String? = null
)
