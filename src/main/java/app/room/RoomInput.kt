/*
 * Holds a room name, visibility, share flag and list of title ids, each mapped to a JSON key by
 * Gson.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class RoomInput(
  @SerializedName("name")
  val name: String,

  @SerializedName("isVisible")
  val isVisible: Boolean,

  @SerializedName("shareControl")
  val shareControl: Boolean,

  @SerializedName("titleIds")
  val titleIds: List<String>
)
