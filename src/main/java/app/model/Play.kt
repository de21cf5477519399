/*
 * Gson model of stream id, raw JSON, DRM choice, offline expiry and a bitrate cap; maxBitrate
 * defaults to Int.MAX_VALUE.
 */
package app.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Play (

    @SerializedName("streamId") val streamId: String? = "",
    @SerializedName("raw") val raw: JsonObject? = null,
    @SerializedName("preferredDrm") val preferredDrm: DrmType? = null,
    @SerializedName("offlineExpiry") val offlineExpiry: String? = "",
    @SerializedName("maxBitrate") val maxBitrate: Int = Int.MAX_VALUE
)
