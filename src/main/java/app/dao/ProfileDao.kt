/*
 * Mirrors the profile list locally. Batch and single inserts replace rows with a conflicting key.
 * Reads return all profiles sorted by display_name or one by profile id, and deletes clear one
 * profile or all of them.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.ProfileEntity

@Dao
interface ProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(characters: List<ProfileEntity>)

    /**
     * SQLite's default BINARY collation applies here, so uppercase names sort before lowercase
     * ones.
     */
    @Query("SELECT * FROM profiles ORDER BY display_name")
    suspend fun getAll(): List<ProfileEntity>

    @Query("DELETE FROM profiles")
    suspend fun deleteAll()

    @Query("DELETE FROM profiles WHERE profile_id = :profileId")
    suspend fun deleteByProfileId(profileId: String?)

    @Query("SELECT * FROM profiles WHERE profile_id = :profileId")
    suspend fun getByProfileId(profileId: String?): ProfileEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profileEntity: ProfileEntity?)
}
