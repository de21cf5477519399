/*
 * Wraps one Content as a ContentItem, passing four of its values up to the base constructor, and
 * parcels itself as that Content alone. When reading, CREATOR rebuilds the Content and calls the
 * constructor again, so the base values come from data once more instead of from the parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VodContent(
        @SerializedName("data") val data: Content
) : ContentItem(
        data.kind,
        data.backgroundId,
        data.backgroundIdValue,
        data.player
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VodContent) return false
        // Equality and the hash depend only on data, not on the values passed to the base class.
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "VodContent(data=$data)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodContent> = object : Parcelable.Creator<VodContent> {
            override fun createFromParcel(source: Parcel): VodContent {
                return VodContent(Content.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<VodContent?> = arrayOfNulls(size)
        }
    }
}
