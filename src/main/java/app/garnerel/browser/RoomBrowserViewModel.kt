/*
 * Holds the state behind the room browser: a paged LiveData of Room2 rooms built from
 * RoomBrowserDataSource, a state LiveData shared with each source, and title and display values
 * for the screen. Each data source is built with the current titleId, sort pair and
 * age-verification flag. updateSort stores a new pair and invalidates the current source so the
 * paging library builds a fresh one with them. A nested factory lets ViewModelProvider create the
 * model through an assisted factory that receives the age-verification flag.
 */
package app.garnerel.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.garnerel.RoomService
import app.lifecycle.ExposureLifecycleObserver
import app.model.Content
import app.room.Room2
import app.room.Title
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserDataSource
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserState

class RoomBrowserViewModel(
        private val roomRepository: RoomService,
        private val isGarneRelAgeVerificationEnabled: Boolean,
) : BaseViewModel() {
    /**
     * Holds the latest source built by the factory so invalidatePagedList can reach it; null until
     * the first create runs.
     */
    private var pagingSource: RoomBrowserDataSource? = null
    var title: Title? = null
    var content: Content? = null
    var selectedPosition: Int = 0
    var runningTime = 0
    var showRoomBrowserEntryPoint = false
    var seasonCount = 0
    val pagedList: LiveData<PagedList<Room2>>
    var rating = 0f
    val roomListenersValue = mutableSetOf<ExposureLifecycleObserver>()

    /**
     * The rooms' refresh interval in seconds, read from the repository on every access.
     */
    val groupId
        get() = roomRepository.getLastUpdatedTime()

    /**
     * The same instance is handed to every source built by create and exposed read-only as state.
     */
    private val stateLiveData = MutableLiveData<RoomBrowserState>()
    val state: LiveData<RoomBrowserState>
        get() = stateLiveData

    var titleId: String = ""
    var topImageUrl: String = ""
    var titleImageUrl: String = ""
    var titleText: String = ""
    var genre: String = ""

    /**
     * Defaults used by every source until updateSort replaces them.
     */
    var sortType: String = "least_percent_played"
    var sortSecondaryType: String = "most_popular"


    init {
        pagedList = createPagedList()
    }

    /**
     * Invalidating makes the paging library ask the factory for a new source, which reads these
     * fields; if no source exists yet, nothing is invalidated and the values wait for the first
     * create.
     */
    fun updateSort(sortType: String, sortTypeSecondaryType: String) {
        this.sortType = sortType
        this.sortSecondaryType = sortTypeSecondaryType
        this.invalidatePagedList()
    }

    private fun createPagedList(): LiveData<PagedList<Room2>> {
        // Loads 18 rooms per page, including the first load; with placeholders off, the list size
        // counts only loaded rooms, which is where the adapter places its entry-point row.
        val listConfig = PagedList.Config.Builder()
                .setPageSize(18)
                .setInitialLoadSizeHint(18)
                .setEnablePlaceholders(false)
                .build()
        return LivePagedListBuilder(
                object : DataSource.Factory<String, Room2>() {
                    // This runs for the first load and again after each invalidate. The title id and
                    // sort values are read here, so changes to them apply only to the next source.
                    // pagingSource keeps only the newest source.
                    override fun create(): DataSource<String, Room2> {
                        pagingSource = RoomBrowserDataSource(roomRepository,
                                viewModelScope, stateLiveData,
                                filterTitleId = titleId, sortBy = sortType, sortBySecondary = sortSecondaryType,
                                enableAdultContentWithAgeVerification = isGarneRelAgeVerificationEnabled
                        )
                        return pagingSource!!
                    }
                },
                listConfig
        ).build()
    }

    private fun invalidatePagedList() {
        pagingSource?.invalidate()
    }



    interface ViewModelAssistedFactory {
        fun create(
                isGarneRelAgeVerificationEnabled: Boolean
        ): RoomBrowserViewModel
    }

    companion object {
        fun createFactory(
                viewModelFactory: ViewModelAssistedFactory,
                isGarneRelAgeVerificationEnabled: Boolean
        ): ViewModelProvider.Factory = ViewModelFactoryImpl(
                viewModelFactory, isGarneRelAgeVerificationEnabled
        )

        /**
         * Passes the flag it was built with to the assisted factory on each create call, whatever
         * modelClass is requested.
         */
        private class ViewModelFactoryImpl(
                private val viewModelFactory: ViewModelAssistedFactory,
                private val isGarneRelAgeVerificationEnabled: Boolean
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelFactory.create(isGarneRelAgeVerificationEnabled) as T
            }

        }
    }
}
