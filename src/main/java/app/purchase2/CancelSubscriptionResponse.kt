/*
 * Holds the Gson-parsed result of cancelling a subscription; absent fields stay null.
 */
package app.purchase2

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CancelSubscriptionResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("expiresAt")
    val expiresAt: Date? = null,
)
