/*
 * Holds a non-null feedCount and continuationToken, both mapped by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RecommendationPagination(
    @SerializedName("feedCount")
    var feedCount: Int,
    @SerializedName("continuationToken")
    var continuationToken: String)
