/*
 * Loads one page of a season's episodes, then attaches per-episode personalization to the items in
 * that page. isFiltered picks between the plain paged endpoint and the V2 endpoint that accepts an
 * episode group. Both paths share the same enrichment step: it keys episodes by backgroundId,
 * resolves them in one joined request and writes personalizeData onto the matching Content objects
 * in place.
 */
package app.auth

import app.content.ResponseList
import app.episode.EpisodesGroupsResponse
import app.model.Content
import java.util.HashMap

private class PagedTvShowEpisodesContinuation(
    private val isFiltered: Boolean,
    private val contentRepository: ContentRepositoryImpl,
    private val titleId: String,
    private val seasonId: String,
    private val page: Int,
    private val size: Int,
    private val isDisney: Boolean,
    private val sortOrder: String,
    private val filter: Boolean,
    private val offset: Int?,
    private val longDescription: Boolean,
    private val selectedGroup: EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup?,
) {

    suspend operator fun invoke(): ResponseList<Content> {
        val response = if (!isFiltered) {
            contentRepository.discoverService.get().getPagedDiscoverTitleEpisodes(
                titleId = titleId,
                seasonId = seasonId,
                offset = offset ?: -1,
                page = page,
                size = size, baseUrl = contentRepository.settingsManager.getDeviceModel(),
                deviceModel = contentRepository.accountManager.isAccountFlagEnabled(),
                kids = isDisney,
                filterKey = sortOrder,
                filter = filter,
            )
        } else {
            contentRepository.discoverService.get()
                .getPagedDiscoverTitleEpisodesForV2(
                    titleId = titleId,
                    seasonId = seasonId,
                    page = page,
                    size = size,
                    baseUrl = contentRepository.settingsManager.getDeviceModel(),
                    deviceId = contentRepository.accountManager.isAccountFlagEnabled(),
                    kids = isDisney,
                    filterKey = sortOrder,
                    filter = filter,
                    episodeGroup = HashMap<String, String>().apply {
                        if (selectedGroup != null)
                            this[selectedGroup.key] = selectedGroup.value
                    },
                )
        }
        // Empty pages and long-description requests skip personalization and come back unchanged.
        if (response.data.isEmpty() || longDescription) {
            return response
        }
        // If two episodes share a backgroundId, the later one wins in this map, so only it
        // receives personalizeData.
        val actualEpisodes = response.data.associateByTo(HashMap<String, Content>()) { it.backgroundId }
        val episodeIds = response.data.joinToString(",", transform = EpisodeKeySelector)
        val personalizedEpisodes = contentRepository.resolveEpisodes(episodeIds, actualEpisodes)
        personalizedEpisodes.forEach { episode ->
            val content = actualEpisodes[episode.episodeId] ?: return@forEach
            content.personalizeData = episode
        }
        return response.copy(data = response.data)
    }
}
