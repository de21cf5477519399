/*
 * Holds banner image URLs for each device and popup variant. Gson fills them from JSON through the
 * serialized names, and the class is passed between Android components as a Parcelable. Every
 * field is nullable, and writeToParcel and createFromParcel handle the seven strings in one fixed
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerImage (
    @SerializedName("mobile")
    val mobileUrl: String? = null,
    @SerializedName("tablet")
    val tabletUrl: String? = null,
    @SerializedName("tv")
    val tvUrl: String? = null,
    @SerializedName("popup_tv")
    val popupTvUrl: String? = null,
    @SerializedName("popup_web")
    val popupWebUrl: String? = null,
    @SerializedName("popup_mobile")
    val popupMobileUrl: String? = null,
    @SerializedName("popup_tablet")
    val popupTabletUrl: String? = null,

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the seven URLs in constructor order, and createFromParcel reads them back by
     * position. Reordering either side, or the constructor parameters, would swap values. A null
     * URL comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileUrl)
        parcel.writeString(tabletUrl)
        parcel.writeString(tvUrl)
        parcel.writeString(popupTvUrl)
        parcel.writeString(popupWebUrl)
        parcel.writeString(popupMobileUrl)
        parcel.writeString(popupTabletUrl)
    }

    companion object CREATOR : Parcelable.Creator<BannerImage> {
        override fun createFromParcel(parcel: Parcel): BannerImage {
            return BannerImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerImage?> {
            return arrayOfNulls(size)
        }
    }
}
