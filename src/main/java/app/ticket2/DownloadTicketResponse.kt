/*
 * Holds one downloaded ticket, parsed by Gson from the JSON keys named in the @SerializedName
 * annotations, and passes it between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed order, and ParcelCreator.createFromParcel reads them back in that same
 * order, so the two methods must always be changed together. Nullable booleans, the team list and
 * the nested content each get a leading presence int so that null survives the round trip. Teams
 * and content hand off to their own CREATOR and writeToParcel.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key startAt fills eventDate. isNew has no annotation and is true when the constructor
 * is called without it.
 */
data class DownloadTicketResponse(
    @SerializedName("submissionId")
    val submissionId: String?,

    @SerializedName("eventName")
    val eventName: String?,

    @SerializedName("venue")
    val venue: String?,

    @SerializedName("purchasedAt")
    val purchasedAt: Date?,

    @SerializedName("purchaseId")
    val purchaseId: String?,

    @SerializedName("eventStatus")
    val eventStatus: String?,

    @SerializedName("downloadStatus")
    val downloadStatus: Boolean?,

    @SerializedName("cancelableDatetime")
    val cancelableDatetime: Date?,

    @SerializedName("myPageUrl")
    val myPageUrl: String? = null,

    @SerializedName("reserveTicketCnt")
    val reserveTicketCnt: String? = "0",


    @SerializedName("ticketNo")
    val ticketNo: String?,

    @SerializedName("scaleName")
    val scaleName: String?,
    @SerializedName("seatInfo")
    val seatInfo: String?,
    @SerializedName("matchTitle")
    val matchTitle: String?,
    @SerializedName("scheduleId")
    val scheduleId: String?,
    @SerializedName("gate")
    val gate: String?,

    @SerializedName("isCancelled")
    val isCancelled: Boolean? = false,

    @SerializedName("teams")
    val teams : List<TicketTeamInfo>? = null, // null default

    @SerializedName("startAt")
    val eventDate: Date? = null,

    @SerializedName("content")
    val content: DownloadTicketContent? = null,

    var isNew: Boolean = true

    ): Parcelable {

    companion object
    {
        // Android finds this static CREATOR field by name when unparcelling, and @JvmField exposes
        // it as a plain Java field.
        @JvmField val CREATOR: Parcelable.Creator<DownloadTicketResponse> = DownloadTicketResponse.ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DownloadTicketResponse>
    {
        /**
         * Reads are positional: each read here must match one write in writeToParcel, or every
         * later value is shifted.
         */
        override fun createFromParcel(`in`: Parcel): DownloadTicketResponse
        {
            val submissionId = `in`.readString()
            val eventName = `in`.readString()
            val venue = `in`.readString()
            // A null Date written with writeSerializable comes back here as null, so the cast to
            // Date? does not fail.
            val purchasedAt = `in`.readSerializable() as Date?

            val purchaseId = `in`.readString()
            val eventStatus = `in`.readString()

            // A 0 flag means downloadStatus was null. Otherwise a second int holds the value, so
            // the pair 1,0 reads back as false.
            var downloadStatus: Boolean? = null
            if (`in`.readInt() != 0)
            {
                downloadStatus = `in`.readInt() != 0
            }

            val cancelableDatetime = `in`.readSerializable() as Date?

            val myPageUrl = `in`.readString()

            val reserveTicketCnt = `in`.readString()

            val ticketNo = `in`.readString()
            val scaleName = `in`.readString()
            val seatInfo = `in`.readString()
            val matchTitle = `in`.readString()
            val scheduleId = `in`.readString()
            val gate = `in`.readString()

            var isCancelled: Boolean? = null
            if (`in`.readInt() != 0)
            {
                isCancelled = `in`.readInt() != 0
            }

            // The flag comes first, then the count, then each team. A count of 0 gives an empty
            // list, which differs from null.
            var teams: ArrayList<TicketTeamInfo>? = null
            if (`in`.readInt() != 0)
            {
                val length = `in`.readInt()
                teams = ArrayList<TicketTeamInfo>(length)
                for (i in 0 until length)
                    teams.add(TicketTeamInfo.CREATOR.createFromParcel(`in`))
            }

            val eventDate = `in`.readSerializable() as Date?

            var content: DownloadTicketContent? = null
            if (`in`.readInt() != 0)
            {
                content = DownloadTicketContent.CREATOR.createFromParcel(`in`)
            }

            // isNew cannot be null, so it is a single int with no presence flag.
            val isNew = `in`.readInt() != 0

            // Every parameter is passed, so defaults such as isCancelled = false or
            // reserveTicketCnt = "0" never apply here, and a null that was read stays null.
            return DownloadTicketResponse(
                submissionId = submissionId,
                eventName = eventName,
                venue = venue,
                purchasedAt = purchasedAt,
                purchaseId = purchaseId,
                eventStatus = eventStatus,
                downloadStatus = downloadStatus,
                cancelableDatetime = cancelableDatetime,
                myPageUrl = myPageUrl,
                reserveTicketCnt = reserveTicketCnt,
                ticketNo = ticketNo,
                scaleName = scaleName,
                seatInfo = seatInfo,
                matchTitle = matchTitle,
                scheduleId = scheduleId,
                gate = gate,
                isCancelled = isCancelled,
                teams = teams,
                eventDate = eventDate,
                content = content,

                isNew = isNew
            )
        }

        /**
         * Lets the platform allocate typed arrays of tickets. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<DownloadTicketResponse?>
        {
            return arrayOfNulls<DownloadTicketResponse>(size)
        }
    }

    /**
     * 0 means no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int
    {
        return 0
    }

    /**
     * Writes fields in the order createFromParcel expects, and passes flags unchanged to the
     * nested teams and content.
     */
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(submissionId)
        out.writeString(eventName)
        out.writeString(venue)
        out.writeSerializable(purchasedAt)

        out.writeString(purchaseId)
        out.writeString(eventStatus)

        // The presence int comes first. Null writes only 0, true writes 1,1 and false writes 1,0.
        if (downloadStatus == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (downloadStatus) 1 else 0)
        }

        out.writeSerializable(cancelableDatetime)
        out.writeString(myPageUrl)

        out.writeString(reserveTicketCnt)

        out.writeString(ticketNo)
        out.writeString(scaleName)
        out.writeString(seatInfo)
        out.writeString(matchTitle)
        out.writeString(scheduleId)
        out.writeString(gate)

        if (isCancelled == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (isCancelled) 1 else 0)
        }

        // Teams are written inline after their count. TicketTeamInfo's reader must consume exactly
        // what its writeToParcel emits, or the eventDate read that follows is misaligned.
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

        out.writeSerializable(eventDate)

        // Uses the same presence flag as teams, but with no count.
        if (content == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            content.writeToParcel(out, flags)
        }

        out.writeInt(if (isNew) 1 else 0)
    }
}
