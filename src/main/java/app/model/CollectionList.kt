/*
 * Gson-mapped page of Content items with optional pagination and facets from the response.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CollectionList(
    @SerializedName("data") var data: List<Content>,
    @SerializedName("pagination") var pagination: Pagination?,
    @SerializedName("facets") var facets: Facet?
)
