/*
 * JSON-mapped group carrying a Title, its Room2 entries and a separate count.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class GroupedRoom(
    @SerializedName("title")
    var title: Title,

    @SerializedName("data")
    var data: List<Room2>,

    @SerializedName("roomCount")
    var roomCount: Int
)
