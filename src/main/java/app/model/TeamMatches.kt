/*
 * Holds a team and its MatchDetail games, which Gson maps from either "nextGames" or "prevGames",
 * so one class serves both keys. Parcelling writes the team name, then a presence flag, the count
 * and each match. The Parcel constructor reads them back in that same order.
 */
package app.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeamMatches(
    @SerializedName("teamName") val team: String?,
    @SerializedName(value = "nextGames", alternate = arrayOf("prevGames")) val data: List<MatchDetail>?
) : Parcelable {
    // The list is preceded by a 0/1 presence flag and its size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<MatchDetail>(size)
            for (i in 0 until size) {
                // The MatchDetail creator comes from kotlinx.parcelize's parcelableCreator rather
                // than a CREATOR field, and each loop step reads one match.
                list.add(parcelableCreator<MatchDetail>().createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    /**
     * A null list writes only flag 0, while an empty list writes 1 and then size 0, so the two
     * stay distinct when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(team)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (match in data) {
                match.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamMatches> {
        override fun createFromParcel(parcel: Parcel): TeamMatches {
            return TeamMatches(parcel)
        }

        override fun newArray(size: Int): Array<TeamMatches?> {
            return arrayOfNulls(size)
        }
    }
}
