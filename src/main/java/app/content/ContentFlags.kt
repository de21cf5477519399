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
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (badge == null) parcel.writeInt(0) else { parcel.writeInt(1); badge.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentFlags> {
        override fun createFromParcel(parcel: Parcel): ContentFlags = ContentFlags(parcel)

        override fun newArray(size: Int): Array<ContentFlags?> = arrayOfNulls(size)
    }
}
