/*
 * Holds an age-verification flag and its expiry date, filled by Gson from JSON and carried between
 * Android components as a Parcelable through the Parcel constructor and the CREATOR pair below.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class AgeVerificationStatus(
        @SerializedName("status") val status: Boolean,
        @SerializedName("expires") val expiresAt: Date
) : Parcelable{


    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            (parcel.readSerializable() as Date)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as an int (1 for true, 0 for false) and then a serialized Date; the Parcel
        // constructor reads in this same order, so both sides must change together.
        parcel.writeInt(if(status) 1 else 0)
        parcel.writeSerializable(expiresAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeVerificationStatus> {
        override fun createFromParcel(parcel: Parcel): AgeVerificationStatus {
            return AgeVerificationStatus(parcel)
        }

        override fun newArray(size: Int): Array<AgeVerificationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
