package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills missing keys in these Int fields with 0. Lists paged by key (my list) also carry the
 * key of the next page, empty or absent on the last one.
 */
data class Pagination(
        @SerializedName("page")
        val page: Int,
        @SerializedName("perPage")
        val perPage: Int,
        @SerializedName("totalPages")
        val totalPages: Int,
        @SerializedName("totalCount")
        val totalCount: Int,
        @SerializedName("nextKey")
        val nextKey: String? = null
)
