/*
 * Resolves an item's id and media type, sets the owner's watching state to loading, passes the id,
 * type and subtype to the content repository, then refreshes the watching list on success or sets
 * the state to failed.
 */
package app.deeplink

import app.model.MediaItem2
import logging.Logger
import app.zenlevel.Result

class RemoveFromWatchingList(
    private val content: MediaItem2,
    private val owner: DiscoverViewModel) {

    suspend fun run() {
        // Episodes are keyed by their show's id (parentId) as TVSHOW; everything else by id as MOVIE.
        val contentId = if (content.type == "EPISODE") {
            content.parentId
        } else {
            content.id
        }

        // A null or empty id returns before the state is touched, so no loading state is shown.
        if (contentId.isNullOrEmpty()) {
            return
        }

        val mediaType = if (content.type == "EPISODE") {
            "TVSHOW"
        } else {
            "MOVIE"
        }

        Logger.d("Remove from watching list with type $mediaType || content/parent id: $contentId")
        owner.continueWatchingState.value = ResultState.Loading

        val result =
            owner.contentRepository.observeContent(
                contentId, mediaType,
                content.subType
            )

        if (result is Result.Success) {
            owner.refreshWatchingList(true)
        } else {
            owner.continueWatchingState.value = ResultState.Failed
        }
    }
}
