/*
 * Gson-parsed page of OnboardingContent items with optional pagination and response meta; equals,
 * hashCode and toString all use the three fields.
 */
package app.onboarding

import app.content.ResponseMeta
import app.model.Pagination
import com.google.gson.annotations.SerializedName

class OnboardingList {
    @SerializedName("data")
    lateinit var items: List<OnboardingContent>
        private set
    @SerializedName("pagination")
    var pagination: Pagination? = null
        private set
    /**
     * Private with no getter, so only equals, hashCode and toString below read meta.
     */
    @SerializedName("meta")
    private var meta: ResponseMeta? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingList) return false

        if (items != other.items) return false
        if (pagination != other.pagination) return false
        if (meta != other.meta) return false

        return true
    }

    /**
     * items is lateinit, so hashCode, equals and toString throw if "data" never arrived.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (pagination?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnboardingList(data=$items, pagination=$pagination, meta=$meta)"
    }


}
