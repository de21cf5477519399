/*
 * Holds a button's key and index strings, both required, and passes them between Android
 * components as a Parcelable written and read in key-then-index order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CtaButton(
    @SerializedName("key") val ctaKey: String,
    @SerializedName("index") val ctaIndex: String,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ctaKey)
        out.writeString(ctaIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CtaButton(key=$ctaKey, index=$ctaIndex)"
    }

    companion object CREATOR : Parcelable.Creator<CtaButton> {
        override fun createFromParcel(parcel: Parcel): CtaButton {
            // A null string in the parcel makes !! throw, because both fields are non-null.
            return CtaButton(
                ctaKey = parcel.readString()!!,
                ctaIndex = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CtaButton?> {
            return arrayOfNulls(size)
        }
    }
}
