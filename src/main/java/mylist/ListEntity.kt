package mylist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved content item of a user, stored in USER_CONTENT_ITEM. Season, episode, duration and
 * expiry hold -1 when not set.
 */
@Entity(tableName = "USER_CONTENT_ITEM")
data class ListEntity(
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "content_uuid") val contentUuid: String,
    @ColumnInfo(name = "content_assetid") val contentAssetId: String,
    @ColumnInfo(name = "content_title") val contentTitle: String,
    @ColumnInfo(name = "content_episode_title") val contentEpisodeTitle: String? = null,
    @ColumnInfo(name = "content_season", defaultValue = "-1") val contentSeason: Int = -1,
    @ColumnInfo(name = "content_episode", defaultValue = "-1") val contentEpisode: Int = -1,
    @ColumnInfo(name = "content_poster_url") val contentPosterUrl: String? = null,
    @ColumnInfo(name = "content_duration", defaultValue = "-1") val contentDuration: Long = -1,
    @ColumnInfo(name = "content_expiry", defaultValue = "-1") val contentExpiry: Long = -1,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0
)
