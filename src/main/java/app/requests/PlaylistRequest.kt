/*
 * Requests a playlist for a title. Onboarding defaults to null, and by default Gson leaves null
 * fields out of the JSON.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class PlaylistRequest(
    @SerializedName("titleId") val titleId: String,
    @SerializedName("contentType") val contentType: String,
    @SerializedName("subType") val subType: String,
    @SerializedName("onboarding") val isOnboarding: Boolean? = null
)
