package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The reason for a refund request, as the user picked or typed it.
 */
data class RefundReasonValue(
    @SerializedName("reason") val reason: String,
)
