/*
 * Attaches personalization to an in-memory episode list while keeping its order, and always
 * returns the same list wrapped as a success.
 */
package app.auth

import app.model.Content
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import app.zenlevel.Result

private class PersonalizedEpisodesContinuation(
    private val episodes: List<Content>,
    private val contentRepository: ContentRepositoryImpl,
    private val contentId: String,
) {

    suspend operator fun invoke(scope: CoroutineScope): Result.Success<List<Content>> {
        if (episodes.isEmpty()) {
            return Result.Success(episodes)
        }
        // tempMap is handed to resolveEpisodes, while orderMap maps each backgroundId to its
        // position so results can be written back by index; a repeated backgroundId keeps its last
        // index.
        val tempMap = hashMapOf<String, Content>()
        val orderMap = hashMapOf<String, Int>()
        episodes.forEachIndexed { index, content ->
            tempMap[content.backgroundId] = content
            orderMap[content.backgroundId] = index
        }
        val episodeIds = episodes.joinToString(",", transform = EpisodeKeySelector)
        val personalizedEpisodes = contentRepository.resolveEpisodes(episodeIds, tempMap)
        personalizedEpisodes.forEach { personalizedEpisode ->
            val index = orderMap[personalizedEpisode.episodeId] ?: return@forEach
            if (index >= episodes.size) {
                ErrorLogger.log(IllegalStateException("Unexpected error while post processing episode ${personalizedEpisode.episodeId} of $contentId"))
                return@forEach
            }
            episodes[index].personalizeData = personalizedEpisode
        }
        return Result.Success(episodes)
    }
}
