/*
 * Gson model of expiry for offline content: an absolute expiration string, a play duration and a
 * renewal limit.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OfflineExpiry(
    @SerializedName("absoluteExpiration") val absoluteExpiration: String,
    @SerializedName("playDuration") val playDuration: Long,
    @SerializedName("renewalLimit") val renewalLimit: Int
)
