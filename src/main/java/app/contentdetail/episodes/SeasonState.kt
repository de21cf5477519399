/*
 * Models the season and episode screen as a sealed set of states: Idle, Loading, Initialized,
 * EpisodesLoaded and Error. Initialized holds a SeasonData and an optional personalized episode
 * position. EpisodesLoaded adds the displayed rows, paging info, sort order and season-header
 * flags on top of the same SeasonData. Each row is a ListItem whose ItemType tag is fixed by its
 * subclass.
 */
package app.contentdetail.episodes

import app.content3.SortOrder
import app.episode.EpisodesGroupsResponse
import app.model.Content
import app.model.SeasonEpisode
import app.selection.ui.SelectionItem
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Being sealed, an exhaustive when over a state must cover all five direct subclasses, and adding
 * one forces every such when to change.
 */
internal sealed class SeasonState {
    /** 초기 상태 */
    object Idle : SeasonState()

    /** 데이터 로딩 중 */
    object Loading : SeasonState()

    /** 시즌 초기화 완료 */
    data class Initialized(
        val contentId: String,
        val seasonData: SeasonData,
        val personalizedEpisodePosition: Int?
    ) : SeasonState()

    /** 에피소드 데이터 로딩 완료 */
    data class EpisodesLoaded(
        val contentId: String,
        val episodeDataList: List<ListItem>,
        val lastWatchedEpisodeIndex: Int,
        val pageInfo: PageInfo,
        val seasonData: SeasonData,
        val personalizedEpisodePosition: Int?,
        val isMoreEpisodeLoading: Boolean,
        val isShouldSkipLocalCacheResponse: Boolean,
        val sortOrder: SortOrder,
        val isAllSeason: Boolean,
        val shouldShowSeasonHeader: Boolean,
    ) : SeasonState() {
        /**
         * 페이지 정보
         */
        data class PageInfo(
            val currentStartPage: Int,
            val currentEndPage: Int,
            val totalPages: Int,
            val shouldSkipLocalCacheResponse: Boolean,
            val pageFirst: Boolean,
            val pageEnded: Boolean,
        )

        /**
         * 아이템 클래스
         */
        sealed class ListItem(
            val type: ItemType
        ) {
            /**
             * There are four values, one for each ListItem subclass. Each subclass passes its own
             * value to the constructor, so a row's kind can be read from type without a type
             * check.
             */
            enum class ItemType {
                SEASON,
                EPISODE,
                LOADING,
                EMPTY
            }

            /**
             * Wraps a SeasonData so a season can appear as a row among the episodes.
             */
            data class Season(val seasonData: SeasonData) : ListItem(ItemType.SEASON)
            /**
             * showSeasonContainer defaults to false, so rows built without it do not request a
             * season container.
             */
            data class Episode(
                val content: Content,
                val showSeasonContainer: Boolean = false
            ) : ListItem(ItemType.EPISODE)
            /**
             * As an object, one shared instance serves every loading row, and any two loading rows
             * compare equal.
             */
            object LoadingItem : ListItem(ItemType.LOADING)
            object EmptyItem : ListItem(ItemType.EMPTY)
        }

        /**
         * An empty companion lets extension functions or values be declared on EpisodesLoaded
         * itself, called as EpisodesLoaded.name.
         */
        companion object
    }

    /**
     * 시즌 정보
     */
    data class SeasonData(
        val selectedSeason: Int = -1,
        val selectSeasonIndex: Int = 0,
        val selectedGroup: EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup? = null,
        val selectGroupIndex: Int = -1,
        val seasonList: List<Int>,
        val seasonOptionSelectionList: List<SelectionItem> = emptyList(),
        val lastWatchedSeason: Int = 0,
        val lastWatchedEpisodeId: String? = null,
        val episodeGroups: List<EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup>? = null,
        val endOfSeries: Boolean = false,
        val selectSortOrder: SortOrder? = null,
        val sortOptionSelectionList: List<SelectionItem> = emptyList(),
        val seasonFormat: SeasonEpisode.Season? = null
    )

    /** 에러 발생 상태 */
    data class Error(val errorInfo: ErrorInfo) : SeasonState()
}
