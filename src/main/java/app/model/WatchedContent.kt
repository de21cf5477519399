/*
 * Watch-progress entry for a title: content type, id, last position and duration, the Content
 * watched, its optional parent Content and an update time. It parcels the Content parts through
 * Content's own writer and creator, so this class and Content must each keep their field orders in
 * step.
 */
package app.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WatchedContent(
        @SerializedName(value = "contentType") val contentType: String,
        @SerializedName(value = "titleId") val titleId: String,
        @SerializedName(value = "lastPosition") val lastWatchPosition: Int,
        @SerializedName(value = "duration") val duration: Int,
        @SerializedName(value = "data") val data: Content,
        @SerializedName(value = "parent") val parent: Content?,
        @SerializedName(value = "updatedAt") val updatedAt: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchedContent> = WatchedContentCreator()
    }
    class WatchedContentCreator: android.os.Parcelable.Creator<WatchedContent> {
        override fun createFromParcel(parcel: android.os.Parcel): WatchedContent = WatchedContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                Content.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<WatchedContent?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: android.os.Parcel, flags: Int) = with(out) {
        writeString(contentType)
        writeString(titleId)
        writeInt(lastWatchPosition)
        writeInt(duration)
        // Writes data inline with no presence flag, since data is non-null. The creator reads it
        // straight after the two ints.
        data.writeToParcel(this, flags)
        if (parent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            parent.writeToParcel(this, flags)
        }
        writeString(updatedAt)
    }
}
