/*
 * Gson model for a named entry with rank, a performances string and a list of recent performance
 * strings, also sent through a Parcel. writeToParcel writes the three nullable strings and then
 * the list. The Parcel constructor reads them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PerformanceItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("rank")
    val rank: String?,
    @SerializedName("performances")
    val performances: String?,
    @SerializedName("recentPerformances")
    val recentPerformances: List<String>
) : Parcelable {
    /**
     * createStringArrayList returns a nullable list, and the non-null assertion throws if
     * writeToParcel wrote a null list there.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!
    )

    /**
     * This order must match the Parcel constructor; writeStringList writes the list's length
     * followed by each string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(rank)
        parcel.writeString(performances)
        parcel.writeStringList(recentPerformances)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerformanceItem> {
        override fun createFromParcel(parcel: Parcel): PerformanceItem {
            return PerformanceItem(parcel)
        }

        override fun newArray(size: Int): Array<PerformanceItem?> {
            return arrayOfNulls(size)
        }
    }

}
