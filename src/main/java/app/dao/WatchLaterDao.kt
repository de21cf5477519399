/*
 * Tracks watch-later entries per profile in two tables, watchlaters and watchlaters_temp. Each
 * table has replace-on-conflict inserts and deletes by profile and content, by profile, or for the
 * whole table. Counts and single entries are exposed as Flows, which Room re-emits whenever the
 * queried table changes, so observers see inserts and deletes without polling. Writes to one table
 * leave the other untouched.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.WatchLaterEntity
import app.download.WatchLaterTempEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchLaterDao {
    /**
     * Emits 0, not null, for a profile with no rows.
     */
    @Query("SELECT COUNT(*) FROM watchlaters WHERE profile_id = :profileId")
    fun countByProfile(profileId: String?): Flow<Int>

    @Query("SELECT * FROM watchlaters WHERE profile_id = :profileId AND content_id = :contentId")
    fun observeByContent(profileId: String?, contentId: String?): Flow<WatchLaterEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(watchLaterEntity: WatchLaterEntity?)

    @Query("DELETE FROM watchlaters WHERE profile_id = :profileId AND content_id = :contentId")
    suspend fun deleteByProfileAndContent(profileId: String?, contentId: String?)

    @Query("DELETE FROM watchlaters")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemp(watchLaterTempEntity: WatchLaterTempEntity?)

    @Query("DELETE FROM watchlaters_temp WHERE profile_id = :profileId AND content_id = :contentId")
    suspend fun deleteTempByProfileAndContent(profileId: String?, contentId: String?)

    @Query("SELECT COUNT(*) FROM watchlaters_temp WHERE profile_id = :profileId")
    fun countTempByProfile(profileId: String?): Flow<Int>

    @Query("DELETE FROM watchlaters WHERE profile_id = :profileId")
    suspend fun deleteByProfile(profileId: String?)

    @Query("DELETE FROM watchlaters_temp WHERE profile_id = :profileId")
    suspend fun deleteTempByProfile(profileId: String?)

    @Query("DELETE FROM watchlaters_temp")
    suspend fun deleteAllTemp()

    /**
     * Delegates to observeByContent with non-null ids and emits null while no matching row exists.
     */
    fun observeEntry(profileId: String, contentId: String): Flow<WatchLaterEntity?> {
        return observeByContent(profileId, contentId)
    }
}
