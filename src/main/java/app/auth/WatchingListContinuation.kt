/*
 * Fetches watched items for a feed, keeps movies, shows and episodes, and attaches their progress
 * data. It then fills each episode's parent with one batched lookup and drops episodes whose
 * parent was not found. It reads its services, locale, profile and cache through the passed
 * ContentRepositoryImpl.
 */
package app.auth

import app.model.Content
import app.model.ContinueWatchingRow
import app.model.PersonalizeData
import logging.Logger

// Loads the continue-watching list for a feed, attaches each episode's parent show and caches the result.
class WatchingListContinuation(
    private val feedType: String,
    private val repository: ContentRepositoryImpl,
    private val cacheKey: Int
) {

    suspend operator fun invoke(): ContinueWatchingRow {
        // Kids variants share the adult content type. For example, "MOVIES-KIDS" maps to "MOVIE",
        // and any unlisted feed asks for "ALL".
        val contentType = when (feedType) {
            "MOVIES" -> "MOVIE"
            "EDUCATION" -> "EDUCATION"
            "EDUCATION-KIDS" -> "EDUCATION"
            "TVSHOWS" -> "TVSHOW"
            "TVOD" -> "TVOD"
            "TVSHOWS-KIDS" -> "TVSHOW"
            "MOVIES-KIDS" -> "MOVIE"
            else -> "ALL"
        }
        // A kids request comes either from the active profile or from the "KIDS" feed, which still
        // maps to "ALL".
        val isKids = repository.profileManager.isKidsProfile() || feedType == "KIDS"
        val response = repository.watchingService.get().getWatchingList(
            contentType,
            repository.localeProvider.getLocale(),
            repository.accountManager.getProfileId(),
            false,
            true,
            true,
            isKids,
            contentType == "TVOD"
        )
        // This early return leaves the cache untouched, so an empty list is never stored under
        // cacheKey.
        if (response.data.isEmpty()) {
            return ContinueWatchingRow()
        }
        val contents = response.data
            .filter { it.type == "MOVIE" || it.type == "TVSHOW" || it.type == "EPISODE" }
            .map { watched ->
                val content = if (watched.type == "TVSHOW") {
                    repository.toShowContent(watched.content, watched.episode)
                } else {
                    watched.content
                }
                content.personalizeData = PersonalizeData(
                    progress = watched.progress,
                    duration = watched.duration,
                    startMarker = watched.content.startMarker ?: 0,
                    endMarker = watched.content.endMarker ?: 0,
                    watchedAt = watched.watchedAt ?: ""
                )
                content
            }
        val result = ContinueWatchingRow()
        result.data = contents

        // Episodes need their parent show, fetched in one request by id
        val parentIds = result.data
            .filter { it.contentType == "EPISODE" && it.parentId != null }
            .joinToString(",") { it.parentId.toString() }
        val parentsById = LinkedHashMap<String?, Content>()
        if (parentIds.isNotEmpty()) {
            val parents = repository.contentService.get().getContents(
                parentIds,
                repository.localeProvider.getLocale(),
                repository.accountManager.getProfileId(),
                isKids
            )
            // Duplicate ids simply overwrite the same map entry.
            parents.data.forEach { parentsById[it.id] = it }
        }
        for (content in result.data) {
            if (content.contentType == "EPISODE" && content.parentId != null) {
                // An id absent from the response leaves parent null, and the filter below then
                // drops that episode.
                content.parent = parentsById[content.parentId]
            }
        }
        Logger.debug("Continue watching data: " + result.data.size)
        result.data = result.data.filter {
            // Only movies and parented episodes survive. An item whose contentType is anything
            // else is removed, even if its watched type passed the first filter.
            it.contentType == "MOVIE" || (it.contentType == "EPISODE" && it.parent != null)
        }
        Logger.debug("Continue watching data (filtered): " + result.data.size)
        // The filtered row is what gets cached and returned.
        repository.watchingListCache.put(cacheKey, result)
        return result
    }
}
