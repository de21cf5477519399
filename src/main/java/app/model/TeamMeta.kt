/*
 * Gson-mapped team name and score, defaulting to an empty name and a score of "0", parcelled as
 * two strings in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeamMeta(
    @SerializedName("name") val teamName: String = "",
    @SerializedName("score") val score: String = "0"
) : Parcelable {
    /**
     * The !! holds because writeToParcel writes both values as non-null strings. Reading must keep
     * teamName before score.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teamName)
        parcel.writeString(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamMeta> {
        override fun createFromParcel(parcel: Parcel): TeamMeta {
            return TeamMeta(parcel)
        }

        override fun newArray(size: Int): Array<TeamMeta?> {
            return arrayOfNulls(size)
        }
    }

}
