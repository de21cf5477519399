package app.content

import app.model.Pagination
import com.google.gson.annotations.SerializedName

/**
 * The "meta" block beside "data" in an API response envelope: the page the data is, its sort order and the request id.
 */
data class ResponseMeta(
    @SerializedName("pagination") val pagination: Pagination? = null,
    @SerializedName("sortOrder") val sortOrder: String? = null,
    @SerializedName("requestId") val requestId: String? = null,
)
