/*
 * Heartbeat item for a title; callers must pass dealId explicitly, even if null.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class HeartbeatItemRequest(
    @SerializedName("titleId") val titleId: String,
    @SerializedName("dealId") val dealId: String?
)
