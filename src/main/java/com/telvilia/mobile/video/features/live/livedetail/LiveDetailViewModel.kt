/*
 * Holds the state of a live item's detail screen: getLiveDetail fetches the item for liveId,
 * derives isReplayAvailable and isPlayable from its personalizeData, and publishes it through
 * liveDetailData. Related highlights are paged: getRecommendedHighlights fetches a page for liveId
 * and filterKey, replacing relatedList on page 1 and appending to it on later pages, and
 * loadMoreRelated requests the next page until the total page count is reached. Errors go to
 * postError, and the remaining helpers answer layout and content-type questions from the injected
 * managers and stored fields.
 */
package com.telvilia.mobile.video.features.live.livedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.DeviceStore
import kotlinx.coroutines.launch
import live.event.repository.LiveEventRepository
import logging.Logger
import app.model.LiveContent
import app.model.isNewsChannel
import app.zenlevel.Result
import java.util.Locale

class LiveDetailViewModel(
    private val liveRepository: LiveEventRepository,
    private val accountManager: AccountManager,
    private val deviceManager: DeviceStore,
) : BaseViewModel() {
    var isSubscribed: Boolean = false
    var isReplayAvailable: Boolean = false
    var isPlayable: Boolean = false
    var isFirstLoad: Boolean = true
    private var liveDetail: LiveContent? = null
    /**
     * Holds the total page count taken from page 1's pagination; while it is 0, loadMoreRelated
     * does nothing.
     */
    private var totalRelatedCount: Int = 0
    /**
     * This flag is true while a highlights request is running, which keeps loadMoreRelated from
     * starting another one.
     */
    private var relatedLoading: Boolean = false
    /**
     * This is the last page that loaded successfully, and loadMoreRelated requests the page after
     * it.
     */
    private var page: Int = 1
    var liveId: String = ""
    var contentType: String = ""
    var displayType: String = ""
    var sortOrder: String = ""
    var filterKey: String = ""

    val liveDetailData = MutableLiveData<LiveContent>()
    val relatedHighlights = MutableLiveData<List<LiveContent>>()
    /**
     * This list grows across pages, and relatedHighlights is given this same instance each time
     * rather than a copy.
     */
    private val relatedList = mutableListOf<LiveContent>()

    fun getRecommendedHighlights(pageNumber: Int = 1) {
        // With an empty liveId no request is made and the loading flag is left unchanged.
        if (liveId.isEmpty())
            return

        viewModelScope.launch {
            Logger.log("Load related highlights page=$pageNumber")
            relatedLoading = true
            when (val result = liveRepository.getEventPage(liveId, pageNumber, ITEM_PER_PAGE, filterKey)) {
                is Result.Success -> {
                    val events = result.data
                    displayType = events.data.displayType?.lowercase(Locale.getDefault()) ?: ""
                    page = pageNumber
                    // Page 1 resets the total page count and clears the accumulated list, so the
                    // screen can be reloaded from the start.
                    if (pageNumber == 1) {
                        totalRelatedCount = events.pagination?.totalPages ?: 0
                        relatedList.clear()
                    }

                    relatedList.addAll(events.data.data)
                    relatedHighlights.value = relatedList
                    relatedLoading = false
                }

                is Result.Error -> {
                    postError(result.errorInfo)
                    relatedLoading = false
                }

                // A null result only clears the loading flag, and nothing is published.
                null -> relatedLoading = false
            }
        }
    }

    fun loadMoreRelated() {
        Logger.log("Load more related highlights")
        // For example, with 3 total pages, page 3 returns here and page 2 goes on to request page
        // 3.
        if (relatedLoading || totalRelatedCount == 0 || page == totalRelatedCount)
            return

        getRecommendedHighlights(page + 1)
    }

    fun getColumnCount(): Int {
        // Only the exact value "tablet" gives two columns, and any other device type gives one.
        return if (deviceManager.deviceType == DEVICE_TYPE_TABLET) COLUMN_TABLET else COLUMN_PHONE
    }

    fun isLoggedIn(): Boolean {
        return accountManager.isKidMode
    }

    fun isLiveContent(): Boolean {
        // This returns false until getLiveDetail has stored a result.
        return liveDetail?.isNewsChannel ?: false
    }

    fun isChannel(): Boolean {
        // This is an exact, case-sensitive comparison with "CHANNEL".
        return contentType == CONTENT_TYPE_CHANNEL
    }

    fun getLiveDetail() {
        // Unlike the highlights fetch, this has no guard against an empty liveId.
        viewModelScope.launch {
            when (val result = liveRepository.getLiveEventDetail(liveId)) {
                is Result.Success -> {
                    liveDetail = result.data
                    isReplayAvailable = liveDetail?.personalizeData?.isWatchLater ?: false
                    isPlayable = liveDetail?.personalizeData?.hasReminder ?: false
                    liveDetailData.value = liveDetail
                }

                is Result.Error -> {
                    postError(result.errorInfo)
                }
            }
        }
    }

    companion object {
        /**
         * This is the number of related highlights requested per page.
         */
        private const val ITEM_PER_PAGE = 20
        private const val DEVICE_TYPE_TABLET = "tablet"
        private const val COLUMN_TABLET = 2
        private const val COLUMN_PHONE = 1
        private const val CONTENT_TYPE_CHANNEL = "CHANNEL"
    }
}
