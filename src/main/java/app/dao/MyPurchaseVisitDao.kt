/*
 * Records purchase-visit rows one at a time, replacing any row with a conflicting key, and clears
 * the whole table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.MyPurchaseVisitEntity

@Dao
interface MyPurchaseVisitDao {
    @Query("DELETE FROM my_purchase_visit")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(myPurchaseVisitEntity: MyPurchaseVisitEntity?)
}
