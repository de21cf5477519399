/*
 * Converts a list of stored search entities into model items in the same order, turning each id
 * into a string.
 */
package app.mapper

import app.download.SearchItemEntity
import app.model.SearchItem

object EntityListMapper {

    private fun toItem(entity: SearchItemEntity): SearchItem {
        return SearchItem(
            id = entity.id.toString(),
            keyword = entity.keyword,
            profileId = entity.profileId
        )
    }

    fun mapEntities(entityList: List<SearchItemEntity>): List<SearchItem> {
        return entityList.map { toItem(it) }
    }
}
