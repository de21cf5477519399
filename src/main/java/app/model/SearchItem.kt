/*
 * Holds a search keyword with its id and profile id as a plain value object; all three strings
 * take part in equals and hashCode, so the same keyword under another profile counts as a
 * different item.
 */
package app.model

class SearchItem(val id: String, val keyword: String, private val profileId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchItem) return false

        if (id != other.id) return false
        if (keyword != other.keyword) return false
        if (profileId != other.profileId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + keyword.hashCode()
        result = 31 * result + profileId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchItem(id=$id, keyword=$keyword, profileId=$profileId)"
    }

}
