package app.review.api

import app.config.AccountManager
import app.config.ProfileSettings
import app.content.ResponseList
import app.network3.Provider
import app.requests.DataRequest
import app.requests.ReactionRequest
import app.requests.ReviewReportRequest
import app.requests.ReviewRequest
import app.api.ReviewApi as ReviewService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.content.Response as ApiResultFlow
import review.Review
import review.ReviewStatus
import review.ReviewVote
import review.ReportReason
import app.zenlevel.Result
import video.support.safeApiCall
import video.support.toErrorResult

class ReviewRepositoryImpl(
    private val reviewService: Provider<ReviewService>,
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings
): ReviewApi {

    override suspend fun fetchReviews(
        titleId: String,
        page: Int,
        pageSize: Int,
        filter: String
    ): Result<ResponseList<Review>> = safeApiCall(Dispatchers.IO) {
        reviewService.get().getReviews(titleId, page, pageSize, filter)
    }

    override suspend fun fetchReviewsByStatus(
        status: String,
        page: Int,
        pageSize: Int
    ): Result<ResponseList<Review>> {
        val result = safeApiCall(Dispatchers.IO) {
            reviewService.get().getMyReviews(status, settingsManager.getDeviceId(), page, pageSize)
        }
        // Keep the stored unreviewed count in sync with the server total
        if (result is Result.Success) {
            val response = result.data
            if (status == "UNREVIEWED") {
                val count = response.pagination?.totalCount ?: 0
                val profileId = accountManager.profileId
                settingsManager.updateTotalUnreviewedCount(profileId, count)
            }
        }
        return result
    }

    override suspend fun deleteReview(reviewId: String): Result<ApiResultFlow<Unit>> = withContext(Dispatchers.IO) {
        try {
            val response = reviewService.get().deleteReview(reviewId)
            Result.Success(response)
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    override suspend fun saveReview(
        review: Review,
        contentId: String,
        isNewReview: Boolean
    ): Result<ApiResultFlow<Unit>> {
        val result = withContext(Dispatchers.IO) {
            try {
                val body = ReviewRequest(
                    reviewId = review.reviewId,
                    contentId = contentId,
                    comment = review.reviewText ?: "",
                    hasSpoiler = review.hasSpoiler,
                    rating = review.rating
                )
                val data = reviewService.get().updateReview(DataRequest(body))
                Result.Success(data)
            } catch (e: Exception) {
                toErrorResult(e)
            }
        }
        
        // A newly written review removes one item from the unreviewed count
        if (result is Result.Success && isNewReview) {
            val profileId = accountManager.profileId
            val current = settingsManager.getTotalUnreviewedCount(profileId)
            if (current > 0) {
                settingsManager.updateTotalUnreviewedCount(profileId, current - 1)
            }
        }
        return result
    }

    override suspend fun fetchReviewStats(): Result<ResponseList<ReportReason>> = safeApiCall(Dispatchers.IO) {
        reviewService.get().getReportReasons(settingsManager.getDeviceId())
    }

    override fun isAvailable(): Boolean {
        val profileId = accountManager.profileId
        return settingsManager.getEligibilityInfoStatus(profileId)
    }

    override suspend fun applyReviewAction(
        reviewId: String,
        action: ReviewVote
    ): Result<ApiResultFlow<Unit>> = safeApiCall(Dispatchers.IO) {
        reviewService.get().postReviewReaction(DataRequest(ReactionRequest(reviewId, action.label)))
    }

    override suspend fun setShowSummary(show: Boolean) {
        val profileId = accountManager.profileId
        settingsManager.updateEligibilityInfoStatus(profileId, show)
    }

    override suspend fun observeReviewChanges(invalidate: Boolean): Flow<Int?> {
        val profileId = accountManager.profileId
        settingsManager.getTotalUnreviewedCount(profileId)
        if (invalidate) {
            fetchReviewsByStatus("UNREVIEWED", 1, 1)
        }
        return settingsManager.observeTotalUnreviewedCount(profileId)
    }

    override suspend fun reportReview(
        reviewId: String,
        reasonIds: List<Int>,
        detail: String
    ): Result<ApiResultFlow<Unit>> = withContext(Dispatchers.IO) {
        try {
            val response = reviewService.get().postReviewReport(DataRequest(ReviewReportRequest(reviewId, reasonIds, detail)))
            Result.Success(response)
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    override suspend fun fetchReviewSummary(
        contentId: String,
        contentType: String
    ): Result<ReviewStatus> = safeApiCall(Dispatchers.IO) {
        when (contentType) {
            "MOVIE" -> reviewService.get().getPersonalizedMovieReviews(contentId).data!!.reviewStatus
            "TVSHOW" -> reviewService.get().getPersonalizedTvShowReviews(contentId).data!!.reviewStatus
            else -> reviewService.get().getTitleReviewStatus(contentId).data!!
        }
    }
}
