/*
 * Holds one league's id, logo and name, each nullable, as read from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeagueInfo(
  @SerializedName("id") val id: String?,
  @SerializedName("logo") val logo: String?,
  @SerializedName("name") val name: String?
)
