/*
 * Gson-mapped agreement record for one profile, holding its type, version and status as four
 * required strings. It parcels them by hand.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TalraRioData(
        @SerializedName("profileId") val profileId: String,
        @SerializedName("agreementType") val agreementType: String,
        @SerializedName("agreementVersion") val agreementVersion: String,
        @SerializedName("status") val status: String
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalraRioData> = TalraRioDataCreator()
    }

    class TalraRioDataCreator:Creator<TalraRioData> {
        override fun createFromParcel(parcel: Parcel): TalraRioData {
            // Each !! throws NullPointerException if a written string was null. That can happen
            // when Gson leaves a field missing from the JSON as null, since Gson does not enforce
            // Kotlin non-null types.
            return TalraRioData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TalraRioData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Four strings in fixed order. TalraRioDataCreator reads them back positionally, so both
     * lists must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(profileId)
        out.writeString(agreementType)
        out.writeString(agreementVersion)
        out.writeString(status)
    }
}
