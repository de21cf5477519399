package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The body of a new order: its items, payment method and source, sent as {"data": ...}.
 */
data class ClaimRequestParams(
    @SerializedName("data") val data: OrderData,
)
