/*
 * Carries an average rating and a total count parsed from JSON, and makes them Parcelable through
 * RatingSummaryCreator, which is exposed as CREATOR.
 */
package review

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName

/**
 * @property average Average user rating
 * @property total Total user rating count
 */
data class UserRatingSummary(
    @SerializedName("average") val average: Float,
    @SerializedName("total") val total: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the float and then the long. RatingSummaryCreator reads them back in the same order,
     * so both sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(average)
        out.writeLong(total)
    }

    class RatingSummaryCreator : Creator<UserRatingSummary?> {
        override fun createFromParcel(parcel: Parcel): UserRatingSummary {
            // The readFloat call comes first as an argument, so it consumes the average before
            // readLong takes the total.
            return UserRatingSummary(parcel.readFloat(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<UserRatingSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<UserRatingSummary?> =
            RatingSummaryCreator()
    }
}
