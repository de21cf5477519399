/*
 * Carries a label/url pair from JSON as text and url, and parcels them as two strings that are
 * read back in the same order. Both default to null, so either may be left out.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "label" fills the property named text; there is no property called label.
 */
public data class LanteTorCta(
    @SerializedName("label")
    val text: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        text = parcel.readString(),
        url = parcel.readString()
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(url)
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<LanteTorCta> = object :
            Parcelable.Creator<LanteTorCta> {
            public override fun createFromParcel(parcel: Parcel): LanteTorCta =
                LanteTorCta(parcel)

            public override fun newArray(size: Int): Array<LanteTorCta?> = arrayOfNulls(size)
        }
    }
}
