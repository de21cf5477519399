/*
 * Keeps one downloaded ticket per submission and ticket number in the Room table download_ticket
 * and converts a row back into a DownloadTicketResponse. toTicket rebuilds the nested parts that
 * the flat row cannot hold: a team list from the icon and name columns, and a
 * DownloadTicketContent carrying the event name and the two poster images. The composite key lets
 * one submission own several tickets, each with its own seat, gate and cancellation columns.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.model.ContentImage
import app.model.ContentImages
import app.ticket2.DownloadTicketContent
import app.ticket2.DownloadTicketResponse
import app.ticket2.TicketTeamInfo
import java.util.Date

/**
 * Both columns form the key, so rows for submission S1 with tickets 1 and 2 coexist, while a
 * second S1 ticket 1 conflicts with the existing row.
 */
@Entity(
    tableName = "download_ticket",
    primaryKeys = ["submission_id", "ticket_no"]
)
/**
 * createdAt defaults to construction time, and the schema default CURRENT_TIMESTAMP only covers
 * inserts that omit the column. isCancelled defaults to false, while most other nullable fields
 * have no default and must be passed explicitly.
 */
data class DownloadTicketEntity(
    @ColumnInfo("submission_id")
    val submissionId: String,
    @ColumnInfo("start_at")
    val eventStart: Date? = null,
    @ColumnInfo("event_name")
    val eventName: String,
    @ColumnInfo("is_cancelled")
    val isCancelled: Boolean = false,
    @ColumnInfo(name = "download_status")
    val downloadStatus: Boolean?,
    @ColumnInfo(name = "cancelable_date")
    val cancelableDate: Date?,
    @ColumnInfo(name = "ticket_no")
    val ticketNo: String,
    @ColumnInfo(name = "scale_name")
    val scaleName: String?,
    @ColumnInfo(name = "seat_info")
    val seatInfo: String?,
    @ColumnInfo(name = "match_title")
    val matchTitle: String?,
    @ColumnInfo(name = "purchase_id")
    val purchaseId: String?,
    @ColumnInfo(name = "purchase_at")
    val purchaseAt: Date? = null,
    @ColumnInfo(name = "venue")
    val venue : String?,
    @ColumnInfo(name = "schedule_id")
    val scheduleId : String?,
    @ColumnInfo(name = "gate")
    val gate: String?,
    @ColumnInfo(name = "event_status")
    val eventStatus: String?,
    @ColumnInfo(name = "home_team_icon")
    val homeTeamIcon: String?,
    @ColumnInfo(name = "home_team_name")
    val homeTeamName: String?,
    @ColumnInfo(name = "away_team_icon")
    val awayTeamIcon: String?,
    @ColumnInfo(name = "away_team_name")
    val awayTeamName: String?,
    @ColumnInfo(name = "created_at", defaultValue = "CURRENT_TIMESTAMP")
    val createdAt: Date? = Date(),
    @ColumnInfo(name = "poster")
    val poster: String?,
    @ColumnInfo(name = "horizontal_poster")
    val horizontalPoster: String?
) {
    fun toTicket(): DownloadTicketResponse {
        val teamList = mutableListOf<TicketTeamInfo>()

        // Unlike DownloadEventTicketEntity, a side is included based on its icon, not its name. A
        // team with a name but no icon is dropped, and one with an icon but a null name is kept.
        // Home always precedes away.
        if (!homeTeamIcon.isNullOrEmpty()) {
            teamList.add(TicketTeamInfo(null, homeTeamName, "0", homeTeamIcon))
        }

        if (!awayTeamIcon.isNullOrEmpty()) {
            teamList.add(TicketTeamInfo(null, awayTeamName, "0", awayTeamIcon))
        }

        // The first argument is an empty string, and both poster columns are wrapped in
        // ContentImage even when null, so the content always has both image objects.
        val content = DownloadTicketContent(
            "", eventName, ContentImages(
                poster = ContentImage(poster),
                horizontalPoster = ContentImage(horizontalPoster)
            )
        )

        // teams is always a list, possibly empty and never null, unlike toEvent. start_at is
        // returned as eventDate, and createdAt is not carried over.
        return DownloadTicketResponse(
            content = content,
            submissionId = submissionId,
            eventName = eventName,
            venue = venue,
            purchasedAt = purchaseAt,
            purchaseId = purchaseId,
            eventStatus = eventStatus,
            downloadStatus = downloadStatus,
            cancelableDatetime = cancelableDate,
            ticketNo = ticketNo,
            scaleName = scaleName,
            seatInfo = seatInfo,
            matchTitle = matchTitle,
            scheduleId = scheduleId,
            gate = gate,
            isCancelled = isCancelled,
            teams = teamList,
            eventDate = eventStart,
        )
    }
}
