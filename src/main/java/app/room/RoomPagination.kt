/*
 * Holds the paging block of a room list response: current page, page size, totals and continuation
 * token.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class RoomPagination(

    @SerializedName("page")
    var page: Int,
    @SerializedName("perPage")
    var perPage: Int,
    @SerializedName("totalPages")
    var totalPages: Int,
    @SerializedName("totalCount")
    var totalCount: Int,
    @SerializedName("continuationToken")
    var continuationToken: String,
)
