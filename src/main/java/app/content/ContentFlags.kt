/*
 * Holds a title's optional per-title flags, which Gson fills from JSON through the serialized
 * names and which pass between Android components as a Parcelable. Reading and writing the parcel
 * must keep the same field order, or each later field is read from the wrong bytes.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable
import app.model.Badge
import com.google.gson.annotations.SerializedName

/**
 * Per-title flags that come beside a title in the detail response (ContentResponse.featureFlags) and travel with the
 * Content in its parcel.
 */
data class ContentFlags(
    @SerializedName("badge") val badge: Badge? = null,
    @SerializedName("isAutoPlayTrailer") val isAutoPlayTrailer: Boolean? = null,
    @SerializedName("isReviewEnabled") val isReviewEnabled: Boolean? = null,
    @SerializedName("isShareEnabled") val isShareEnabled: Boolean? = null,
    @SerializedName("isRatingEnabled") val isRatingEnabled: Boolean? = null,
    @SerializedName("isKidsRestricted") val isKidsRestricted: Boolean? = null,
) : Parcelable {
    /**
     * Mirrors writeToParcel step by step: a leading 0 means no badge bytes follow, and each
     * Boolean comes back as null, true or false.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (badge == null) parcel.writeInt(0) else { parcel.writeInt(1); badge.writeToParcel(parcel, flags) }
        // writeValue keeps null distinct from false, which a plain boolean write would lose.
        parcel.writeValue(isAutoPlayTrailer)
        parcel.writeValue(isReviewEnabled)
        parcel.writeValue(isShareEnabled)
        parcel.writeValue(isRatingEnabled)
        parcel.writeValue(isKidsRestricted)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentFlags> {
        override fun createFromParcel(parcel: Parcel): ContentFlags = ContentFlags(parcel)

        override fun newArray(size: Int): Array<ContentFlags?> = arrayOfNulls(size)
    }
}
