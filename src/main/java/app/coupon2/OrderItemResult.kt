/*
 * Mutable Gson target for the identifiers and tokens returned when an order is created, plus
 * one-touch payment and completion flags. Every field defaults to null, so a key missing from the
 * JSON stays null.
 */
package app.coupon2

import com.google.gson.annotations.SerializedName

data class OrderItemResult(
        @SerializedName("orderId")
        var orderId: String?=null,
        @SerializedName("processType")
        var processType: String?=null,
        @SerializedName("checkoutId")
        var checkoutId: String?=null,
        @SerializedName("transactionToken")
        var transactionToken: String?=null,
        @SerializedName("paymentAuthToken")
        var paymentAuthToken: String?=null,
        @SerializedName("oneTouchPayment")
        var oneTouchPayment: Boolean?=null,
        @SerializedName("isCompleted")
        var isCompleted: Boolean?=null,
        @SerializedName("transactionId")
        var transactionId: String?=null
)
