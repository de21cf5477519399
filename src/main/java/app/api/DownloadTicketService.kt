/*
 * Declares the download ticket calls and one playback download call. GET and POST on the same
 * download-ticket path list tickets and create one, respectively. The init call and the create
 * call take the same DownloadTicketRequest body. The playback call lives under a separate path.
 */
package app.api

import app.content.Response
import app.content.ResponseList
import app.model.Play
import app.requests.DownloadTicketRequest
import app.ticket2.DownloadTicketInitResponse
import app.ticket2.DownloadTicketResponse
import app.ticket2.DownloadedTicketListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DownloadTicketService {
    @GET("v1/accounts/marketing/download-ticket")
    suspend fun getDownloadTicket(): ResponseList<DownloadedTicketListResponse>

    @POST("v1/accounts/marketing/download-ticket-init")
    suspend fun initiateDownloadTicket(@Body downloadTicketRequest: DownloadTicketRequest
    ): Response<DownloadTicketInitResponse>

    @POST("v1/accounts/marketing/download-ticket")
    suspend fun createDownloadTicket(@Body downloadTicketRequest: DownloadTicketRequest
    ): ResponseList<DownloadTicketResponse>

    /**
     * Sends a fixed no-cache header plus the caller's headers. requestTimestamp is sent as the
     * "requestTime" query value, so a changing timestamp makes each request URL different.
     */
    @Headers("Cache-Control: no-cache")
    @GET("playback/v1/download/{contentId}")
    suspend fun getDownload(
        @HeaderMap headers: Map<String,String>,
        @Path("contentId") contentId: String,
        @Query("requestTime") requestTimestamp: Long): Response<Play>
}
