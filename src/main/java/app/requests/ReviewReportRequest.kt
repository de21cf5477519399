/*
 * Reports a review with a list of reason ids and free-text detail. The property reasonsIds is
 * written under the key reasonIds.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class ReviewReportRequest(
    @SerializedName("reviewId") val reviewId: String,
    @SerializedName("reasonIds") val reasonsIds: List<Int>,
    @SerializedName("detail") val detail: String
)
