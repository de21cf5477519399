/*
 * Sealed set of UI states a review screen can be in, from loading, error and empty through list
 * pages, rating summary and per-item changes. States that change one list item carry its position,
 * and ReviewListLoaded carries isFirstPage so a receiver can tell a fresh list from a further
 * page.
 */
package com.telvilia.mobile.video.features.review

import app.base.UiState
import app.review.card.ReviewContent
import app.review.card.ReviewListItem
import com.telvilia.mobile.video.core.errors.ErrorInfo
import review.Review

sealed class ReviewState : UiState {

    object ReviewLoading : ReviewState()

    data class ReviewError(val errorInfo: ErrorInfo) : ReviewState()

    object ReviewEmpty : ReviewState()

    object ReviewDismissed : ReviewState()

    data class ReviewListLoaded(val reviewList: List<ReviewListItem>, val isFirstPage: Boolean) : ReviewState()

    data class RatingSummaryLoaded(val averageRating: Float, val ratingCount: Long) : ReviewState()

    data class ReviewDeleted(val itemPosition: Int) : ReviewState()

    data class ReviewEdited(val review: ReviewListItem, val itemPosition: Int) : ReviewState()

    /**
     * The review may be null. The three update flags default to false, so a caller only names the
     * parts that changed.
     */
    data class ReviewPosted(
        val review: Review?,
        val isNewReview: Boolean,
        val isRatingUpdated: Boolean = false,
        val isCommentUpdated: Boolean = false,
        val isSpoilerSettingUpdated: Boolean = false,
    ) : ReviewState()

    data class ReviewInfoClosed(val itemPosition: Int) : ReviewState()

    data class ShowReviewNudge(val reviewId: String?, val reviewContent: ReviewContent?) : ReviewState()
}
