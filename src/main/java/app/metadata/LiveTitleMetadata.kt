/*
 * Carries the data needed to start playback of a live item and passes it between Android
 * components as a Parcelable. Most Metadata2 members are not stored fields. They are read from the
 * wrapped liveContent each time they are accessed, and the remaining values come from constructor
 * fields. The Parcel constructor must read fields in exactly the order that writeToParcel writes
 * them, or later fields will be decoded from the wrong bytes.
 */
package app.metadata

import android.os.Parcel
import android.os.Parcelable
import app.analytics6.PlayTrigger
import app.liveevent.LiveEventStatus
import app.model.MediaItem2

/**
 * liveContent is required and non-null, overrideContent is a var and can be reassigned after
 * construction, and maxBitrate defaults to Int.MAX_VALUE.
 */
data class LiveTitleMetadata(
    val liveContent: MediaItem2,
    override val bcRawData: String? = null,
    override val streamId: String = "",
    override val trackId: String,
    val requestTimeStamp: Long? = 0L,
    val liveEventStatus: LiveEventStatus?,
    val preferredDrmType: String? = null,
    override val playActionSource: PlayTrigger = PlayTrigger.PlayButton,
    override val sourceType: String? = null,
    override val contentOrder: Int = 0,
    var overrideContent: MediaItem2? = null,
    val maxBitrate: Int = Int.MAX_VALUE,
    override val requestId: String? = null,
    private val sourcePage: String = "",
    private val sourceTab: String = "",
    val sourceModule: String = "",
    val playbackPage: String = "",
    val categoryType: String? = null,
) : Parcelable, Metadata2 {
    override val title: String?
        get() = liveContent.backgroundId

    override val content: MediaItem2
        get() = liveContent

    override val type: String?
        get() = liveContent.kind

    override val description: String?
        get() = liveContent.streamType

    override val imageUrl: String?
        get() = liveContent.description

    override val seriesName: String?
        get() = liveContent.slugValue

    /**
     * Returns slug when it is non-null and otherwise falls back to backgroundIdValue, so it is
     * null only when both are null.
     */
    override val posterUrl: String?
        get() = liveContent.slug ?: liveContent.backgroundIdValue

    /**
     * Reads in the same order as writeToParcel. Each !! throws NullPointerException if that value
     * comes back null, including liveContent.
     */
    constructor(parcel: Parcel) : this(
        liveContent = parcel.readParcelable(LiveTitleMetadata::class.java.classLoader)!!,
        bcRawData = parcel.readString(),
        streamId = parcel.readString()!!,
        trackId = parcel.readString()!!,
        requestTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
        liveEventStatus = parcel.readParcelable(LiveTitleMetadata::class.java.classLoader),
        preferredDrmType = parcel.readString(),
        playActionSource = PlayTrigger.valueOf(parcel.readString()!!),
        sourceType = parcel.readString(),
        contentOrder = parcel.readInt(),
        overrideContent = parcel.readParcelable(LiveTitleMetadata::class.java.classLoader),
        maxBitrate = parcel.readInt(),
        requestId = parcel.readString(),
        sourcePage = parcel.readString()!!,
        sourceTab = parcel.readString()!!,
        sourceModule = parcel.readString()!!,
        playbackPage = parcel.readString()!!,
        categoryType = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(liveContent, flags)
        parcel.writeString(bcRawData)
        parcel.writeString(streamId)
        parcel.writeString(trackId)
        // Writes a 1 flag plus the long when a timestamp is present, or a lone 0 when it is null,
        // so null and the default 0L stay distinct after unparcelling.
        requestTimeStamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(liveEventStatus, flags)
        parcel.writeString(preferredDrmType)
        // The enum is stored by constant name rather than ordinal, so reordering PlayTrigger does
        // not change what is read back, but renaming a constant does.
        parcel.writeString(playActionSource.name)
        parcel.writeString(sourceType)
        parcel.writeInt(contentOrder)
        parcel.writeParcelable(overrideContent, flags)
        parcel.writeInt(maxBitrate)
        parcel.writeString(requestId)
        // The private sourcePage and sourceTab fields are still written, so they survive the round
        // trip.
        parcel.writeString(sourcePage)
        parcel.writeString(sourceTab)
        parcel.writeString(sourceModule)
        parcel.writeString(playbackPage)
        parcel.writeString(categoryType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when recreating instances.
     */
    companion object CREATOR : Parcelable.Creator<LiveTitleMetadata> {
        override fun createFromParcel(parcel: Parcel): LiveTitleMetadata {
            return LiveTitleMetadata(parcel)
        }

        override fun newArray(size: Int): Array<LiveTitleMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
