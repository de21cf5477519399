package app.review.api

import app.config.AccountManager
import app.config.ProfileSettings
import app.content.ResponseList
import app.network3.Provider
import app.requests.DataRequest
import app.requests.ReactionRequest
import app.requests.ReviewReportRequest
import app.requests.ReviewRequest
import app.review.remote.ReviewApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.Response as ApiResultFlow
import review.Review
import review.ReviewStatus
import review.ReviewVote
import review.ReportReason
import app.zenlevel.Result
import video.support.safeApiCall
import video.support.toErrorResult
import video.support.toResult

class ReviewRepositoryImpl(
    private val reviewService: Provider<ReviewApi>,
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings
): ReviewRepository {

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
                val profileId = accountManager.getProfileId()
                settingsManager.updateProfileCount(profileId, count)
            }
        }
        return result
    }

    override suspend fun fetchReviewDetail(reviewId: String): Result<ApiResultFlow<Unit>> = withContext(Dispatchers.IO) {
        try {
            val response = reviewService.get().deleteReview(reviewId)
            response.toResult()
        } catch (e: Exception) {
            e.toErrorResult<ApiResultFlow<Unit>>()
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
                    titleId = contentId,
                    text = review.reviewText ?: "",
                    containSpoiler = review.hasSpoiler,
                    rating = review.rating
                )
                val data = reviewService.get().updateReview(DataRequest(body))
                data.toResult()
            } catch (e: Exception) {
                e.toErrorResult<ApiResultFlow<Unit>>()
            }
        }
        
        // A newly written review removes one item from the unreviewed count
        if (result is Result.Success && isNewReview) {
            val profileId = accountManager.getProfileId()
            val current = settingsManager.fetchProfileCount(profileId)
            if (current > 0) {
                settingsManager.updateProfileCount(profileId, current - 1)
            }
        }
        return result
    }

    override suspend fun fetchReviewStats(): Result<ResponseList<ReportReason>> = safeApiCall(Dispatchers.IO) {
        reviewService.get().getReportReasons(settingsManager.getDeviceId())
    }

    override fun isAvailable(): Boolean {
        val profileId = accountManager.getProfileId()
        return settingsManager.isProfileSelected(profileId)
    }

    override suspend fun applyReviewAction(
        reviewId: String,
        action: ReviewVote
    ): Result<ApiResultFlow<Unit>> = safeApiCall(Dispatchers.IO) {
        reviewService.get().postReviewReaction(DataRequest(ReactionRequest(reviewId, action.label)))
    }

    override suspend fun setShowSummary(show: Boolean) {
        val profileId = accountManager.getProfileId()
        settingsManager.updateProfileVisibility(profileId, show)
    }

    override suspend fun observeReviewChanges(invalidate: Boolean): Flow<Int> {
        val profileId = accountManager.getProfileId()
        settingsManager.fetchProfileCount(profileId)
        if (invalidate) {
            fetchReviewsByStatus("UNREVIEWED", 1, 1)
        }
        return settingsManager.observeProfileCount(profileId)
    }

    override suspend fun reportReview(
        reviewId: String,
        reasonIds: List<Int>,
        detail: String
    ): Result<ApiResultFlow<Unit>> = withContext(Dispatchers.IO) {
        try {
            val response = reviewService.get().postReviewReport(DataRequest(ReviewReportRequest(reviewId, reasonIds, detail)))
            response.toResult()
        } catch (e: Exception) {
            e.toErrorResult<ApiResultFlow<Unit>>()
        }
    }

    override suspend fun fetchReviewSummary(
        contentId: String,
        contentType: String
    ): Result<ReviewStatus> = safeApiCall(Dispatchers.IO) {
        when (contentType) {
            "MOVIE" -> reviewService.get().getPersonalizedMovieReviews(contentId).data.reviewStatus
            "TVSHOW" -> reviewService.get().getPersonalizedTvShowReviews(contentId).data.reviewStatus
            else -> reviewService.get().getTitleReviewStatus(contentId).data
        }
    }
}
