/*
 * Builds a POST request that mutes a user in a chat channel, using the open- or group-channel mute
 * endpoint. The URL is fixed at construction, and each getBody call builds a fresh JSON body with
 * the user id, optional description and optional duration.
 */
package chat.moderation

import api.ApiEndpoint
import app.core2.addAnyProperty
import app.core2.toRequestBody
import app.core2.urlEncode
import com.sendbird.android.shadow.com.google.gson.JsonObject
import network.RequestBody
import request.PostRequest

internal class UserMuteRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int?
) : PostRequest {
    override val url: String
    override var isAuthRequired: Boolean = false

    init {
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl(), channelUrl.urlEncode())
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl(), channelUrl.urlEncode())
        }
    }

    override fun getBody(): RequestBody {
        val body = JsonObject()
        with(body) {
            addProperty("user_id", userId)
            addAnyProperty("description", description)
            // Unlike the ban request, the duration may be null and then reaches addAnyProperty as
            // null.
            addAnyProperty("seconds", seconds?.toString())
        }
        return body.toRequestBody()
    }
}
