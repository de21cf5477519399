/*
 * Wraps a list of event-detail tabs, compares by value, and parcels the list as a count followed
 * by each tab. writeToParcel and createFromParcel must use the same layout, because the reader
 * depends on the leading count to know how many tabs to read.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class EventDetailTabMeta(val tabList : List<EventDetailTab>) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventDetailTabMeta) return false
        // List equality compares tabs pairwise and in order.
        if (tabList != other.tabList) return false
        return true
    }

    override fun hashCode(): Int {
        return tabList.hashCode()
    }

    override fun toString(): String {
        return "EventDetailTabMeta(tabList=$tabList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first. For example, three tabs write 3 and then each tab's fields in list
        // order.
        dest.writeInt(tabList.size)
        tabList.forEach { tab -> tab.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventDetailTabMeta> = object : Parcelable.Creator<EventDetailTabMeta> {
            override fun createFromParcel(source: Parcel): EventDetailTabMeta {
                // A count of 0 yields an empty list. The loop reads exactly length tabs, leaving
                // the parcel positioned after the last one.
                val length = source.readInt()
                val eventDetailTabList = mutableListOf<EventDetailTab>()
                for (i in 0 until length){
                    eventDetailTabList.add(EventDetailTab.CREATOR.createFromParcel(source))
                }
                return EventDetailTabMeta(eventDetailTabList)
            }

            override fun newArray(size: Int): Array<EventDetailTabMeta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
