/*
 * Declares the Retrofit service for rooms and room feeds under the garnerel prefix. It covers
 * creating, reading, listing, updating, joining, syncing and deleting rooms, plus recommended
 * feeds and participant lists. Each method is a suspend function, so Retrofit runs the call and
 * hands the decoded body back to the calling coroutine. Most operations come in a v1 and a v2 form
 * with the same parameters and return type, differing only in the path segment, so callers pick
 * the version by picking the method. Nullable query arguments passed as null are left out of the
 * URL by Retrofit.
 */
package app.api

import app.content.Response
import app.content.Status2
import app.room.DeleteStatus
import app.room.GarneRelFeed
import app.room.GroupedRoomList
import app.room.ParticipantList
import app.room.Room2
import app.room.RoomInput
import app.room.RoomList
import app.room.SyncPlay
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.requests.DataRequest

interface GarneRelApi {

    @POST("garnerel/v1/rooms")
    suspend fun createRoom(@Body body : DataRequest<RoomInput>): Response<Room2>

    @POST("garnerel/v2/rooms")
    suspend fun createRoomV2(@Body body : DataRequest<RoomInput>): Response<Room2>

    @DELETE("garnerel/v1/rooms/{room_id}")
    suspend fun deleteRoom(@Path("room_id") roomId: String): Response<DeleteStatus>

    /**
     * getRecommendedFeed and getRecommendedFeedFiltered call the same v1 feed path with different
     * query sets. This one pages by number, while the filtered variant sends a locale and a
     * play-status filter and no page value.
     */
    @GET("garnerel/v1/feed/reco")
    suspend fun getRecommendedFeed(
        @Query("page") page: Int,
        @Query("filterContentType") filterContentType: String?,
    ): Response<GarneRelFeed>

    @GET("garnerel/v1/feed/reco")
    suspend fun getRecommendedFeedFiltered(
        @Query("locale") locale: String,
        @Query("filterContentType") filterContentType: String?,
        @Query("filterPlaystatus") filterPlayStatus: String?,
    ): Response<GarneRelFeed>

    @GET("garnerel/v2/feed/reco")
    suspend fun getRecommendedFeedV2(
        @Query("page") page: Int,
        @Query("filterContentType") filterContentType: String?,
    ): Response<GarneRelFeed>

    @GET("garnerel/v2/feed/reco")
    suspend fun getRecommendedFeedV2Filtered(
        @Query("locale") locale: String,
        @Query("filterContentType") filterContentType: String?,
        @Query("filterPlaystatus") filterPlayStatus: String?,
    ): Response<GarneRelFeed>

    @GET("garnerel/v1/rooms/{room_id}")
    suspend fun getRoom(@Path("room_id") roomId: String): Response<Room2>

    /**
     * page and perPage are non-null, so they are always sent. limit, query, sortBy and each filter
     * are added only when the caller passes a value. The result is decoded straight into
     * GroupedRoomList rather than a Response wrapper.
     */
    @GET("garnerel/v1/grouped-rooms")
    suspend fun getGroupedRooms(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("limit") limit: Int?,
        @Query("query") query: String?,
        @Query("sortBy") sortBy: String?,
        @Query("filterCategories") filterCategories: String?,
        @Query("filterGenres") filterGenres: String?,
        @Query("filterContentType") filterContentType: String?,
        @Query("filterTitleId") filterTitleId: String?
    ): GroupedRoomList

    @GET("garnerel/v2/grouped-rooms")
    suspend fun getGroupedRoomsV2(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("limit") limit: Int?,
        @Query("query") query: String?,
        @Query("sortBy") sortBy: String?,
        @Query("filterCategories") filterCategories: String?,
        @Query("filterGenres") filterGenres: String?,
        @Query("filterContentType") filterContentType: String?,
        @Query("filterTitleId") filterTitleId: String?
    ): GroupedRoomList

    /**
     * Accepts both page-based arguments and a continuationToken. page and perPage are always sent,
     * while the token and limit are sent only when non-null. limit is typed as String here, unlike
     * the Int limit of the room listings.
     */
    @GET("garnerel/v1/rooms/{room_id}/participants")
    suspend fun getRoomParticipants(
        @Path("room_id") roomId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("limit") limit: String?,
        @Query("continuationToken") continuationToken: String?
    ): ParticipantList

    /**
     * Has the same query names as getGroupedRooms plus sortBySecondary. The filter arguments sit
     * in a different order, which matters to positional callers but not to the names sent.
     */
    @GET("garnerel/v1/rooms")
    suspend fun getRooms(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("limit") limit: Int?,
        @Query("query") query: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortBySecondary") sortBySecondary: String?,
        @Query("filterCategories") filterCategories: String?,
        @Query("filterContentType") filterContentType: String?,
        @Query("filterGenres") filterGenres: String?,
        @Query("filterTitleId") filterTitleId: String?,
    ) : RoomList

    @GET("garnerel/v2/rooms")
    suspend fun getRoomsV2(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("limit") limit: Int?,
        @Query("query") query: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortBySecondary") sortBySecondary: String?,
        @Query("filterCategories") filterCategories: String?,
        @Query("filterContentType") filterContentType: String?,
        @Query("filterGenres") filterGenres: String?,
        @Query("filterTitleId") filterTitleId: String?,
    ) : RoomList

    @POST("garnerel/v1/rooms/{room_id}/join")
    suspend fun joinRoom(@Path("room_id") roomId: String, @Body body: Any = Any()): Response<Status2>

    @POST("garnerel/v2/rooms/{room_id}/join")
    suspend fun joinRoomV2(@Path("room_id") roomId: String, @Body body: Any = Any()): Response<Status2>

    /**
     * Sync exists only under v1. The SyncPlay payload is wrapped in DataRequest, like the create
     * and update bodies.
     */
    @POST("garnerel/v1/rooms/{room_id}/sync")
    suspend fun syncRoom(@Path("room_id") roomId: String, @Body body: DataRequest<SyncPlay>): Response<Status2>

    /**
     * Sends the same DataRequest<RoomInput> shape as createRoom, addressed to one room through the
     * path id, and decodes the reply as Room2.
     */
    @PATCH("garnerel/v1/rooms/{room_id}")
    suspend fun updateRoom(@Path("room_id") roomId: String, @Body body: DataRequest<RoomInput>): Response<Room2>

    @PATCH("garnerel/v2/rooms/{room_id}")
    suspend fun updateRoomV2(@Path("room_id") roomId: String, @Body body: DataRequest<RoomInput>): Response<Room2>
}
