package app.content

import app.model.Pagination
import com.google.gson.annotations.SerializedName

/**
 * The "meta" block beside "data" in an API response envelope: the page the data is and its sort order.
 */
data class ResponseMeta(
    @SerializedName("pagination") val pagination: Pagination? = null,
    @SerializedName("sortOrder") val sortOrder: String? = null,
)
