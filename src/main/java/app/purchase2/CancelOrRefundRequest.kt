package app.purchase2

import com.google.gson.annotations.SerializedName

/**
 * The body of a subscription cancel or refund: the same reasons go to either call.
 */
data class CancelOrRefundRequest(
    @SerializedName("reasons") val reasons: CancelReasons,
)
