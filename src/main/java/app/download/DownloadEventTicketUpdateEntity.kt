/*
 * Mirrors a subset of the download_event_ticket columns under the same names, so its fields line
 * up with that table's status, image, page URL and team columns for the row with the given
 * submission_id.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class DownloadEventTicketUpdateEntity(
    @ColumnInfo(name = "submission_id")
    val submissionId: String,
    @ColumnInfo(name = "status")
    val status: String,
    @ColumnInfo(name = "content_image_url")
    val contentImageUrl: String,
    @ColumnInfo(name = "my_page_url")
    val myPageUrl: String?,
    @ColumnInfo(name = "home_team_name")
    val homeTeamName: String?,
    @ColumnInfo(name = "home_team_image")
    val homeTeamImage: String?,
    @ColumnInfo(name = "away_team_name")
    val awayTeamName: String?,
    @ColumnInfo(name = "away_team_image")
    val awayTeamImage: String?
)
