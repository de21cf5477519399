/*
 * Holds a yes/no refund eligibility answer and its reason, read from JSON by Gson, with value
 * equality over both fields.
 */
package app.coupon2

import com.google.gson.annotations.SerializedName

/**
 * eligible can be true, false or null; equals treats null and false as different, and hashCode
 * gives 0 for null.
 */
class RefundEligibility(
    @SerializedName("eligible") private val eligible: Boolean? = false,
    @SerializedName("reason") private val reason: String? = null
) {
    fun getEligible(): Boolean? {
        return eligible
    }

    fun getReason(): String? {
        return reason
    }

    override fun toString(): String {
        return "RefundEligibility(eligible=" + eligible + ", reason=" + reason + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefundEligibility) return false
        if (this.eligible != other.eligible) {
            return false
        } else if (this.reason != other.reason) {
            return false
        } else {
            return true
        }
    }

    /**
     * Example: eligible=true and reason=null give 1231 * 31 + 0 = 38161, using Boolean's standard
     * hash of 1231 for true.
     */
    override fun hashCode(): Int {
        var result = this.eligible?.hashCode() ?: 0
        return result * 31 + (this.reason?.hashCode() ?: 0)
    }
}
