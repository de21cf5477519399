/*
 * Gson model for a team's id, name, icon and remarks; wasLosingTeam has no serialized name and
 * defaults to false.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TeamInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val iconImage: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
    var wasLosingTeam: Boolean = false

)
