/*
 * Holds the general tab of a game's detail, parsed from JSON through Gson, and writes it to an
 * Android Parcel field by field, with a presence flag before every nullable value.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GeneralTab(@SerializedName("basicGameInfo") val basicInfo: BasicGameInfo?,
                      @SerializedName("footballTeamPerformances") val footballTeamPerformances: MutableList<PerformanceItem>?,
                      @SerializedName("isStatsAvailable") val isStatsAvailable: Boolean?): Parcelable {

    /**
     * Reads the same sequence that writeToParcel emits; the third field takes two ints, a presence
     * flag and then the value.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) BasicGameInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) { val size = parcel.readInt(); ArrayList<PerformanceItem>(size).apply { repeat(size) { add(PerformanceItem.CREATOR.createFromParcel(parcel)) } } } else null,
            if (parcel.readInt() != 0) { parcel.readInt() != 0 } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (basicInfo == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            basicInfo.writeToParcel(parcel, flags)
        }
        if (footballTeamPerformances == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // The count lets the reader call PerformanceItem's CREATOR exactly that many times
            // before it reaches the Boolean flag.
            parcel.writeInt(footballTeamPerformances.size)
            footballTeamPerformances.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // A Boolean? becomes a flag and then a value: true gives 1, 1; false gives 1, 0; null
        // gives a single 0.
        if (isStatsAvailable == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isStatsAvailable!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeneralTab> {
        override fun createFromParcel(parcel: Parcel): GeneralTab {
            return GeneralTab(parcel)
        }

        override fun newArray(size: Int): Array<GeneralTab?> {
            return arrayOfNulls(size)
        }
    }
}
