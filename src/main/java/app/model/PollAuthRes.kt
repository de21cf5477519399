/*
 * Holds a voting URL mapped from JSON plus optional headers that stay publicly settable, and
 * compares instances by both values.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PollAuthRes {
    @SerializedName("votingUrl")
    lateinit var votingUrl: String
        private set

    var headers: HashMap<String, String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollAuthRes) return false

        if (votingUrl != other.votingUrl) return false
        if (headers != other.headers) return false

        return true
    }

    override fun hashCode(): Int {
        // votingUrl is lateinit, so it must be set before equals, hashCode or toString run. Null
        // headers hash to 0.
        var result = votingUrl.hashCode()
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PollAuthRes(votingUrl=$votingUrl, headers=$headers)"
    }
}
