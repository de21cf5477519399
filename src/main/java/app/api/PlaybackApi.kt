/*
 * Declares Retrofit calls for starting playback of a content item, live event or clip, for
 * reporting viewing heartbeats, and for reading the member's score. The three playback reads share
 * one shape: a static no-cache header, a caller-built HeaderMap added to each request, the id in
 * the path and a requestTime timestamp sent as a query value.
 */
package app.api

import app.gamification.GamificationInfo
import app.content.Response
import app.model.Play
import app.requests.DataRequest
import app.requests.HeartbeatItemRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaybackApi {

    @Headers("Cache-Control: no-cache")
    @GET("playback/v1/play/{contentId}")
    suspend fun getPlayback(
        @HeaderMap headers: Map<String, String>,
        @Path("contentId") contentId: String,
        @Query("requestTime")  requestTimeStamp: Long,
        @Query("includeChannelContents") includeChannelContents : Boolean
    ): Response<Play>

    @Headers("Cache-Control: no-cache")
    @GET("playback/v1/events/{eventId}")
    suspend fun getEventPlayback(
        @HeaderMap headers: Map<String, String>,
        @Path("eventId") eventId: String,
        @Query("requestTime") requestTimeStamp: Long
    ): Response<Play>

    @Headers("Cache-Control: no-cache")
    @GET("playback/v1/clips/{clipId}")
    suspend fun getClipPlayback(
        @HeaderMap headers: Map<String, String>,
        @Path("clipId") clipId: String,
        @Query("requestTime")  requestTimeStamp: Long,
        @Query("includeChannelContents") includeChannelContents : Boolean
    ): Response<Play>

    /**
     * Heartbeats go out as a PATCH of a list of items wrapped in DataRequest, so one request can
     * report several titles.
     */
    @PATCH("heartbeat/v1/titles")
    suspend fun postHeartbeatTitles(@Body hbData: DataRequest<List<HeartbeatItemRequest>>): app.content.Response<Unit>

    /**
     * The score request uses the discover path. All three arguments are non-null, so each is
     * always sent as a query value.
     */
    @GET("discover/v1/discover/members/me/score")
    suspend fun getMemberScore(
        @Query("includeScorePosition") includeScorePosition: Boolean,
        @Query("includeBadgeInfo") includeBadgeInfo: Boolean,
        @Query("desiredOneSideNeighborCount") desiredOneSideNeighborCount: Int
    ): GamificationInfo

}
