/*
 * Builds a POST request that bans a user from a chat channel, picking the open- or group-channel
 * ban endpoint. The URL is fixed at construction, and each getBody call builds a fresh JSON body
 * with the user id, optional description and duration.
 */
package chat.moderation

import api.ApiEndpoint
import app.core2.addAnyProperty
import app.core2.toRequestBody
import app.core2.urlEncode
import com.sendbird.android.shadow.com.google.gson.JsonObject
import network.RequestBody
import request.PostRequest

internal class UserBanRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int
) : PostRequest {
    override val url: String
    override var isAuthRequired: Boolean = false

    init {
        // The channel URL is encoded before it is inserted into the endpoint template.
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl(), channelUrl.urlEncode())
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl(), channelUrl.urlEncode())
        }
    }

    override fun getBody(): RequestBody {
        val body = JsonObject()
        with(body) {
            addProperty("user_id", userId)
            addAnyProperty("description", description)
            // Seconds is sent as a JSON string, not a number.
            addProperty("seconds", seconds.toString())
        }
        return body.toRequestBody()
    }
}
