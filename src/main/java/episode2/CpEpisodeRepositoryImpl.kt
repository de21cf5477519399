/*
 * Adapts ContentRepository calls to the EpisodeRepository interface. Each fetch copies the
 * caller's EpisodeGroup into the response-model group type where the call needs one, makes a
 * single repository call, and turns the ApiResult into a Kotlin Result. fetchEpisodes loads
 * 100-item pages and drops entries judged currently live. fetchPageRange converts an episode's
 * index into 1-based page numbers using that same page size. The class holds no state beyond its
 * two injected dependencies, so the methods can be called in any order.
 */
package episode2

import app.auth.ContentRepository
import app.config.ProfileSettings
import app.content2.CpEpisode
import app.content2.CpPagedEpisodes
import app.episode.EpisodesGroupsResponse
import app.zenlevel.Result as ApiResult
import episode.EpisodeGroup
import episode.EpisodeRepository
import java.io.IOException
import java.util.Date

class CpEpisodeRepositoryImpl(
    private val contentRepository: ContentRepository,
    private val settingsManager: ProfileSettings
) : EpisodeRepository {
    /**
     * Returns true at once when supportLive is set and playState is exactly "WATCHLIVENOW".
     * Otherwise it needs both dates and checks that the current time falls strictly between them.
     * For example, a start of 10:00, an end of 12:00 and a current time of 11:00 give true; a
     * missing date gives false.
     */
    private fun isLiveAvailable(
        liveStartAt: Date?,
        vodAvailable: Date?,
        supportLive: Boolean,
        playState: String?
    ): Boolean {
        if (supportLive && (playState == "WATCHLIVENOW")) {
            return true
        }
        return if (liveStartAt == null || vodAvailable == null) {
            false
        } else run {
            val now = Date()
            now.after(liveStartAt) && now.before(vodAvailable)
        }
    }

    override suspend fun fetchEpisodes(
        parentId: String,
        episodeGroup: EpisodeGroup,
        page: Int,
        isAsc: Boolean
    ): Result<CpPagedEpisodes?> {
        val sortOrder = if (isAsc) "asc" else "desc"
        val group = EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup(
            name = episodeGroup.name,
            key = episodeGroup.key,
            value = episodeGroup.value,
            selected = episodeGroup.selected,
        )
        // perPage of 100 must stay in step with the division by 100 in fetchPageRange, or the
        // computed page numbers would point at the wrong items.
        when (val response = contentRepository.getPagedTvShowEpisodes(
            parentId,
            page = page,
            perPage = 100,
            sort = true,
            skipLocalCache = true,
            skipPersonalize = false,
            overrideSortOrder = sortOrder,
            forV2 = true,
            episodeGroup = group,
            isChannelEnabled = settingsManager.isAutoplayNextEnabled(),
        )) {
            is ApiResult.Success -> {
                val pagedData = response.data
                // A response with no pagination info fails the whole call, even when episode data
                // is present.
                val pageInfo = pagedData.pagination ?: return Result.failure(IllegalStateException("PageNationInfo"))
                // Feeds releaseDate as the live start, airDate as the VOD time, isFavorite as live
                // support and subtitle as the play state. A null parentId becomes "" and a null
                // season or viewerCount becomes -1. The thumbnail prefers titleCard and falls back
                // to storyArt.
                val result = pagedData.data.filter { item ->
                    !isLiveAvailable(item.releaseDate, item.airDate, item.isFavorite, item.subtitle)
                }.map { episode ->
                    CpEpisode(
                        contentId = episode.backgroundId,
                        contentType = episode.kind,
                        parentId = episode.parentId ?: "",
                        season = episode.seasonNumber ?: -1,
                        episode = episode.viewerCount ?: -1,
                        title = episode.backgroundIdValue,
                        duration = episode.duration,
                        position = episode.personalizeData?.position,
                        length = episode.personalizeData?.length,
                        thumbnailUrl = episode.player?.titleCard?.url ?: episode.player?.storyArt?.url,
                        vodAvailableAt = episode.airDate,
                        liveStartAt = episode.releaseDate,
                    )
                }
                return Result.success(
                    CpPagedEpisodes(
                        result,
                        pageInfo.page,
                        pageInfo.totalCount,
                        pageInfo.totalPages,
                    )
                )
            }

            is ApiResult.Error -> return Result.failure(Exception(response.errorInfo.errorMessage))

            else -> return Result.failure(IllegalStateException())
        }
    }

    override suspend fun fetchPageRange(
        contentId: String,
        overrideSortOrder: String,
        episodeGroup: EpisodeGroup,
    ): Result<Pair<Int, Int>> {
        val group = EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup(
            name = episodeGroup.name,
            key = episodeGroup.key,
            value = episodeGroup.value,
            selected = episodeGroup.selected,
        )
        when (val response = contentRepository.getEpisodeLocation(
            contentId,
            overrideSortOrder,
            group
        )) {
            is ApiResult.Success -> {
                // A group value of "-1" reads the allSeasons range; any other value reads
                // targetRange. A missing range gives 0.
                val index = (if(episodeGroup.value == "-1") response.data.data.location.allSeasons else response.data.data.location.targetRange)?.index ?: 0
                val maxIndex = (if(episodeGroup.value == "-1") response.data.data.location.allSeasons else response.data.data.location.targetRange)?.maxIndex ?: 0
                // 1-based page numbers with 100 episodes per page
                val indexPage = index / 100 + 1
                // Integer division maps indices 0–99 to page 1. For example, index 250 gives 250 /
                // 100 + 1 = 3.
                val maxIndexPage = maxIndex / 100 + 1
                // Any non-success response is still returned as a success holding (0, 0), so
                // callers see page 0 rather than an error.
                return Result.success(Pair(indexPage, maxIndexPage))
            }

            else -> return Result.success(Pair(0, 0))
        }
    }

    override suspend fun fetchEpisodeGroups(
        parentId: String,
        season: Int
    ): Result<List<EpisodeGroup>> {
        when(val response = contentRepository.getSeasonInfo(parentId, 0, settingsManager.isAutoplayNextEnabled())){
            is ApiResult.Success ->{
                // A null episodeGroups list yields an empty list, and a null selected flag becomes
                // false. Any non-success response fails with an IOException.
                return Result.success(
                    response.data.data.episodeGroups?.map {
                        episode.EpisodeGroup(
                            name = it.name,
                            key = it.key,
                            value = it.value,
                            selected = it.selected == true
                        )
                    } ?: emptyList()
                )
            }
            else -> return Result.failure(IOException("failure get episode group."))
        }
    }
}
