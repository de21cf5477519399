package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One record per profile and content item; every other column defaults to an empty string, zero or
 * false, so a row can be built from the two keys alone.
 */
@Entity(tableName = "personalize", primaryKeys = ["profile_id", "content_id"])
data class PersonalizeEntity(

    @ColumnInfo(name = "profile_id")
    val profileId: String,

    @ColumnInfo(name = "content_id")
    val contentId: String,

    @ColumnInfo(name = "content_type")
    val kind: String = "",

    @ColumnInfo(name = "parent_id")
    val parentId: String = "",

    @ColumnInfo(name = "position")
    val lastPosition: Int = 0,

    @ColumnInfo(name = "duration")
    val duration: Int = 0,

    @ColumnInfo(name = "season")
    val seasonNumber: Int = 0,

    @ColumnInfo(name = "episode")
    val episodeNumber: Int = 0,

    @ColumnInfo(name = "next_episode_id")
    val nextEpisodeId: String = "",

    @ColumnInfo(name = "end_of_series")
    val endOfSeries: Boolean = false,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = 0,

    /**
     * Indicate the last time we fetched the content.
     */
    @ColumnInfo(name = "fetched_at")
    val lastReportedPositionTime: Long = 0,

    /**
     * A flag to indicate whether the position and the duration has been reported or not.
     */
    @ColumnInfo(name = "reported")
    val reported: Boolean = false

)
