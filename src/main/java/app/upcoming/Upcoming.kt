/*
 * Holds one upcoming item, read by Gson from its JSON keys, and lets it travel between Android
 * components as a Parcelable. The parcel constructor must read the fields in exactly the order
 * that writeToParcel writes them.
 */
package app.upcoming

import android.os.Parcel
import android.os.Parcelable
import app.model.Clip
import app.model.MediaItem2
import com.google.gson.annotations.SerializedName

data class Upcoming(
    @SerializedName("id") val id: String,
    @SerializedName("content_id") val contentId: String,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("order") val order: Int,
    @SerializedName("synopsis") val synopsis: String,
    @SerializedName("clip_id") val clipId: String,
    @SerializedName("content") val content: MediaItem2,
    @SerializedName("clip") val clip: Clip

) : Parcelable {

    /**
     * Each !! throws if the parcel held null at that position, so every string field must be
     * written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<MediaItem2>(Upcoming::class.java.classLoader)!!,
        Clip.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentId)
        parcel.writeString(contentType)
        parcel.writeInt(order)
        parcel.writeString(synopsis)
        parcel.writeString(clipId)
        parcel.writeParcelable(content, flags)
        // Clip is written inline without a class name, which is why the constructor reads it
        // through Clip.CREATOR directly instead of readParcelable.
        clip.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Upcoming> {
        override fun createFromParcel(parcel: Parcel): Upcoming {
            return Upcoming(parcel)
        }

        override fun newArray(size: Int): Array<Upcoming?> {
            return arrayOfNulls(size)
        }
    }
}
