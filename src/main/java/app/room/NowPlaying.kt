/*
 * Playback-state snapshot read from JSON and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share a fixed sequential layout. Adding, removing or
 * reordering a field therefore means changing both in step. The completion test lives in the
 * isComplete extension.
 */
package app.room

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NowPlaying (
    @SerializedName("titleId")
    val titleId: String,

    @SerializedName("playerStatus")
    val playerStatus: String,

    @SerializedName("lastPosition")
    val lastPosition: Long,

    @SerializedName("serverTime")
    val serverTime: Long,

    @SerializedName("percentPlayed")
    val percentPlayed: Long,

    @SerializedName("timeRemaining")
    val remainingTime: Long,

    @SerializedName("playbackSpeed")
    val playbackSpeed: Double,

    @SerializedName("startTime")
    val startTime: Long = 0L
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NowPlaying> {
        /**
         * The read order must mirror writeToParcel exactly: two strings, four longs, a double,
         * then the start time.
         */
        override fun createFromParcel(parcel: Parcel): NowPlaying {
            return NowPlaying(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<NowPlaying?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleId)
        out.writeString(playerStatus)
        out.writeLong(lastPosition)
        out.writeLong(serverTime)
        out.writeLong(percentPlayed)
        out.writeLong(remainingTime)
        out.writeDouble(playbackSpeed)
        // Written last, so the default of zero only applies to JSON or direct construction. A
        // parcel always carries an explicit start time.
        out.writeLong(startTime)
    }

}
