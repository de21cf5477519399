/*
 * Holds a titled, typed list of StatItem entries read from JSON. It passes through Android parcels
 * as title, type, a count, then each StatItem's own parcel data.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeamStats(
  @SerializedName("title") val title: String?,
  @SerializedName("type") val type: String?,
  @SerializedName("data") val stats: List<StatItem>
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(type)

    // The count tells createFromParcel how many StatItems to rebuild. An empty list writes only 0.
    parcel.writeInt(stats.size)
    stats.forEach { stat ->
      stat.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TeamStats> = object : Parcelable.Creator<TeamStats> {

      override fun createFromParcel(parcel: Parcel): TeamStats {

        val title = parcel.readString()
        val type = parcel.readString()

        val statsSize = parcel.readInt()
        val stats = ArrayList<StatItem>(statsSize)
        // StatItems are rebuilt one at a time with StatItem.CREATOR, which relies on each one
        // consuming exactly the data it wrote.
        for (i in 0 until statsSize) {
          stats.add(StatItem.CREATOR.createFromParcel(parcel))
        }

        return TeamStats(title, type, stats)
      }

      override fun newArray(size: Int): Array<TeamStats?> {
        return arrayOfNulls(size)
      }
    }
  }

}
