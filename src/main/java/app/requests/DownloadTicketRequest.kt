package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The body of the download ticket calls (initiate and create), sent as {"data": ...}.
 */
data class DownloadTicketRequest(
    @SerializedName("data") val data: DownloadTicketBodyRequest,
)
