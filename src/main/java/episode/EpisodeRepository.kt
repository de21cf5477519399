package episode

import app.content2.CpPagedEpisodes
import wn.n_2
import wn.o_2

interface EpisodeRepository {
    suspend fun fetchPageRange(
        contentId: String,
        overrideSortOrder: String,
        selectedGroup: EpisodeGroup,
    ): o_2<n_2<Int, Int>>

    /**
     * Groups for one season of the parent; episodes are then fetched per group and page.
     */
    suspend fun fetchEpisodeGroups(parentId: String, season: Int): o_2<List<EpisodeGroup>>

    suspend fun fetchEpisodes(
        parentId: String,
        episodeGroup: EpisodeGroup,
        page: Int,
        isAsc: Boolean,
    ): o_2<CpPagedEpisodes?>
}
