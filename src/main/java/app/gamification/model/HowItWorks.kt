/*
 * Gson wrapper pairing the how-it-works data under "data" with a RankMeta under "meta". Both
 * default to fresh empty instances rather than null.
 */
package app.gamification.model

import com.google.gson.annotations.SerializedName
import profile.rank.RankMeta

data class HowItWorks(
    @SerializedName("data") val gamificationHowItWorksData: GamificationHowItWorksData? = GamificationHowItWorksData(),
    @SerializedName("meta") val gamificationHowItWorksRankMeta: RankMeta? = RankMeta()
)
