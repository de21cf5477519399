/*
 * Holds a Gson-parsed page of content items with its pagination info. Both may be null when
 * absent, and equality, hashing and toString cover both.
 */
package app.model

import com.google.gson.annotations.SerializedName

class MyList {
    @SerializedName("data")
    var data: List<ContentItem>? = null
    @SerializedName("pagination")
    var pagination: Pagination? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyList) return false
        if (data != other.data) return false
        if (pagination != other.pagination) return false
        return true
    }

    override fun hashCode(): Int {
        // If both the list and the pagination are null, the hash is 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (pagination?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyList(data=$data, pagination=$pagination)"
    }
}
