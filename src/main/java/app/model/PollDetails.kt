/*
 * Gson-mapped poll settings that can also be parcelled. writeToParcel and PollDetailsCreator share
 * one fixed order: id, start, end, type, then optionsPerVote.
 */
package app.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
@SuppressLint("ParcelCreator")
data class PollDetails(
        @SerializedName("pollId") val pollId: String?,
        @SerializedName("startTime") val startTime: Date?,
        @SerializedName("endTime") val endTime: Date?,
        @SerializedName("type") val type: String?,
        @SerializedName("optionsPerVote") val optionsPerVote: Int)
    : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pollId)
        // Dates go through Java serialization. A null date is written as null and reads back as
        // null through the nullable cast.
        out.writeSerializable(startTime)
        out.writeSerializable(endTime)
        out.writeString(type)
        out.writeInt(optionsPerVote)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollDetails> = PollDetailsCreator()
    }

    class PollDetailsCreator : Parcelable.Creator<PollDetails> {
        override fun createFromParcel(parcel: Parcel): PollDetails =
                PollDetails(parcel.readString(), parcel.readSerializable() as Date?, parcel.readSerializable() as Date?, parcel.readString(), parcel.readInt())

        override fun newArray(size: Int): Array<PollDetails?> = arrayOfNulls(size)

    }

}
