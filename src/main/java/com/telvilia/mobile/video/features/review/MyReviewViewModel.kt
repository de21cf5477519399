/*
 * Loads a user's reviews page by page for reviewStatus and publishes each batch through
 * reviewListLiveData as a MyReviewState. loadPage runs under refreshJob, a supervisor child of the
 * view model scope, so refresh can cancel in-flight loads without cancelling the scope.
 * loadNextPage then asks for currentPage + 1 until totalPages is reached. Each successful page is
 * appended to reviewItems, and its review ids to reviewIds, which indexOfReview searches. The
 * first page also gets a header or info card from ReviewListController, and the header depends on
 * totalUnreviewedCount, which a flow started in init keeps updated.
 */
package com.telvilia.mobile.video.features.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.review.api.ReviewApi
import app.base.BaseViewModel
import app.review.card.ReviewListItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import app.zenlevel.Result

class MyReviewViewModel constructor(private val reviewRepository: ReviewApi) : BaseViewModel() {
    private val mutableReviewListLiveData = MutableLiveData<MyReviewState>()
    val reviewListLiveData: LiveData<MyReviewState> get() = mutableReviewListLiveData

    /**
     * Read by loadPage for each request and for choosing card types; cards are only built for
     * UNREVIEWED or REVIEWED.
     */
    var reviewStatus: String = "UNREVIEWED"
    var pendingReviewId: String = ""
    var totalUnreviewedCount = 0

    private var isLoading = false
    private var currentPage = 1

    /**
     * Assigned in init before any load can be launched, and used as the parent of every loadPage
     * coroutine.
     */
    private var refreshJob: Job
    /**
     * Stays zero until a first page succeeds with pagination, and loadNextPage does nothing while
     * it is zero.
     */
    private var totalPages = 0
    private val reviewIds: MutableList<String> = arrayListOf()
    private val reviewItems: MutableList<ReviewListItem> = arrayListOf()

    fun getPrefetchThreshold(): Int {
        // With 20 loaded items this gives 17; with fewer than three items it goes negative.
        return reviewItems.size - 3
    }

    init {
        refreshJob = SupervisorJob(viewModelScope.coroutineContext[Job])
        //초기화 할 때 총 개수를 구한다.
        fetchTotalUnreviewedCount()
    }

    private fun addHeaderItem(list: MutableList<ReviewListItem>) {
        list.add(ReviewListController.createMyReviewEmptyCard(reviewStatus, totalUnreviewedCount > 0))
    }

    fun loadNextPage() {
        // For example, with totalPages 3 successive calls load page 2, then page 3, then return
        // early because currentPage equals totalPages.
        if (isLoading || totalPages == 0 || currentPage == totalPages) {
            return
        }
        loadPage(currentPage + 1)
    }

    fun refresh() {
        currentPage = 1
        totalPages = 0
        isLoading = false
        // Cancels only coroutines launched under refreshJob; the unreviewed count collector runs
        // directly in viewModelScope and keeps going.
        refreshJob.cancelChildren(CancellationException("Refresh [$refreshJob] list"))
        loadPage()
    }

    fun removeItem(index: Int) {
        if (index >= 0 && index < reviewItems.size) {
            reviewItems.removeAt(index)
        }
    }

    /**
     * Posts the given list, with a header item, as a first page.
     */
    fun postReviewList(resultList: MutableList<ReviewListItem>) {
        // The header is appended to the caller's own list, so that list is changed.
        addHeaderItem(resultList)
        mutableReviewListLiveData.value = MyReviewState.Loaded(resultList, true)
    }

    fun loadPage(page: Int = 1) {
        viewModelScope.launch(refreshJob) {
            if (page == 1) {
                // Only the first page shows a loading state; later pages load behind the list
                // already shown.
                mutableReviewListLiveData.value = MyReviewState.Loading
            }
            isLoading = true
            when (val result = reviewRepository.fetchReviewsByStatus(reviewStatus, page, 20)) {
                is Result.Success -> {
                    val response = result.data
                    val reviews = response.data
                    val pagination = response.pagination

                    val tempList: MutableList<ReviewListItem> = arrayListOf()

                    currentPage = page
                    if (page == 1) {
                        totalPages = pagination?.totalPages ?: 0
                        reviewItems.clear()
                        reviewIds.clear()

                        if(reviews.isEmpty()){
                            // 리뷰 아이템이 없는 경우, 헤더아이템만 보여주게 된다.
                            addHeaderItem(tempList)
                        }
                        // 미작성인 경우, 최상단에 배너광고 아이템을 추가한다.
                        if(reviews.isNotEmpty() && reviewStatus == "UNREVIEWED"){
                            tempList.add(ReviewListController.createUnreviewedInfoCard())
                        }
                    }

                    if(reviews.isNotEmpty()) {
                        if (reviewStatus == "UNREVIEWED") {
                            ReviewListController.addUnreviewedCards(reviews, tempList)
                        } else if (reviewStatus == "REVIEWED") {
                            ReviewListController.addReviewedCards(reviews, tempList)
                        }
                    }

                    val ids = reviews.map { it.reviewId }
                    reviewIds.addAll(ids)

                    reviewItems.addAll(tempList)
                    // Posts only this page's items; the flag tells observers whether to replace
                    // the list or append to it.
                    mutableReviewListLiveData.value = MyReviewState.Loaded(tempList, page == 1)
                    isLoading = false
                }
                is Result.Error -> {
                    // A failed later page posts nothing and leaves currentPage unchanged, so the
                    // next loadNextPage retries the same page.
                    if (page == 1) {
                        reviewItems.clear()
                        reviewIds.clear()
                        postReviewList( arrayListOf())
                    }
                    isLoading = false
                }
            }
        }
    }

    fun indexOfReview(reviewId: String): Int{
        return reviewIds.indexOf(reviewId)
    }

    private fun fetchTotalUnreviewedCount() {
        viewModelScope.launch {
            reviewRepository.observeReviewChanges(false)
                .catch {
                    Logger.error("getTotalUnreviewedContent error!")
                }
                .collect {
                    totalUnreviewedCount = it ?: 0
                }
        }
    }
}
