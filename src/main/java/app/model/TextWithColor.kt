/*
 * Carries optional text and color strings, filled by Gson from the matching JSON keys, and passes
 * them through an Android Parcel as two strings in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextWithColor(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("color")
    val color: String? = null
) : Parcelable {

    class TextWithColorCreator : Parcelable.Creator<TextWithColor> {
        override fun createFromParcel(parcel: Parcel): TextWithColor {
            // Reads text first, then color, mirroring writeToParcel. Nulls written for either
            // field come back as null.
            return TextWithColor(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TextWithColor?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextWithColor> = TextWithColorCreator()
    }
}
