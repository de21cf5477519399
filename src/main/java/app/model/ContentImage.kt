/*
 * Wraps a single nullable image url from the "url" JSON key and parcels it as one string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentImage(
    @SerializedName("url")
    val url: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply { writeString(url) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentImage?> {
        /**
         * Reads the one string written by writeToParcel; a null url written there comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): ContentImage {
            return ContentImage(parcel.readString())
        }

        override fun newArray(size: Int): Array<ContentImage?> {
            return arrayOfNulls(size)
        }
    }
}
