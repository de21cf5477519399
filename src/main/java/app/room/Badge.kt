/*
 * Parcelable badge holding a background color and a list of text items, with hand-written
 * parceling.
 */
package app.room

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Badge(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,

    @SerializedName("text")
    var text: ArrayList<BadgeItem> = arrayListOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            val backgroundColor = parcel.readString()
            // Fields are read as the color string, the item count, then each item's fields inline,
            // matching writeToParcel. The count drives the loop, so a count of zero yields an
            // empty list.
            val size = parcel.readInt()
            val texts = arrayListOf<BadgeItem>()
            (0 until size).forEach {
                texts.add(BadgeItem.createFromParcel(parcel))
            }

            return Badge(backgroundColor, texts)
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeInt(text.size)
        text.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
