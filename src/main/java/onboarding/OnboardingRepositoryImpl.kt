/*
 * Implements the onboarding repository over the discover and list network services, running each
 * call on the IO dispatcher. The read calls and saveOnboardingTitle go through safeApiCall, which
 * wraps the service response in Result. Saving selected feed items follows its own path: the items
 * are deduplicated and turned into playlist requests. Those requests are sent in pages of at most
 * twenty, and the result is held back until a three-second timer ends. Each service is taken from
 * its provider at every call rather than kept in a field.
 */
package onboarding

import app.api.DiscoverService
import app.api.MyListApi
import app.config.DeviceStore
import app.config.ProfileSettings
import app.content3.ContentTypes
import app.model.MediaItem2
import app.network3.Provider
import app.onboarding.OnboardingContentV2
import app.requests.DataRequest
import app.requests.PlaylistV2Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.zenlevel.Result
import video.support.safeApiCall
import kotlin.math.ceil

class OnboardingRepositoryImpl(
    private val discoverService: Provider<DiscoverService>,
    private val settingsManager: ProfileSettings,
    private val deviceManager: DeviceStore,
    private val playlistService: Provider<MyListApi.MyListV2Api>
) : OnboardingRepository {

    override suspend fun getCategoriesFeed(
        profileType: String,
        categoryIds: String,
        perPage: Int,
        continuationToken: String
    ) = safeApiCall(Dispatchers.IO) {
        discoverService.get().getCategoriesFeed(
            profileType = profileType,
            categoryIds = categoryIds,
            perPage = perPage,
            onboarding = true,
            continuationToken = continuationToken
        )
    }

    override suspend fun getCategoriesFeedWithoutGenre(
        categoryIds: String,
        page: Int,
        perPage: Int
    ) = safeApiCall(Dispatchers.IO) {
        discoverService.get().getCategoriesFeedV2(
            page = page,
            perPage = perPage,
            platform = deviceManager.deviceCategory,
            locale = settingsManager.getDeviceId(),
            categoryIds = categoryIds
        )
    }

    override suspend fun getCategories(profileType: String) = safeApiCall(Dispatchers.IO) {
        // Only the data part of the categories response is returned, so the Result holds the list
        // itself.
        discoverService.get().getCategories(profileType = profileType, onboarding = true).data
    }

    override suspend fun getOnboardingContent(page: Int, perPage: Int) =
        safeApiCall(Dispatchers.IO) {
            // Region is fixed to KR for every request. Platform and locale come from the device
            // and profile stores.
            discoverService.get().getOnboardingTitles(
                page = page,
                perPage = perPage,
                region = "KR",
                platform = deviceManager.deviceCategory,
                locale = settingsManager.getDeviceId()
            )
        }


    companion object {
        //onboarding network call optimization max page size
        private const val OPTIMUM_NETWORK_PAGE_SIZE = 20
    }

    /**
     * This is not wrapped in safeApiCall. Failures inside addContentsToMyList are caught there and
     * turned into 0, so a failed add comes back as Result.Success(0).
     */
    override suspend fun saveOnboardingFeedContents(selectedContents: List<MediaItem2>) =
        withContext(Dispatchers.IO) {
            // The timer and the add run concurrently, so the call returns after whichever takes
            // longer and never sooner than three seconds.
            val timer = async { delay(3000) }
            val movieListResponse = async { addContentsToMyList(selectedContents) }

            timer.await()
            Result.Success(movieListResponse.await())
        }


    override suspend fun saveOnboardingTitle(playlistRequests: List<PlaylistV2Request>) =
        safeApiCall(Dispatchers.IO) {
            playlistService.get().addToMyListV2(
                DataRequest(data = playlistRequests)
            )
        }

    /**
     * Returns the count the list service reports, or 0 if any step throws.
     */
    private suspend fun addContentsToMyList(selectedContents: List<MediaItem2>): Int {
        return try {
            val uniqueContents = hashSetOf<String>()
            val uniqueList = mutableListOf<MediaItem2>()
            // Keeps the first item for each backgroundId. Later items with the same id are
            // dropped, because HashSet.add returns false for an id already present.
            selectedContents.forEach {
                if (uniqueContents.add(it.backgroundId)) {
                    uniqueList.add(it)
                }
            }

            val list = uniqueList.map {
                PlaylistV2Request(
                    titleId = it.backgroundId,
                    contentType = if (it is OnboardingContentV2) {
                        if (ContentTypes.isVodType(it.kind))
                            "TITLE" else "EVENT"
                    } else it.kind,
                    subType = (if (it is OnboardingContentV2) it.kind else it.description.orEmpty()),
                    isOnboarding = true
                )
            }

            // performing paging by if the list size is large
            if (list.size > OPTIMUM_NETWORK_PAGE_SIZE) {
                var addCount = 0
                val pageSize = OPTIMUM_NETWORK_PAGE_SIZE
                // For 45 requests, ceil(45 / 20) = 3 pages, covering indexes 0–20, 20–40 and 40–45
                // once toIndex is clamped to the list size.
                val numPages = ceil(list.size / pageSize.toDouble()).toInt()
                for (page in 1..numPages) {
                    val fromIndex = (page - 1) * pageSize
                    var toIndex = page * pageSize
                    if (toIndex >= list.size) {
                        toIndex = list.size
                    }
                    val subList = list.subList(fromIndex, toIndex)
                    // Pages are sent one after another, and each call waits for the previous
                    // response.
                    val response = playlistService.get().addToMyListV2(
                        DataRequest(data = subList)
                    )
                    addCount = response.data.count
                }
                addCount
            } else {
                // An empty selection still sends one request with an empty data list.
                playlistService.get().addToMyListV2(
                    DataRequest(
                        data = list
                    )
                ).data.count
            }
        } catch (e: Exception) {
            0
        }
    }
}
