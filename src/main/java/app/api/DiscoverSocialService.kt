/*
 * Declares the voting and following calls. Every path begins with "/", so Retrofit resolves it
 * from the base URL's host root instead of appending it to the base URL's path. Updating and
 * reading follows share one path and differ only by PUT versus GET.
 */
package app.api

import app.state.FollowState
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DiscoverSocialService {
    /**
     * myOptionIndex is sent as a query value, and the payload type is Unit.
     */
    @PUT("/discover/v1/discover/votes/{liveEventId}")
    suspend fun voteLiveEvent(
        @Path("liveEventId") liveEventId: String,
        @Query("myOptionIndex") myOptionIndex: Int
    ): app.content.Response<Unit>

    @PUT("/discover/v1/discover/members/me/following")
    suspend fun updateFollowing(
        @Query("followeeType") typeOfFollow: String,
        @Query("followeeId") id: String,
        @Query("follow") follow: Boolean
    ): app.content.Response<Unit>

    @GET("/discover/v1/discover/members/me/following")
    suspend fun getFollowees(
        @Query("followeeType") typeOfFollow: String,
        @Query("followeeIds") id: String
    ): app.content.Response<FollowState>
}
