/*
 * Provides a feed section that holds rooms and is filled from a feed object. Its Parcelable form
 * carries only a one-int marker.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.room.GarneRelFeed
import app.room.Room2

class GarneRelSection : FeedSection(), DataHolder<Room2> {
    override var data: List<Room2> = emptyList()
    /**
     * Replaces data with the feed's list and sets the inherited type to "group_watch". Calling it
     * again overwrites both.
     */
    fun loadFrom(feedRoom: GarneRelFeed) {
        data = feedRoom.feeds
        type = "group_watch"
    }
    /**
     * Writes marker 1 only. CREATOR consumes that int and returns a fresh section with default
     * data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GarneRelSection> = object : Parcelable.Creator<GarneRelSection> {
            override fun createFromParcel(source: Parcel): GarneRelSection {
                source.readInt() // consumes the marker written by writeToParcel
                return GarneRelSection()
            }

            override fun newArray(size: Int): Array<GarneRelSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
