/*
 * Describes one room for Gson JSON mapping, with each key equal to its property name, and as a
 * Parcelable whose parcel code Parcelize generates from the constructor properties.
 */
package app.room

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Room2 (
  @SerializedName("id")
  val id: String,

  @SerializedName("name")
  val name: String,

  @SerializedName("isVisible")
  val isVisible: Boolean,

  @SerializedName("metadata")
  val metadata: RoomMetaData,

  @SerializedName("createdTimestamp")
  val createdTimestamp: Date,

  @SerializedName("updatedTimestamp")
  val updatedTimestamp: Date
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Lists all six properties under the label Room rather than the class name.
   */
  override fun toString(): String {
    return "Room(id=$id, name=$name, isVisible=$isVisible, metadata=$metadata, " +
      "createdTimestamp=$createdTimestamp, updatedTimestamp=$updatedTimestamp)"
  }
}
