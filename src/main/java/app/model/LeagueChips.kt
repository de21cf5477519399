/*
 * Wraps an optional list of LeagueChip taken from the JSON "data" field. It is parcelled as a 0 or
 * 1 null flag, then the count, then each chip in order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeagueChips(@SerializedName("data") val chips: List<LeagueChip>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (chips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chips.size)
            chips.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeagueChips> {
        override fun createFromParcel(parcel: Parcel): LeagueChips {
            return LeagueChips(
                if (parcel.readInt() == 0)
                    null
                else {
                    val size: Int = parcel.readInt()
                    // List(size) calls the lambda once per index in order, so chips come back in
                    // written order. A size of 0 gives an empty list, not null.
                    List(size) {
                        LeagueChip.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LeagueChips?> {
            return arrayOfNulls(size)
        }
    }
}
