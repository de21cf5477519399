/*
 * Gson target whose "data" array becomes a nullable list of TypeInfo entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeagueSchedule(
    @SerializedName("data")
    val scheduleItems: List<TypeInfo>?
)
