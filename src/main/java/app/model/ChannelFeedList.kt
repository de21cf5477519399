/*
 * Gson model pairing a list of ContinueWatchingRow entries with optional Pagination data.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ChannelFeedList(
    @SerializedName("data")
    val data: List<ContinueWatchingRow>,
    @SerializedName("pagination")
    val pagination: Pagination?
)
