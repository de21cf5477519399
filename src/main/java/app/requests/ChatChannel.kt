/*
 * Chat channel that Gson writes as JSON under the name and channelUrl keys.
 */
package app.requests

import com.google.gson.annotations.SerializedName

data class ChatChannel(
    @SerializedName("name") val name: String,
    @SerializedName("channelUrl") val channelUrl: String
)
