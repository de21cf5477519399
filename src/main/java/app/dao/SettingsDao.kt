package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download.SettingsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The UPDATE queries here change nothing for a profile without a settings row, so insert must run
 * first.
 */
@Dao
interface SettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(settingsEntity: SettingsEntity?)

    @Query("SELECT * FROM settings WHERE profile_id = :profileId")
    suspend fun getByProfileId(profileId: String?): SettingsEntity?

    @Query("UPDATE settings SET total_unreviewed_count = :totalCount WHERE profile_id = :profileId")
    suspend fun updateUnreviewedCount(profileId: String?, totalCount: Int)

    /**
     * Room re-emits on every write to the settings table, even writes to other columns or other
     * profiles.
     */
    @Query("SELECT total_unreviewed_count FROM settings WHERE profile_id = :profileId")
    fun observeTotalUnreviewedCount(profileId: String?): Flow<Int?>

    /**
     * distinctUntilChanged drops those repeated emissions, so collectors see only real changes to
     * this profile's count.
     */
    fun observeUnreviewedCount(profileId: String): Flow<Int?> {
        return observeTotalUnreviewedCount(profileId).distinctUntilChanged()
    }

    /**
     * Returns null when the profile has no settings row or the column is null.
     */
    @Query("SELECT total_unreviewed_count FROM settings WHERE profile_id = :profileId")
    suspend fun getTotalUnreviewedCount(profileId: String?): Int?

    @Query("UPDATE settings SET notification_status = :status WHERE profile_id = :profileId")
    suspend fun updateNotificationStatus(profileId: String?, status: Boolean)

    @Query("SELECT notification_status FROM settings WHERE profile_id = :profileId")
    fun observeNotificationStatus(profileId: String?): Flow<Boolean?>

    /**
     * Applies the same repeat filtering as observeUnreviewedCount, here for the notification flag.
     */
    fun observeNotifications(profileId: String): Flow<Boolean?> {
        return observeNotificationStatus(profileId).distinctUntilChanged()
    }

    /**
     * A null result means there is no settings row for the profile, which is not the same as
     * false.
     */
    @Query("SELECT notification_status FROM settings WHERE profile_id = :profileId")
    suspend fun getNotificationStatus(profileId: String?): Boolean?

    @Query("UPDATE settings SET review_eligibility_info_status = :status WHERE profile_id = :profileId")
    suspend fun updateReviewEligibilityStatus(profileId: String?, status: Boolean)

    /**
     * This and the non-suspend methods below run on the calling thread. Room rejects main-thread
     * calls unless the database allows them.
     */
    @Query("SELECT review_eligibility_info_status FROM settings WHERE profile_id = :profileId")
    fun getReviewEligibilityStatus(profileId: String?): Boolean?

    @Query("DELETE FROM settings WHERE profile_id = :profileId")
    suspend fun deleteByProfileId(profileId: String?)

    /**
     * Deletes the settings rows whose education GNB fade-out dialog has never been shown.
     */
    @Query("DELETE FROM settings WHERE education_gnb_fadeout_dialog_show_count == 0")
    suspend fun deleteAll()

    /**
     * Gets whether subtitle language has been set at least once for the profile.
     *
     * @param profileId The profile identifier
     * @return true if subtitle language has been set at least once, false otherwise
     */
    @Query("SELECT selected_subtitle_language_set_at_least_once FROM settings WHERE profile_id = :profileId")
    fun getSubtitleSetAtLeastOnce(profileId: String?): Boolean?

    /**
     * Gets the selected subtitle language for the profile.
     *
     * @param profileId The profile identifier
     * @return The selected subtitle language code
     */
    @Query("SELECT selected_subtitle_language FROM settings WHERE profile_id = :profileId")
    fun getSelectedSubtitleLanguage(profileId: String?): String?

    /**
     * Gets the selected subtitle language SDH status for the profile.
     *
     * @param profileId The profile identifier
     * @return true if subtitle language SDH is enabled, false otherwise
     */
    @Query("SELECT selected_subtitle_language_sdh FROM settings WHERE profile_id = :profileId")
    fun getSelectedSubtitleLanguageSdh(profileId: String?): Boolean?

    /**
     * Sets the subtitle language set at least once status for the profile.
     *
     * @param profileId The profile identifier
     * @param newValue Whether subtitle language has been set at least once
     */
    @Query("UPDATE settings SET selected_subtitle_language_set_at_least_once =:newValue WHERE profile_id = :profileId")
    fun setSubtitleSetAtLeastOnce(profileId: String?, newValue: Boolean)

    /**
     * Sets the selected subtitle language for the profile.
     *
     * @param profileId The profile identifier
     * @param newValue The selected subtitle language code
     */
    @Query("UPDATE settings SET selected_subtitle_language = :newValue WHERE profile_id = :profileId")
    fun setSelectedSubtitleLanguage(profileId: String?, newValue: String?)

    /**
     * Sets the selected subtitle language SDH status for the profile.
     *
     * @param profileId The profile identifier
     * @param newValue Whether subtitle language SDH is enabled
     */
    @Query("UPDATE settings SET selected_subtitle_language_sdh = :newValue WHERE profile_id = :profileId")
    fun setSelectedSubtitleLanguageSdh(profileId: String?, newValue: Boolean)

    /**
     * Gets the selected audio language for the profile.
     *
     * @param profileId The profile identifier
     * @return The selected audio language code
     */
    @Query("SELECT selected_audio_language FROM settings WHERE profile_id = :profileId")
    fun getSelectedAudioLanguage(profileId: String?): String?

    /**
     * Sets the selected audio language for the profile.
     *
     * @param profileId The profile identifier
     * @param newValue The selected audio language code
     */
    @Query("UPDATE settings SET selected_audio_language= :newValue  WHERE profile_id = :profileId")
    fun setSelectedAudioLanguage(profileId: String?, newValue: String?)
}
