/*
 * Gson-parsed page of genre categories read from "data", with optional pagination; equality and
 * hashing use both fields.
 */
package app.onboarding

import app.model.Pagination
import com.google.gson.annotations.SerializedName

class BralaRenList {
    @SerializedName("data")
    lateinit var sections: List<GenreCategory>
        private set

    @SerializedName("pagination")
    var pagination: Pagination? = null
        private set

    /**
     * sections is lateinit, so equals, hashCode and toString throw if the parsed JSON never
     * supplied "data".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BralaRenList) return false

        if (sections != other.sections) return false
        if (pagination != other.pagination) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sections.hashCode()
        result = 31 * result + (pagination?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BralaRenList(data=$sections, pagination=$pagination)"
    }

}
