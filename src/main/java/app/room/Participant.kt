/*
 * Parcelable participant with profile id, display name, avatar URL and optional join time.
 */
package app.room

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Participant (
    @SerializedName("profileId")
    val profileId: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("avatarBackgroundUrl")
    val avatarBackgroundUrl: String,

    @SerializedName("joinedTimestamp")
    val joinedTimestamp: Date?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Participant> {
        override fun createFromParcel(parcel: Parcel): Participant {
            // Reads three strings and then the serialized join date, in writeToParcel's order. The
            // !! assertions throw if a string slot was written as null.
            return Participant(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(profileId)
        out.writeString(displayName)
        out.writeString(avatarBackgroundUrl)
        // Date is Serializable, so the nullable timestamp goes through writeSerializable and comes
        // back via a cast, with null preserved on both sides.
        out.writeSerializable(joinedTimestamp)
    }
}
