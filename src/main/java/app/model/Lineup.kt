/*
 * Models a titled, typed lineup whose players Gson reads from the "formations" key, and parcels it
 * as two strings followed by a count-prefixed player list.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Lineup(
        @SerializedName("title") val title : String,
        @SerializedName("type") val type : String,
        @SerializedName("formations") val players : List<LineupPlayer>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<LineupPlayer>().apply { repeat(parcel.readInt()) { add(LineupPlayer.CREATOR.createFromParcel(parcel)) } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)

        // The size must come before the players so the reader knows how many to rebuild.
        parcel.writeInt(players.size)
        players.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lineup> {
        override fun createFromParcel(parcel: Parcel): Lineup {
            return Lineup(parcel)
        }

        override fun newArray(size: Int): Array<Lineup?> {
            return arrayOfNulls(size)
        }
    }
}
