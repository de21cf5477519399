/*
 * Parcelable pair of badge text and color, each a nullable string.
 */
package app.room

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeItem (
    @SerializedName("text")
    var description: String?,

    @SerializedName("color")
    var color: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BadgeItem> {
        override fun createFromParcel(parcel: Parcel): BadgeItem {
            return BadgeItem(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BadgeItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Written as two plain strings with no class header, so Badge can read items inline through
     * createFromParcel. The order, description then color, must match the reader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(color)
    }
}
