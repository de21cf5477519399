/*
 * Builds a league ranking screen as a flat list of RankingItem rows and publishes it through
 * rankingState. getRankingHeader loads the dimension tree for the saved league id, and
 * publishRanking turns it into a title, optional tabs and one subtitle per child dimension,
 * flagging that table data is needed. getRankingData then fetches every requested dimension
 * concurrently and either inserts a table row per dimension or cuts the list back to its header
 * with an error row. getRankingData does nothing until the state is Success, and selectDimension
 * rebuilds the list, dropping tables already inserted.
 */
package com.telvilia.mobile.video.features.live.league.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.model.RankingData
import app.model.RankingDimension
import app.model.RankingHeader
import app.ranking.RankingItem
import app.ranking.RankingItem.SubtitleItem
import app.ranking.RankingItem.TabsItem
import app.ranking.RankingItem.TitleItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import features.league.RankingState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import remote.api.SportsApi
import app.zenlevel.Result

class LeagueRankingViewModel(
    private val sportsRepository: SportsApi,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once, on first access; a null id makes both loaders publish Empty.
     */
    val leagueId by lazy {
        savedStateHandle.get<String>("EXTRA_KEY_LEAGUE_ID")
    }

    /**
     * Tab position applied to the TabsItem on the next publishRanking; selectDimension sets it
     * even when the id is not found.
     */
    private var selectedIndex = 0

    val rankingState = MutableLiveData<RankingState>(RankingState.Loading)

    fun getRankingHeader() {
        viewModelScope.launch {
            // An existing Success is posted again instead of refetched, so observers get the
            // loaded list without a network call.
            val rankingState = rankingState.value
            if (rankingState is RankingState.Success) {
                this@LeagueRankingViewModel.rankingState.value = rankingState
                return@launch
            }

            if (leagueId == null) {
                this@LeagueRankingViewModel.rankingState.value = RankingState.Empty
                return@launch
            } else {
                this@LeagueRankingViewModel.rankingState.value = RankingState.Loading
            }

            // Non-null here because the null case returned above.
            val response = sportsRepository.getLeagueFilters(leagueId!!)
            if (response is Result.Success) {
                publishRanking(response.data)
            }
            if (response is Result.Error) {
                // Only a non-null cause is reported, but Empty is published for every error.
                response.errorInfo.cause?.apply {
                    FirebaseCrashlytics.getInstance().recordException(this)
                }
                this@LeagueRankingViewModel.rankingState.value = RankingState.Empty
            }
        }
    }

    fun selectDimension(dimensionId: String, index: Int) {
        val rankingState = rankingState.value
        selectedIndex = index
        if (rankingState is RankingState.Success) {
            val index = rankingState.rankingHeader.dimensions.indexOfFirst { it.id == dimensionId }

            // An unknown id leaves the state unchanged, though selectedIndex has already been
            // overwritten.
            if (index < 0) return

            val selectRankingHeader = rankingState.rankingHeader

            // Rebuilds the list from the header alone, so existing tables are gone and
            // isTableDataNeed is true again, which calls for a new getRankingData.
            publishRanking(selectRankingHeader, index)
        }
    }

    fun getRankingData(dimensionIds: List<String>) = viewModelScope.launch {
        if (leagueId == null) {
            rankingState.value = RankingState.Empty
            return@launch
        }

        val rankingState = rankingState.value
        if (rankingState !is RankingState.Success) return@launch

        val dataList = rankingState.dataList
        // One request per id runs in parallel; awaitAll returns the pairs in the order of
        // dimensionIds.
        val rankingDataResults = dimensionIds.map {
            async {
                it to sportsRepository.getRankingData(leagueId!!, it)
            }
        }.awaitAll()

        // A single failed id discards every successful result and takes the error path.
        val hasError = rankingDataResults.any { it.second is Result.Error }

        val insertedDataList = if (hasError) {
            insertDimensionHeader(
                dataList,
                dimensionIds,
                rankingState.childDimensionIds
            )
        } else {
            insertChildDimensions(
                dataList,
                rankingDataResults,
                rankingState.parentDimension,
                dimensionIds,
                rankingState.childDimensionIds,
                rankingState.rankingHeader
            )
        }

        // isTableDataNeed is cleared so the same tables are not requested again.
        this@LeagueRankingViewModel.rankingState.value =
            rankingState.copy(dataList = insertedDataList, isTableDataNeed = false)
    }

    private fun publishRanking(
        rankingData: RankingHeader.Data,
        defaultIndex: Int = 0
    ) {
        val rankingDataList = arrayListOf<RankingItem>()
        rankingDataList.add(RankingItem.TitleItem(rankingData.title))

        // The title already added is discarded; with no dimensions there is nothing to rank.
        if (rankingData.dimensions.isEmpty()) {
            rankingState.value = RankingState.Empty
            return
        }

        val tabsRankingItems = rankingData.dimensions.map {
            TabsItem.TabInfo(it.id, it.name.orEmpty())
        }
        val tabsItem = rankingDataList.firstOrNull { it is TabsItem } as? TabsItem
        // A tab row appears only with more than one top-level dimension.
        if (tabsRankingItems.size > 1) {
            rankingDataList.add(TabsItem(tabsRankingItems).apply {
                this.selectedIndex = this@LeagueRankingViewModel.selectedIndex
            })
        } else {
            tabsItem?.selectedIndex = selectedIndex
        }

        // defaultIndex is 0 from getRankingHeader and a found index from selectDimension, so it
        // stays within dimensions.
        val parentDimension = rankingData.dimensions[defaultIndex]
        val childIds = parentDimension.dimensions?.map { it.id }

        rankingDataList.addAll(toDimensionItems(parentDimension))

        rankingState.value = RankingState.Success(
            dataList = rankingDataList,
            rankingHeader = rankingData,
            parentDimension = parentDimension,
            childDimensionIds = childIds,
            isTableDataNeed = true
        )
    }

    /**
     * One subtitle per child, each carrying the parent name and the child name; null children give
     * an empty list.
     */
    private fun toDimensionItems(parentDimension: RankingDimension): List<SubtitleItem> {
        return parentDimension.dimensions
            ?.map { SubtitleItem(it.id, parentDimension.name.orEmpty(), it.name.orEmpty()) }
            .orEmpty()
    }

    /**
     * With a single top-level dimension its children are returned whatever the id. Otherwise, with
     * [A(a1, a2), B(b1)] and id "b1", no top-level id matches, the second search finds B and [b1]
     * is returned.
     */
    private fun getDimensionChildren(
        rankingData: RankingHeader.Data,
        dimensionId: String
    ): List<RankingDimension>? {
        if (rankingData.dimensions.size == 1) {
            return rankingData.dimensions.first().dimensions
        }

        return rankingData.dimensions.firstOrNull { it.id == dimensionId }?.dimensions
            ?: rankingData.dimensions.firstOrNull { dim -> dim.dimensions?.any { it.id == dimensionId } == true }?.dimensions
    }

    private fun insertDimensionHeader(
        dataList: List<RankingItem>,
        dimensionIds: List<String>,
        childDimensionIds: List<String>?
    ): MutableList<RankingItem> {
        val mutableDataList = dataList.toMutableList()

        // With [Title, Tabs, Sub a, Sub b], the position is 2 unless both id lists are empty,
        // which gives 1 because the position follows the title.
        val headerInsertPosition = if (childDimensionIds.isNullOrEmpty() && dimensionIds.isEmpty()) {
            mutableDataList.indexOfFirst { it is TitleItem } + 1
        } else {
            // Without a TabsItem the header ends at the title.
            val tabIndex = mutableDataList.indexOfFirst { it is TabsItem }
            (if (tabIndex >= 0) tabIndex else mutableDataList.indexOfFirst { it is TitleItem }) + 1
        }

        // keep only the items up to the header and show the error below it
        val headerDataList = mutableDataList.subList(0, headerInsertPosition)
        // subList is a view of mutableDataList, so adding at headerInsertPosition appends right
        // after the header. [Title, Tabs, Sub a, Sub b] becomes [Title, Tabs, ErrorItem(ids)], and
        // the subtitles are restored by insertChildDimensions after a later success.
        if (headerDataList.none { it is RankingItem.ErrorItem }) {
            headerDataList.add(
                headerInsertPosition,
                RankingItem.ErrorItem(dimensionIds)
            )
        }

        return headerDataList
    }

    private fun insertChildDimensions(
        dataList: List<RankingItem>,
        rankingDataResults: List<Pair<String, Result<List<RankingData.Info>>>>,
        parentDimension: RankingDimension,
        dimensionIds: List<String>,
        childDimensionIds: List<String>?,
        rankingHeader: RankingHeader.Data
    ): List<RankingItem> {
        val mutableDataList = dataList.toMutableList()

        // Subtitles are missing after an error truncated the list, so they are rebuilt from the
        // parent dimension.
        val hasChildRow = mutableDataList.any { it is SubtitleItem }
        if (!hasChildRow) {
            mutableDataList.addAll(toDimensionItems(parentDimension))
        }

        rankingDataResults.forEach { pair ->
            val dimensionId = pair.first
            // The cast holds because this runs only when no result is an Error.
            val dataInfo = (pair.second as Result.Success).data

            if (mutableDataList.any { it is RankingItem.ErrorItem }) {
                // Removes only an ErrorItem equal to one built from the same dimensionIds.
                mutableDataList.remove(RankingItem.ErrorItem(dimensionIds))
            }

            if (!childDimensionIds.isNullOrEmpty()) {
                // find subtitle location
                val subIndex = mutableDataList.indexOfFirst {
                    (it as? SubtitleItem)?.dimensionId == dimensionId
                }

                // With [Title, Tabs, Sub c1, Sub c2] and results c1 then c2, the list becomes
                // [Title, Tabs, Sub c1, Table c1, Sub c2, Table c2]. When no subtitle matches,
                // subIndex is -1 and the table goes to position 0.
                val childDimensions = getDimensionChildren(rankingHeader, dimensionId)
                val selectedDimension = childDimensions?.firstOrNull { it.id == dimensionId }
                mutableDataList.add(
                    subIndex + 1, RankingItem.TableItem(
                        dimensionId,
                        selectedDimension?.run { this.headers } ?: listOf(),
                        dataInfo
                    )
                )
            } else {
                // Without children every table is inserted at the same spot after tabs or title,
                // so with several results the last one ends up on top.
                val tabIndex = mutableDataList.indexOfFirst { it is TabsItem }
                val position = if (tabIndex >= 0) tabIndex else mutableDataList.indexOfFirst { it is TitleItem }
                mutableDataList.add(
                    position + 1,
                    RankingItem.TableItem(
                        parentDimension.id,
                        parentDimension.headers ?: listOf(),
                        dataInfo
                    )
                )
            }
        }

        return mutableDataList
    }
}
