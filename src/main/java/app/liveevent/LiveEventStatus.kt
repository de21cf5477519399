/*
 * Holds a live event's status string plus the images, video URL, ads type, title and description
 * shown for it, parsed from snake_case JSON keys; it classifies the status and carries all nine
 * fields through a Parcel.
 */
package app.liveevent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveEventStatus(
  @SerializedName("status")
  val status: String? = null,
  @SerializedName("breaktime_image_url")
  val breaktimeImageUrl: String? = null,
  @SerializedName("blackout_image_url")
  val blackoutImageUrl: String? = null,
  @SerializedName("upcoming_image_url")
  val upcomingImageUrl: String? = null,
  @SerializedName("ended_image_url")
  val endedImageUrl: String? = null,
  @SerializedName("ads_type")
  val adsType: String? = null,
  @SerializedName("breaktime_video_url")
  val breaktimeVideoUrl: String? = null,
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("description")
  val description: String? = null
) : Parcelable {
  /**
   * Matches are exact and case-sensitive: LIVE, BREAKTIME and BLACKOUT all count as live, so a
   * break still reads as live; a null or other status such as ENDED gives false here and in
   * isUpcoming.
   */
  fun isLive(): Boolean = status == "LIVE" || status == "BREAKTIME" || status == "BLACKOUT"

  fun isUpcoming(): Boolean = status == "UPCOMING"

  /**
   * Writes the nine strings in constructor order; createFromParcel reads nine strings by position,
   * so adding or moving a field must change both sides.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(status)
      writeString(breaktimeImageUrl)
      writeString(blackoutImageUrl)
      writeString(upcomingImageUrl)
      writeString(endedImageUrl)
      writeString(adsType)
      writeString(breaktimeVideoUrl)
      writeString(title)
      writeString(description)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LiveEventStatus> {
    override fun createFromParcel(parcel: Parcel): LiveEventStatus =
      LiveEventStatus(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )

    override fun newArray(size: Int): Array<LiveEventStatus?> =
      arrayOfNulls(size)
  }
}
