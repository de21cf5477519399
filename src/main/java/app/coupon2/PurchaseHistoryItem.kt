/*
 * Describes one purchase record as Gson reads it: identifiers, status, price, creation time,
 * ordered items, refund requests and store purchase identifiers. The price comes from "totalPrice"
 * or the alternate "amount". hasIapTransactionId treats a null id and an empty id alike as absent.
 */
package app.coupon2

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Because every parameter has a default, amount starts at 0 when its key is missing. An explicit
 * JSON null still sets it to null.
 */
data class PurchaseHistoryItem(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("shortId")
        val shortId: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName(value = "totalPrice", alternate = ["amount"])
        val amount: Int? = 0,
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("currencyUnitName")
        val currencyUnitName: String? = null,
        @SerializedName("createdAt")
        val createdAt: Date? = null,
        @SerializedName("orderItems")
        val orderItems: List<PurchaseOrderItem>? = null,
        @SerializedName("refundRequests")
        val refundRequests: List<PurchaseRefundStatus>? = null,
        @SerializedName("iapTransactionId")
        val iapTransactionId: String? = null,
        @SerializedName("appleProductId")
        val appleProductId: String? = null,
        @SerializedName("promotionType")
        val promotionType: String? = null
) {
        /**
         * 스토어 IAP transactionId 보유 여부
         */
        fun hasIapTransactionId(): Boolean = !iapTransactionId.isNullOrEmpty()
}
