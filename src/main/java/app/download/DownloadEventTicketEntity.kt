/*
 * Keeps one downloaded event ticket per submission as a Room row in download_event_ticket and
 * rebuilds the list-response model from it. toEvent splits the flat columns into a TicketContent,
 * an optional team list and a TicketDetails, and hands the team part to buildTeamItems. Because
 * submission_id alone is the primary key, a second row with the same submission id conflicts with
 * the first rather than adding a new one.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.lantetor.model.TicketContent
import app.lantetor.model.TicketDetails
import app.ticket2.DownloadedTicketListResponse
import app.ticket2.TicketTeamInfo
import java.util.Date

@Entity(
    tableName = "download_event_ticket",
    primaryKeys = ["submission_id"]
)
/**
 * The defaults let a row be built from just the ids and the event name. reservedTicketCount is
 * nullable but starts at 0. createdAt starts at construction time, and the schema default
 * CURRENT_TIMESTAMP only applies to inserts that leave the column out.
 */
data class DownloadEventTicketEntity(
    @ColumnInfo(name = "submission_id")
    val submissionId: String,
    @ColumnInfo(name = "event_id")
    val eventId: String,
    @ColumnInfo(name = "content_id")
    val contentId: String,
    @ColumnInfo(name = "content_image_url")
    val contentImageUrl: String = "",
    @ColumnInfo(name = "content_title")
    val contentTitle: String = "",
    @ColumnInfo(name = "start_at")
    val eventStart: Date? = null,
    @ColumnInfo(name = "event_name")
    val eventName: String,
    @ColumnInfo(name = "my_page_url")
    val myPageUrl: String? = null,
    @ColumnInfo(name = "status")
    val status: String = "",
    @ColumnInfo(name = "reserved_ticket_count")
    val reservedTicketCount: Int? = 0,
    @ColumnInfo(name = "home_team_name")
    val homeTeamName: String? = null,
    @ColumnInfo(name = "home_team_image")
    val homeTeamImage: String? = null,
    @ColumnInfo(name = "away_team_name")
    val awayTeamName: String? = null,
    @ColumnInfo(name = "away_team_image")
    val awayTeamImage: String? = null,
    @ColumnInfo(name = "created_at", defaultValue = "CURRENT_TIMESTAMP")
    val createdAt: Date? = Date()
){
    /**
     * Builds the teams from this row's home and away name columns. A side is included only when
     * its name is non-null and non-empty, and its image may still be null. Home always comes
     * before away. Example: a home name with an empty away name gives a one-element list holding
     * the home team.
     */
    private fun buildTeamItems(downloadEventTicketEntity: DownloadEventTicketEntity): List<TicketTeamInfo>? {
        val list = mutableListOf<TicketTeamInfo>()
        if (!homeTeamName.isNullOrEmpty()) {
            list.add(
                TicketTeamInfo(
                    name = homeTeamName,
                    image = homeTeamImage
                )
            )
        }
        if (!awayTeamName.isNullOrEmpty()) {
            list.add(
                TicketTeamInfo(
                    name = awayTeamName,
                    image = awayTeamImage
                )
            )
        }
        // An empty list becomes null, so a row with no team names yields null teams rather than an
        // empty list.
        return if (list.size > 0) list else null
    }

    /**
     * Maps the stored row back into the list response shape. submissionId becomes id, and
     * createdAt is not carried over.
     */
    fun toEvent(): DownloadedTicketListResponse {
        // content_title feeds contentName, start_at feeds eventStartDate and reserved_ticket_count
        // feeds reserveTicketCnt.
        return DownloadedTicketListResponse(
            id = submissionId,
            eventId = eventId,
            content = TicketContent(
                contentId = contentId,
                contentName = contentTitle,
                eventStartDate = eventStart,
                imageUrl = contentImageUrl
            ),
            teams = this.buildTeamItems(this),
            ticketDetails = TicketDetails(
                myPageUrl = myPageUrl,
                eventName = eventName,
                status = status,
                reserveTicketCnt = reservedTicketCount
            )
        )
    }

}
