package review

import com.google.gson.annotations.SerializedName

/**
 * Gson fills both fields. The private setters leave them read-only to all other code.
 */
class ReportReason {
    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("reason")
    var reason: String? = null
        private set

    /**
     * Equality uses exactly id and reason, the same fields that hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportReason) return false

        if (id != other.id) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + reason!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewReportReason(id=$id, reason=$reason)"
    }
}
