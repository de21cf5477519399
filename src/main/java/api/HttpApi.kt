package api

import app.content.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Plain GETs on absolute URLs the ad server hands out (click, impression and viewable-impression trackers).
 * fetchNoCache bypasses the HTTP cache, so every impression reaches the tracker.
 */
interface HttpApi {

    @GET
    suspend fun fetchPage(@Url url: String): Response<Any>

    @GET
    suspend fun fetchRaw(@Url url: String): Response<Any>

    @GET
    suspend fun fetchNoCache(@Url url: String, @Header("Cache-Control") cacheControl: String = "no-cache"): Response<Any>
}
