/*
 * Provides a feed section whose items come from the Gson-parsed "data" list. Its Parcelable form
 * writes and reads back only a single int marker.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ContentSection : FeedSection(), DataHolder<MediaItem2> {
    @SerializedName("data")
    override var data: List<MediaItem2> = emptyList()
    /**
     * Only the marker 1 is written. CREATOR reads that one int and returns a new instance, so both
     * sides must stay at exactly one int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentSection> = object : Parcelable.Creator<ContentSection> {
            override fun createFromParcel(source: Parcel): ContentSection {
                source.readInt() // consumes the marker written by writeToParcel
                return ContentSection()
            }

            override fun newArray(size: Int): Array<ContentSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
