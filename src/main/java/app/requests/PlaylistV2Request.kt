/*
 * Has the same fields as PlaylistRequest, but contentType is sent under the key type and
 * onboarding must be passed explicitly.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class PlaylistV2Request(
    @SerializedName("titleId") val titleId: String,
    @SerializedName("type") val contentType: String,
    @SerializedName("subType") val subType: String,
    @SerializedName("onboarding") val isOnboarding: Boolean?
)
