/*
 * Gson and Parcelable model for a subscription period and its unit, both nullable ints. Parcel has
 * no null int, so each value is written as a presence flag followed by the value only when it is
 * present. The reader consumes the flags in the same order as the writer.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubscriptionPeriod(
    @SerializedName("period")
    val period: Int? = null,
    @SerializedName("unit")
    val unit: Int? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the period flag and its value are read before the
     * unit flag. For example, the ints 1, 3, 0 give period=3 and unit=null, and any nonzero flag
     * counts as present.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().run { if (this == 0) null else parcel.readInt() },
            parcel.readInt().run { if (this == 0) null else parcel.readInt() }
    )

    /**
     * For example, period=3 and unit=null write 1, 3, 0, and a null value writes only its 0 flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(period?.let { 1 } ?: 0)
        period?.let { parcel.writeInt(it) }
        parcel.writeInt(unit?.let { 1 } ?: 0)
        unit?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPeriod> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPeriod {
            return SubscriptionPeriod(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPeriod?> {
            return arrayOfNulls(size)
        }
    }

}
