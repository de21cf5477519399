/*
 * Caches download history per profile, written in batches that replace conflicting rows and read
 * back filtered by profile id and an integer content type.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.DownloadHistoryEntity

@Dao
interface MyDownloadsHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(contentHistoryEntity: List<DownloadHistoryEntity>)

    /**
     * An empty list comes back when nothing matches.
     */
    @Query("SELECT * FROM my_downloads_history WHERE profile_id = :profileId AND content_type = :contentType")
    suspend fun getByProfileAndContentType(
        profileId: String?,
        contentType: Int
    ): List<DownloadHistoryEntity>
}
