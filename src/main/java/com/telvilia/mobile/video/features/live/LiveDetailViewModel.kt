/*
 * Holds the state for a live item's detail screen. It loads the item once and pages through its
 * related highlights, publishing both through LiveData. loadPage clears the collected list on page
 * 1 and appends the videos of later pages. loadMoreHighlights asks for the next page only when no
 * request is running and the last known page hasn't been reached. liveId must be set first,
 * because loadPage returns without fetching while it is empty.
 */
package com.telvilia.mobile.video.features.live

import a2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.config.AccountManager
import i3.DeviceManager
import kotlinx.coroutines.launch
import n3.LiveItem
import q4.LiveRepository
import app.zenlevel.Result as ApiResult
import java.util.Locale

class LiveDetailViewModel(
        private val liveRepository: LiveRepository,
        private val accountManager: AccountManager,
        private val deviceManager: DeviceManager
) : BaseViewModel() {
    private var liveDetail: LiveItem? = null
    var isAutoRefresh: Boolean = false
    var isInitial: Boolean = true
    var isReplayable: Boolean = false
    var isHasMore: Boolean = false
    var shareUrl: String = ""
    var referrer: String = ""

    /**
     * Set only from the page 1 response; 0 means the page count is unknown and stops
     * loadMoreHighlights.
     */
    private var totalPages: Int = 0
    /**
     * Set before each fetch and cleared on both success and error, so a failed request doesn't
     * block later paging.
     */
    private var loading: Boolean = false

    val liveDetailLiveData = MutableLiveData<LiveItem?>()
    val relatedHighlightsLiveData = MutableLiveData<List<LiveItem>>()

    private val highlights: MutableList<LiveItem> = mutableListOf()
    private var currentPage: Int = 1

    var liveId = ""
    var liveType = ""
    var category = ""

    fun loadPage(page: Int = 1) {
        if (liveId.isEmpty()) return
        viewModelScope.launch {
            Logger.log("Load related highlights page=$page")

            loading = true
            when (
                    val result = liveRepository.fetchHighlights(liveId, page, 20, referrer)) {
                is ApiResult.Success -> {
                    category = result.value.highlightsList.type?.lowercase(Locale.getDefault()) ?: ""

                    // Updated only on success, so after a failed page the next loadMoreHighlights
                    // call asks for that same page again.
                    currentPage = page

                    if (page == 1) {
                        totalPages = result.value.page()?.totalPages() ?: 0
                        highlights.clear()
                    }

                    highlights.addAll(result.value.highlightsList.videos)
                    // Publishes the same list instance each time, now holding every page loaded so
                    // far.
                    relatedHighlightsLiveData.value = highlights
                    loading = false
                }
                is ApiResult.Error -> {
                    handleError(result.error)
                    loading = false
                }
            }
        }
    }

    fun loadMoreHighlights() {
        Logger.log("Load more related highlights")

        // For example, with totalPages 3 and currentPage 2 this loads page 3; once currentPage is
        // 3, nothing more loads.
        if (!loading && totalPages != 0 && currentPage != totalPages) {
            loadPage(currentPage + 1)
        }
    }

    fun loadLiveDetail() {
        viewModelScope.launch {
            when (
                    val result = liveRepository.fetchLiveDetail(liveId)) {
                is ApiResult.Success -> {
                    liveDetail = result.value
                    // If the item has no details, both hasMore and replayable fall back to false.
                    isHasMore = liveDetail?.getDetails()?.hasMore() ?: false
                    isReplayable = liveDetail?.getDetails()?.isReplayable() ?: false

                    liveDetailLiveData.value = liveDetail
                }
                is ApiResult.Error -> {
                    handleError(result.error)
                }
            }
        }
    }

    fun isLoggedIn(): Boolean = accountManager.isLoggedIn()

    fun hasLiveStream() =
            liveDetail?.hasLiveStream() ?: false

    fun isChannelType(): Boolean = liveType == "CHANNEL"

    /**
     * Only the exact device type "tablet" gets two columns; every other value gets one.
     */
    fun getColumnCount() = if (deviceManager.deviceType == "tablet") 2 else 1
}
