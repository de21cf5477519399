/*
 * Records watch-later entries with an updated_at value held as a Long.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets each content id appear once per profile.
 */
@Entity(tableName = "watchlaters", primaryKeys = ["profile_id", "content_id"])
data class WatchLaterEntity(
    @ColumnInfo(name = "profile_id") val profileId: String,
    @ColumnInfo(name = "content_id") val contentId: String,
    @ColumnInfo(name = "updated_at") val updatedAt: Long
)
