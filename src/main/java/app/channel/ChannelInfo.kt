package app.channel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The channel part of a title's personalised data: whether the user is entitled to the channel the title is on.
 */
data class ChannelInfo(
    @SerializedName("isEntitled") val isEntitled: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEntitled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo = ChannelInfo(parcel)

        override fun newArray(size: Int): Array<ChannelInfo?> = arrayOfNulls(size)
    }
}
