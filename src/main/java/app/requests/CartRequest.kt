package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The body of the cart the purchase flow creates: the title the user showed interest in, sent as {"data": ...}.
 */
data class CartRequest(
    @SerializedName("data") val data: InterestContent,
)
