/*
 * Holds a list of date strings and its pagination. Gson sets both by reflection, because their
 * setters are private.
 */
package app.model

import com.google.gson.annotations.SerializedName

class EventMarker {

    @SerializedName("data")
    var dates: List<String>? = null
        private set

    @SerializedName("pagination")
    lateinit var pagination: EventMarkerPagination
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventMarker) return false

        if (dates != other.dates) return false
        if (pagination != other.pagination) return false

        return true
    }

    override fun hashCode(): Int {
        // A null date list hashes to 0. Pagination is lateinit, so it must be set before equals,
        // hashCode or toString run, because reading an unset lateinit property throws.
        var result = dates?.hashCode() ?: 0
        result = 31 * result + pagination.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventMarker(dates=$dates, pagination=$pagination)"
    }
}
