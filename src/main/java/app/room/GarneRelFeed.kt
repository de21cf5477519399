/*
 * JSON-mapped page of Room2 feeds with optional pagination data.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class GarneRelFeed (
    @SerializedName("feeds")
    var feeds: List<Room2>,

    @SerializedName("pagination")
    var pagination: RoomPagination?
)
