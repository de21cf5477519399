/*
 * Declares two chat calls scoped to a profile. In both, the profile id is placed into the
 * {profile_id} path segment.
 */
package app.api

import app.chat.model.ChatToken
import app.requests.ChatReportRequest
import app.requests.DataRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatService {
    /**
     * The payload type is Unit, so the call returns no report data beyond the Response wrapper.
     */
    @POST("v1/accounts/me/profiles/{profile_id}/chats/report")
    suspend fun reportChat(
        @Path("profile_id") profileId: String,
        @Body request: DataRequest<ChatReportRequest>,
    ): app.content.Response<Unit>

    @GET("v1/accounts/me/profiles/{profile_id}/chats/token")
    suspend fun getChatToken(
        @Path("profile_id") profileId: String,
    ): app.content.Response<ChatToken>
}
