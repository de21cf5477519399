/*
 * Holds two optional display values that Gson reads by their serialized names and that can be
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * the same order: a string, a presence int, then the flag as an int.
 */
package app.coupon2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComputedPersonalizedData(
        @SerializedName("mainCta")
        val mainCta: String?,
        @SerializedName("showExpiry")
        val showExpiry: Boolean?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainCta)
        // A null flag is written as a single 0; otherwise 1 followed by the value
        if (showExpiry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showExpiry) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ComputedPersonalizedData> {
        override fun createFromParcel(parcel: Parcel): ComputedPersonalizedData {
            // The second readInt runs only when the presence marker is nonzero, so a null flag
            // uses just one int.
            return ComputedPersonalizedData(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ComputedPersonalizedData?> {
            return arrayOfNulls(size)
        }

    }
}
