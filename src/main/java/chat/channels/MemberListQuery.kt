/*
 * Builds a GET request for a group channel addressed by its URL-encoded channel URL. It asks for
 * members along with read and delivery receipts.
 */
package chat.channels

import api.ApiEndpoint
import app.core2.urlEncode
import request.GetRequest

class MemberListQuery(private val channelUrl: String, private val isInternal: Boolean) : GetRequest {

    private var joined: Boolean = false

    /**
     * Computed once at construction, since the endpoint template depends on isInternal and takes
     * the encoded channel URL.
     */
    private val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL.url(isInternal), channelUrl.urlEncode())

    override fun getParams(): Map<String, String> {

        // LinkedHashMap keeps the parameters in insertion order.
        val params = LinkedHashMap<String, String>()

        params["member"] = "true"
        params["show_read_receipt"] = "true"
        params["show_delivery_receipt"] = "true"

        return params
    }


    override fun getUrl(): String {
        return url
    }

    override fun isExternal(): Boolean {
        return !isInternal
    }

    override fun isJoined(): Boolean {
        return joined
    }
}
