/*
 * Badge model that Gson fills from JSON and that Android components pass to each other as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step field by field: the
 * backgroundColor string comes first, then the text list with its flag and count, and
 * TextWithColor writes each of its own elements.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Badge(
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("text") val text: List<TextWithColor>? = null
) : Parcelable {
    // The list is preceded by a 0/1 presence flag and its size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // TextWithColor's creator reads the elements back in the order writeToParcel wrote
            // them. A null list (flag 0) and an empty list (flag 1, size 0) stay distinct after a
            // round trip.
            val size = parcel.readInt()
            val list = ArrayList<TextWithColor>(size)
            for (i in 0 until size) {
                list.add(TextWithColor.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(text.size)
            for (item in text) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(parcel)
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }

}
