/*
 * Chat report body that nests the offending user, the reported message and the channel as objects,
 * while the report category and type go out as plain strings.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class ChatReportRequest(
    @SerializedName("offendingUser") val offendingUser: OffendingUser,
    @SerializedName("reportCategory") val reportCategory: String,
    @SerializedName("reportType") val reportType: String,
    @SerializedName("reportedMessage") val reportedMessage: ReportedMessage,
    @SerializedName("channel") val channel: ChatChannel
)
