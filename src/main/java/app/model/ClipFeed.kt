package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a list of LeaguePills items. setClip replaces the whole list with a single-item list.
 */
class ClipFeed : FeedSection(), DataHolder<LeaguePills> {


    override var data: List<LeaguePills> = emptyList()
        private set

    fun setClip(clip: LeaguePills) {
        data = listOf(clip)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker is parcelled; the data list is not kept.
        parcel.writeInt(1)
    }

    class ClipFeedCreator : Parcelable.Creator<ClipFeed> {
        override fun createFromParcel(parcel: Parcel): ClipFeed {
            // This consumes the marker written by writeToParcel. The returned feed always starts
            // with an empty data list.
            parcel.readInt()
            return ClipFeed()
        }

        override fun newArray(size: Int): Array<ClipFeed?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipFeed> = ClipFeedCreator()
    }
}
