/*
 * Holds per-user viewing state for a content item and flattens it into a Parcel. The state covers
 * playback position and length, watch-later and reminder flags, episode links, and optional TVOD,
 * computed and channel details. writeToParcel writes fifteen values in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so adding or moving a field means
 * changing both together. Booleans travel as ints, and each nullable nested object is preceded by
 * a presence flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.channel.ChannelInfo
import app.coupon2.ComputedPersonalizedData
import app.coupon2.TvodPersonalizeData

data class PersonalizeData(val position: Int = 0,
                           val length: Int = 0,
                           var continueWatching: Boolean = false,
                           var isWatchLater: Boolean = false,
                           var hasReminder: Boolean = false,
                           var endOfMovie: Boolean = false,
                           val season: Int = 0,
                           val episode: Int = 0,
                           val episodeId: String? = null,
                           val nextEpisodeId: String? = null,
                           var endOfSeries: Boolean = false,
                           @SerializedName("tvod") val tvodPersonalizeData: TvodPersonalizeData? = null,
                           @SerializedName("computed") val computedPersonalizedData: ComputedPersonalizedData? = null,
                           @SerializedName("channel") val channelPersonalizeData: ChannelInfo? = null,
                           var updatedAt: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(length)
        // Booleans are written as 1 for true and 0 for false. The reader treats any nonzero int as
        // true.
        parcel.writeInt(if (continueWatching) 1 else 0)
        parcel.writeInt(if (isWatchLater) 1 else 0)
        parcel.writeInt(if (hasReminder) 1 else 0)
        parcel.writeInt(if (endOfMovie) 1 else 0)
        parcel.writeInt(season)
        parcel.writeInt(episode)
        parcel.writeString(episodeId)
        parcel.writeString(nextEpisodeId)
        parcel.writeInt(if (endOfSeries) 1 else 0)
        // A 0 marks a missing nested object, and nothing else follows for it. A 1 is followed by
        // the object's own fields. For example, a null tvodPersonalizeData writes just 0, and the
        // reader returns null without calling TvodPersonalizeData.CREATOR.
        if (tvodPersonalizeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tvodPersonalizeData.writeToParcel(parcel, flags)
        }
        if (computedPersonalizedData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            computedPersonalizedData.writeToParcel(parcel, flags)
        }
        if (channelPersonalizeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channelPersonalizeData.writeToParcel(parcel, flags)
        }
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalizeData> {
        override fun createFromParcel(parcel: Parcel): PersonalizeData {
            // Arguments are read by position in exactly the order writeToParcel wrote them, and
            // any mismatch shifts every later read. updatedAt is read last with !!, so a null
            // string in that slot throws NullPointerException.
            return PersonalizeData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TvodPersonalizeData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ComputedPersonalizedData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ChannelInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!)
        }

        /**
         * Lets the framework allocate arrays of this type, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<PersonalizeData?> {
            return arrayOfNulls(size)
        }
    }

}
