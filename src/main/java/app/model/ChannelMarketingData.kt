/*
 * Gson model for a channel's logo and background image URLs that can also travel through a Parcel.
 * Every field is a nullable String defaulting to null, so a JSON key that is absent leaves its
 * field null. The Parcel constructor and writeToParcel move the five strings in the same fixed
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChannelMarketingData(
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    @SerializedName("white_logo_url")
    val whiteLogoUrl: String? = null,
    @SerializedName("background_url")
    val backgroundUrl: String? = null,
    @SerializedName("logo_widescreen_url")
    val logoWideScreenUrl: String? = null,
    @SerializedName("white_logo_vertical_url")
    val whiteLogoVerticalUrl: String? = null
) : Parcelable {
    /**
     * Reads the five strings in exactly the order writeToParcel wrote them; reordering either side
     * would shift each value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * readString in the Parcel constructor accepts the nulls written here, so absent URLs come
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoUrl)
        parcel.writeString(whiteLogoUrl)
        parcel.writeString(backgroundUrl)
        parcel.writeString(logoWideScreenUrl)
        parcel.writeString(whiteLogoVerticalUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable lookup point; createFromParcel hands the Parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<ChannelMarketingData> {
        override fun createFromParcel(parcel: Parcel): ChannelMarketingData {
            return ChannelMarketingData(parcel)
        }

        override fun newArray(size: Int): Array<ChannelMarketingData?> {
            return arrayOfNulls(size)
        }
    }

}
