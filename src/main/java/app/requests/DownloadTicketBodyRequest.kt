/*
 * Download ticket body keyed by the JSON name scheduleID; ticket number and target status default
 * to null.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class DownloadTicketBodyRequest(
    @SerializedName("scheduleID") val scheduleId: String,
    @SerializedName("ticketNo") val ticketNo: String? = null,
    @SerializedName("targetDownloadStatus") val targetDownloadStatus: String? = null
)
