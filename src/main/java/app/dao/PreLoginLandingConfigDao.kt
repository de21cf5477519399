/*
 * Stores versioned pre-login landing configs and reads back the one with the highest version.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.PreLoginLandingConfigEntity

@Dao
interface PreLoginLandingConfigDao {
    /**
     * IGNORE skips an insert whose key already exists, so the stored row is kept and not
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(preLoginLandingConfigEntity: PreLoginLandingConfigEntity?)

    @Query("SELECT * FROM pre_login_landing_config ORDER BY version DESC LIMIT 1")
    suspend fun getLatest(): PreLoginLandingConfigEntity?

    @Query("DELETE FROM pre_login_landing_config")
    suspend fun deleteAll()
}
