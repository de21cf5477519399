/*
 * Carries an optional type and url, filled by Gson from the matching JSON keys, and passes them
 * through an Android Parcel as two strings written and read in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerDestination(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {

    class BannerDestinationCreator : Parcelable.Creator<BannerDestination> {
        override fun createFromParcel(parcel: Parcel): BannerDestination {
            // Reads type first, then url, the same order writeToParcel writes them. A null written
            // for either field reads back as null.
            return BannerDestination(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BannerDestination?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerDestination> = BannerDestinationCreator()
    }
}
