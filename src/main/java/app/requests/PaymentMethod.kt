/*
 * Describes a payment method for Gson. Every property has a default, so it can be built empty and
 * filled in later.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("amount") var amount: Long? = null,
    @SerializedName("provider") var provider: String? = null,
)
