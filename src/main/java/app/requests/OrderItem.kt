/*
 * Gson maps an order item's title, SKU and coupon code, each of which may be null.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class OrderItem(
    @SerializedName("titleId") val titleId: String?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("couponCode") val couponCode: String?
)
