/*
 * Gson model for one page of feed sections plus optional pagination.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeedList(
    @SerializedName("data")
    var data: List<FeedSection>,
    @SerializedName("pagination")
    var pagination: Pagination?
)
