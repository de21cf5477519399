/*
 * Wraps a LiveContent as a ContentItem, taking kind, background and player from it. Only the
 * LiveContent is parceled; on read, the constructor rebuilds the superclass fields from it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventContent constructor(
    @SerializedName("data")
    val data: LiveContent
) : ContentItem(
    data.kind,
    data.backgroundId,
    data.backgroundIdValue,
    data.player
), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<EventContent?> {
        override fun createFromParcel(parcel: Parcel): EventContent {
            return EventContent(LiveContent.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EventContent?> {
            return arrayOfNulls(size)
        }
    }
}
