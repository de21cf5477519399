/*
 * Declares two experiment group lookups with identical parameters and result type that differ only
 * in path. experimentIds and exposureLog are each sent as a single query string, in whatever form
 * the caller built.
 */
package app.api

import app.content.Response
import app.option.ServerOption
import retrofit2.http.GET
import retrofit2.http.Query

interface ExperimentService {
    @GET("v1/prelogin/group")
    suspend fun getPreloginGroups(
        @Query("appVersion") appVersion: String,
        @Query("platform") platform: String,
        @Query("experimentIds") experimentIds: String,
        @Query("exposureLog") exposureLog: String
    ): Response<List<ServerOption>>
    @GET("v1/group")
    suspend fun getGroups(
        @Query("appVersion") appVersion: String,
        @Query("platform") platform: String,
        @Query("experimentIds") experimentIds: String,
        @Query("exposureLog") exposureLog: String
    ): Response<List<ServerOption>>
}
