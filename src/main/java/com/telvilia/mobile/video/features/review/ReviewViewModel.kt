/*
 * Drives a product review screen: it fetches the review summary, pages reviews into a list of
 * cards, and handles submitting, deleting, reporting and voting on reviews. Results reach the UI
 * only through LiveData states, one per screen area, while listItems keeps every card built so
 * far. loadReviewStatus has to run first, because it sets product, ownReview and summaryText,
 * which loadReviews reads to choose the header cards; loadNextPage then appends later pages.
 * Editing and reporting act on currentReview, which setReviewContext must set beforehand, and the
 * sort menu stays empty until setMenuTitles supplies labels.
 */
package com.telvilia.mobile.video.features.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.review.api.ReviewApi
import app.review.card.ReviewContent
import app.review.card.ReviewListItem
import app.review.card.ThumbAction
import app.review.card.ThumbUpInfo
import app.selection.ui.SelectionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import myreview.ReportReasonItem
import myreview.toReportReasonItem
import app.zenlevel.onFailure
import app.zenlevel.onSuccess
import review.Review
import review.ReviewSortOrder
import review.ReviewStatus
import review.ReviewVote
import logging.Logger
import java.util.concurrent.CancellationException

class ReviewViewModel(
    reviewRepository: ReviewApi
) : BaseViewModel() {
    private val repository = reviewRepository
    /**
     * True while a page request is in flight; loadNextPage refuses to start another page until it
     * is cleared.
     */
    private var loading = false
    /**
     * Copied from the summary's eligibleToReview flag and used by loadReviews to choose between
     * the share card and the eligibility and empty cards.
     */
    private var ownReview = false
    private var selectedSort = ReviewSortOrder.BEST_REVIEW
    /**
     * Zero means no first page has reported a total yet, which also blocks paging.
     */
    private var totalCount = 0
    /**
     * Only advanced after a successful fetch, so a failed next page leaves it unchanged and the
     * same page is requested again.
     */
    private var currentPage = 1

    // Parent job of the review loading coroutines, cancelled on refresh
    private var viewJob: Job = SupervisorJob(viewModelScope.coroutineContext[Job])

    /**
     * The list order defines the indexes used by selectSortOption, getSortOption and the order of
     * entries in the sort menu.
     */
    private val sortOptions = listOf(
        ReviewSortOrder.BEST_REVIEW,
        ReviewSortOrder.MOST_RECENT,
        ReviewSortOrder.HIGHEST_RATING,
        ReviewSortOrder.LOWEST_RATING
    )

    // Menu options
    /**
     * Menu actions for a review with a rating.
     * - Edits the review
     * - Deletes the review
     */
    private val ratedReviewActions = listOf(
        "REVIEW_EDIT",
        "REVIEW_DELETE"
    )
    /**
     * Menu actions for a review without a rating.
     * - Deletes the review
     */
    private val unratedReviewActions = listOf("REVIEW_DELETE")
    /**
     * Menu actions for reporting a review.
     */
    private val reportActions = listOf("REVIEW_REPORT")

    private val summaryState = MutableLiveData<ReviewState>()
    private val reviewListState = MutableLiveData<ReviewState>()
    private val submitState = MutableLiveData<ReviewState>()
    private val infoCardState = MutableLiveData<ReviewState>()
    private val initState = MutableLiveData<ReviewState>()
    private val reportState = MutableLiveData<ReasonListState>()

    /**
     * Exposed as mutable lists that are cleared and refilled in place, so holders of these
     * references see the new entries without reassignment.
     */
    val primaryMenuItems: MutableList<SelectionItem> = ArrayList()
    val secondaryMenuItems: MutableList<SelectionItem> = ArrayList()
    val tertiaryMenuItems: MutableList<SelectionItem> = ArrayList()
    val sortMenuItems: MutableList<SelectionItem> = ArrayList()
    /**
     * Reasons the user has ticked; loadReportReasons empties it and submitReport sends their
     * reason ids.
     */
    val selectedReports = ArrayList<ReportReasonItem>()

    private var menuTitleMap = mapOf<ReviewSortOrder, String>()
    /**
     * Cards accumulated across pages; cleared before the summary fetch and again when page 1
     * arrives, and appended to on each later page.
     */
    private val listItems = ArrayList<ReviewListItem>()

    var reviewStatus: ReviewStatus? = null
    var currentReview: Review? = null
    var product: ReviewContent? = null
    private var summaryText: String? = null
    /**
     * True marks the review as new rather than an edit; it is passed to saveReview and reset to
     * false after a post.
     */
    var isSubmitting: Boolean = false
    /**
     * Set after a new review is saved; nothing in this class clears it.
     */
    var isPendingSave: Boolean = false
    var pendingRefresh: Boolean = false

    init {
        initState.value = ReviewState.ReviewLoading
    }

    // Summary Section
    val summaryLiveData: LiveData<ReviewState> get() = summaryState
    // Reviews Section
    val reviewListLiveData: LiveData<ReviewState> get() = reviewListState
    // Submit review
    val submitLiveData: LiveData<ReviewState> get() = submitState
    // Info and Menu Eligibility
    val infoCardLiveData: LiveData<ReviewState> get() = infoCardState
    // Init review related information
    val initLiveData: LiveData<ReviewState> get() = initState
    // Report Review Reason
    val reportLiveData: LiveData<ReasonListState> get() = reportState
    // Number of list items minus three
    val itemCountMinusFooter: Int get() = listItems.size - 3

    // 나머지 아이템들의 메뉴 아이템
    fun setPrimaryMenuItems(menuList: List<String>) = fillMenu(primaryMenuItems, menuList)
    /**
     * Each setter replaces the whole menu with one SelectionItem per string, in the given order.
     */
    fun setSecondaryMenuItems(menuList: List<String>) = fillMenu(secondaryMenuItems, menuList)
    fun setTertiaryMenuItems(menuList: List<String>) = fillMenu(tertiaryMenuItems, menuList)

    /**
     * A null reviewContent does nothing at all. The coroutine runs under viewJob, so
     * refreshReviews cancels it; if the summary fetch fails, page 1 still loads but with whatever
     * ownReview and summaryText held before.
     */
    fun loadReviewStatus(reviewContent: ReviewContent?, hasRefreshedList: Boolean = false, fromRefresh: Boolean = true, showNudge: Boolean = false) {
        if (reviewContent != null) {
            product = reviewContent

            viewModelScope.launch(viewJob) {
                if (fromRefresh) {
                    // Only a refresh blanks the list state first, so the UI drops old cards before
                    // the new page arrives.
                    reviewListState.value = ReviewState.ReviewEmpty
                }
                // [star] Check review status
                listItems.clear()
                repository.fetchReviewSummary(reviewContent.id, reviewContent.type).onSuccess { status ->
                    reviewStatus = status
                    ownReview = status.eligibleToReview
                    summaryText = status.reviewComment

                    if (showNudge && ownReview) {
                        initState.value = ReviewState.ShowReviewNudge(summaryText, product)
                    }

                    // hasRefreshedList becomes showSummary in loadReviews, which asks for 3
                    // reviews instead of 20, skips the sort header and may add a see-all card.
                    loadFirstPage(hasRefreshedList)
                }.onFailure {
                    loadFirstPage(hasRefreshedList)
                }
            }
        }
    }

    fun loadNextPage() {
        // Paging stops while a load is running, before the first page has set totalCount (0), or
        // once the loaded pages cover totalCount.
        if (!loading && totalCount != 0 && currentPage * PAGE_SIZE < totalCount) {
            // For example, with totalCount 45 and currentPage 2, 2 * 20 = 40 is below 45, so page
            // 3 loads; after it, 3 * 20 = 60 stops paging.
            loadReviews(currentPage + 1)
        }
    }

    /**
     * Counters are reset and the old job is cancelled before a new one replaces it, so loads still
     * running under the old job cannot write into the fresh list; loading is cleared because a
     * cancelled load never resets it.
     */
    fun refreshReviews() {
        currentPage = 1
        totalCount = 0
        loading = false
        viewJob.cancel(CancellationException("Refresh review list"))
        // The new supervisor is again a child of the viewModelScope job, so clearing the view
        // model still cancels review loads.
        viewJob = SupervisorJob(viewModelScope.coroutineContext[Job])
        // Uses the defaults, so the list state is blanked first and page 1 is fetched at full page
        // size.
        loadReviewStatus(this.product)
    }

    /**
     * Out-of-range positions are ignored, and no state is emitted either way.
     */
    fun removeListItem(position: Int) {
        if (position >= 0 && position < listItems.size) {
            listItems.removeAt(position)
        }
    }

    /**
     * The repository is only called for a new review or when rating, comment or spoiler flag
     * differ from currentReview; otherwise the unchanged review is reported as posted right away.
     */
    fun submitReview(rating: Int, comment: String, hasSpoiler: Boolean) {
        if (isSubmitting || hasReviewChanged(rating, comment, hasSpoiler)) {
            viewModelScope.launch {
                submitState.value = ReviewState.ReviewEmpty

                // [star] Saving/Posting the review
                val currentReview = currentReview?.copy(
                    rating = rating,
                    reviewText = comment,
                    hasSpoiler = hasSpoiler
                ) ?: return@launch

                val productId = product?.id ?: ""

                repository.saveReview(currentReview, productId, isSubmitting)
                    .onSuccess {
                        // [con] Update the review status after the review has been successfully submitted
                        when (isSubmitting) {
                            true -> {
                                isPendingSave = true
                            }
                            false -> {}
                        }

                        // The change flags compare the new values with the currentReview property,
                        // which still holds the values from before this save.
                        submitState.value = ReviewState.ReviewPosted(
                            review = currentReview,
                            isNewReview = isSubmitting,
                            isRatingUpdated = isRatingChanged(rating),
                            isCommentUpdated = isCommentChanged(comment),
                            isSpoilerSettingUpdated = isSpoilerChanged(hasSpoiler)
                        )
                        isSubmitting = false
                    }.onFailure { errorInfo ->
                        submitState.value = when (errorInfo.code) {
                            "RTG-3002" -> {
                                ReviewState.ReviewDismissed
                            }
                            else -> {
                                ReviewState.ReviewError(errorInfo)
                            }
                        }
                    }
            }
        } else {
            submitState.value = ReviewState.ReviewPosted(
                review = currentReview,
                isNewReview = isSubmitting
            )
            isSubmitting = false
        }
    }

    /**
     * A checked item is added without a duplicate check; an unchecked one is removed only when an
     * entry with the same reason id is already selected.
     */
    fun toggleReportItem(reportItem: ReportReasonItem) {
        when {
            reportItem.isChecked -> selectedReports.add(reportItem)
            containsReportItem(reportItem, selectedReports) -> selectedReports.remove(reportItem)
        }
    }
    /**
     * Does nothing when there is no currentReview or it has no review id; otherwise the reason ids
     * of every selected item are sent with the comment.
     */
    fun submitReport(reportComment: String) {
        // [star] Get current review
        val review = currentReview?.reviewId ?: return

        viewModelScope.launch {
            // Reset loading state
            reportState.value = ReasonListState.Idle

            // [con] On Report Reasons Submitted | Successfully
            repository.reportReview(
                reviewId = review,
                reasonIds = selectedReports.map { reportReasonItem -> reportReasonItem.reasonItem.reasonId },
                detail = reportComment
            ).onSuccess {
                reportState.value = ReasonListState.Loading
            }.onFailure { errorInfo ->
                reportState.value = ReasonListState.ReasonListError(errorInfo)
            }
        }
    }

    /**
     * Always false without a currentReview, so submitReview then skips the repository unless
     * isSubmitting is set.
     */
    fun hasReviewChanged(rating: Int, comment: String, hasSpoiler: Boolean): Boolean {
        if (currentReview != null) {
            if (isRatingChanged(rating) || isCommentChanged(comment) || isSpoilerChanged(hasSpoiler))
                return true
        }

        return false
    }

    fun resetInitState() {
        initState.value = ReviewState.ReviewLoading
    }

    fun clearCurrentReview() {
        currentReview = null
    }

    /**
     * A null review emits nothing; removePurchased picks between two card builders, and
     * itemPosition tells the UI which card to replace.
     */
    fun showReviewInfo(review: Review?, removePurchased: Boolean) {
        review?.let {
            // [star] Creating new info card instance
            val reviewCard = when (removePurchased) {
                true -> ReviewListController.createReviewedCard(review)
                else -> ReviewListController.createReviewCard(product, review)
            }

            infoCardState.value = ReviewState.ReviewEdited(reviewCard, review.itemPosition)
        }
    }

    /**
     * The info card state is blanked first, then set to the deleted position or to the error.
     */
    fun deleteReview(review: Review?) {
        review?.let { it ->
            viewModelScope.launch {
                // Reset loading state
                infoCardState.value = ReviewState.ReviewEmpty

                // [con] On Deletion | Successfully
                repository.deleteReview(it.reviewId)
                    .onSuccess {
                        infoCardState.value = ReviewState.ReviewDeleted(review.itemPosition)
                    }.onFailure { errorInfo ->
                        infoCardState.value = ReviewState.ReviewError(errorInfo)
                    }
            }
        }
    }

    /**
     * The closed state is only emitted after setShowSummary(false) returns.
     */
    fun closeInfoCard(closeCardIndex: Int) {
        viewModelScope.launch {
            repository.setShowSummary(false)
            infoCardState.value = ReviewState.ReviewInfoClosed(closeCardIndex)
        }
    }

    fun setReviewContext(review: Review, reviewContent: ReviewContent?) {
        currentReview = review
        product = reviewContent
    }

    /**
     * Titles must be present before the sort menu can show any entries.
     */
    fun setMenuTitles(menuListMap: Map<ReviewSortOrder, String>) {
        menuTitleMap = menuListMap
        rebuildSortMenu()
    }

    /**
     * Choosing the current sort does nothing; any other choice rebuilds the menu and reloads from
     * page 1. An index outside 0..3 throws.
     */
    fun selectSortOption(index: Int) {
        val sortOption = sortOptions[index]
        if (sortOption != selectedSort) {
            selectedSort = sortOption
            rebuildSortMenu()
            refreshReviews()
        }
    }

    /**
     * Each fetch clears earlier selections, and every reason arrives unchecked.
     */
    fun loadReportReasons() {
        viewModelScope.launch {
            // [con] Reset loading state
            reportState.value = ReasonListState.Idle
            selectedReports.clear()

            repository.fetchReviewStats().onSuccess { result ->
                // [con] On Report Reasons Fetched | Successfully
                reportState.value = ReasonListState.ReasonListLoaded(
                    result.data.map {
                        it.toReportReasonItem(isChecked = false)
                    }
                )
            }.onFailure { errorInfo ->
                reportState.value = ReasonListState.ReasonListError(errorInfo)
            }
        }
    }

    private fun loadFirstPage(hasRefreshedList: Boolean) {
        loadReviews(1, hasRefreshedList)
    }

    /**
     * page 1 builds the header cards and resets totalCount and listItems; later pages only append
     * review cards. showSummary requests the short page of 3.
     */
    private fun loadReviews(page: Int = 1, showSummary: Boolean = false) {
        viewModelScope.launch(viewJob) {
            loading = true

            val newItemList = ArrayList<ReviewListItem>()
            val pageSize = if (showSummary) PAGE_SIZE_SUMMARY else PAGE_SIZE
            // Without a product the request goes out with an empty id.
            val productId = product?.id ?: ""
            val sort = selectedSort.name

            repository.fetchReviews(productId, page, pageSize, sort)
                .onSuccess { result ->
                    val reviewList = result.data
                    val pagination = result.pagination
                    val productRating = product?.rating ?: 0.0f
                    val productRatingCount = product?.ratingCount ?: 0L
                    currentPage = page
                    // [star] Fill score card
                    if (page == 1) {
                        // A missing pagination block sets the total to 0, which stops loadNextPage
                        // from paging.
                        totalCount = pagination?.totalCount ?: 0
                        listItems.clear()
                        // For example, a rating of 4.2 with 130 ratings emits the summary and adds
                        // a score card; a rating of 0 adds neither.
                        if (productRating > 0) {
                            summaryState.value = ReviewState.RatingSummaryLoaded(productRating, productRatingCount)
                            newItemList.add(ReviewListController.createScoreCard(productRating, productRatingCount))
                        }

                        // Reviewers eligible to review get the share card; others see the
                        // eligibility card only when the repository is available, there is no
                        // summary text and the page has reviews.
                        if (ownReview) { // [star] Show user reviews related actions
                            newItemList.add(ReviewListController.createShareScoreCard(summaryText, product, reviewList.isEmpty()))
                        } else if (repository.isAvailable()) {
                            if (summaryText.isNullOrEmpty() && reviewList.isNotEmpty()) {
                                // [con] Show eligibility card to a user who is not the review owner
                                newItemList.add(ReviewListController.createEligibilityCard())
                            }
                        }

                        // 사용자의 리뷰가 없으면서 동시에 리뷰리스트가 비어있는 경우 Empty View를 표시한다
                        if (reviewList.isEmpty() && !ownReview) {
                            newItemList.add(ReviewListController.createEmptyCard(productRating > 0))
                        }

                        // The sort header appears only in the full list and only when reviews
                        // exist.
                        if (reviewList.isNotEmpty()) {
                            if (!showSummary) {
                                // [star] Sorting selection menu
                                newItemList.add(ReviewListController.createSortingHeader(selectedSort, sortMenuItems))
                            }
                        }
                    }

                    if (reviewList.isNotEmpty()) {
                        // [con] Add review cards
                        ReviewListController.addNewReviewCards(product, reviewList, newItemList, listItems)

                        // [con] Add see all review card | footer
                        if (showSummary && pagination != null && pagination.totalCount > PAGE_SIZE_SUMMARY) {
                            newItemList.add(ReviewListController.createSeeAllCard(product))
                        }
                    }
                    listItems.addAll(newItemList)

                    // The flag tells the UI whether to replace the list (page 1) or append to it.
                    reviewListState.value = ReviewState.ReviewListLoaded(newItemList, (page == 1))
                    loading = false
                }.onFailure {
                    // A failed first page shows a single empty card; a failed later page emits
                    // nothing.
                    if (page == 1) {
                        // Empty space holder
                        val newItemList = ArrayList<ReviewListItem>()
                        val emptyCard = ReviewListController.createEmptyCard(false)

                        newItemList.add(emptyCard)
                        reviewListState.value = ReviewState.ReviewListLoaded(newItemList, true)
                    }
                    loading = false
                }
        }
    }

    /**
     * Runs on GlobalScope with the IO dispatcher, so neither refreshReviews nor clearing the view
     * model cancels it; a failure emits no state.
     */
    fun sendReviewThumbs(
        position: Int,
        reviewId: String,
        prevThumbUpInfo: ThumbUpInfo,
        thumbAction: ThumbAction
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any action other than UP or DOWN is sent as a neutral vote.
            val voteOption = when (thumbAction) {
                ThumbAction.UP -> ReviewVote.HELPFUL
                ThumbAction.DOWN -> ReviewVote.NOT_HELPFUL
                else -> ReviewVote.NEUTRAL
            }

            Logger.log("[BEFORE] sendReviewThumbs $position : $reviewId : $voteOption : $prevThumbUpInfo")
            repository.applyReviewAction(reviewId, voteOption).onSuccess {
                Logger.log("[AFTER] sendReviewThumbs $position : $reviewId")
            }
        }
    }

    /**
     * Rated reviews offer two actions and unrated ones one, so position must be 0 or 1, or just 0;
     * anything else throws.
     */
    fun getActionTitle(position: Int, hasRating: Boolean): String = if (hasRating) ratedReviewActions[position] else unratedReviewActions[position]
    fun getReportAction(position: Int) = reportActions[position]

    fun getSortOption(position: Int) = sortOptions[position]

    private fun fillMenu(items: MutableList<SelectionItem>, newItems: List<String>) {
        items.clear()
        items += newItems.map { str ->
            SelectionItem(str)
        }
    }
    /**
     * The return leaves the whole function at the first option without a title, so the menu keeps
     * only the options before it; if MOST_RECENT had no title, only BEST_REVIEW would appear.
     */
    private fun rebuildSortMenu() {
        sortMenuItems.clear()
        sortOptions.forEach { option ->
            sortMenuItems += SelectionItem(
                label = menuTitleMap[option] ?: return,
                selected = option == selectedSort
            )
        }
    }

    /**
     * Compares by reason id alone, so two items for the same reason match whatever their isChecked
     * values.
     */
    private fun containsReportItem(reportReasonItem: ReportReasonItem, selectedReports: ArrayList<ReportReasonItem>): Boolean {
        selectedReports.forEach { reviewStatItem ->
            // Only report reason Id is used so isChecked property is not taken into account.
            if (reportReasonItem.reasonItem.reasonId == reviewStatItem.reasonItem.reasonId) {
                return true // Contains report item
            }
        }
        return false
    }

    /**
     * Rating and spoiler checks report no change without a currentReview, while the comment check
     * compares against an empty string, so a non-empty comment always counts as changed.
     */
    private fun isRatingChanged(rating: Int): Boolean = currentReview?.let { rating != it.rating } ?: false
    private fun isCommentChanged(review: String): Boolean = review != (currentReview?.reviewText ?: "")
    private fun isSpoilerChanged(hasSpoiler: Boolean): Boolean = currentReview?.let { hasSpoiler != it.hasSpoiler } ?: false

    companion object {
        /**
         * Page size of the full list; PAGE_SIZE_SUMMARY is the shorter page used when showSummary
         * is set.
         */
        private const val PAGE_SIZE = 20
        private const val PAGE_SIZE_SUMMARY = 3
    }

}
