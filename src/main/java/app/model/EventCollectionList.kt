/*
 * Gson target for a page of live events with its pagination, facets and collection metadata; only
 * data is non-null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class EventCollectionList (

    @SerializedName("data")
    val data: List<LiveContent>,

    @SerializedName("pagination")
    val pagination: Pagination?,

    @SerializedName("facets")
    val facets: Facet?,

    @SerializedName("collectionMeta")
    val meta: CollectionMeta?
)
