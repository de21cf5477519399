/*
 * Room entity that records, for a submission id, a ticket number and whether that ticket was
 * cancelled.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class DownloadTicketUpdateEntity(

    @ColumnInfo(name = "submission_id")
    val submissionId: String,

    @ColumnInfo(name = "ticket_no")
    val ticketNo: String,

    @ColumnInfo(name = "is_cancelled")
    val isCancelled: Boolean
)
