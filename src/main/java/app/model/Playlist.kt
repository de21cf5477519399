/*
 * Holds twelve Gson-parsed fields and lets Android pass them between components as a Parcelable.
 * Some JSON keys differ from the property names; for example, passedEndingThreshold fills
 * endOfMovie and lastPosition fills lastWatchPosition. writeToParcel and
 * PlaylistCreator.createFromParcel must agree field by field on order and on the flag-then-value
 * layout used for every nullable Boolean and nested object, and equals, hashCode and toString
 * cover all twelve fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.channel.ChannelInfo
import app.coupon2.ComputedPersonalizedData
import app.coupon2.TvodPersonalizeData
import com.google.gson.annotations.SerializedName

data class Playlist (
    @SerializedName("titleId")
    val titleId: String,
    @SerializedName("lastPosition")
    val lastWatchPosition: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("nextEpisodeId")
    val nextEpisodeId: String?,
    @SerializedName("endOfSeries")
    val endOfSeries: Boolean?,
    @SerializedName("passedEndingThreshold")
    val endOfMovie: Boolean?,
    @SerializedName("myList")
    val myList: Boolean?,
    @SerializedName("reminder")
    val reminder: Boolean?,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("tvod")
    val tvod: TvodPersonalizeData?,
    @SerializedName("computed")
    val computed: ComputedPersonalizedData?,
    @SerializedName("channel")
    val channel: ChannelInfo?
) : Parcelable {

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested tvod, computed and channel values count as equal only if their own equals says so.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playlist) return false

        if (titleId != other.titleId) return false
        if (lastWatchPosition != other.lastWatchPosition) return false
        if (duration != other.duration) return false
        if (nextEpisodeId != other.nextEpisodeId) return false
        if (endOfSeries != other.endOfSeries) return false
        if (endOfMovie != other.endOfMovie) return false
        if (myList != other.myList) return false
        if (reminder != other.reminder) return false
        if (updatedAt != other.updatedAt) return false
        if (tvod != other.tvod) return false
        if (computed != other.computed) return false
        if (channel != other.channel) return false

        return true
    }

    /**
     * Folds each field in with the multiply-by-31 step; Int fields enter as their value and null
     * nullable fields as 0, which keeps hashes consistent with equals.
     */
    override fun hashCode(): Int {
        var result = titleId.hashCode()
        result = 31 * result + lastWatchPosition
        result = 31 * result + duration
        result = 31 * result + (nextEpisodeId?.hashCode() ?: 0)
        result = 31 * result + (endOfSeries?.hashCode() ?: 0)
        result = 31 * result + (endOfMovie?.hashCode() ?: 0)
        result = 31 * result + (myList?.hashCode() ?: 0)
        result = 31 * result + (reminder?.hashCode() ?: 0)
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (tvod?.hashCode() ?: 0)
        result = 31 * result + (computed?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Playlist(titleId=$titleId, lastWatchPosition=$lastWatchPosition, duration=$duration, nextEpisodeId=$nextEpisodeId, endOfSeries=$endOfSeries, endOfMovie=$endOfMovie, myList=$myList, reminder=$reminder, updatedAt=$updatedAt, tvod=$tvod, computed=$computed, channel=$channel)"
    }

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in exactly this
     * order, so adding or moving a field means changing both sides together.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(titleId)
        out.writeInt(lastWatchPosition)
        out.writeInt(duration)
        out.writeString(nextEpisodeId)
        // Nullable Boolean layout: 0 for null, otherwise 1 followed by 1 or 0, so null takes one
        // int and false takes two (1, 0).
        if (endOfSeries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (endOfSeries) 1 else 0)
        }
        if (endOfMovie == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (endOfMovie) 1 else 0)
        }
        if (myList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (myList) 1 else 0)
        }
        if (reminder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (reminder) 1 else 0)
        }
        out.writeString(updatedAt)
        // A nested object is written inline after its presence flag, so that type's CREATOR must
        // read exactly what its writeToParcel wrote before the next flag is read.
        if (tvod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tvod.writeToParcel(out, flag)
        }
        if (computed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            computed.writeToParcel(out, flag)
        }
        if (channel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            channel.writeToParcel(out, flag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = PlaylistCreator()
    }

    class PlaylistCreator : Parcelable.Creator<Playlist> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read happens in parcel
         * order; titleId and updatedAt use !! because they were written from non-null properties.
         */
        override fun createFromParcel(`in`: Parcel): Playlist {
            return Playlist(
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString()!!,
                if (`in`.readInt() == 0) null else TvodPersonalizeData.CREATOR.createFromParcel(
                    `in`
                ),
                if (`in`.readInt() == 0) null else ComputedPersonalizedData.CREATOR.createFromParcel(
                    `in`
                ),
                if (`in`.readInt() == 0) null else ChannelInfo.CREATOR.createFromParcel(
                    `in`
                )
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }
}
