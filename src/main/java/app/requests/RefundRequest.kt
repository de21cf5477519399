package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The body of the refund request body: the reason the user gave, sent as {"data": ...}.
 */
data class RefundRequest(
    @SerializedName("data") val data: RefundReasonValue,
)
