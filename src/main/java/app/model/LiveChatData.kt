/*
 * Holds a chat channel URL and a provider name parsed by Gson. It is passed between components as
 * a Parcel of two strings, which are written and read in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * When parsing, Gson accepts either channel_url or channelUrl as the JSON key for channelUrl; when
 * writing, it uses channel_url.
 */
class LiveChatData(
    @SerializedName(value = "channel_url", alternate = ["channelUrl"])
    val channelUrl: String?,
    @SerializedName("provider")
    private val provider: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LiveChatData> {
        override fun createFromParcel(parcel: Parcel): LiveChatData {
            return LiveChatData(parcel)
        }

        override fun newArray(size: Int): Array<LiveChatData?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveChatData) return false

        if (channelUrl != other.channelUrl) return false
        if (provider != other.provider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channelUrl?.hashCode() ?: 0
        result = 31 * result + (provider?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveChatData(channelUrl=$channelUrl, provider=$provider)"
    }

    /**
     * Reads channelUrl before provider, matching writeToParcel. A null string read from the Parcel
     * is accepted because both fields are nullable.
     */
    private constructor(parcel: Parcel) : this(
        channelUrl = parcel.readString(),
        provider = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelUrl)
        out.writeString(provider)
    }
}
