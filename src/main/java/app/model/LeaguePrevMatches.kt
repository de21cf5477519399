/*
 * Maps the JSON data array to a nullable list of previous matches.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeaguePrevMatches(
    @SerializedName("data")
    var prevMatches: List<MatchDetail>? = null
)
