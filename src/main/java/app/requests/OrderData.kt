/*
 * Order body whose payment method and item list default to null; sourceType is always a non-null
 * string.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class OrderData(
    @SerializedName("paymentMethod") val paymentMethod: PaymentMethod? = null,
    @SerializedName("orderItems") val orderItems: List<OrderItem>? = null,
    @SerializedName("sourceType") val sourceType: String = ""
)
