/*
 * Pairs a page of tracked content with optional pagination and facet data, as read from JSON.
 */
package app.model

import app.content.DataListWithTrackId
import com.google.gson.annotations.SerializedName

data class CategoryList(
        @SerializedName("data")
        val data: DataListWithTrackId<Content>,
        @SerializedName("pagination")
        val pagination: Pagination?,
        @SerializedName("facets")
        val facets: Facet?
)
