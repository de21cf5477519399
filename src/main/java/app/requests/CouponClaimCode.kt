/*
 * Holds one nullable coupon code, written under the JSON key couponCode although the property is
 * claimCode; equality and hashing compare only that code.
 */
package app.requests

import com.google.gson.annotations.SerializedName

class CouponClaimCode (
    @SerializedName("couponCode") val claimCode: String? = null
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponClaimCode) return false

        if (claimCode != other.claimCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null code hashes to 0, so two empty instances are equal and hash alike.
        return claimCode?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CouponClaimCode(claimCode=$claimCode)"
    }
}
