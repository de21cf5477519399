/*
 * Models a ticket's content item parsed by Gson. It flattens the item into a Parcel in a fixed
 * field order, and CREATOR reads the fields back in exactly that order. The nested images are
 * preceded by a presence flag before their own parcel data.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ContentImages
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TicketContent(
    @SerializedName("id")
    val contentId: String,

    @SerializedName("title")
    val contentName: String,

    @SerializedName("images")
    val images: ContentImages? = null,

    @SerializedName("startAt")
    val eventStartDate: Date? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(contentName)
        // Writes a 1/0 presence flag so the reader knows whether image data follows. Without the
        // flag, a null images would shift every later field.
        if (images != null) {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(eventStartDate)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketContent> {
            // The !! reads throw if the id or title slot was written as null.
            override fun createFromParcel(parcel: Parcel) = TicketContent(
                contentId = parcel.readString()!!,
                contentName = parcel.readString()!!,
                images = if (parcel.readInt() != 0) {
                    ContentImages.CREATOR.createFromParcel(parcel)
                } else null,
                eventStartDate = parcel.readSerializable() as Date?,
                imageUrl = parcel.readString(),
            )

            override fun newArray(size: Int): Array<TicketContent?> = arrayOfNulls(size)
        }
    }
}
