/*
 * Holds profile and content id pairs, keyed the same way as the watchlaters table.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "watchlaters_temp",
    primaryKeys = ["profile_id", "content_id"]
)
data class WatchLaterTempEntity(
    @ColumnInfo(name = "profile_id") val profileId: String,
    @ColumnInfo(name = "content_id") val contentId: String
)
