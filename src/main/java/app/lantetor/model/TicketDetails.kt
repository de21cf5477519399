/*
 * Describes a purchased ticket as parsed from JSON. It parcels the ticket field by field and
 * derives a status enum and a total download count. writeToParcel and CREATOR must list the fields
 * in the same order. Each nullable Int is preceded by a 1/0 flag so that null survives the round
 * trip, while strings and dates carry null natively.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TicketDetails(
    @SerializedName("myPageUrl")
    val myPageUrl: String? = null,

    @SerializedName("reservationUrl")
    val reservationUrl: String? = null,

    @SerializedName("eventName")
    val eventName: String? = null,

    @SerializedName("venue")
    val venue: String? = null,

    @SerializedName("purchasedAt")
    val purchasedAt: Date? = null,

    @SerializedName("purchaseId")
    val purchaseId: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("cancelableDatetime")
    val cancelableDatetime: Date? = null,

    @SerializedName("reserveTicketCnt")
    val reserveTicketCnt: Int? = 0,

    @SerializedName("scheduleId")
    val scheduleId: String? = null,

    @SerializedName("downloaded")
    val downloadedTicketCount: Int? = 0,

    @SerializedName("toDownload")
    val remainingTicketDownload: Int? = 0,

    @SerializedName("matchTitle")
    val matchTitle: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(myPageUrl)
        parcel.writeString(reservationUrl)
        parcel.writeString(eventName)
        parcel.writeString(venue)
        // Dates are written with Java serialization, and a null Date reads back as null through
        // the Date? cast in CREATOR.
        parcel.writeSerializable(purchasedAt)
        parcel.writeString(purchaseId)
        parcel.writeString(status)
        parcel.writeSerializable(cancelableDatetime)
        // Writes the flag, then the value. A null count writes only 0, so the reader skips the
        // value read. For example, a count of 3 writes 1 and then 3.
        if (reserveTicketCnt != null) {
            parcel.writeInt(1)
            parcel.writeInt(reserveTicketCnt)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(scheduleId)
        if (downloadedTicketCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(downloadedTicketCount)
        } else {
            parcel.writeInt(0)
        }
        if (remainingTicketDownload != null) {
            parcel.writeInt(1)
            parcel.writeInt(remainingTicketDownload)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(matchTitle)
    }

    override fun describeContents(): Int = 0

    /**
     * A missing status is passed as an empty string, which TicketStatus.fromValue maps to ACTIVE
     * because no constant matches it.
     */
    fun getStatusType(): TicketStatus {
        return TicketStatus.fromValue(status ?: "")
    }

    /**
     * Treats null counts as zero before summing. For example, 2 downloaded with remaining null
     * gives 2, and 2 with 3 gives 5.
     */
    fun getTotalDownloadCount(): Int {
        val downloaded = downloadedTicketCount ?: 0
        val remaining = remainingTicketDownload ?: 0
        return downloaded + remaining
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketDetails> {
            // Reads in the writer's order, consuming each flag int before its value. A 0 flag
            // yields null rather than the constructor default of 0.
            override fun createFromParcel(parcel: Parcel) = TicketDetails(
                myPageUrl = parcel.readString(),
                reservationUrl = parcel.readString(),
                eventName = parcel.readString(),
                venue = parcel.readString(),
                purchasedAt = parcel.readSerializable() as Date?,
                purchaseId = parcel.readString(),
                status = parcel.readString(),
                cancelableDatetime = parcel.readSerializable() as Date?,
                reserveTicketCnt = if (parcel.readInt() != 0) parcel.readInt() else null,
                scheduleId = parcel.readString(),
                downloadedTicketCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                remainingTicketDownload = if (parcel.readInt() != 0) parcel.readInt() else null,
                matchTitle = parcel.readString()
            )

            override fun newArray(size: Int): Array<TicketDetails?> = arrayOfNulls(size)
        }
    }
}
