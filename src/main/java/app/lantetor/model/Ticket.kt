/*
 * Represents a ticket parsed by Gson, with three required strings, a required content object,
 * optional details and two optional awareness objects, and makes it Parcelable. writeToParcel
 * writes the strings, then content with no flag, then each optional object behind a 0/1 flag. The
 * private constructor reads them back in that exact order.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "eventId" fills marketingEventId, "awareness" fills ticketAwareness and
 * "ticketAwareness" fills downloadTicketAwareness, so property names and keys do not line up.
 */
public data class Ticket(
    @SerializedName("id")
    val id: String,
    @SerializedName("eventId")
    val marketingEventId: String,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("content")
    val content: TicketContent,
    @SerializedName("ticketDetails")
    val ticketDetails: TicketDetails?,
    @SerializedName("awareness")
    val ticketAwareness: TicketAwareness?,
    @SerializedName("ticketAwareness")
    val downloadTicketAwareness: TicketAwareness?
) : Parcelable {
    /**
     * The !! throws NullPointerException if the parcel holds null at any of the first three string
     * positions.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        marketingEventId = parcel.readString()!!,
        contentType = parcel.readString()!!,
        content = TicketContent.CREATOR.createFromParcel(parcel),
        ticketDetails = if (0 == parcel.readInt()) {
            null
        } else {
            TicketDetails.CREATOR.createFromParcel(parcel)
        },
        ticketAwareness = if (0 == parcel.readInt()) {
            null
        } else {
            TicketAwareness.CREATOR.createFromParcel(parcel)
        },
        downloadTicketAwareness = if (0 == parcel.readInt()) {
            null
        } else {
            TicketAwareness.CREATOR.createFromParcel(parcel)
        }
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(marketingEventId)
        out.writeString(contentType)
        // content is written without a flag, so the reader expects its payload directly after
        // contentType.
        content.writeToParcel(out, flags)
        if (ticketDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ticketDetails.writeToParcel(out, flags)
        }
        if (ticketAwareness == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ticketAwareness.writeToParcel(out, flags)
        }
        if (downloadTicketAwareness == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            downloadTicketAwareness.writeToParcel(out, flags)
        }
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<Ticket> = object :
            Parcelable.Creator<Ticket> {
            public override fun createFromParcel(parcel: Parcel): Ticket = Ticket(parcel)

            public override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
        }
    }
}
