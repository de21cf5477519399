/*
 * Declares the Retrofit service for title reviews: reading, updating and deleting reviews,
 * reacting to and reporting them, and listing report reasons. It also fetches personalized title
 * data for movies and TV shows. Writes wrap their payloads in DataRequest, and review lists are
 * paged by page and perPage numbers.
 */
package app.api

import app.content.Response
import app.content.ResponseList
import app.personalization.PersonalizedTitles
import review.Review
import review.ReportReason
import review.ReviewStatus
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.requests.DataRequest
import app.requests.ReactionRequest
import app.requests.ReviewReportRequest
import app.requests.ReviewRequest

interface ReviewApi {

    @GET("personalize/v1/personalize/movies/{contentId}")
    suspend fun getPersonalizedMovieReviews(@Path("contentId") contentId: String): Response<PersonalizedTitles>

    @GET("personalize/v1/personalize/tvshows/{contentId}")
    suspend fun getPersonalizedTvShowReviews(@Path("contentId") contentId: String): Response<PersonalizedTitles>

    /**
     * Lists the current user's reviews. Every argument is non-null, so status, locale and both
     * paging values are always sent.
     */
    @GET("review/v1/reviews/me")
    suspend fun getMyReviews(
        @Query("status") status: String,
        @Query("locale") locale: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
    ): ResponseList<Review>

    @GET("review/v1/reviews/title/status/{contentId}")
    suspend fun getTitleReviewStatus(@Path("contentId") contentId: String): Response<ReviewStatus>

    @POST("review/v1/reviews/reaction")
    suspend fun postReviewReaction(@Body reaction: DataRequest<ReactionRequest>): app.content.Response<Unit>

    @POST("review/v1/reports")
    suspend fun postReviewReport(@Body reviewReport: DataRequest<ReviewReportRequest>): app.content.Response<Unit>

    /**
     * Unlike getMyReviews, the paged listing is scoped by the content id in the path. sortBy is
     * non-null, so a sort value is always sent.
     */
    @GET("review/v1/reviews/{contentId}")
    suspend fun getReviews(
        @Path("contentId") contentId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("sortBy") sortBy: String
    ): ResponseList<Review>

    @GET("review/v1/reports/reason")
    suspend fun getReportReasons(
        @Query("locale") locale: String
    ): ResponseList<ReportReason>

    @DELETE("review/v1/reviews/{reviewId}")
    suspend fun deleteReview(@Path("reviewId") reviewId: String): app.content.Response<Unit>

    /**
     * Unlike deleteReview, this PATCH has no review id in its path; only the ReviewRequest body is
     * sent.
     */
    @PATCH("review/v1/reviews")
    suspend fun updateReview(@Body review: DataRequest<ReviewRequest>): app.content.Response<Unit>
}
