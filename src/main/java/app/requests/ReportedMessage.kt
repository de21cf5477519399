/*
 * Describes a reported message by its text, its numeric id and its creation time, stored as a
 * Long.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class ReportedMessage(
    @SerializedName("message") val message: String,
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("messageId") val messageId: Long
)
