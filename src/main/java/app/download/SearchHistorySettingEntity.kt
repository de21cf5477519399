/*
 * Room row in search_history_setting storing, per profile, whether search history is enabled,
 * keyed by profile_id.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history_setting")
data class SearchHistorySettingEntity(

    @PrimaryKey
    @ColumnInfo(name = "profile_id")
    val profileId: String,

    @ColumnInfo(name = "enable")
    val enable: Boolean

)
