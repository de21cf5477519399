/*
 * Gson model of a league header and its list of tab names.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeagueDetail(
    @SerializedName("league") var header: LeagueHeaderInfo? = null,
    @SerializedName("tabs") var tabs: List<String>? = null
)
