/*
 * Gson model for a list of profiles, empty when "data" is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ProfileList(
    @SerializedName("data")
    val data: List<ProfileData> = emptyList()
)
