/*
 * Gson target for an order-creation reply, pairing response meta with the created order's result.
 */
package app.coupon2

import app.content.ResponseMeta
import com.google.gson.annotations.SerializedName

data class CreateOrderResponse(
        @SerializedName("meta")
        var meta: ResponseMeta? = null,
        @SerializedName("data")
        var data: OrderItemResult? = null
)
