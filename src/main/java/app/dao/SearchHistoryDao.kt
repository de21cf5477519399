/*
 * Keeps per-profile search keywords. Inserts replace conflicting rows, and a Flow streams a
 * profile's newest entries up to a limit. Lookup by keyword and profile, a per-profile count and
 * the oldest id pair with deletion by id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.SearchItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchItemEntity: SearchItemEntity?)

    @Query("SELECT * FROM search_history WHERE profile_id = :profileId ORDER BY created_at DESC LIMIT :limit")
    fun observeRecent(
        profileId: String?,
        limit: Int
    ): Flow<List<SearchItemEntity>>

    @Query("SELECT * FROM search_history WHERE keyword = :keyword AND profile_id = :profileId")
    suspend fun getByKeywordAndProfile(
        keyword: String?,
        profileId: String?
    ): SearchItemEntity?

    @Query("DELETE FROM search_history WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * This picks the oldest row across all profiles, because the query has no profile filter.
     */
    @Query("SELECT id FROM search_history ORDER BY created_at ASC LIMIT 1")
    suspend fun getOldestId(): Int

    @Query("SELECT COUNT(id) FROM search_history WHERE profile_id = :profileId")
    suspend fun countByProfile(profileId: String?): Int
}
