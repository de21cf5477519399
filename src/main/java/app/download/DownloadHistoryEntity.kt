/*
 * Room entity with one download history row per profile, item and content type.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "my_downloads_history",
    primaryKeys = ["profile_id", "item_id", "content_type"]
)
data class DownloadHistoryEntity(
    @ColumnInfo(name = "profile_id")
    val profileId: String,
    @ColumnInfo(name = "item_id")
    val itemId: String,
    @ColumnInfo(name = "content_type")
    val contentType: Int,
    @ColumnInfo(name = "created_at", defaultValue = "CURRENT_TIMESTAMP")
    val createdAt: Date? = Date()
)
