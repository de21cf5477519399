/*
 * Team details for a ticket, parsed by Gson and able to be written to and read from an Android
 * Parcel.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketTeamInfo(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("score")
    private val score: String? = null,
    @SerializedName("image")
    val image: String? = null
) : Parcelable {

    /**
     * Writes the four fields in constructor order, and createFromParcel reads them back in that
     * same order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(score)
        parcel.writeString(image)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketTeamInfo> {
        override fun createFromParcel(parcel: Parcel): TicketTeamInfo {
            return TicketTeamInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<TicketTeamInfo?> {
            return arrayOfNulls(size)
        }
    }

}
