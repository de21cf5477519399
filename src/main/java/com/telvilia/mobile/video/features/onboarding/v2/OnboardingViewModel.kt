/*
 * Runs onboarding: it loads genre categories, tracks picked genre ids, pages feed content filtered
 * by those ids, collects picked content for saving, and keeps a notification option menu. Paged
 * lists come from DataSource factories that read selectedGenreIds each time they create a source,
 * so changing the selection takes effect only when refreshFeed invalidates the current source. One
 * FeedListStatus instance is shared with every data source, and enable flags on loaded items are
 * mutated in place and then re-sent through LiveEvents. Menu labels must arrive through
 * updateMenuList before selections show a label.
 */
package com.telvilia.mobile.video.features.onboarding.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.config.AccountManager
import app.zenlevel.Result
import event.LiveEvent
import app.onboarding.BaseContent
import app.onboarding.datasource.OnboardingDataSource
import app.onboarding.datasource.OnboardingFeedDataSource
import app.selection.ui.SelectionItem
import app.model.MediaItem2
import feed.onboarding.ActionCallback
import feed.onboarding.FeedListItem
import feed.onboarding.GenreListItem
import feed.onboarding.OnboardingFeed
import app.notification.NotificationOption
import app.notification.NotificationOptionListItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.OnboardingRepository

class OnboardingViewModel(
    private val onboardingRepository: OnboardingRepository,
    private val accountManager: AccountManager
) : BaseViewModel() {
    /**
     * Chooses which data source refreshFeed invalidates and which paged list the clear and
     * select-all methods walk.
     */
    var isFeedMode = true
    var isGenreEnabled = false
    var isMyListEnabled = false
    var isSelectionLimited = false
    var isSingleSelect = false
    var isPagingEnabled = false
    var isSubmitting = false

    /**
     * Keep the latest source each factory created, so refreshFeed can invalidate it and make the
     * paged list call create() again.
     */
    private var feedDataSource: OnboardingDataSource? = null
    private var genreDataSource: OnboardingFeedDataSource? = null

    /**
     * Both data sources write their loading state here, while category loading uses _genreState
     * and saving uses _saveState.
     */
    private val _feedState = MutableLiveData<OnboardingState>()
    val feedState: LiveData<OnboardingState> get() = _feedState
    private val _genreState = MutableLiveData<OnboardingState>()
    val genreState: LiveData<OnboardingState> get() = _genreState
    private val _saveState = MutableLiveData<OnboardingState>()
    val saveState: LiveData<OnboardingState> get() = _saveState
    /**
     * Events re-deliver the same lists after their items' enable flags are changed in place.
     */
    val genreListResult = LiveEvent<List<GenreListItem>>()
    val feedPageResult = LiveEvent<PagedList<OnboardingFeed>>()
    val genrePageResult = LiveEvent<PagedList<FeedListItem>>()

    private var genres: List<GenreListItem> = emptyList()

    private val selectedGenreIds = mutableSetOf<String>()
    /**
     * Snapshot of the ids the feed was last loaded with, compared against selectedGenreIds in
     * refreshFeed.
     */
    private var appliedGenreIds = mutableSetOf<String>()
    private val selectedContents = arrayListOf<MediaItem2>()

    val menuCache: MutableMap<String, ActionCallback> = mutableMapOf()
    /**
     * The same instance goes to every data source, so flips of enabled here reach them without
     * rebuilding a source.
     */
    private var feedStatus = FeedListStatus()

    /**
     * Built during construction while isFeedMode still holds true, so both configs get page size
     * 10; changing isFeedMode later does not rebuild them.
     */
    val feedPagedList: LiveData<PagedList<OnboardingFeed>> = createFeedList()
    val genrePagedList: LiveData<PagedList<FeedListItem>> = createGenreList()

    private fun getPageSize() = if (isFeedMode) 10 else 18

    private fun createPagedListConfig(): PagedList.Config = PagedList.Config.Builder().apply {
        setPageSize(getPageSize())
        setInitialLoadSizeHint(getPageSize())
        setEnablePlaceholders(false)
    }.build()

    private fun createFeedList(): LiveData<PagedList<OnboardingFeed>> {
        val dataSourceFactory = object : DataSource.Factory<String, OnboardingFeed>() {
            override fun create(): DataSource<String, OnboardingFeed> {
                // Runs on first load and after each invalidate, joining the ids at that moment,
                // e.g. {"3","7"} becomes "3,7".
                return OnboardingDataSource(
                    profileType = "adult",
                    categoryIds = selectedGenreIds.joinToString(","),
                    repository = onboardingRepository,
                    scope = viewModelScope,
                    state = _feedState,
                    feedListStatus = feedStatus
                ).also { feedDataSource = it }
            }
        }

        return LivePagedListBuilder(dataSourceFactory, createPagedListConfig()).build()
    }

    private fun createGenreList(): LiveData<PagedList<FeedListItem>> {
        val dataSourceFactory = object : DataSource.Factory<Int, FeedListItem>() {
            override fun create(): DataSource<Int, FeedListItem> {
                return OnboardingFeedDataSource(
                    categoryIds = selectedGenreIds.joinToString(","),
                    repository = onboardingRepository,
                    scope = viewModelScope,
                    state = _feedState,
                    feedListStatus = feedStatus
                ).also { genreDataSource = it }
            }
        }

        return LivePagedListBuilder(dataSourceFactory, createPagedListConfig()).build()
    }

    fun refreshFeed(force: Boolean = false) {
        // Set equality ignores order, so with selected {a,b} and applied {b,a} an unforced call
        // returns at once.
        if (!force && selectedGenreIds == appliedGenreIds) return

        // Copy so later addGenre or removeGenre calls do not alter the snapshot.
        appliedGenreIds = selectedGenreIds.toMutableSet()

        feedStatus.enabled = true
        if (isFeedMode) feedDataSource?.invalidate() else genreDataSource?.invalidate()
        // Picked contents are dropped because the list they came from is being reloaded.
        clearContents()
    }

    fun setSelectedGenres(selectedGenres: List<String>) {
        // An empty list is ignored and the previous selection stays.
        if (selectedGenres.isEmpty()) return
        selectedGenreIds.clear()
        selectedGenreIds.addAll(selectedGenres)

        // Matching applied ids make an unforced refreshFeed a no-op until the selection changes.
        appliedGenreIds.clear()
        appliedGenreIds.addAll(selectedGenres)
    }

    fun clearFeedSelection() {
        // The shared flag tells data sources that items loaded from now on should come in disabled
        // too.
        feedStatus.enabled = false
        if (isFeedMode) {
            feedPagedList.value?.forEach { page ->
                page.data.forEach { item ->
                    if (!item.isSelected) {
                        item.isEnabled = false
                    }
                }
            }
            // Sending the same mutated list again lets observers redraw the changed flags.
            feedPageResult.value = feedPagedList.value
        } else {
            genrePagedList.value?.forEach { item ->
                if (!item.isSelected) item.isEnabled = false
            }
            genrePageResult.value = genrePagedList.value
        }
    }

    fun clearGenreSelection() {
        genres.forEach { item ->
            if (!item.isSelected) item.isEnabled = false
        }
        genreListResult.value = genres
    }

    fun selectAllFeed() {
        // Only acts after clearFeedSelection turned the flag off.
        if (feedStatus.enabled) return

        feedStatus.enabled = true

        if (isFeedMode) {
            feedPagedList.value?.forEach { pagedList ->
                pagedList.data.forEach { item ->
                    if (!item.isSelected) {
                        item.isEnabled = true
                    }
                }
            }
            feedPageResult.value = feedPagedList.value
        } else {
            genrePagedList.value?.forEach { item ->
                if (!item.isSelected) {
                    item.isEnabled = true
                }
            }
            genrePageResult.value = genrePagedList.value
        }
    }

    fun selectAllGenres() {
        genres.filter { !it.isSelected }.forEach {
            it.isEnabled = true
        }
        genreListResult.value = genres
    }

    private fun mapGenres(genres: List<BaseContent>): List<GenreListItem> {
        // New unselected genres stay enabled only while fewer than 15 are picked; with 15 picked,
        // an unselected genre gets isEnabled false, while picked ones stay enabled.
        val enableState = selectedGenreIds.size < 15
        return genres.map { content ->
            val selectState =
                selectedGenreIds.contains(content.contentId)
            GenreListItem(
                genre = content,
                isSelected = selectState,
                isEnabled = selectState || enableState
            )
        }
    }

    /* Menu 처리 */
    private val genreOptions = NotificationOption.values().toList()
    private var menuListMap = emptyMap<NotificationOption, NotificationOptionListItem>()

    var selectedOption: NotificationOption? =
        if (!accountManager.isAppPushOptIn) NotificationOption.ANYTIME else null

    private val _menuState = MutableLiveData<OnboardingState>()
    val menuState: LiveData<OnboardingState> get() = _menuState
    val menuItems = mutableListOf<SelectionItem>()

    fun selectMenuOption(position: Int) {
        // Position indexes NotificationOption in declaration order; an out-of-range position
        // throws.
        val item = genreOptions[position]
        if (item == selectedOption) return

        selectedOption = item
        rebuildMenuItems()

        // Falls back to an empty label when the map has no entry, e.g. before updateMenuList has
        // run.
        _menuState.value = OnboardingState.OptionSelected(menuListMap[selectedOption]?.label ?: "")
    }

    fun updateMenuList(menuListMap: Map<NotificationOption, NotificationOptionListItem>) {
        this.menuListMap = menuListMap
        rebuildMenuItems()

        _menuState.value = OnboardingState.OptionSelected(
            option = this.menuListMap[selectedOption]?.label ?: "",
            isFirstLoad = true
        )
    }

    private fun rebuildMenuItems() {
        // Rebuilt from scratch so selected flags match selectedOption; the return exits the whole
        // method, since forEach is inline.
        menuItems.clear()
        // Stops at the first option that has no label or description
        genreOptions.forEach { type ->
            val itemName = menuListMap[type]?.label ?: return
            val itemDesc = menuListMap[type]?.description ?: return
            menuItems += SelectionItem(
                label = itemName,
                description = itemDesc,
                selected = type == selectedOption
            )
        }
    }

    fun getGenreList() {
        viewModelScope.launch {
            _genreState.value = OnboardingState.Loading
            val result = onboardingRepository.getCategories(profileType = "adult")
            when (result) {
                is Result.Success -> {
                    // Selection marks use selectedGenreIds at response time, so genres set before
                    // this call come back selected; the cached list backs the clear and select-all
                    // calls.
                    genres = mapGenres(result.data)
                    _genreState.value = OnboardingState.GenreListLoaded(genres)
                }
                is Result.Error -> {
                    _genreState.value = OnboardingState.Error(result.errorInfo)
                }
            }
        }
    }

    /**
     * Recomputed on each read, with null titles turned into empty strings.
     */
    val selectedContentTitles: List<String>
        get() = selectedContents.map { it.title.orEmpty() }

    fun saveSelectedContentsToMyList() {
        viewModelScope.launch {
            _saveState.value = OnboardingState.Loading

            // Nothing selected: finish after a short pause without saving
            if (selectedContents.isEmpty()) {
                // Waits 3000 ms, then reports Completed rather than Saved, so observers can tell
                // nothing was stored.
                delay(3 * 1000)
                _saveState.value = OnboardingState.Completed
                return@launch
            }

            val result = onboardingRepository.saveOnboardingFeedContents(selectedContents)
            if (result is Result.Success) {
                _saveState.value = OnboardingState.Saved
            } else if (result is Result.Error) {
                _saveState.value = OnboardingState.Error(result.errorInfo)
            }
        }
    }

    /* 편의성 프로퍼티 */
    fun getSelectedGenreIds(): List<String> = selectedGenreIds.toList()

    fun getSelectedGenreCount(): Int = selectedGenreIds.size

    fun getSelectedContentCount(): Int = selectedContents.size

    fun hasSelectedGenres(): Boolean = selectedGenreIds.size > 0

    fun hasSelectedContents(): Boolean = selectedContents.size > 0

    /**
     * True under the same condition that makes selectedOption start as ANYTIME.
     */
    fun isGuest() = !accountManager.isAppPushOptIn

    fun removeContent(content: MediaItem2) {
        // Removes only the first equal item.
        selectedContents.remove(content)
    }

    fun removeGenre(id: String) {
        // appliedGenreIds is left alone, so the next refreshFeed sees the difference and reloads.
        selectedGenreIds.remove(id)
    }

    fun addContent(content: MediaItem2) {
        // The list keeps duplicates, unlike the genre id set.
        selectedContents.add(content)
    }

    fun addGenre(id: String) {
        selectedGenreIds.add(id)
    }

    fun clearContents() {
        selectedContents.clear()
    }
}
