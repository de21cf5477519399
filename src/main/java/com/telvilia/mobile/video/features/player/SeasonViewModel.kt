/*
 * Loads the episodes of one season of a parent title from the content repository, page by page,
 * and publishes them through the state LiveData. loadEpisodes starts over at page one.
 * loadNextPage appends the next page when no load is running. refreshEpisodes either reloads
 * everything or, for the same parent and season with episodes already held, asks the repository to
 * refresh progress on the held list. Work runs in the shared view model's scope when the secondary
 * constructor supplied one, and otherwise in this model's own scope.
 */
package com.telvilia.mobile.video.features.player

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ContentRepository
import app.base.BaseViewModel
import app.config.ProfileSettings
import app.zenlevel.Result
import app.model.Content
import app.model.MediaItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import java.util.Date

internal class SeasonViewModel(
    private val contentRepository: ContentRepository,
    private val settingsManager: ProfileSettings,
) : BaseViewModel() {
    val state = MutableLiveData<SeasonStateView>()

    /**
     * Zero means no season has been chosen, and loadPage does nothing until both this and parentId
     * are set.
     */
    private var seasonNumber: Int = 0
    private var parentId: String = ""
    /**
     * Taken from the first page's pagination and zero when that is missing, in which case
     * loadNextPage never fetches more.
     */
    private var totalPages: Int = 0
    /**
     * Updated only after a page loads successfully, so a failed page is requested again on the
     * next loadNextPage call.
     */
    private var currentPage: Int = 1

    private var episodes: MutableList<Content> = mutableListOf()
    private var loading: Boolean = false

    private var parentViewModel: ViewModel? = null

    constructor(
        contentRepository: ContentRepository,
        sharedViewModelInstance: ViewModel,
        settingsManager: ProfileSettings,
    ) : this(contentRepository, settingsManager) {
        parentViewModel = sharedViewModelInstance
    }

    fun loadEpisodes(parentId: String, seasonNumber: Int) {
        this.parentId = parentId
        this.seasonNumber = seasonNumber
        loadPage(1)
    }

    // Only refreshes progress when parent and season are unchanged, otherwise reloads the full list
    fun refreshEpisodes(parentId: String, seasonNumber: Int) {
        if (episodes.isNotEmpty() && this.parentId == parentId && this.seasonNumber == seasonNumber) {
            updateEpisodesProgress(parentId, seasonNumber)
        } else {
            loadEpisodes(parentId, seasonNumber)
        }
    }

    fun loadNextPage() {
        // For example, with totalPages 3 and currentPage 1 this loads page 2, while at page 3, or
        // during a running load, nothing happens.
        if (!loading && totalPages != 0 && currentPage != totalPages) {
            loadPage(currentPage + 1)
        }
    }

    private fun loadPage(page: Int) {
        if (parentId.isNotEmpty() && seasonNumber != 0) {
            scope.launch {
                Logger.log("Load episode list page=$page")

                // Only a first page posts a loading state, a fresh one holding just the season and
                // the flag, while later pages leave the current list on screen.
                if (page == 1) {
                    state.postValue(
                        SeasonStateView(
                            season = seasonNumber,
                            loading = true,
                        ),
                    )
                }
                loading = true

                when (
                    val result =
                        contentRepository.getPagedTvShowEpisodes(
                            parentId = parentId,
                            season = seasonNumber,
                            page = page,
                            perPage = 40,
                            skipPersonalize = false,
                            isChannelEnabled = settingsManager.isAutoplayNextEnabled(),
                        )
                ) {
                    is Result.Success -> {
                        val pagedEpisodes = result.data
                        currentPage = page

                        // A first page replaces the held list instead of extending it and fixes
                        // the page count.
                        if (page == 1) {
                            totalPages = pagedEpisodes.pagination?.totalPages ?: 0
                            episodes.clear()
                        }

                        val currentTime = Date()
                        // One timestamp serves the whole page, so every episode is compared
                        // against the same moment.
                        episodes.addAll(pagedEpisodes.data.filter { !shouldExclude(it, currentTime) })
                        // If no state has been set yet, copy yields null and null is posted.
                        // seasonChanged is true only for a first page, which tells observers that
                        // the list was replaced rather than extended.
                        state.postValue(
                            state.value?.copy(
                                loading = false,
                                completed = true,
                                episodes = episodes,
                                seasonChanged = (page == 1),
                            ),
                        )
                        loading = false
                    }

                    else -> {
                        // A failure only clears the loading flag, and the episodes already shown
                        // stay in the state.
                        state.postValue(state.value?.copy(loading = false))
                        loading = false
                    }
                }
            }
        }
    }

    private fun updateEpisodesProgress(episodeId: String, page: Int) {
        if (episodeId.isNotEmpty() && page != 0) {
            scope.launch {
                Logger.log("updateEpisodesProgress $episodeId")

                // The held list is passed in and, on success, swapped for the list the repository
                // returns, while any failure leaves both the list and the state untouched.
                when (val result = contentRepository.getEpisodesWithProgress(episodeId, page, episodes)) {
                    is Result.Success -> {
                        episodes = result.data.toMutableList()
                        state.postValue(
                            state.value?.copy(
                                loading = false,
                                completed = true,
                                episodes = episodes,
                                seasonChanged = false,
                            ),
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    // Uses the shared view model's scope when one was given
    private val scope: CoroutineScope
        get() = parentViewModel?.viewModelScope ?: viewModelScope

    // Live episodes and episodes that have not aired yet are left out
    @VisibleForTesting
    fun shouldExclude(
        episode: MediaItem2,
        currentTime: Date,
    ) = episode.streamType == "LIVE" || episode.airDate?.before(currentTime) == false
}
