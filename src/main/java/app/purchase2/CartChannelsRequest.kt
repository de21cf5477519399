package app.purchase2

import com.google.gson.annotations.SerializedName

/**
 * The body of a channel cart creation, sent as {"data": ...}.
 */
data class CartChannelsRequest(
    @SerializedName("data") val data: PurchaseChannelRequestData,
)
