/*
 * Wraps the data and pagination parts of a search response, filled by Gson from the JSON keys data
 * and pagination. The setters are private, so other code can only read these fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

class SearchResult {
    @SerializedName("data")
    lateinit var data: SearchListResponse
        private set

    @SerializedName("pagination")
    var pagination: Pagination? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false

        if (data != other.data) return false
        if (pagination != other.pagination) return false

        return true
    }

    /**
     * data is lateinit, so hashCode, equals and toString throw
     * UninitializedPropertyAccessException if data was never assigned.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (pagination?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchResult(data=$data, pagination=$pagination)"
    }
}
