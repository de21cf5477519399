/*
 * Models one page of rooms, with optional pagination from JSON.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class RoomList(
    @SerializedName("data")
    var data: List<Room2>,

    @SerializedName("pagination")
    var pagination: RoomPagination?
)
