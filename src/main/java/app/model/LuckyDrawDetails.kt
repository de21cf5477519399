/*
 * Holds a lucky draw's dates, rank range, text, link and image fields, read from JSON, and moves
 * them across Android parcels. A parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle all eleven fields in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LuckyDrawDetails(
  @SerializedName("published_at") val publishedAt: Date?,
  @SerializedName("start_at") val startAt: Date?,
  @SerializedName("end_at") val endAt: Date?,
  @SerializedName("expires_on") val expiresOn: Date?,
  @SerializedName("min_rank") val minRank: Int,
  @SerializedName("max_rank") val maxRank: Int,
  @SerializedName("short_description") val shortDescription: String,
  @SerializedName("deeplink") val deeplink: String?,
  @SerializedName("lucky_draw_landscape_image") val luckyDrawLandscapeImage: String?,
  @SerializedName("lucky_draw_square_image") val luckyDrawSquareImage: String?,
  @SerializedName("clickAction") val clickAction: String
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LuckyDrawDetails> = object : Parcelable.Creator<LuckyDrawDetails> {

      // Arguments are read in constructor order, which is also the order writeToParcel uses. A new
      // field must be added at the same position in both places.
      override fun createFromParcel(parcel: Parcel): LuckyDrawDetails {
        // The first four reads return Date or null, written as Serializable objects.
        // shortDescription and clickAction use !!, so a null string at either position throws
        // NullPointerException here.
        return LuckyDrawDetails(
          parcel.readSerializable() as Date?,
          parcel.readSerializable() as Date?,
          parcel.readSerializable() as Date?,
          parcel.readSerializable() as Date?,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<LuckyDrawDetails?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(publishedAt)
    parcel.writeSerializable(startAt)
    parcel.writeSerializable(endAt)
    parcel.writeSerializable(expiresOn)
    // The ranks are plain ints with no null marker, so each takes exactly one int slot in the
    // parcel.
    parcel.writeInt(minRank)
    parcel.writeInt(maxRank)
    parcel.writeString(shortDescription)
    parcel.writeString(deeplink)
    parcel.writeString(luckyDrawLandscapeImage)
    parcel.writeString(luckyDrawSquareImage)
    parcel.writeString(clickAction)
  }

}
