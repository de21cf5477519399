/*
 * Gson-mapped response holding live content in a DataListWithTrackId, with optional pagination,
 * facets and collection metadata; only data has no default.
 */
package app.model

import app.content.DataListWithTrackId
import com.google.gson.annotations.SerializedName

data class EventCategoryList(
    @SerializedName("data")
    var data: DataListWithTrackId<LiveContent>,

    @SerializedName("pagination")
    var pagination: Pagination? = null,

    @SerializedName("facets")
    var facets: Facet? = null,
    @SerializedName("collectionMeta")
    var meta: CollectionMeta? = null
)
