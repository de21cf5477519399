/*
 * Stores gift title rows per profile and content. Inserts replace on conflict, and a row can be
 * read or deleted by that pair, or the whole table cleared.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.WowGiftTitleEntity

@Dao
interface WowGiftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(wowGiftTitleEntity: WowGiftTitleEntity?)

    @Query("DELETE FROM wow_gift_titles WHERE profile_id = :profileId AND content_id = :contentId")
    suspend fun deleteByProfileAndContent(profileId: String?, contentId: String?)

    /**
     * Returns null when the profile has no row for this content.
     */
    @Query("SELECT * FROM wow_gift_titles WHERE profile_id = :profileId AND content_id = :contentId")
    suspend fun getByProfileAndContent(profileId: String?, contentId: String?): WowGiftTitleEntity?

    @Query("DELETE FROM wow_gift_titles")
    suspend fun deleteAll()
}
