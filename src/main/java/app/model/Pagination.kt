package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills missing keys in these Int fields with 0.
 */
data class Pagination(
        @SerializedName("page")
        val page: Int,
        @SerializedName("perPage")
        val perPage: Int,
        @SerializedName("totalPages")
        val totalPages: Int,
        @SerializedName("totalCount")
        val totalCount: Int
)
