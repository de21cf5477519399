/*
 * Persists event tickets in download_event_ticket, where they are looked up by event id, removed
 * by submission id or all at once, and partially updated through a separate update type.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.download.DownloadEventTicketEntity
import app.download.DownloadEventTicketUpdateEntity

@Dao
interface DownloadEventTicketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: DownloadEventTicketEntity)

    /**
     * The schedule id is matched against the event_id column, and the result is null when no row
     * matches.
     */
    @Query("SELECT * FROM download_event_ticket WHERE event_id = :scheduleId")
    suspend fun getByScheduleId(scheduleId: String?): DownloadEventTicketEntity?

    @Query("DELETE FROM download_event_ticket WHERE submission_id = :submissionId")
    suspend fun deleteBySubmissionId(submissionId: String?)

    @Query("SELECT * FROM download_event_ticket")
    suspend fun getAll(): List<DownloadEventTicketEntity>

    @Query("DELETE FROM download_event_ticket")
    suspend fun deleteAll()

    /**
     * Room matches each partial row to a stored row by primary key and writes only the columns the
     * partial type declares, running on the calling thread.
     */
    @Update(entity = DownloadEventTicketEntity::class)
    fun update(vararg update: DownloadEventTicketUpdateEntity?)
}
