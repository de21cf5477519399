/*
 * Caches purchase history rows, which are written in batches that replace conflicting rows, read
 * back by profile and integer type, and cleared as a whole.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.MyPurchaseHistoryEntity

@Dao
interface MyPurchaseHistoryDao {
    @Query("SELECT * FROM my_purchase_history WHERE profile_id = :profileId AND type = :type")
    suspend fun getByProfileAndType(
        profileId: String?,
        type: Int
    ): List<MyPurchaseHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(myPurchaseHistoryEntities: List<MyPurchaseHistoryEntity>)

    /**
     * Removes the rows of every profile.
     */
    @Query("DELETE FROM my_purchase_history")
    suspend fun deleteAll()
}
