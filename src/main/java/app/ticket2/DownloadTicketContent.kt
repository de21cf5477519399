/*
 * Ticket content mapped from JSON by Gson field names and passed between Android components as a
 * Parcelable. writeToParcel and the parcel constructor must keep the same order: id, then name,
 * then an int flag. When images is present, the ContentImages body follows the flag. The image URL
 * and, last, the start date as a Serializable come after.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import app.model.ContentImages

data class DownloadTicketContent(
    @SerializedName("id") val contentId: String,
    @SerializedName("title") val contentName: String,
    @SerializedName("images") val images: ContentImages? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("startAt") val eventStartDate: Date? = null
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order, and any non-zero flag means a ContentImages body
     * follows. A null id or name read back throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
            .takeUnless {
                it == 0
            }
            ?.run {
                ContentImages.CREATOR.createFromParcel(parcel)
            },
        parcel.readString(),
        parcel.readSerializable() as Date?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(contentName)
        parcel.run {
            images?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
        parcel.writeString(imageUrl)
        parcel.writeSerializable(eventStartDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadTicketContent> {
        override fun createFromParcel(parcel: Parcel): DownloadTicketContent {
            return DownloadTicketContent(parcel)
        }

        override fun newArray(size: Int): Array<DownloadTicketContent?> {
            return arrayOfNulls(size)
        }
    }
}
