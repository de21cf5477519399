/*
 * Holds the episode picker's state: season groups from EpisodeRepository and a paged episode list
 * for the selected group. Loading groups, selecting a group and changing the sort order each end
 * in logState, which posts a signature string. pagedEpisodes switches to a freshly built paged
 * list on each new signature. The parent id, content id and season come from SavedStateHandle.
 */
package com.telvilia.mobile.video.features.cpplayer.episode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.content2.CpEpisode
import episode.CpEpisodeSource
import episode.EpisodeGroup
import episode.EpisodeRepository
import episode.LoadState
import episode.SortOrder
import kotlinx.coroutines.launch

class CpEpisodeViewModel internal constructor(
    private val repository: EpisodeRepository
    , savedStateHandle: SavedStateHandle
) : ViewModel() {

    class EpisodeBoundaryCallback : PagedList.BoundaryCallback<CpEpisode>() {
        override fun onZeroItemsLoaded() {
        }
    }

    private val signature = MutableLiveData<String>()
    var episodes: List<EpisodeGroup> = emptyList()

    val loadState = MutableLiveData<LoadState>(LoadState.LOADING)
    val parentId = savedStateHandle.getLiveData<String>("parentId")
    val currentContentId = savedStateHandle.getLiveData<String>("currentContentId")
    val currentContentSeason = savedStateHandle.getLiveData<Int>("currentContentSeason")
    private val currentContentEpisode = savedStateHandle.getLiveData<Int>("currentContentEpisode")
    val episodeFormattedString = savedStateHandle.getLiveData<String>("episodeFormattedString")

    val listOrder = MutableLiveData<SortOrder>(SortOrder.ASC)

    /**
     * Each create() call, which the paging library repeats after invalidation, builds a new
     * CpEpisodeSource from these captured values.
     */
    private fun createDataSourceFactory(
        parentId: String
        , currentContentId: String
        , listOrder: SortOrder
        , group: EpisodeGroup
    ) = object : DataSource.Factory<Int, CpEpisode>() {
        override fun create(): DataSource<Int, CpEpisode> {
            return CpEpisodeSource(
                viewModelScope
                , repository
                , loadState
                , groupEpisodes
                , parentId
                , group
                , listOrder
                , currentContentId
            )
        }
    }

    /**
     * A missing sort order, parent id or content id throws. With no selected group it returns
     * null, and pagedEpisodes keeps its last list. A page size of 100 gives Paging 2's default
     * initial load hint of 300.
     */
    private fun buildPagedList(): LiveData<PagedList<CpEpisode>>? {
        val listSortOrder = listOrder.value ?: throw IllegalStateException("")
        val parentId = parentId.value ?: throw IllegalStateException("")
        val currentContentId = currentContentId.value ?: throw IllegalStateException("")
        val group = selectedGroup.value ?: return null
        val dataSourceFactory = createDataSourceFactory(
            parentId
            , currentContentId
            , listSortOrder
            , group
        )
        val config = PagedList.Config.Builder()
            .setPageSize(100)
            .build()
        return LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(EpisodeBoundaryCallback())
            .build()
    }
    /**
     * The lambda reads selectedGroup, which is declared below. This works because the lambda only
     * runs once signature has a value, and that happens after construction.
     */
    val pagedEpisodes: LiveData<PagedList<CpEpisode>> =
        signature.switchMap { buildPagedList() }

    val selectedGroup = MutableLiveData<EpisodeGroup>()
    val groupEpisodes = MutableLiveData<List<CpEpisode>>()


    private fun selectGroup(group: EpisodeGroup) {
        selectedGroup.value = group
        episodes.forEach { it.selected = (it.value == group.value) }
    }
    /**
     * With parentId "p1" and group value "2", the signature starts "p1, 2, ", followed by the sort
     * order and, when timestamp is true, the current millis.
     */
    private fun logState(timestamp: Boolean = false) {
        val stamp = if (timestamp) System.currentTimeMillis().toString() else ""
        val state = "${parentId.value}, ${selectedGroup.value?.value}, ${listOrder.value} $stamp"
        signature.postValue(state)
    }

    fun refresh() {
        // With no groups yet, loading them ends in its own logState call. Otherwise a timestamped
        // signature forces a rebuild even when the inputs are unchanged.
        if (episodes.isEmpty()) {
            updateGroups()
        } else {
            logState(true)
        }
    }

    fun onEpisodeGroupSelected(episodeGroup: EpisodeGroup) {
        selectGroup(episodeGroup)
        logState()
    }

    fun onListOrderChanged(listOrder: SortOrder) {
        this.listOrder.value = listOrder
        logState()
    }

    /**
     * A missing parentId skips loading, and a missing season counts as 0. A failed fetch leaves
     * episodes empty. Selection takes the group marked selected, then the first group, then a
     * fallback EpisodeGroup built from constants. Unlike selectGroup, this leaves the groups'
     * selected flags as they are.
     */
    private fun updateGroups() = viewModelScope.launch {
        val id = parentId.value ?: return@launch
        val season = currentContentSeason.value ?: 0

        val result = repository.fetchEpisodeGroups(id, season)
        episodes = result.getOrNull() ?: emptyList()

        selectedGroup.value =
            episodes.find { it.selected } ?: episodes.firstOrNull() ?: EpisodeGroup(
                "전체 회차", "seasonRange", "-1", true
            )
        logState()
    }

    fun refreshGroups() = updateGroups()

    fun hasMultipleGroups() = episodes.size > 1
}
