/*
 * Holds one optional message read from the JSON key "message" and passes it between Android
 * components as a Parcelable, writing and reading that single nullable string in the same parcel
 * slot.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketAwareness(
    @SerializedName("message")
    val message: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketAwareness> {
            // A null message written by writeToParcel reads back as null.
            override fun createFromParcel(parcel: Parcel) = TicketAwareness(
                message = parcel.readString()
            )

            override fun newArray(size: Int): Array<TicketAwareness?> = arrayOfNulls(size)
        }
    }
}
