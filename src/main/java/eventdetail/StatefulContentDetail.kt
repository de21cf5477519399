/*
 * Carries a MediaItem2 with its track id, ordering, start position, play trigger and live-event
 * fields, and round-trips them through a Parcel. The contentId and eventMeta overrides simply
 * expose trackId and liveMeta. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, since the Parcel stores no field names.
 */
package eventdetail

import app.analytics6.PlayTrigger
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.liveevent.LiveEventStatus
import app.model.MediaItem2

@SuppressLint("ParcelClassLoader")
data class StatefulContentDetail(
    val liveState: String,
    val needToPlaySubContentId: String?,
    override val content: MediaItem2,
    val trackId: String,
    val sourceType: String?,
    override val contentOrder: Int,
    val playImmediately: Boolean,
    val startPlayPosition: Int,
    override val playActionSource: PlayTrigger,
    val liveMeta: LiveEventStatus?,
    val liveStateChangedToLiveOrEnded: Boolean
) : ContentRequest(), EventContent, Parcelable {
    /**
     * Reads through to trackId, so the two can never differ.
     */
    override val contentId: String
        get() = trackId
    override val eventMeta: LiveEventStatus?
        get() = liveMeta

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(liveState)
            writeString(needToPlaySubContentId)
            writeParcelable(content, flags)
            writeString(trackId)
            writeString(sourceType)
            writeInt(contentOrder)
            // Booleans are stored as 1 or 0, and any non-zero value is read back as true.
            writeInt(if (playImmediately) 1 else 0)
            writeInt(startPlayPosition)
            // The enum is stored by name and restored with valueOf, which throws
            // IllegalArgumentException if the name matches no PlayTrigger constant.
            writeString(playActionSource.name)
            writeParcelable(liveMeta, flags)
            writeInt(if (liveStateChangedToLiveOrEnded) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatefulContentDetail> {
        override fun createFromParcel(parcel: Parcel): StatefulContentDetail {
            val classLoader = StatefulContentDetail::class.java.classLoader

            // liveState, content and trackId are non-null properties, so their reads are
            // force-unwrapped and a missing value throws here.
            return StatefulContentDetail(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                PlayTrigger.valueOf(parcel.readString()!!),
                parcel.readParcelable(classLoader),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<StatefulContentDetail?> {
            return arrayOfNulls(size)
        }
    }
}
