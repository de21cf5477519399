/*
 * Loads and exposes two in-player sections as ContentsState values in two LiveData streams: a
 * recommendation rail and a list of next episodes. prepareData stores the playing item's metadata,
 * resets both streams and then starts loadNextEpisodes and/or loadRecoContents. Each loader posts
 * Loading, then Loaded, Empty or Error. Coroutines run in the shared view model's scope when one
 * was given, otherwise in this view model's own scope. The state field chooses which stream reload
 * and getLoadedContent act on, and the group-watch and restricted flags decide whether age-rated
 * or TVOD items are filtered out of the rail.
 */
package com.telvilia.mobile.video.features.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ContentRepository
import app.auth.ContentService
import app.auth.RemoteConfigRepository
import app.base.BaseViewModel
import com.telvilia.mobile.video.features.player.ContentsState.ContentsIsEmpty
import com.telvilia.mobile.video.features.player.ContentsState.ContentsLoaded
import app.zenlevel.Result
import kotlinx.coroutines.launch
import logging.Logger
import app.metadata.Metadata2 as Metadata
import app.model.MediaItem2
import app.model.isLiveStream
import app.model.isTvod
import java.util.Locale

class InPlayerRecoRailViewModel(
    private val contentRepository: ContentRepository,
    private val discoverRepository: ContentService,
    private val remoteConfigRepository: RemoteConfigRepository
) : BaseViewModel() {

    /**
     * Set only through the secondary constructor; when present, its scope is used for every load.
     */
    private var sharedViewModel: ViewModel? = null

    constructor(
        contentRepository: ContentRepository,
        discoverRepository: ContentService,
        remoteConfigRepository: RemoteConfigRepository,
        sharedViewModelInstance: ViewModel
    ) : this(contentRepository, discoverRepository, remoteConfigRepository) {
        sharedViewModel = sharedViewModelInstance
    }

    /**
     * viewModelScope is cancelled when its owner is cleared, so with a shared instance the loads
     * follow the shared owner's lifetime rather than this one's.
     */
    private fun getViewModelScope() = sharedViewModel?.viewModelScope ?: viewModelScope

    // LiveData
    val recoRailsLiveData = MutableLiveData<ContentsState>() // Reco section
    val nextEpisodesLiveData = MutableLiveData<ContentsState>() // Watch next section

    var playMetadata: Metadata? = null
        private set
    private var isWatchNext = false
    private var garneRel = false
    private var restricted = false
    // 0: none, 1: reco rails, 2: next episodes
    var state = 0

    // Content category Id for Reco rails
    private var categoryId = ""

    /**
     * Call this for each new item before anything else, since both loaders read playMetadata. Both
     * streams are set to ContentsIsEmpty synchronously so observers never keep the previous item's
     * results. This is the only place in the class that writes state, and it resets it to 0. Live
     * content loads the reco rail even when isRecoEnabled is false.
     */
    fun prepareData(isWatchNext: Boolean, playMetadata: Metadata, isWatchNextEnabled: Boolean, isRecoEnabled: Boolean) {
        this.isWatchNext = isWatchNext
        this.playMetadata = playMetadata // Update metadata
        // Reset view
        state = 0
        recoRailsLiveData.value = ContentsIsEmpty(0)
        nextEpisodesLiveData.value = ContentsIsEmpty(state)
        // Load watch next data.
        Logger.log("Prepare watch next data")
        if (isWatchNextEnabled) {
            loadNextEpisodes()
        }
        // Load reco section data
        Logger.log("Prepare related reco data")
        when {
            // Always to load reco rails for Live content
            isLiveContent() -> loadRecoContents()
            isRecoEnabled -> loadRecoContents()
        }
    }

    /**
     * For the section chosen by state, re-posts an Empty or Loaded value so observers render it
     * again, and retries after an Error. A Loading value, or state 0, leads to no action.
     */
    fun reload() {
        when(state) {
            1 -> {
                val value = recoRailsLiveData.value
                if (value is ContentsIsEmpty || value is ContentsLoaded) {
                    recoRailsLiveData.postValue(value)
                } else if (value is ContentsState.Error) {
                    // Retry to load data
                    loadRecoContents()
                }
            }
            2 -> {
                val value = nextEpisodesLiveData.value
                if (value is ContentsIsEmpty || value is ContentsLoaded) {
                    Logger.log("data has been loaded")
                    nextEpisodesLiveData.postValue(value)
                } else if (value is ContentsState.Error) {
                    // Retry to load data
                    Logger.log("retry to load data")
                    loadNextEpisodes()
                }
            }
        }
    }

    /**
     * Returns singleContent only when the active section has loaded; any other state or section
     * value gives null.
     */
    fun getLoadedContent(): MediaItem2? {
        return when (state) {
            1 -> recoRailsLiveData.value
            2 -> nextEpisodesLiveData.value
            else -> null
        }?.run {
            if (this is ContentsLoaded) singleContent else null
        }
    }

    // API

    fun loadNextEpisodes() {
        getViewModelScope().launch {
            nextEpisodesLiveData.value = ContentsState.Loading(2)
            val epiId = playMetadata?.content?.backgroundId ?: ""
            // The series lookup uses analytics when present, otherwise the content itself. Its
            // kind must be "TVSHOW" and both season and episode numbers must exist; otherwise the
            // section is posted empty without a request.
            var eeContent = playMetadata?.content?.analytics ?: playMetadata?.content
            val originSeasonNumber = playMetadata?.content?.seasonNumber
            val originEpisodeNumber = playMetadata?.content?.episodeNumber
            if (eeContent?.kind == "TVSHOW" && originSeasonNumber != null && originEpisodeNumber != null) {
                // Requests up to 8 episodes from the current season and episode onward; the final
                // flag is passed through unchanged.
                when (val result = contentRepository.getNextEpisodesByLimit(eeContent.backgroundId, originSeasonNumber, originEpisodeNumber, 8, true)) {
                    is Result.Success -> {
                        nextEpisodesLiveData.value = if (result.data.isNotEmpty()) {
                            // Finds the playing episode in the returned list. If it is at index 2,
                            // index 3 is marked and offered as next. If it is absent, indexOfFirst
                            // gives -1, so index 0 is chosen. If it is last, getOrNull yields null
                            // and nothing is selected.
                            val originalIndex = result.data.indexOfFirst { it.backgroundId == epiId }
                            val nextIndex = originalIndex + 1
                            // Get next episode id.
                            result.data.getOrNull(nextIndex)?.selected = true
                            ContentsLoaded(2, result.data, result.data.getOrNull(nextIndex), categoryId, false, nextIndex)
                        } else {
                            ContentsIsEmpty(2)
                        }
                    }
                    is Result.Error -> {
                        nextEpisodesLiveData.value = ContentsState.Error(2, result.errorInfo)
                    }
                }
            } else {
                nextEpisodesLiveData.value = ContentsIsEmpty(2)
            }

        }
    }

    // API
    fun loadRecoContents() {
        // For episodes the related lookup is keyed by the season value as text; other content uses
        // its own backgroundId, and a missing value becomes an empty string.
        val isEpisodeContent = playMetadata?.content?.kind == "EPISODE"
        val contentId = if (isEpisodeContent) {
            playMetadata?.content?.season?.toString() ?: ""
        } else {
            playMetadata?.content?.backgroundId ?: ""
        }
        getViewModelScope().launch {
            recoRailsLiveData.value = ContentsState.Loading(1)
            if (!isLiveContent()) {
                Logger.log("Load reco rails data.[VOD]")
                // Requests page 1 with 8 items and passes the group-watch flag for two arguments.
                when (val result = contentRepository.getRelatedContent(contentId, 1, 8, "", isGarneRelEnabled(), isGarneRelEnabled())) {
                    is Result.Success -> {
                        result.data.run {
                            // The response id is lowercased in the default locale and stored for
                            // getCategoryId and ContentsLoaded.
                            categoryId = id?.lowercase(Locale.getDefault()) ?: ""
                            recoRailsLiveData.value = if (this.data.isNotEmpty()) {
                                val contentList = if (isGarneRel) {
                                    // In group watch, the VOD list is filtered only when the
                                    // restricted flag is off.
                                    if (isRestricted()) {
                                        // Not Filter
                                        this.data
                                    } else {
                                        Logger.log("Filter out 18+ content for group watch")
                                        this.data.filter {
                                            // The age comes from cast age, or else from category,
                                            // with "+" stripped before parsing. "16+" gives 16 and
                                            // is kept, while "18+" gives 18 and is dropped. A null
                                            // or non-numeric value counts as 0 and is kept. TVOD
                                            // items are dropped whatever their age.
                                            val age = it.cast?.age ?: it.category
                                            val ageValue = if (age != null) age.replace("+", "").toIntOrNull() ?: 0 else 0
                                            (ageValue < 18) && !it.isTvod
                                        }
                                    }
                                } else {
                                    this.data
                                }
                                // The first remaining item becomes singleContent. If the filter
                                // removed every item, the list is empty and singleContent is null,
                                // but the result is still Loaded rather than Empty.
                                ContentsLoaded(1, contentList, contentList.firstOrNull(), categoryId, true)
                            } else {
                                ContentsIsEmpty(1)
                            }
                        }
                    }
                    is Result.Error -> {
                        recoRailsLiveData.value = ContentsState.Error(1, result.errorInfo)
                    }
                }
            } else {
                Logger.log("Load reco rails data.[LIVE]")
                // Without configured category ids, the live rail is posted empty and the coroutine
                // ends before any request is made.
                val categoryIds = remoteConfigRepository.getContentCategoryIds() ?: kotlin.run {
                    Logger.log("Category Id is NULL, Reco rails will be ignored.")
                    recoRailsLiveData.value = ContentsIsEmpty(1)
                    return@launch
                }
                // The live rail asks for up to 20 items from page 1 of the configured categories,
                // using the "ALL" argument and no extra parameters.
                when (val result = discoverRepository.getCategory(categoryIds, 1, 20, "ALL", "", emptyMap())) {
                    is Result.Success -> {
                        result.data.data.run {
                            categoryId = this.id?.lowercase(Locale.getDefault()) ?: ""
                            Logger.log("Reco rails result: ${this.data.size}")
                            recoRailsLiveData.value = if (this.data.isNotEmpty()) {
                                // Unlike the VOD path, live filtering in group watch ignores the
                                // restricted flag.
                                val contentList = if (isGarneRel) {
                                    Logger.log("Filter out 18+ content for group watch")
                                    this.data.filter {
                                        val age = it.cast?.age ?: it.category
                                        val ageValue = if (age != null) age.replace("+", "").toIntOrNull() ?: 0 else 0
                                        (ageValue < 18) && !it.isTvod
                                    }
                                } else {
                                    this.data
                                }
                                ContentsLoaded(1, contentList, contentList.firstOrNull(), categoryId, true)
                            } else {
                                ContentsIsEmpty(1)
                            }
                        }
                    }
                    is Result.Error -> {
                        recoRailsLiveData.value = ContentsState.Error(1, result.errorInfo)
                    }
                }
            }
        }
    }

    /**
     * Stays empty until a reco load succeeds, and keeps the last value across prepareData calls.
     */
    fun getCategoryId() = categoryId

    fun isWatchNext() = isWatchNext

    // MISC
    fun isLiveContent() = playMetadata?.content?.isLiveStream == true

    // Group Watch
    fun setGarneRel(isEnabled: Boolean) {
        // The flag is read when loadRecoContents runs, so a change takes effect on the next load.
        this.garneRel = isEnabled
    }

    val isGarneRel: Boolean
        get() = garneRel

    private fun isGarneRelEnabled() = garneRel

    fun setRestricted(isRestricted: Boolean) {
        // Only the VOD reco path reads this flag, and only while group watch is on.
        this.restricted = isRestricted
    }

    private fun isRestricted() = restricted
}
