/*
 * Turns user actions on review list cards into option and sorting sheets, review screen launches
 * and analytics events, then turns the results of those screens into snackbars, a sticky update
 * event and a fragment result. Card callbacks arrive through the listener interfaces and store or
 * read state in reviewViewModel. The review chosen in onLoaded stays there as the current review
 * until the options sheet is dismissed, and the sheet's selection handler reads it. Screens are
 * started from the host fragment with request codes 1003, 1004 or 1005, so the host must pass its
 * activity results to handleActivityResult. The companion CardFactory builds each list item by
 * wrapping its data and setting its view type label.
 */
package com.telvilia.mobile.video.features.review

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseFragment
import app.bottomsheet2.SelectionBottomSheet
import app.review.card.MyReviewEmptyCard
import app.review.card.MyReviewEmptyCard2
import app.review.card.MyReviewEmptyCardData
import app.review.card.EmptyCard
import app.review.card.ReviewCard
import app.review.card.ReviewCardData
import app.review.card.ReviewCardItem
import app.review.card.ReviewCardType
import app.review.card.ReviewCardType2
import app.review.card.ReviewContent
import app.review.card.ReviewEligibilityInfoCard
import app.review.card.ReviewEmptyCard
import app.review.card.ReviewEmptyCardData
import app.review.card.ReviewHeaderCard
import app.review.card.ReviewListItem
import app.review.card.ReviewMeta
import app.review.card.ReviewScoreCardData
import app.review.card.ReviewScoreCardItem
import app.review.card.ReviewSeeAllCardData
import app.review.card.ReviewSeeAllCardItem
import app.review.card.ReviewShareScoreCardData
import app.review.card.ReviewShareScoreCardItem
import app.review.card.ReviewSortingInfo
import app.review.card.ReviewedCard
import app.review.card.RatingSummaryContent
import app.review.card.ScoreContent
import app.review.card.SeeAllContent
import app.review.card.SortingData
import app.review.card.SortingHeaderItem
import app.review.card.ThumbAction
import app.review.card.ThumbUpInfo
import app.review.card.UnreviewedCard
import app.review.card.UnreviewedInfoCard
import app.selection.ui.SelectionItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.Snackbar
import playback.listeners.EventListener2
import playback.listeners.MetricsListener
import playback.listeners.ProgressListener
import playback.listeners.ReadyListener
import playback.listeners.ResultListener
import playback.listeners.StateListener
import review.Review
import review.ReviewSortOrder
import review.ReviewVote
import review2.MyReviewFragment
import review2.ReviewedFragment
import org.greenrobot.eventbus.EventBus

/**
 * The host fragment supplies the activity, strings and screen name, and screens are started from
 * it for a result. Both sheets are built during construction, so the fragment must already be able
 * to resolve strings when this is created.
 */
class ReviewListController(
    private val fragment: BaseFragment,
    private val reviewViewModel: ReviewViewModel,
    private val trackViewModel: TrackViewModel
) : MetricsListener, ReadyListener, EventListener2, StateListener, ResultListener, ProgressListener {

    /**
     * One sheet serves both own and others' reviews; its rows are replaced by submitSelection on
     * every show. Both sheets stay null after releaseDialogs, and then the show methods do
     * nothing.
     */
    private var optionsDialog: SelectionBottomSheet? = null
    private var sortingDialog: SelectionBottomSheet? = null

    init {
        setupDialogs()
    }

    private fun showOptionsDialog(options: List<SelectionItem>, tag: String) {
        // A second tap while the sheet is still attached is ignored. If the fragment has no
        // activity, nothing is shown.
        if (optionsDialog?.isAttached == true) return
        fragment.activity?.let {
            optionsDialog?.run {
                submitSelection(options)
                show(it.supportFragmentManager, tag)
            }
        }
    }

    private fun showSortingDialog(options: List<SelectionItem>) {
        if (sortingDialog?.isAttached == true) return
        fragment.activity?.let {
            sortingDialog?.run {
                submitSelection(options)
                show(it.supportFragmentManager, "SortingOptionDialog")
            }
        }
    }

    /**
     * Request code 1005 is matched in handleActivityResult, which shows the report-submitted
     * snackbar.
     */
    private fun openReportScreen(review: Review?, content: ReviewContent?) {
        ReviewActivity.newBuilder()
            .withContent(content)
            .withReview(review)
            .withScreenType(ReviewActivity.ReviewActivityFactory.ScreenType.REPORT)
            .withSource(fragment.screenName.pageName)
            .startFragmentForResult(fragment, 1005)
    }

    /**
     * For example, onMetrics passes isRating = true and gets 1003, while editing from the options
     * sheet or onPrepared passes false and gets 1004. The same flag is passed to withNewReview.
     */
    private fun openWriteScreen(review: Review?, content: ReviewContent?, isRating: Boolean) {
        // Rating-only submissions use their own request code
        val requestCode = if (isRating) 1003 else 1004
        ReviewActivity.newBuilder()
            .withContent(content)
            .withReview(review)
            .withNewReview(isRating)
            .withScreenType(ReviewActivity.ReviewActivityFactory.ScreenType.WRITE)
            .withSource(fragment.screenName.pageName)
            .startFragmentForResult(fragment, requestCode)
    }

    /**
     * Started without a request code, so handleActivityResult receives no result from the detail
     * screen.
     */
    private fun openReviewDetail(content: ReviewContent?) {
        ReviewActivity.newBuilder()
            .withContent(content)
            .withSource(fragment.screenName.pageName)
            .startFromFragment(fragment)
    }

    /**
     * The result goes to the parent fragment manager under a fixed key; the position is -1 when
     * the caller has none.
     */
    private fun notifyReviewPosted(index: Int) {
        fragment.parentFragmentManager.setFragmentResult(
            "rc_new_review_posted", Bundle().also {
                it.putInt("X_TOTAL_REVIEW_LIST_ITEM_POSITION", index)
            }
        )
    }

    /**
     * Menu row positions matter: onItemSelected passes the tapped position back to the view model
     * to map it to an action string. The primary menu is edit plus delete, and the delete title
     * depends on whether the parent fragment is MyReviewFragment. The secondary menu has only the
     * delete entry, and the tertiary menu has only report.
     */
    private fun setupDialogs() {
        val deleteTitle = if (fragment.parentFragment is MyReviewFragment)
            fragment.getString(R.string.review_delete_to_review)
        else
            fragment.getString(R.string.label_delete)

        reviewViewModel.setPrimaryMenuItems(
            listOf(
                fragment.getString(R.string.label_edit),
                deleteTitle
            )
        )
        reviewViewModel.setSecondaryMenuItems(
            listOf(
                fragment.getString(R.string.review_delete_to_review)
            )
        )
        reviewViewModel.setTertiaryMenuItems(
            listOf(
                fragment.getString(R.string.label_report)
            )
        )
        reviewViewModel.setMenuTitles(
            mapOf(
                ReviewSortOrder.BEST_REVIEW to fragment.getString(R.string.review_sort_by_the_best),
                ReviewSortOrder.MOST_RECENT to fragment.getString(R.string.review_sort_by_the_most_recent),
                ReviewSortOrder.HIGHEST_RATING to fragment.getString(R.string.review_sort_by_the_highest_ratings),
                ReviewSortOrder.LOWEST_RATING to fragment.getString(R.string.review_sort_by_the_lowest_ratings),
            )
        )
        optionsDialog = SelectionBottomSheet().apply {
            setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(position: Int) {
                    // With no current review, the item counts as someone else's review with rating
                    // 0 and is mapped through getReportAction.
                    val isMyReview = reviewViewModel.currentReview?.myReview ?: false
                    val currentRating = reviewViewModel.currentReview?.rating ?: 0
                    // The inner when chooses the mapper. Own reviews go through getActionTitle,
                    // which is told whether a rating exists so it can tell the primary menu from
                    // the secondary one. Other reviews go through getReportAction. An unmatched
                    // action string runs no branch, but the sheet is still dismissed.
                    when (when (isMyReview) {
                        true -> reviewViewModel.getActionTitle(position, currentRating > 0)
                        else -> reviewViewModel.getReportAction(position)
                    }) {
                        "REVIEW_DELETE" -> when {
                            // A rated review asks for confirmation first, and that path also logs
                            // "delete_reviews". An unrated review is deleted at once through the
                            // view model without that log.
                            currentRating > 0 -> confirmDeleteReview(reviewViewModel.currentReview)
                            else -> reviewViewModel.deleteReview(reviewViewModel.currentReview)
                        }
                        "REVIEW_EDIT" -> openWriteScreen(
                            review = reviewViewModel.currentReview,
                            content = reviewViewModel.product,
                            isRating = false
                        )
                        "REVIEW_REPORT" -> openReportScreen(
                            review = reviewViewModel.currentReview,
                            content = reviewViewModel.product
                        )
                    }
                    // Dismissing fires onDismiss, which clears the current review, so every branch
                    // above must read currentReview before this line. confirmDeleteReview
                    // takes the review as an argument, so its dialog still has it after the clear.
                    dismiss()
                }

                override fun onDismiss() {
                    reviewViewModel.clearCurrentReview()
                }

                override fun onAttached() {
                }
            })
        }
        // The tapped position both applies the sort and looks up its name for tracking;
        // selectSortOption runs before the lookup.
        sortingDialog = SelectionBottomSheet().apply {
            setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(position: Int) {
                    reviewViewModel.selectSortOption(position)
                    trackViewModel.logReviewSort(reviewViewModel.getSortOption(position).sortingName)
                    dismiss()
                }

                override fun onDismiss() {
                }

                override fun onAttached() {
                }
            })
        }
    }

    /**
     * Returns silently for a null review or a detached fragment. The review is deleted only when
     * the primary action is tapped; cancel leaves it in place.
     */
    private fun confirmDeleteReview(review: Review?) {
        review ?: return
        val activity = fragment.activity ?: return
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = activity,
                title = fragment.getString(R.string.review_delete_dialog_title),
                content = fragment.getString(R.string.review_delete_dialog_message),
                action = fragment.getString(R.string.label_delete),
                action2 = fragment.getString(R.string.button_cancel),
                primaryActionClickListener = {
                    deleteReview(review)
                }
            )
        )
    }

    /**
     * The content id comes from the review's content, then the current product, then empty. An
     * empty id makes trackReviewAction skip the log, but the deletion still happens.
     */
    private fun deleteReview(review: Review) {
        reviewViewModel.deleteReview(review)
        val contentId = review.content?.id ?: reviewViewModel.product?.id ?: ""
        trackReviewAction(contentId, review.reviewId, "delete_reviews")
    }

    /**
     * The review context is stored before the sheet opens so that onItemSelected can read it. A
     * rating above 0 shows the primary menu (edit and delete); otherwise the secondary menu is
     * shown. The two tags separate own-review sheets from others'.
     */
    override fun onLoaded(review: Review, reviewContent: ReviewContent?) {
        reviewViewModel.setReviewContext(review, reviewContent)
        if (review.myReview) {
            showOptionsDialog(
                if (review.rating > 0) reviewViewModel.primaryMenuItems else reviewViewModel.secondaryMenuItems,
                "MyReviewOptionMenuDialog"
            )
        } else {
            showOptionsDialog(
                reviewViewModel.tertiaryMenuItems,
                "OthersReviewOptionMenuDialog"
            )
        }
    }

    /**
     * A null reviewId drops the whole event, including tracking. The rating is truncated by toInt,
     * so 3.9 becomes 3. The minimal Review carries the card's list position into the write screen.
     */
    override fun onMetrics(rating: Float, reviewId: String?, content: ReviewContent?, position: Int) {
        reviewId ?: return
        openWriteScreen(
            Review(
                reviewId = reviewId,
                rating = rating.toInt(),
                itemPosition = position
            ),
            content,
            true
        )
        trackReviewAction(content?.id ?: "", reviewId, "submit_rating")
    }

    /**
     * The view model is updated before the label is worked out. A new UP or DOWN gives a select
     * label. NONE gives an unselect label from the previous action: previous UP gives
     * "unselect_helpful", previous DOWN gives "unselect_unhelpful", and a previous NONE gives an
     * empty label.
     */
    override fun onEvent(
        itemIndex: Int,
        reviewId: String,
        prevThumbUpInfo: ThumbUpInfo,
        thumbAction: ThumbAction
    ) {
        reviewViewModel.sendReviewThumbs(itemIndex, reviewId, prevThumbUpInfo, thumbAction)
        val contentId = reviewViewModel.product?.id ?: ""
        val eventLabel = when (thumbAction) {
            ThumbAction.UP -> "select_helpful"
            ThumbAction.DOWN -> "select_unhelpful"
            ThumbAction.NONE -> when (prevThumbUpInfo.thumbAction) {
                ThumbAction.UP -> "unselect_helpful"
                ThumbAction.DOWN -> "unselect_unhelpful"
                else -> ""
            }
        }
        trackReviewAction(titleId = contentId, reviewId = reviewId, action = eventLabel)
    }

    /**
     * Opens the detail screen and logs with reviewId left at its empty default.
     */
    override fun onStateChanged(content: ReviewContent?) {
        openReviewDetail(content)
        trackReviewAction(titleId = content?.id ?: "", action = "see_all_reviews")
    }

    /**
     * Only logs "open_spoiler"; the content id falls back to the product id, then to empty.
     */
    override fun onFailed(review: Review, content: ReviewContent?) {
        val contentId = content?.id ?: reviewViewModel.product?.id ?: ""
        trackReviewAction(titleId = contentId, reviewId = review.reviewId, action = "open_spoiler")
    }

    /**
     * Opens the write screen as an edit, so its result comes back under 1004.
     */
    override fun onPrepared(review: Review, content: ReviewContent?) {
        openWriteScreen(review, content, false)
    }

    /**
     * The sheet rows come from the card's own sorting info, not from the view model.
     */
    override fun onResult(sortingInfo: ReviewSortingInfo) {
        showSortingDialog(sortingInfo.sortingList)
    }

    /**
     * The progress value is passed unchanged to closeInfoCard.
     */
    override fun onProgress(progress: Int) {
        reviewViewModel.closeInfoCard(progress)
    }

    /**
     * An empty titleId means nothing is logged. reviewId defaults to empty for actions that are
     * not about one review.
     */
    fun trackReviewAction(titleId: String, reviewId: String = "", action: String) {
        if (titleId.isEmpty())
            return
        trackViewModel.logReviewPlaybackAction(titleId, reviewId, action)
    }

    /**
     * The host forwards its activity-result arguments here. A null snackbarInfoProvider only
     * suppresses snackbars; the fragment result, sticky event and view model updates still run.
     * onViewClicked receives the returned review's id when the View action is tapped.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        snackbarInfoProvider: View?,
        bottomBar: View? = null,
        onViewClicked: ((String?) -> Unit)? = null
    ) {
        when (requestCode) {
            // For the rating flow, later flags override the message: default rating_posted, then
            // rating_edited_first_time if the rating changed, then rating_comment_posted if a
            // comment was added. If both flags are set, the comment message wins.
            1003 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let {
                            val review = data.getParcelableExtra<Review>("review.reviewData")
                            val isRatingUpdated = data.getBooleanExtra("review.isRatingUpdated", false)
                            val isCommentUpdated = data.getBooleanExtra("review.isCommentUpdated", false)
                            var message = fragment.getString(R.string.rating_posted)

                            if (isRatingUpdated) {
                                message = fragment.getString(R.string.rating_edited_first_time)
                            }

                            if (isCommentUpdated) {
                                message = fragment.getString(R.string.rating_comment_posted)
                            }

                            // The sticky event is posted only when the rating or the comment
                            // changed. notifyReviewPosted runs for any RESULT_OK that has data,
                            // and uses -1 when no review is returned.
                            if (isRatingUpdated || isCommentUpdated) {
                                EventBus.getDefault().postSticky(ReviewUpdateEvent(isNewReviewPosted = true))
                            }
                            notifyReviewPosted(review?.itemPosition ?: -1)

                            snackbarInfoProvider?.let {
                                // The View action is offered only when a comment was posted; a
                                // rating-only result gets a plain snackbar.
                                if (isCommentUpdated) {
                                    CardFactory.showSnackbar(
                                        provider = it,
                                        bottomBar = bottomBar,
                                        message = message,
                                        actionText = fragment.getString(R.string.button_view),
                                        action = {
                                            onViewClicked?.invoke(review?.reviewId)
                                        }
                                    )
                                } else {
                                    CardFactory.showSnackbar(
                                        snackbarInfoProvider,
                                        bottomBar,
                                        message
                                    )
                                }
                            }
                        }
                    }
                    // Result code 1 only forwards the position from the extras, using -1 when the
                    // data or the extra is missing.
                    1 -> {
                        notifyReviewPosted(data?.getIntExtra("X_TOTAL_REVIEW_LIST_ITEM_POSITION", -1) ?: -1)
                    }
                }
            }
            // Message cases for an edit: rating only gives rating_edited, and comment only gives
            // review_comment_edited. Any earlier message followed by a comment or spoiler change
            // gives review_edited. A spoiler change alone gives the included or not-included text
            // depending on hasSpoiler.
            1004 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        val review = data.getParcelableExtra<Review>("review.reviewData")
                        val isRatingUpdated = data.getBooleanExtra("review.isRatingUpdated", false)
                        val isCommentUpdated = data.getBooleanExtra("review.isCommentUpdated", false)
                        val isSpoilerUpdated = data.getBooleanExtra("review.isSpoilerSettingUpdated", false)
                        // With no flags set, the message stays empty, showSnackbar returns without
                        // showing, and showReviewInfo still runs.
                        var message = when (isRatingUpdated) {
                            true -> fragment.getString(R.string.rating_edited)
                            false -> ""
                        }
                        if (isCommentUpdated) {
                            message =
                                if (message.isNotEmpty())
                                    fragment.getString(R.string.review_edited)
                                else
                                    fragment.getString(R.string.review_comment_edited)
                        }
                        if (isSpoilerUpdated) {
                            message =
                                if (message.isNotEmpty())
                                    fragment.getString(R.string.review_edited)
                                else if (review?.hasSpoiler == true)
                                    fragment.getString(R.string.review_spoiler_setting_included)
                                else
                                    fragment.getString(R.string.review_spoiler_setting_not_included)
                        }
                        // The second argument tells the view model whether the host is a
                        // ReviewedFragment.
                        reviewViewModel.showReviewInfo(review, fragment is ReviewedFragment)

                        snackbarInfoProvider?.let {
                            CardFactory.showSnackbar(
                                provider = snackbarInfoProvider,
                                bottomBar = bottomBar,
                                message = message,
                                actionText = fragment.getString(R.string.button_view),
                                action = {
                                    onViewClicked?.invoke(review?.reviewId)
                                }
                            )
                        }
                    }
                }
            }
            // A report result shows a snackbar only for RESULT_OK when a provider view exists.
            1005 -> {
                if (resultCode == Activity.RESULT_OK && snackbarInfoProvider != null) {
                    val msg = fragment.getString(R.string.review_report_submitted)
                    CardFactory.showSnackbar(snackbarInfoProvider, bottomBar, msg)
                }
            }
        }
    }

    /**
     * Passes null to each sheet's setListener and drops both sheets. Later calls to the show
     * methods find null and do nothing.
     */
    fun releaseDialogs() {
        optionsDialog?.setListener(null)
        optionsDialog = null
        sortingDialog?.setListener(null)
        sortingDialog = null
    }

    /**
     * Every builder sets the item's data wrapper and a label taken from a view type. My-review,
     * reviewed and unreviewed cards use ReviewCardType.viewTypeString; the other cards use
     * ReviewCardType2.viewTypeName.
     */
    companion object CardFactory {
        fun createMyReviewEmptyCard(
            status: String,
            hasUnreviewedContent: Boolean
        ): ReviewListItem {
            return MyReviewEmptyCard2().apply {
                data = (
                    MyReviewEmptyCard(
                        MyReviewEmptyCardData(
                            status,
                            hasUnreviewedContent
                        )
                    )
                )
                // The label must match the view type that the list uses to pick this card's
                // layout.
                label = ReviewCardType.MY_REVIEW_EMPTY_CARD.viewTypeString
            }
        }

        fun createReviewCard(
            content: ReviewContent?,
            review: Review
        ): ReviewListItem {
            // The reaction string is compared with the vote labels; any other value, including
            // null, gives NONE.
            val thumbAction = when (review.reaction) {
                ReviewVote.HELPFUL.label -> ThumbAction.UP
                ReviewVote.NOT_HELPFUL.label -> ThumbAction.DOWN
                else -> ThumbAction.NONE
            }
            return ReviewCard().apply {
                data = (
                    ReviewCardItem(
                        ReviewCardData(
                            review = review,
                            reviewContent = content,
                            thumbUpInfo = ThumbUpInfo(
                                thumbUpAvailable = !review.myReview && !review.reviewText.isNullOrEmpty(),
                                thumbUpCount = review.helpfulCount,
                                thumbAction = thumbAction
                            )
                        )
                    )
                )
                label = ReviewCardType2.REVIEW_CARD.viewTypeName
            }
        }

        /**
         * Skips reviews whose id already belongs to a ReviewCard in finalList. For example, if
         * finalList holds ids a and b and reviews has a and c, only c is appended. Reviews are not
         * checked against each other, so a repeated id inside reviews is added twice.
         */
        fun addNewReviewCards(
            content: ReviewContent?,
            reviews: List<Review>,
            reviewList: MutableList<ReviewListItem>,
            finalList: List<ReviewListItem>,
        ) {
            finalList.filterIsInstance<ReviewCard>()
                .mapNotNull { it.data?.cardData?.review?.reviewId }
                .let { allIds ->
                    reviews
                        .forEach {
                            if (!allIds.contains(it.reviewId))
                                reviewList.add(createReviewCard(content, it))
                        }
                }
        }

        /**
         * This card has no payload, so its data is Unit.
         */
        fun createEligibilityCard(): ReviewListItem {
            return ReviewEligibilityInfoCard().apply {
                data = Unit
                label = ReviewCardType2.REVIEW_ELIGIBILITY_INFO_CARD.viewTypeName
            }
        }

        /**
         * hasRating is stored in the empty card's data.
         */
        fun createEmptyCard(
            hasRating: Boolean
        ): ReviewListItem {
            return ReviewEmptyCard().apply {
                data = EmptyCard(ReviewEmptyCardData(hasRating))
                label = ReviewCardType2.REVIEW_EMPTY_CARD.viewTypeName
            }
        }

        /**
         * averageRating and ratingCount are passed unchanged into the score card data.
         */
        fun createScoreCard(
            averageRating: Float,
            ratingCount: Long
        ): ReviewListItem {
            return ReviewScoreCardItem().apply {
                data = (
                    RatingSummaryContent(
                        ReviewScoreCardData(averageRating, ratingCount)
                    )
                )
                label = ReviewCardType2.REVIEW_SCORE_CARD.viewTypeName
            }
        }

        fun createSeeAllCard(
            content: ReviewContent?
        ): ReviewListItem {
            return ReviewSeeAllCardItem().apply {
                data = (
                    SeeAllContent(
                        ReviewSeeAllCardData(
                            content
                        )
                    )
                )
                label = ReviewCardType2.REVIEW_SEE_ALL_CARD.viewTypeName
            }
        }

        /**
         * The review id may be null. isFirstReview is passed through with the content.
         */
        fun createShareScoreCard(
            reviewId: String?,
            content: ReviewContent?,
            isFirstReview: Boolean
        ): ReviewListItem {
            return ReviewShareScoreCardItem().apply {
                data = (
                    ScoreContent(
                        ReviewShareScoreCardData(
                            reviewId,
                            content,
                            isFirstReview
                        )
                    )
                )
                label = ReviewCardType2.REVIEW_SHARE_SCORE_CARD.viewTypeName
            }
        }

        /**
         * The current sort mode and the choices for the sorting sheet travel together in one
         * ReviewSortingInfo; onResult later reads its sortingList.
         */
        fun createSortingHeader(
            sortingMode: ReviewSortOrder,
            sortingList: List<SelectionItem>
        ): ReviewListItem {
            return ReviewHeaderCard().apply {
                data = (
                    SortingHeaderItem(
                        SortingData(
                            ReviewSortingInfo(
                                sortingMode,
                                sortingList
                            )
                        )
                    )
                )
                label = ReviewCardType2.REVIEW_HEADER_WITH_SORTING.viewTypeName
            }
        }

        fun createReviewedCard(review: Review): ReviewListItem {
            return ReviewedCard().apply {
                // Maps the review's own content into a ReviewContent, with title becoming name. No
                // content gives null card content.
                val reviewedContent = when (review.content) {
                    null -> null
                    else -> ReviewContent(
                        id = review.content.id,
                        name = review.content.title,
                        type = review.content.type
                    )
                }
                data = (
                    ReviewCardItem(
                        ReviewCardData(
                            review,
                            reviewedContent
                        )
                    )
                )
                label = ReviewCardType.REVIEWED_CARD.viewTypeString
            }
        }

        fun addReviewedCards(
            reviews: List<Review>,
            reviewList: MutableList<ReviewListItem>
        ) {
            // Cards are appended in the order of reviews, with no deduplication.
            reviews.forEach {
                reviewList.add(
                    createReviewedCard(it)
                )
            }
        }

        fun createUnreviewedCard(review: Review): ReviewListItem {
            return UnreviewedCard().apply {
                // Unlike the reviewed card, this adds display meta. The poster URL falls back to
                // the hero image and is null if neither exists.
                val unreviewedContent = review.content?.let {
                    ReviewContent(
                        id = it.id,
                        name = it.title,
                        type = it.type,
                        meta = ReviewMeta(
                            posterUrl = (it.images?.poster ?: it.images?.hero)?.url,
                            runningTime = it.runningTimeFriendly,
                            ageRating = it.ageRatingLocalized,
                            seasons = it.seasons,
                            releaseYear = it.releaseYear
                        )
                    )
                }
                data = (
                    ReviewCardItem(
                        ReviewCardData(
                            review,
                            unreviewedContent
                        )
                    )
                )
                label = ReviewCardType.UNREVIEWED_CARD.viewTypeString
            }
        }

        fun addUnreviewedCards(
            reviews: List<Review>,
            reviewList: MutableList<ReviewListItem>
        ) {
            // Appends in input order, one card per review.
            reviews.forEach {
                reviewList.add(
                    createUnreviewedCard(it)
                )
            }
        }

        /**
         * No payload, like the eligibility card.
         */
        fun createUnreviewedInfoCard(): ReviewListItem {
            return UnreviewedInfoCard().apply {
                data = Unit
                label = ReviewCardType.UNREVIEWED_INFO_CARD.viewTypeString
            }
        }

        fun showSnackbar(
            provider: View?,
            bottomBar: View? = null,
            message: String,
            actionText: String = "",
            action: (() -> Unit)? = null
        ) {
            // An empty message or a null provider shows nothing, which is how empty edit messages
            // are suppressed.
            if (message.isEmpty() || provider == null) return
            Snackbar
                .make(provider, message, Snackbar.LENGTH_SHORT)
                .apply {
                    // Anchoring keeps the snackbar above the bottom bar instead of covering it.
                    bottomBar?.let {
                        setAnchorView(it)
                    }

                    // A duration in milliseconds replaces the LENGTH_SHORT given to make.
                    setDuration(2000)
                    // The action button is added only when text is given; a null action makes the
                    // tap call nothing.
                    if (actionText.isNotEmpty())
                        setAction(actionText) {
                            action?.invoke()
                        }
                    show()
                }
        }

        /**
         * The collapsed state shows at most 4 lines ending in an ellipsis; the expanded state
         * removes the limit and the ellipsis.
         */
        fun setTextExpanded(textView: AppCompatTextView, isExpanded: Boolean) {
            if (isExpanded) {
                textView.maxLines = Integer.MAX_VALUE
                textView.ellipsize = null
            } else {
                textView.maxLines = 4
                textView.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}
