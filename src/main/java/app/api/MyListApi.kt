/*
 * Declares the Retrofit service for a user's saved list, reminders, watched history, playback
 * positions and personalized title data. Writes wrap their payloads in DataRequest. Status lookups
 * pass content ids as one id query string and return a map from string to boolean. Several reads
 * carry a static no-cache header so HTTP caches do not answer with stored list or history data.
 * The v2 add operation lives in the nested MyListV2Api.
 */
package app.api

import app.content.Response
import app.content.ResponseList
import app.model.MyList
import app.model.MyListCount
import app.model.Playlist
import app.model.WatchedContent
import app.requests.DataRequest
import app.requests.PlaybackPositionRequest
import app.requests.PlaylistRequest
import app.requests.PlaylistV2Request
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MyListApi {

    /**
     * Paging uses continuationToken instead of a page number; a null token is left out of the URL,
     * as is a null contentType. includeExpired defaults to true, so expired titles are requested
     * unless the caller passes false.
     */
    @GET("v2/mylist")
    @Headers("Cache-Control: no-cache")
    suspend fun getPagedMyList(
        @Query("perPage") perPage: Int,
        @Query("continuationToken") continuationToken: String?,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("filterContentType") contentType: String?,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("includeExpired") includeExpiredTitle: Boolean = true,
    ): MyList

    @DELETE("v1/mylist/{contentId}")
    suspend fun deleteMyList(@Path("contentId") contentId: String): app.content.Response<Unit>

    @GET("v1/mylist/status")
    suspend fun getMyListStatus(@Query("id") contentIds: String): Response<Map<String, Boolean>>

    @Headers("Cache-Control: no-cache")
    @GET("v1/playlists/channel/{channelId}/watched")
    suspend fun getChannelWatchedPlaylists(
        @Path("channelId") channelId: String
    ):  ResponseList<WatchedContent>

    @DELETE("v1/reminder/{contentId}")
    suspend fun deleteReminder(@Path("contentId") contentId: String): app.content.Response<Unit>

    @GET("v1/reminder/status")
    suspend fun getReminderStatus(@Query("id") contentIds: String): Response<Map<String, Boolean>>

    @GET("v1/personalize/episodes")
    suspend fun getPersonalizedEpisodes(@Query("id") contentIds: String): ResponseList<Playlist>

    @GET("v1/personalize/tvshows/{contentId}")
    suspend fun getPersonalizedTvShow(@Path("contentId") contentId: String): Response<Playlist>

    @GET("v1/personalize/movies/{contentId}")
    suspend fun getPersonalizedMovies(@Path("contentId") contentId: String): Response<Playlist>

    @POST("v1/playlists/watched")
    suspend fun postWatchedPlaylists(@Body playlistRequest: DataRequest<List<PlaybackPositionRequest>>): app.content.Response<Unit>

    /**
     * Every flag is a non-null Boolean, and platform and locale are non-null, so all of them are
     * always sent. Only contentType can be left out, when it is null.
     */
    @Headers("Cache-Control: no-cache")
    @GET("v1/playlists/watched")
    suspend fun getWatchedPlaylists(
        @Query("filterContentType") contentType: String?,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("includeEventType") includeEventType: Boolean,
        @Query("includeMetadata") includeMetadata: Boolean,
        @Query("includeParentContent") includeParentContent: Boolean,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("includeExpired") includeExpired: Boolean,
    ): Response<List<WatchedContent>>

    /**
     * Returns retrofit2.Response rather than app.content.Response, so the caller gets the status
     * code and headers. A non-2xx reply is returned instead of thrown. Headers passed per call
     * through HeaderMap are added to the request.
     */
    @DELETE("v1/playlists/{contentId}")
    suspend fun deletePlaylist(
        @Path("contentId") contentId: String,
        @HeaderMap headers: Map<String, String>
    ): retrofit2.Response<Unit>

    @POST("v1/mylist")
    suspend fun addToMyList(@Body playlistRequest: DataRequest<PlaylistRequest>): Response<MyListCount>

    @POST("v1/reminder")
    suspend fun addReminder(@Body reminderRequest: DataRequest<PlaylistRequest>):  app.content.Response<Unit>

    /**
     * Nesting only places this interface in MyListApi's namespace, so it needs its own
     * Retrofit.create call. Its add takes a list of PlaylistV2Request, where the v1 addToMyList
     * takes a single PlaylistRequest.
     */
    interface MyListV2Api {
        @POST("v2/mylist")
        suspend fun addToMyListV2(@Body playlistRequest: DataRequest<List<PlaylistV2Request>>): Response<MyListCount>
    }
}
