/*
 * Feed section whose ContentItem rows come from the JSON "data" key and are exposed through
 * DataHolder.data. Like its parent, it parcels only a marker int, so items and expanded are lost
 * across a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ListFeedSection() : FeedSection(), DataHolder<ContentItem> {
    @SerializedName("data")
    var items: List<ContentItem> = emptyList()

    // Items are not stored in the parcel.
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override val data: List<ContentItem>
        get() = items

    /**
     * Replaces the list and the expanded flag together, and data then returns the new list.
     */
    fun updateItems(data: List<ContentItem>, isExpanded: Boolean) {
        items = data
        expanded = isExpanded
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ListFeedSection> {
        override fun createFromParcel(parcel: Parcel): ListFeedSection {
            return ListFeedSection(parcel)
        }

        override fun newArray(size: Int): Array<ListFeedSection?> {
            return arrayOfNulls(size)
        }
    }

}
