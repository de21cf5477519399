package network2

import requests.ChannelRequest
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal interface ApiClient {
    /**
     * Only cancels calls without evicting connections.
     */
    fun cancelAll()
    /**
     * Drops pooled connections on every client, while cancelAll only stops calls.
     */
    fun evictAll()
    fun send(request: ChannelRequest, sessionKey: String?): JsonObject
}
