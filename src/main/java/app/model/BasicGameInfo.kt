/*
 * Carries four nullable text fields about a game, filled by Gson from the matching JSON keys and
 * passed between components as a Parcelable.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BasicGameInfo constructor(
    @SerializedName("leagueName")
    val leagueName: String?,
    @SerializedName("weekNumber")
    val weekNumber: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("description")
    val description: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is leagueName, weekNumber, location, description; createFromParcel reads by
        // position in the same order, so reordering either side silently swaps fields. Null
        // strings survive the round trip.
        parcel.apply {
            writeString(leagueName)
            writeString(weekNumber)
            writeString(location)
            writeString(description)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasicGameInfo?> {
        override fun createFromParcel(parcel: Parcel): BasicGameInfo {
            return BasicGameInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasicGameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
