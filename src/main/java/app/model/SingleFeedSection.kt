/*
 * Feed section whose SportsCalendar items are exposed through DataHolder.data. setItem wraps one
 * calendar in a single-element list, and only a marker int is parcelled.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class SingleFeedSection() : FeedSection(), DataHolder<SportsCalendar> {
    var items: List<SportsCalendar> = emptyList()

    // Items are not stored in the parcel.
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override val data: List<SportsCalendar>
        get() = items

    /**
     * Discards any earlier items, so right after this call data has exactly one element.
     */
    fun setItem(data: SportsCalendar) {
        items = listOf(data)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SingleFeedSection> {
        override fun createFromParcel(parcel: Parcel): SingleFeedSection {
            return SingleFeedSection(parcel)
        }

        override fun newArray(size: Int): Array<SingleFeedSection?> {
            return arrayOfNulls(size)
        }
    }

}
