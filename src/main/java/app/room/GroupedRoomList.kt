/*
 * JSON-mapped page of GroupedRoom entries with optional pagination data.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class GroupedRoomList (
    @SerializedName("data")
    var data: List<GroupedRoom>,

    @SerializedName("pagination")
    var pagination: RoomPagination?
)
