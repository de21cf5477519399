/*
 * Holds one report reason that Gson fills from JSON, with an id and a reason text. The setters are
 * private, so other code can only read the fields; equals, hashCode and toString all use both
 * fields.
 */
package review

import com.google.gson.annotations.SerializedName

class ReportReason {
    @SerializedName("id")
    var reasonId = 0
        private set

    @SerializedName("reason")
    var reason: String? = null
        private set

    /**
     * Equality uses exactly reasonId and reason, the same fields that hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportReason) return false

        if (reasonId != other.reasonId) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reasonId
        // A null reason adds 0, so id 5 with a null reason hashes to 31 * 5 = 155.
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewReportReason(id=$reasonId, reason=$reason)"
    }
}
