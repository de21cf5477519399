/*
 * Suspending source for episode paging: a page range for a content, the groups of a season, and
 * one page per group. Failures come back as Result.
 */
package episode

import app.content2.CpPagedEpisodes
interface EpisodeRepository {
    suspend fun fetchPageRange(
        contentId: String,
        overrideSortOrder: String,
        selectedGroup: EpisodeGroup,
    ): Result<Pair<Int, Int>>

    suspend fun fetchEpisodeGroups(parentId: String, season: Int): Result<List<EpisodeGroup>>

    suspend fun fetchEpisodes(
        parentId: String,
        episodeGroup: EpisodeGroup,
        page: Int,
        isAsc: Boolean,
    ): Result<CpPagedEpisodes?>
}
