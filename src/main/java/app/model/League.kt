/*
 * Describes a league's logo URL, name and theme colours, read from JSON and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must handle the four strings in the same
 * order, and only name may come back null.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class League(@SerializedName("logoUrl") val logoUrl: String,
                  @SerializedName("name") val name: String?,
                  @SerializedName("themeColor") val themeColor: String,
                  @SerializedName("subThemeColor") val subColor: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoUrl)
        parcel.writeString(name)
        parcel.writeString(themeColor)
        parcel.writeString(subColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<League> {
        /**
         * The non-null slots are read with !!, so a parcel holding null in any of them throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): League =
            League(parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<League?> = arrayOfNulls(size)
    }

}
