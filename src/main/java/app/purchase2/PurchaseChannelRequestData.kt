/*
 * Carries the Gson-serialized request body for buying a channel. channelID and returnUrl are
 * required, and action defaults to SUBSCRIBE unless a caller passes another value.
 */
package app.purchase2

import com.google.gson.annotations.SerializedName

data class PurchaseChannelRequestData(
    @SerializedName("channelID")
    val channelID: String,
    @SerializedName("skuId")
    val skuId: String? = null,
    @SerializedName("couponId")
    val couponId: String? = null,
    @SerializedName("subscriptionId")
    val subscriptionId: String? = null,
    @SerializedName("returnUrl")
    val returnUrl: String,
    @SerializedName("action")
    val action: String = "SUBSCRIBE",
    @SerializedName("sourceType")
    val sourceType: String? = null
) {

    internal companion object
}
