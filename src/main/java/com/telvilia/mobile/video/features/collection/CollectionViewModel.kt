/*
 * Drives a paged collection screen. LivePagedListBuilder asks a factory for a
 * CollectionDataSource, which is built from the current collection id, sort key, query map, page
 * value and items; that source posts its loading state into listState. Picking a sort option
 * writes the key into the query map and invalidates the current source, so paging creates a new
 * one. updateCollectionId also invalidates the source, then loads the collection detail into
 * detailState.
 */
package com.telvilia.mobile.video.features.collection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import com.telvilia.mobile.play.R
import app.config.DeviceStore
import app.auth.ContentService
import kotlinx.coroutines.launch
import app.model.Content
import app.model.FacetItem
import collection.pagination.CollectionDataSource
import app.zenlevel.Result
import app.selection.ui.SelectionItem
import app.category.CollectionDetailState
import app.category.CollectionState

class CollectionViewModel(
    private val discoverRepository: ContentService,
    private val deviceManager : DeviceStore
) : BaseViewModel() {
    //initial loading
    var page: Int = 1
    /**
     * Passed to each new data source as its feedType.
     */
    var sortKey = ""
    /**
     * Only updateCollectionId changes this value, and that call also invalidates the current
     * source and reloads the detail.
     */
    var collectionId = ""
        private set
    var searchQuery: String = ""
    var filterApplied: Boolean = false

    val pagedItems: LiveData<PagedList<Content>>
    /**
     * Passed as titles to every data source the factory creates.
     */
    var items: MutableList<Content>? = null
    private val _listState = MutableLiveData<CollectionState>()
    val listState: LiveData<CollectionState>
        get() = _listState
    private val _detailState = MutableLiveData<CollectionDetailState>()
    val detailState: LiveData<CollectionDetailState>
        get() = _detailState
    private var initialized: Boolean = true
    private val _sortOptionLiveData: MutableLiveData<SelectionItem> = MutableLiveData()
    val sortOptionLiveData: LiveData<SelectionItem>
        get() = _sortOptionLiveData
    private var selectedSortKey: String = ""
    private var sortOptionKeys: Array<String> = arrayOf()
    private var sortOptions: HashMap<String, SelectionItem> = HashMap()
    /**
     * Holds one entry per sort key, in key order, with only the chosen key flagged as selected.
     */
    val sortItems: MutableList<SelectionItem> = mutableListOf()

    /**
     * Used for both the page size and the initial load hint: 20 items on tablets, 15 otherwise.
     */
    private val pageSize
        get() = if (deviceManager.deviceType == "tablet") 20 else 15
    private val prefetchDistance
        get() = if (deviceManager.deviceType == "tablet") 7 else 3
    private val detailCache = HashMap<String, FacetItem>()
    /**
     * Each data source gets this map instance; selectSortOption stores the chosen key under "sort"
     * before it invalidates.
     */
    private var queryParams: HashMap<String, String> = HashMap()
    /**
     * Keeps the most recently created source so it can be invalidated later.
     */
    private var dataSource: CollectionDataSource? = null

    init {
        // The factory reads the fields each time it creates a source, not here, so later changes
        // reach the next source.
        pagedItems = createPagedList()
        _listState.value = CollectionState.Loading
    }

    fun applySortOptions(
        sortOptionKeys: Array<String>,
        sortOption: HashMap<String, SelectionItem>
    ) {
        this.sortOptionKeys = sortOptionKeys
        sortOptions = sortOption
        selectedSortKey = ""
        rebuildSortItems()
        // sortOptionKeys must not be empty, because index 0 is read directly. For keys
        // ["new","popular"], this emits the label for "new", unselected, because the selection was
        // just cleared.
        _sortOptionLiveData.value = sortOptions[this.sortOptionKeys[0]]?.let { SelectionItem(label = it.label) }
    }


    fun getCollectionItemsPerRow(ctx: Context) =
        ctx.resources.getInteger(R.integer.collection_item_per_row_count)

    fun selectSortOption(position: Int) {
        // Choosing the key that is already selected causes no reload. Any position that is not
        // already selected must still be a valid index, or the next line throws.
        if (isSortSelected(position))
            return

        selectedSortKey = sortOptionKeys[position]
        rebuildSortItems()
        _sortOptionLiveData.value = sortOptions[selectedSortKey]?.let { SelectionItem(label = it.label, selected = true) }
        queryParams["sort"] = selectedSortKey
        invalidateDataSource()
    }

    fun loadCollectionDetail() {
        // The detail is fetched only while page is 1.
        if (page != 1)
            return

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting .value after this suspending
            // call is allowed.
            val response = discoverRepository.getCollectionDetail(collectionId)
            when (response) {
                is Result.Success -> {
                    _detailState.value =
                        CollectionDetailState.Loaded(response.data.data)
                }
                is Result.Error -> {
                    _detailState.value = CollectionDetailState.Error(response.errorInfo)
                }
            }
        }
    }

    fun updateCollectionId(id: String) {
        dataSource?.invalidate()
        this.collectionId = id
        loadCollectionDetail()
    }

    /**
     * For keys ["a","b"] with "b" selected, position 1 gives true. Positions -1 and 2 give false
     * and never index the array.
     */
    fun isSortSelected(position: Int) =
        position >= 0 && position < sortOptionKeys.size && selectedSortKey == sortOptionKeys[position]

    private fun invalidateDataSource() {
        dataSource?.invalidate()
    }

    /**
     * Any key missing from sortOptions gets an empty label instead of being skipped, so the list
     * stays aligned with sortOptionKeys positions.
     */
    private fun rebuildSortItems() {
        sortItems.clear()
        sortOptionKeys.forEach {
            sortItems.add(
                SelectionItem(
                    label = sortOptions[it]?.label ?: "",
                    selected = it == selectedSortKey
                )
            )
        }
    }

    private fun createPagedList(): LiveData<PagedList<Content>> {
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setEnablePlaceholders(false)
            .build()

        val factory = object : DataSource.Factory<Int, Content>() {
            override fun create(): DataSource<Int, Content> {
               val source = CollectionDataSource(
                    collectionId = collectionId,
                    feedType = sortKey,
                    filterSortParams = queryParams,
                    discoverRepository = discoverRepository,
                    scope = viewModelScope,
                    state = _listState,
                    displayType = page,
                    titles = items
                )
                // This is stored so that a later sort or id change can invalidate the exact source
                // paging is using.
                dataSource = source
                return source
            }
        }
            return LivePagedListBuilder(factory, pagedListConfig).build()
    }
}
