/*
 * Gson maps a list of RecommendationRow and an optional RecommendationPagination onto these
 * fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RecommendationFeedList (
    @SerializedName("data")
    val data: List<RecommendationRow>,
    @SerializedName("pagination")
    val pagination: RecommendationPagination?
)
