package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The body of the orders to delete from the purchase history, sent as {"data": ...}.
 */
data class DeleteOrdersRequest(
    @SerializedName("data") val data: DeleteTvodOrderIds,
)
