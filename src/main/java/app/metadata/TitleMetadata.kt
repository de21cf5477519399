/*
 * Holds the data needed to start playback of a title whose item may be absent, and passes it
 * between Android components as a Parcelable. The Metadata2 getters read from mainTitle on each
 * access, returning null when mainTitle is null. They use the same field mapping as
 * LiveTitleMetadata. writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.metadata

import android.os.Parcel
import android.os.Parcelable
import app.analytics6.PlayTrigger
import app.model.MediaItem2
import app.model.isClip

data class TitleMetadata(
    val mainTitle: MediaItem2? = null,
    override val trackId: String,
    override val playActionSource: PlayTrigger,
    override val bcRawData: String? = null,
    var requestTimeStamp: Long? = 0L,
    override val streamId: String?,
    override val requestId: String? = null,
    val startFromLastPosition: Boolean = true,
    override val sourceType: String? = null,
    override val contentOrder: Int = 0,
    val maxBitrate: Int = -1,
    val categoryType: String? = null,
) :
    Parcelable, Metadata2 {
    override val title: String?
        get() = mainTitle?.backgroundId

    override val content: MediaItem2?
        get() = mainTitle

    override val type: String?
        get() = mainTitle?.kind

    override val description: String?
        get() = mainTitle?.streamType

    override val seriesName: String?
        get() = mainTitle?.slugValue

    override val imageUrl: String?
        get() = mainTitle?.description

    /**
     * Returns slug first, then backgroundIdValue. It is null when mainTitle is null or both fields
     * are null.
     */
    override val posterUrl: String?
        get() = mainTitle?.slug ?: mainTitle?.backgroundIdValue

    /**
     * Returns mainTitle's posterUrl, or an empty string when mainTitle or its posterUrl is null.
     */
    val displayTitle: String
        get() = mainTitle?.posterUrl.orEmpty()

    /**
     * Reports the item's isClip value, or false when there is no mainTitle.
     */
    val isLive: Boolean
        get() = mainTitle?.run {
            isClip
        } ?: false

    constructor(parcel: Parcel) : this(
        mainTitle = parcel.readParcelable(TitleMetadata::class.java.classLoader),
        trackId = parcel.readString()!!,
        playActionSource = PlayTrigger.valueOf(parcel.readString()!!),
        bcRawData = parcel.readString(),
        requestTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
        streamId = parcel.readString(),
        requestId = parcel.readString(),
        startFromLastPosition = parcel.readInt() != 0,
        sourceType = parcel.readString(),
        contentOrder = parcel.readInt(),
        maxBitrate = parcel.readInt(),
        categoryType = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mainTitle, flags)
        parcel.writeString(trackId)
        parcel.writeString(playActionSource.name)
        parcel.writeString(bcRawData)
        // Uses the same presence-flag scheme as the reader: 1 followed by the long, or 0 alone for
        // null.
        requestTimeStamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(streamId)
        parcel.writeString(requestId)
        parcel.writeInt(if (startFromLastPosition) 1 else 0)
        parcel.writeString(sourceType)
        parcel.writeInt(contentOrder)
        parcel.writeInt(maxBitrate)
        parcel.writeString(categoryType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleMetadata> {
        override fun createFromParcel(parcel: Parcel): TitleMetadata {
            return TitleMetadata(parcel)
        }

        override fun newArray(size: Int): Array<TitleMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
