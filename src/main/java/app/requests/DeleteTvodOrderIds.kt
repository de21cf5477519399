/*
 * Order ids to delete, sent under orderIds; defaults to an empty list.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class DeleteTvodOrderIds(
    @SerializedName("orderIds")
    val orderIds: List<String> = emptyList()
)
