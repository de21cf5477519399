/*
 * Holds an optional id and name for a license, read from JSON and passed through a Parcel as two
 * nullable strings.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class License(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = LicenseCreator()
    }

    class LicenseCreator : Parcelable.Creator<License> {
        /**
         * Reads id and then name, the order in which writeToParcel wrote them. Either one may come
         * back null.
         */
        override fun createFromParcel(source: Parcel) = License(source.readString(), source.readString())

        override fun newArray(size: Int): Array<License?> = arrayOfNulls(size)
    }
}
