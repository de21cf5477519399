/*
 * Gson model of a gamification response: the user's rank and score, leaderboard slices around
 * them, an optional welcome-score extra, badge info and request metadata. Gson fills these classes
 * by the @SerializedName keys through reflection. Where a class has no no-arg constructor, Gson
 * does not enforce Kotlin non-null types, so a missing key can leave a non-null field null.
 */
package app.gamification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only rank and badgeInfo are declared nullable. The private meta is reachable only through
 * equals, hashCode and toString.
 */
data class GamificationInfo(
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("score")
    val score: Int,
    @SerializedName("scorePosition")
    val scorePosition: ScorePosition,
    @SerializedName("extra")
    val extra: Extra,
    @SerializedName("badgeInfo")
    val badgeInfo: BadgeInfo?,
    @SerializedName("meta")
    private val meta: Meta
) {
    /**
     * Extra is the one Parcelable type here, so it can travel alone in a Bundle. Its defaulted
     * parameter gives Kotlin a no-arg constructor, so a missing key leaves earnedWelcomeScore
     * null.
     */
    @Parcelize
    data class Extra(
        @SerializedName("earnedWelcomeScore")
        val earnedWelcomeScore: Int? = null
    ) : Parcelable

    /**
     * GamificationLuckydraws reuses this type for its own meta field.
     */
    data class Meta(
        @SerializedName("requestId")
        private val requestId: String,
        @SerializedName("timestamp")
        private val timestamp: Long,
        @SerializedName("variant")
        private val variant: String
    )

    /**
     * Holds three leaderboard slices: the top entries and the entries directly above and below the
     * user.
     */
    data class ScorePosition(
        @SerializedName("topScores")
        val topScores: List<Score>,
        @SerializedName("scoresRightAboveMine")
        val scoresRightAboveMine: List<Score>,
        @SerializedName("scoresRightBelowMine")
        val scoresRightBelowMine: List<Score>
    ) {
        data class Score(
            @SerializedName("score")
            val score: Int,
            @SerializedName("nickname")
            val nickname: String,
            @SerializedName("iconLabel")
            val iconLabel: String,
            @SerializedName("iconImage")
            val iconImage: String,
            @SerializedName("badgeIcon")
            private val badgeIcon: String
        )
    }

    data class BadgeInfo(
        @SerializedName("myBadge")
        val myBadge: MyBadge?,
        @SerializedName("availableBadges")
        private val availableBadges: List<AvailableBadge>
    ) {
        data class MyBadge(
            @SerializedName("id")
            val id: String,
            @SerializedName("icon")
            val icon: String,
            @SerializedName("label")
            val label: String
        )

        data class AvailableBadge(
            @SerializedName("id")
            val id: String,
            @SerializedName("icon")
            val icon: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("requiredMinimumScore")
            private val requiredMinimumScore: Int
        )
    }
}
