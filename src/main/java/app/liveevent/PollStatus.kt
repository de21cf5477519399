/*
 * Holds a poll's status string from JSON and carries it through a Parcel as one nullable string.
 */
package app.liveevent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PollStatus(
  @SerializedName("status")
  val status: String? = null
) : Parcelable {

  /**
   * This single write must stay matched with the single readString in createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(status)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PollStatus> {
    override fun createFromParcel(parcel: Parcel): PollStatus =
      PollStatus(parcel.readString())

    override fun newArray(size: Int): Array<PollStatus?> =
      arrayOfNulls(size)
  }
}
