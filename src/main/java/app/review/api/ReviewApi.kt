package app.review.api

import app.content.ResponseList
import app.zenlevel.Result
import kotlinx.coroutines.flow.Flow
import review.Review
import review.ReportReason
import review.ReviewStatus
import review.ReviewVote
import app.content.Response as ApiResultFlow

/**
 * Each call gives a Result: Success with its payload, or Error with the error info.
 */
interface ReviewApi {
    fun isAvailable(): Boolean
    suspend fun fetchReviewSummary(contentId: String, contentType: String): Result<ReviewStatus>
    suspend fun deleteReview(reviewId: String): Result<ApiResultFlow<Unit>>
    suspend fun fetchReviews(contentId: String, page: Int, perPage: Int, sortBy: String): Result<ResponseList<Review>>
    suspend fun fetchReviewsByStatus(status: String, page: Int, perPage: Int): Result<ResponseList<Review>>
    suspend fun fetchReviewStats(): Result<ResponseList<ReportReason>>
    suspend fun saveReview(review: Review, contentId: String, isNewReview: Boolean): Result<ApiResultFlow<Unit>>
    suspend fun applyReviewAction(reviewId: String, action: ReviewVote): Result<ApiResultFlow<Unit>>
    suspend fun reportReview(reviewId: String, reasonIds: List<Int>, detail: String): Result<ApiResultFlow<Unit>>
    suspend fun setShowSummary(show: Boolean)
    /**
     * The invalidate flag is passed through unchanged; the flow emits the unreviewed count, which
     * may be null.
     */
    suspend fun observeReviewChanges(invalidate: Boolean): Flow<Int?>
}
