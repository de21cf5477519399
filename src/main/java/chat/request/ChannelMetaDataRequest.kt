/*
 * Describes a GET request for a channel's metadata. The URL is fixed at construction from the
 * open-channel or group-channel endpoint template with the encoded channel URL. The query always
 * asks for timestamps, and the body carries the requested keys.
 */
package chat.request

import api.ApiEndpoint
import app.core2.urlEncode
import network.GetRequest

internal open class ChannelMetaDataRequest(isOpenChannel: Boolean, channelUrl: String, metaDataKeys: Collection<String>) :
    GetRequest {
    private val metaDataKeys: Collection<String> = metaDataKeys;
    /**
     * The endpoint's publicUrl() is a format template, and its placeholder receives the
     * URL-encoded channel URL.
     */
    private val url: String = if (isOpenChannel) String.format(
        ApiEndpoint.OPENCHANNELS_CHANNELURL_METADATA.publicUrl(),
        channelUrl.urlEncode()
    ) else String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl(),
        channelUrl.urlEncode()
    )
    /**
     * Nothing in this class changes it, so isCacheEnabled() returns false.
     */
    private var cacheEnabled: Boolean = false;

    override fun getUrl(): String {
        return url;
    }

    override fun getParams(): Map<String, String> {
        val params = HashMap<String, String>();
        params["include_ts"] = "true";
        return params;
    }

    override fun getBody(): Map<String, Collection<String>> {
        val params = HashMap<String, Collection<String>>();
        params["keys"] = metaDataKeys;
        return params;
    }

    override fun isCacheEnabled(): Boolean {
        return cacheEnabled;
    }
}
