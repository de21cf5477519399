/*
 * Holds per-profile personalization rows keyed by content and grouped under a parent id. Single
 * rows are read or removed by profile and content, and the newest row under a parent is chosen by
 * updated_at. Deletes can target one content, one parent, one profile or every row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.PersonalizeEntity

@Dao
interface PersonalizeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(personalizeEntity: PersonalizeEntity?)

    @Query("DELETE FROM personalize WHERE profile_id = :profileId AND content_id = :contentId")
    suspend fun deleteByProfileAndContent(profileId: String?, contentId: String?)

    @Query("SELECT * FROM personalize WHERE profile_id = :profileId AND content_id = :contentId")
    suspend fun getByProfileAndContent(profileId: String?, contentId: String?): PersonalizeEntity?

    @Query("DELETE FROM personalize WHERE profile_id = :profileId")
    suspend fun deleteByProfile(profileId: String?)

    /**
     * Sorts by updated_at in descending order and keeps one row, so a parent with three entries
     * yields the one updated last; the result is null when none match.
     */
    @Query("SELECT * FROM personalize WHERE profile_id = :profileId AND parent_id = :parentId ORDER BY updated_at DESC LIMIT 1")
    suspend fun getLatestByParent(profileId: String?, parentId: String?): PersonalizeEntity?

    @Query("DELETE FROM personalize WHERE profile_id = :profileId AND parent_id = :parentId")
    suspend fun deleteByProfileAndParent(profileId: String?, parentId: String?)

    @Query("DELETE FROM personalize")
    suspend fun deleteAll()
}
