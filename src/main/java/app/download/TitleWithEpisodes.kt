/*
 * Room loads one download row and attaches every download row whose parent_id equals its id.
 */
package app.download

import androidx.room.Embedded
import androidx.room.Relation

class TitleWithEpisodes(
    @Embedded val title: DownloadEntity,
    @Relation(
        entity = DownloadEntity::class,
        parentColumn = "id",
        entityColumn = "parent_id"
    )
    var episodes: List<DownloadEntity>?
)
