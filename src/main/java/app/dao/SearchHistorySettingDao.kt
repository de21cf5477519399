/*
 * Stores a per-profile flag that enables search history and reads it back; the result is null when
 * the profile has no row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.SearchHistorySettingEntity

@Dao
interface SearchHistorySettingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchHistoryEntity: SearchHistorySettingEntity?)

    /**
     * Runs synchronously on the calling thread.
     */
    @Query("SELECT enable from search_history_setting WHERE profile_id=:profileId")
    fun getEnabled(profileId: String?): Boolean?
}
