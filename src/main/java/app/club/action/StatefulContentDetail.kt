/*
 * Holds content to play with its live state and live metadata, sub-content id, track id, order,
 * start flag, start position and play trigger, and writes and reads itself to and from a Parcel by
 * hand. writeToParcel and the creator must keep the same field order.
 */
package app.club.action

import android.os.Parcel
import android.os.Parcelable
import app.analytics6.PlayTrigger
import app.liveevent.LiveEventStatus
import app.model.MediaItem2

data class StatefulContentDetail(
    val liveState: String,
    val liveMeta: LiveEventStatus?,
    val needToPlaySubContentId: String?,
    val content: MediaItem2,
    override val trackId: String,
    override val contentOrder: Int,
    val playImmediately: Boolean,
    val startPlayPosition: Int,
    val playActionSource: PlayTrigger
) : ScreenEventAction(), AdsResponse, Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StatefulContentDetail> = StatefulContentDetailCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(liveState)
            writeParcelable(liveMeta, flags)
            writeString(needToPlaySubContentId)
            writeParcelable(content, flags)
            writeString(trackId)
            writeInt(contentOrder)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (playImmediately) 1 else 0)
            writeInt(startPlayPosition)
            // The PlayTrigger enum is sent by name and restored with valueOf, which throws
            // IllegalArgumentException for a name with no matching constant.
            writeString(playActionSource.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class StatefulContentDetailCreator : Parcelable.Creator<StatefulContentDetail> {
        /**
         * liveState, content and trackId are asserted non-null with !!, while liveMeta and
         * needToPlaySubContentId may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = StatefulContentDetail(
            parcel.readString()!!,
            parcel.readParcelable(StatefulContentDetail::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable(StatefulContentDetail::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            PlayTrigger.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<StatefulContentDetail?> = arrayOfNulls(size)
    }
}
