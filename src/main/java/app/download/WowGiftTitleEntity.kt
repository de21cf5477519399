/*
 * Stores content ids per profile, each with an optional showing time.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * SQLite fills showing_at with CURRENT_TIMESTAMP only when an insert omits that column.
 */
@Entity(tableName = "wow_gift_titles", primaryKeys = ["profile_id", "content_id"])
data class WowGiftTitleEntity(
    @ColumnInfo(name = "profile_id") val profileId: String,
    @ColumnInfo(name = "content_id") val contentId: String,
    @ColumnInfo(name = "showing_at", defaultValue = "CURRENT_TIMESTAMP") val showingAt: Date?
)
