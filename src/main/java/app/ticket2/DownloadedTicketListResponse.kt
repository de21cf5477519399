/*
 * Holds one event's ticket listing, parsed by Gson from the annotated JSON keys, with its content,
 * teams, individual tickets and details, and carries it between Android components as a
 * Parcelable. writeToParcel and ParcelCreator.createFromParcel mirror each other field by field,
 * so their order must stay in step. Nullable objects and lists are prefixed with a presence int.
 * Each ticket is written with DownloadTicketResponse's own writeToParcel, so that class's layout
 * is embedded inside this one.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable
import app.lantetor.model.TicketContent
import app.lantetor.model.TicketDetails
import com.google.gson.annotations.SerializedName

/**
 * totalDownloadedTicket and isNew have no annotation; they are 0 and true when the constructor is
 * called without them.
 */
data class DownloadedTicketListResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("eventId")
    val eventId: String? = null,
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("content")
    val content: TicketContent? = null,
    @SerializedName("teams")
    val teams : List<TicketTeamInfo>? = null,
    @SerializedName("tickets")
    val tickets: List<DownloadTicketResponse>? = null,
    @SerializedName("ticketDetails")
    val ticketDetails: TicketDetails? = null,
    var totalDownloadedTicket: Int = 0,
    var isNew: Boolean = true
):Parcelable {

    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<DownloadedTicketListResponse> = DownloadedTicketListResponse.ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DownloadedTicketListResponse>
    {
        /**
         * Reads are positional, so any change to the write order in writeToParcel must be mirrored
         * here.
         */
        override fun createFromParcel(`in`: Parcel): DownloadedTicketListResponse
        {
            val id = `in`.readString()
            val eventId = `in`.readString()
            val contentType = `in`.readString()

            var content: TicketContent? = null
            if (`in`.readInt() != 0)
            {
                content = TicketContent.CREATOR.createFromParcel(`in`)
            }

            var teams: ArrayList<TicketTeamInfo>? = null
            if (`in`.readInt() != 0)
            {
                val length = `in`.readInt()
                teams = ArrayList<TicketTeamInfo>(length)
                for (i in 0 until length)
                    teams.add(TicketTeamInfo.CREATOR.createFromParcel(`in`))
            }

            // Tickets follow teams. The flag and count come first, then each ticket's full field
            // sequence, which DownloadTicketResponse.CREATOR consumes.
            var tickets: ArrayList<DownloadTicketResponse>? = null
            if (`in`.readInt() != 0)
            {
                val length = `in`.readInt()
                tickets = ArrayList<DownloadTicketResponse>(length)
                for (i in 0 until length)
                    tickets.add(DownloadTicketResponse.CREATOR.createFromParcel(`in`))
            }

            var ticketDetails: TicketDetails? = null
            if (`in`.readInt() != 0)
            {
                ticketDetails = TicketDetails.CREATOR.createFromParcel(`in`)
            }

            // Written as a bare int with no flag, so any value, including 0 or a negative,
            // round-trips unchanged.
            val totalDownloadedTicket = `in`.readInt()

            val isNew = `in`.readInt() != 0

            return DownloadedTicketListResponse(
                id = id,
                eventId = eventId,
                contentType = contentType,
                content = content,
                teams = teams,
                tickets = tickets,
                ticketDetails = ticketDetails,
                totalDownloadedTicket = totalDownloadedTicket,
                isNew = isNew
            )
        }

        override fun newArray(size: Int): Array<DownloadedTicketListResponse?>
        {
            return arrayOfNulls<DownloadedTicketListResponse>(size)
        }
    }

    override fun describeContents(): Int
    {
        // 0 means no special objects, such as file descriptors, are written.
        return 0
    }

    /**
     * Writes in the order createFromParcel reads, and forwards flags to every nested
     * writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(id)
        out.writeString(eventId)
        out.writeString(contentType)

        if (content == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            content.writeToParcel(out, flags)
        }

        if (teams == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(teams.size)
            for (i in teams.indices)
                teams.get(i).writeToParcel(out, flags)
        }

        // For example, a list of two tickets writes 1, then 2, then both tickets back to back.
        if (tickets == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(tickets.size)
            for (i in tickets.indices)
                tickets.get(i).writeToParcel(out, flags)
        }

        // TicketDetails must read back exactly what its writeToParcel writes, because
        // totalDownloadedTicket is read right after it.
        if (ticketDetails == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            ticketDetails.writeToParcel(out, flags)
        }

        out.writeInt(totalDownloadedTicket)

        out.writeInt(if (isNew) 1 else 0)
    }
}
