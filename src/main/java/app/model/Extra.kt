/*
 * Carries an optional similar-contents flag from JSON and writes it to a Parcel as up to two ints,
 * so that null survives the round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Extra(
        @SerializedName("hasSimilarContents")
        val hasSimilarContents: Boolean? = false
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<Extra> {
        override fun createFromParcel(parcel: Parcel): Extra {
            // Reads the presence int first; only when it is nonzero is a second int read, where
            // any nonzero value maps to true.
            return Extra(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Extra?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the value is present
        if (hasSimilarContents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasSimilarContents) 1 else 0)
        }
    }
}
