/*
 * Defines the Room table that holds one settings row per profile, keyed by profile_id. Every other
 * column has a Kotlin default, and those defaults apply only when the object is built in code.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * profile_id is supplied by the caller rather than generated, so a second row with the same id
 * conflicts on insert. Review eligibility is the only flag that defaults to true.
 */
@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "profile_id") val profile_id: String,
    @ColumnInfo(name = "notification_status")
    val notificationStatus: Boolean = false,
    @ColumnInfo(name = "total_unreviewed_count")
    val totalUnreviewedCount: Int = 0,
    @ColumnInfo(name = "review_eligibility_info_status")
    val reviewEligibilityInfoStatus: Boolean = true,
    @ColumnInfo(name = "education_gnb_fadeout_dialog_show_count")
    val educationGnbFadeOutDialogShowCount: Int = 0,
    @ColumnInfo(name = "selected_subtitle_language") val selectedSubtitleLanguage: String = "",
    @ColumnInfo(name = "selected_subtitle_language_sdh") val selectedSubtitleLanguageSdh: Boolean = false,
    @ColumnInfo(name = "selected_subtitle_language_set_at_least_once") val selectedSubtitleLanguageSetAtLeastOnce: Boolean = false,
    @ColumnInfo(name = "selected_audio_language") val selectedAudioLanguage: String = ""
)
