/*
 * Keeps download tickets keyed by schedule, submission and ticket number. Inserts replace
 * conflicting rows. Reads return every ticket of a schedule or submission, or the single ticket
 * matching a schedule and ticket number. Deletes remove one submission's ticket or the whole
 * table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.download.DownloadTicketEntity
import app.download.DownloadTicketUpdateEntity

@Dao
interface DownloadTicketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ticket: DownloadTicketEntity?)

    @Query("SELECT * FROM download_ticket WHERE schedule_id = :scheduleId")
    suspend fun getByScheduleId(scheduleId: String?): List<DownloadTicketEntity>

    @Query("DELETE FROM download_ticket WHERE submission_id = :submissionId AND ticket_no = :ticketNo")
    suspend fun deleteBySubmissionAndTicketNo(submissionId: String?, ticketNo: String?)

    @Query("SELECT * FROM download_ticket WHERE submission_id = :submissionId")
    suspend fun getBySubmissionId(submissionId: String?): List<DownloadTicketEntity>

    /**
     * Returns null when no row matches; if several rows share this pair, Room returns the first
     * row the query yields.
     */
    @Query("SELECT * FROM download_ticket WHERE schedule_id = :scheduleId AND ticket_no = :ticketNo")
    suspend fun getByScheduleAndTicketNo(
        scheduleId: String?,
        ticketNo: String?
    ): DownloadTicketEntity?

    @Query("DELETE FROM download_ticket")
    suspend fun deleteAll()

    @Update(entity = DownloadTicketEntity::class)
    fun update(vararg ticket: DownloadTicketUpdateEntity?)
}
