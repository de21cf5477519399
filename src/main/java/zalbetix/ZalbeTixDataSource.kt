/*
 * A paged source of title list items for the room creation screen, which loads either a
 * recommendation feed or title search results depending on `type`. `loadInitial` and `loadAfter`
 * follow the same path: they launch a coroutine on `scope` under `supervisorJob`, call the
 * repository, turn the matching group's contents into `RoomTitleListItem`s, publish that list to
 * `titleState`, update the shared `state`, then pass the list to the paging callback. The callback
 * runs only on `Result.Success`; an error changes `state` alone. Both load methods write
 * `LiveData.value`, so `scope` must run them on the main thread.
 */
package zalbetix

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.auth.ContentService
import app.auth.SearchRepository
import app.content.model.FeedType
import app.content3.PageName
import app.playback2.EntryType
import app.roomtitle.RoomTitleListItem
import app.content5.SearchGroup
import app.model.asTitleItem
import com.telvilia.mobile.video.features.garnerel.creation.CreationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.zenlevel.Result

internal class ZalbeTixDataSource constructor(
  private val currentQuery: String,
  private val searchRepository: SearchRepository,
  private val discoverReposity: ContentService,
  private val scope: CoroutineScope,
  private val state: MutableLiveData<CreationState>,
  private val supervisorJob: Job,
  private val type: Int,
  private val titleState: MutableLiveData<List<RoomTitleListItem>>
) : PageKeyedDataSource<String, RoomTitleListItem>() {


  /**
   * Set to 0 on each successful load in both load methods.
   */
  private var currentPage: Int = 0

  /**
   * The search text that both search calls send to the repository.
   */
  val query: String
    get() = currentQuery

  /**
   * Holds "1" after an initial feed load, or the key from the latest `loadAfter` feed load. It is
   * never passed to a repository call.
   */
  private var pageKey: String = ""

  override fun loadInitial(
    params: LoadInitialParams<String>,
    callback: LoadInitialCallback<String, RoomTitleListItem>
  ) {
    val loadSize = params.requestedLoadSize
    // `loadSize` is read but not used by either branch. Cancelling `supervisorJob` stops any load
    // still running.
    scope.launch(supervisorJob) {
      if (type != EntryType.SEARCH.type) {
        // `RECO` reads the because-you-watched feed. Every other type that is not `SEARCH` reads
        // the popular feed.
        val feedName = if(type == EntryType.RECO.type) FeedType.FEED_BECAUSE_YOU_WATCHED.name else FeedType.FEED_POPULAR.name
        pageKey = "1"

        // Always asks for 100 items, whatever page size was requested.
        val customResult = discoverReposity.getCustomRecommendation(feedName, 100)
        if (customResult is Result.Success) {
          currentPage = 0

          // Only the first group whose `groupType` equals the feed name is used. If there is no
          // such group, the list is empty.
          val group = customResult.data.firstOrNull { it.groupType == feedName }
          val itemList = mutableListOf<RoomTitleListItem>()

          group?.contents?.forEach {
            val item = RoomTitleListItem(it.toContent())
            itemList.add(item)
          }

          // An empty `RECO` feed sets `Refreshing`. An empty popular feed still sets `Closed`.
          if (itemList.isEmpty() && type == EntryType.RECO.type) {
            state.value = CreationState.Refreshing
          } else {
            state.value = CreationState.Closed
          }

          titleState.value = itemList
          // Null previous and next keys tell the paging library that there are no pages before or
          // after this one.
          callback.onResult(itemList, null, null)
        }
        // On error the callback is not called, so the list gets no initial page.
        if (customResult is Result.Error) {
          state.value = CreationState.Error(customResult.errorInfo)
        }
      } else {
        // `page` is always 1 here, so `Loading` is always set before the search call.
        val page = "1".toInt()
        if (page == 1) {
          state.value = CreationState.Loading
        }
        // The request depends only on `query`. Paging position and `loadSize` are not sent.
        val searchResult = searchRepository.searchLandingRooms(
          query = query,
          currentPageTracking = PageName.GROUP_WATCH_ROOM_CREATION.pageName,
          enableTvodSearch = false,
          groupType = "TITLES"
        )

        if (searchResult is Result.Success) {
          currentPage = 0
          // If the payload is not a list, the cast yields null. The group is then null and the
          // list is empty.
          val group = (searchResult.data.data.data as? List<SearchGroup>)?.firstOrNull {
            it.groupType == "TITLES"
          }
          val itemList = mutableListOf<RoomTitleListItem>()
          group?.contents?.forEach {
            val item = RoomTitleListItem(it.asTitleItem().toContent())
            itemList.add(item)
          }

          // An empty search result sets `Hidden` instead of `Closed`.
          if (itemList.isEmpty()) {
            state.value = CreationState.Hidden
          } else {
            state.value = CreationState.Closed
          }
          titleState.value = itemList
          callback.onResult(itemList, null, null)
        }
        if (searchResult is Result.Error) {
          if (page == 1) {
            state.value = CreationState.Error(searchResult.errorInfo)
          }
        }
      }
    }
  }

  /**
   * Left empty; `loadInitial` never returns a previous key.
   */
  override fun loadBefore(
    params: LoadParams<String>,
    callback: LoadCallback<String, RoomTitleListItem>
  ) {

  }

  override fun loadAfter(
    params: LoadParams<String>,
    callback: LoadCallback<String, RoomTitleListItem>
  ) {
    // The key is kept as a string. Only the search branch parses it.
    val nextPage = params.key
    scope.launch(supervisorJob) {
      if (type != EntryType.SEARCH.type) {
        val feedName = if(type == EntryType.RECO.type) FeedType.FEED_BECAUSE_YOU_WATCHED.name else FeedType.FEED_POPULAR.name
        // Stores the key, but the request that follows is the same as the initial one.
        pageKey = nextPage

        val customResult = discoverReposity.getCustomRecommendation(feedName, 100)

        if (customResult is Result.Success) {
          currentPage = 0

          val group = customResult.data.firstOrNull { it.groupType == feedName }
          val itemList = mutableListOf<RoomTitleListItem>()

          group?.contents?.forEach {
            val item = RoomTitleListItem(it.toContent())
            itemList.add(item)
          }

          if (itemList.isEmpty() && type == EntryType.RECO.type) {
            state.value = CreationState.Refreshing
          } else {
            state.value = CreationState.Closed
          }

          titleState.value = itemList
          // A null next key ends paging after this page.
          callback.onResult(itemList, null)
        }
        if (customResult is Result.Error) {
          state.value = CreationState.Error(customResult.errorInfo)
        }

      } else {

        // `toInt` throws `NumberFormatException` if the key is not numeric. `Loading` is shown
        // only for key "1".
        val page = nextPage.toInt()
        if (page == 1) {
          state.value = CreationState.Loading
        }
        val searchResult = searchRepository.searchLandingRooms(
          query = query,
          currentPageTracking = PageName.GROUP_WATCH_ROOM_CREATION.pageName,
          enableTvodSearch = false,
          groupType = "TITLES"
        )

        if (searchResult is Result.Success) {
          currentPage = 0
          val group = (searchResult.data.data.data as? List<SearchGroup>)?.firstOrNull {
            it.groupType == "TITLES"
          }
          val itemList = mutableListOf<RoomTitleListItem>()
          group?.contents?.forEach {
            val item = RoomTitleListItem(it.asTitleItem().toContent())
            itemList.add(item)
          }

          if (itemList.isEmpty()) {
            state.value = CreationState.Hidden
          } else {
            state.value = CreationState.Closed
          }
          titleState.value = itemList
          callback.onResult(itemList, null)
        }
        if (searchResult is Result.Error) {
          // A failed search for any page other than 1 leaves `state` unchanged and never calls the
          // callback.
          if (page == 1) {
            state.value = CreationState.Error(searchResult.errorInfo)
          }
        }
      }
    }
  }
}
