/*
 * Holds the full detail of one refund request as Gson reads it from JSON: ids linking it to an
 * account, profile, order and order item, the request text fields, its processing state and the
 * related order object. equals and hashCode cover all eleven fields in the same order, so two
 * instances match only when every field matches.
 */
package app.coupon2

import com.google.gson.annotations.SerializedName

/**
 * Every field is a private var with no setter, so values are written only through Gson reflection.
 */
class RefundRequestDetail {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("accountId")
    private var accountId: String? = null

    @SerializedName("profileId")
    private var profileId: String? = null

    @SerializedName("orderId")
    private var orderId: String? = null

    @SerializedName("orderItemId")
    private var orderItemId: String? = null

    @SerializedName("note")
    private var note: String? = null

    @SerializedName("reason")
    private var reason: String? = null

    @SerializedName("processedBy")
    private var processedBy: String? = null

    /**
     * processedAt is kept as the raw JSON string here, while PurchaseRefundStatus stores the same
     * key as a Date.
     */
    @SerializedName("processedAt")
    private var processedAt: String? = null

    @SerializedName("status")
    private var status: String? = null

    /**
     * The nested order comes from the "order" JSON object; its equality and hash come from
     * PurchaseHistoryItem's own methods.
     */
    @SerializedName("order")
    private var order: PurchaseHistoryItem? = null

    override fun toString(): String {
        return "RefundRequestDetail(id=" + this.id + ", accountId=" + this.accountId + ", profileId=" + this.profileId + ", orderId=" + this.orderId + ", orderItemId=" + this.orderItemId + ", note=" + this.note + ", reason=" + this.reason + ", processedBy=" + this.processedBy + ", processedAt=" + this.processedAt + ", status=" + this.status + ", order=" + this.order + ")"
    }

    /**
     * Includes the nested order, so two requests with the same ids still differ if their order
     * contents differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundRequestDetail) return false
        if (this.id != other.id) {
            return false
        } else if (this.accountId != other.accountId) {
            return false
        } else if (this.profileId != other.profileId) {
            return false
        } else if (this.orderId != other.orderId) {
            return false
        } else if (this.orderItemId != other.orderItemId) {
            return false
        } else if (this.note != other.note) {
            return false
        } else if (this.reason != other.reason) {
            return false
        } else if (this.processedBy != other.processedBy) {
            return false
        } else if (this.processedAt != other.processedAt) {
            return false
        } else if (this.status != other.status) {
            return false
        } else if (this.order != other.order) {
            return false
        } else {
            return true
        }
    }

    /**
     * Uses the same field order as equals; a null field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = this.id?.hashCode() ?: 0
        result = result * 31 + (this.accountId?.hashCode() ?: 0)
        result = result * 31 + (this.profileId?.hashCode() ?: 0)
        result = result * 31 + (this.orderId?.hashCode() ?: 0)
        result = result * 31 + (this.orderItemId?.hashCode() ?: 0)
        result = result * 31 + (this.note?.hashCode() ?: 0)
        result = result * 31 + (this.reason?.hashCode() ?: 0)
        result = result * 31 + (this.processedBy?.hashCode() ?: 0)
        result = result * 31 + (this.processedAt?.hashCode() ?: 0)
        result = result * 31 + (this.status?.hashCode() ?: 0)
        return result * 31 + (this.order?.hashCode() ?: 0)
    }
}
