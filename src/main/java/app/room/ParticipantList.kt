/*
 * JSON-mapped page of participants with optional pagination data.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class ParticipantList (
    @SerializedName("data")
    var data: List<Participant>,

    @SerializedName("pagination")
    var pagination: RoomPagination?
)
