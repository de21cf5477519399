/*
 * Holds a search response parsed by Gson: grouped results under data, facet entries under facets,
 * and an optional meta. data and facets are lateinit with private setters, so only Gson's
 * reflection fills them; equals, hashCode and toString read both and throw
 * UninitializedPropertyAccessException if the JSON left either one unset.
 */
package app.model

import app.content.GroupListWithTrackId
import app.content.ResponseMeta
import app.content5.SearchGroup
import com.google.gson.annotations.SerializedName

class SearchGroupResult {

    @SerializedName("data")
    lateinit var data: GroupListWithTrackId<SearchGroup>
        private set

    @SerializedName("facets")
    lateinit var facets: List<FacetItem>
        private set

    @SerializedName("meta")
    private var meta: ResponseMeta? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchGroupResult) return false

        if (data != other.data) return false
        if (facets != other.facets) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + facets.hashCode()
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchGroupResult(data=$data, facets=$facets, meta=$meta)"
    }

}
