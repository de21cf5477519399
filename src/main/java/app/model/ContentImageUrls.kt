/*
 * Groups the optional image URLs of a content item, mapped from snake_case JSON keys, and carries
 * them through Android Parcels as ten nullable strings. writeToParcel and the private Parcel
 * constructor form a pair that must agree on field order. CREATOR is the object the platform calls
 * to rebuild instances or to allocate arrays of them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentImageUrls(@SerializedName("poster_url") val poster: String? = null,
                           @SerializedName("background_url") val background: String? = null,
                           @SerializedName("story_art_url") val storyArt: String? = null,
                           @SerializedName("hero_url") val hero: String? = null,
                           @SerializedName("logo_url") val logo: String? = null,
                           @SerializedName("title_treatment_url") val titleTreatment: String? = null,
                           @SerializedName("hero_largescreen_url") val heroLargeScreen: String? = null,
                           @SerializedName("channel_logo_url") val channelLogo: String? = null,
                           @SerializedName("background_mobile_url") val backgroundMobile: String? = null,
                           @SerializedName("title_card_url") val titleCard: String? = null
) : Parcelable {
    /**
     * Each readString call takes the next value in sequence, so this list must mirror
     * writeToParcel exactly; a null written for any field reads back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * A new field has to be written here and read in the constructor at the same position, or
     * every later URL lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(poster)
        parcel.writeString(background)
        parcel.writeString(storyArt)
        parcel.writeString(hero)
        parcel.writeString(logo)
        parcel.writeString(titleTreatment)
        parcel.writeString(heroLargeScreen)
        parcel.writeString(channelLogo)
        parcel.writeString(backgroundMobile)
        parcel.writeString(titleCard)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentImageUrls> {
        override fun createFromParcel(parcel: Parcel): ContentImageUrls {
            return ContentImageUrls(parcel)
        }

        override fun newArray(size: Int): Array<ContentImageUrls?> {
            return arrayOfNulls(size)
        }
    }
}
