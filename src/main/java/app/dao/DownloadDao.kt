package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.download.DownloadEntity
import app.download.TitleWithEpisodes
import java.util.Date

/**
 * DAO for download-related database operations.
 * Provides CRUD operations for downloads using Room persistence library.
 */
@Dao
interface DownloadDao {
    /**
     * Inserts a single download entry into the database.
     * If a download with the same ID already exists, it will be replaced.
     *
     * @param downloadEntity The DownloadEntity object to be inserted
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(downloadEntity: DownloadEntity?)

    /**
     * TitleWithEpisodes is loaded with extra relation queries, so the transaction keeps the parent
     * rows and their related rows from one consistent snapshot. Only MOVIE and TVSHOW rows are
     * returned, newest created_at first.
     */
    @Transaction
    @Query("SELECT * from DownloadEntity WHERE type = 'MOVIE' OR type = 'TVSHOW' ORDER BY created_at DESC")
    suspend fun getMoviesAndShows(): List<TitleWithEpisodes>

    @Transaction
    @Query("SELECT * from DownloadEntity WHERE id = :titleId")
    suspend fun getDetailsById(titleId: String?): TitleWithEpisodes?

    @Query("SELECT * FROM DownloadEntity WHERE videoId = :videoId ")
    suspend fun getByVideoId(videoId: String?): DownloadEntity?

    /**
     * Retrieves a download by its unique identifier.
     *
     * @param titleId The unique identifier of the title
     * @return The DownloadEntity if found, null otherwise
     */
    @Query("SELECT * FROM DownloadEntity WHERE id = :titleId")
    suspend fun getById(titleId: String?): DownloadEntity?

    /**
     * Updates the license expiry for a download by its unique identifier.
     *
     * @param titleId The unique identifier of the title
     * @param licenseExpiry The new expiry date for the license for updating title
     * @return The number of rows updated (will be 1 if successful, 0 if no matching record)
     */
    @Query("UPDATE DownloadEntity SET expiry_date = :licenseExpiry, playback_expiry_duration=:playbacExpiryDuration, renew_count=:renewCount, playback_start_time=null WHERE id = :titleId")
    suspend fun updateLicense(
        titleId: String?,
        licenseExpiry: Date?,
        playbacExpiryDuration: Long,
        renewCount: Int
    ): Int

    /**
     * Deletes a download by its unique identifier.
     *
     * @param titleId The unique identifier of the title
     * @return The number of rows deleted (will be 1 if successful, 0 if no matching record)
     */
    @Query("DELETE FROM DownloadEntity WHERE id = :titleId")
    suspend fun deleteById(titleId: String?): Int

    /**
     * Fetches movies and TV shows with age-based content filtering:
     * only titles rated ALL or 7+, or in the exempted category, newest first.
     *
     * @return A list of TitleWithEpisodes
     */
    @Query(
        "SELECT * from DownloadEntity WHERE (type = 'MOVIE' OR type = 'TVSHOW') AND (ageRating = 'ALL' OR ageRating = '7+' OR category = 'exempted') ORDER BY created_at DESC"
    )
    /**
     * Uses the same relation loading as getMoviesAndShows and needs the transaction for the same
     * reason. Annotation order does not matter here.
     */
    @Transaction
    suspend fun getAgeFilteredMoviesAndShows(): List<TitleWithEpisodes>

    /**
     * Updates the playback start time for a download by its unique identifier and profile ID.
     *
     * @param titleId The unique identifier of the title
     * @param profileId The unique identifier of the profile
     * @param playbackStartTime The new playback start time
     */
    @Query("UPDATE DownloadEntity SET playback_start_time = :playbackStartTime WHERE id = :titleId AND profile_id = :profileId")
    suspend fun updatePlaybackStart(titleId: String?, profileId: String?, playbackStartTime: Date?)

    /**
     * Returns 0 when no row has this parent_id. A null argument also gives 0, because "= NULL"
     * never matches in SQL.
     */
    @Query("SELECT COUNT(*) FROM DownloadEntity WHERE parent_id = :parentId")
    suspend fun countByParentId(parentId: String?): Int
}
