/*
 * Holds the optional Android banner destination read from the "android" JSON key and moves it
 * through a Parcel, writing a presence flag before the nested object so the reader knows whether
 * to decode one.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerPlatform(
    @SerializedName("android")
    val bannerDestination: BannerDestination? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 0 flag with nothing after it marks null; createFromParcel treats any other value
            // as present and reads a BannerDestination next.
            if (bannerDestination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bannerDestination.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerPlatform?> {
        override fun createFromParcel(parcel: Parcel): BannerPlatform {
            return BannerPlatform(
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> BannerDestination.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<BannerPlatform?> {
            return arrayOfNulls(size)
        }
    }
}
