/*
 * Wraps a refund request response: the detail under "data" and the response metadata under "meta",
 * each null when absent from the JSON.
 */
package app.coupon2

import app.content.ResponseMeta
import com.google.gson.annotations.SerializedName

class RefundRequestResult {
    @SerializedName("data")
    private var data: RefundRequestDetail? = null

    @SerializedName("meta")
    private var meta: ResponseMeta? = null

    override fun toString(): String {
        return "RefundRequestResult(data=" + this.data + ", meta=" + this.meta + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundRequestResult) return false
        if (this.data != other.data) {
            return false
        } else if (this.meta != other.meta) {
            return false
        } else {
            return true
        }
    }

    /**
     * Combines data's hash times 31 with meta's hash, using 0 for a null part.
     */
    override fun hashCode(): Int {
        val result = this.data?.hashCode() ?: 0
        return result * 31 + (this.meta?.hashCode() ?: 0)
    }
}
