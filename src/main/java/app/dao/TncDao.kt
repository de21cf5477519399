/*
 * Caches terms-and-conditions rows. They are written singly or in batches with
 * replace-on-conflict, read all at once sorted by name or one by name, and cleared as a whole.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.TncV2Entity

@Dao
interface TncDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(termsAndConditions: List<TncV2Entity>)

    @Query("SELECT * FROM tnc_v2 ORDER BY name")
    suspend fun getAll(): List<TncV2Entity>

    /**
     * Returns null when no row has this name.
     */
    @Query("SELECT * FROM tnc_v2 WHERE name = :name")
    suspend fun getByName(name: String?): TncV2Entity?

    @Query("DELETE FROM tnc_v2")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ssoTnc2: TncV2Entity?)
}
