/*
 * Holds one review record read from JSON through Gson keys, and carries it inside Android Parcels
 * by writing its three strings in a fixed order and reading them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BestReview(@SerializedName("id") val id: String,
                      @SerializedName("review") val review: String,
                      @SerializedName("meta") val meta: String) : Parcelable {
    /**
     * Reads the strings in write order; the !! makes a null string in the parcel throw instead of
     * building a BestReview with null fields.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(review)
        parcel.writeString(meta)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BestReview> {
        override fun createFromParcel(parcel: Parcel): BestReview {
            return BestReview(parcel)
        }

        override fun newArray(size: Int): Array<BestReview?> {
            return arrayOfNulls(size)
        }
    }
}
