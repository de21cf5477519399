/*
 * Gson wrapper whose "data" key holds a nullable league detail.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeagueDetailInfo(
    @SerializedName("data")
    var data: LeagueDetail?
)
