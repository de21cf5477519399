/*
 * Sends REST requests through one of three OkHttp clients picked by the request's okHttpType,
 * building a new RequestExecutor per call and choosing GET, PUT, POST or form submission from the
 * request's subtype. All clients derive from one base with the encoding interceptor and a proxy
 * selector that falls back to a direct connection; the long client raises read and write timeouts.
 * cancelAll and evictAll act on every client in the map, with eviction done on a new thread. POSTs
 * that carry a request id are kept in activeRequests only while their call runs.
 */
package network2

import app.chat.ChatContext
import app.gzip.EncodingInterceptor
import app.stats2.StatsManager
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonObject
import okhttp3.OkHttpClient
import http.canceller
import http.evictor
import logging.LogCategory
import logging.Logger
import requests.BodyRequest
import requests.ChannelRequest
import requests.FormRequest
import requests.GetRequest
import requests.PostRequest
import requests.RequestIdPostRequest
import requests.toFormParams
import requests.toQueryParams
import api.RequestExecutor
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class ApiClientImpl(
    private val context: ChatContext,
    var baseUrl: String,
    private val statCollector: StatsManager,
) : ApiClient {
    private val defaultClient = OkHttpClient.Builder()
        .addInterceptor(EncodingInterceptor)
        .proxySelector(DefaultProxySelector())
        .build()
    /**
     * newBuilder keeps the base client's interceptor and proxy selector and changes only the
     * timeouts, 60000 ms for both write and read.
     */
    private val longClient = defaultClient.newBuilder()
        .writeTimeout(60000L, TimeUnit.MILLISECONDS)
        .readTimeout(60000L, TimeUnit.MILLISECONDS)
        .build()
    /**
     * Same settings as the default client, held as a separate instance so BACK_SYNC requests have
     * their own entry in clientsByType.
     */
    private val backSyncClient = defaultClient.newBuilder().build()
    /**
     * Keys are the RequestTimeoutType string values; send falls back to defaultClient when a
     * request's key is not found here.
     */
    private val clientsByType = mapOf(
        RequestTimeoutType.DEFAULT.value to defaultClient,
        RequestTimeoutType.LONG.value to longClient,
        RequestTimeoutType.BACK_SYNC.value to backSyncClient
    )
    /**
     * Maps a request id to the executor of an in-flight RequestIdPostRequest; entries are added
     * and removed only inside send.
     */
    private val activeRequests = ConcurrentHashMap<String, RequestExecutor>()

    override fun cancelAll() {
        Logger.debug("Cancel all API calls.")
        clientsByType.values.forEach {
            it.canceller().a()
        }
    }

    /**
     * Eviction runs on a fresh thread so the caller is not blocked, and runCatching swallows any
     * failure to start that thread.
     */
    override fun evictAll() {
        Logger.debug("Evict all connections.")
        runCatching {
            Thread { evictConnections() }.start()
        }
    }

    private fun evictConnections() {
        clientsByType.values.forEach {
            it.evictor().a()
        }
    }

    @Throws(SendbirdException::class)
    override fun send(request: ChannelRequest, sessionKey: String?): JsonObject {
        Logger.log(LogCategory.API, "send(request: ${describeRequest(request)})")
        Logger.log(LogCategory.API, "hasSessionKey: ${sessionKey != null}")
        // Fails before any network work when the request needs a current user and none is set,
        // logging the error before throwing.
        if (request.isCurrentUserRequired && request.currentUser == null) {
            val e = SendbirdConnectionRequiredException(
                "currentUser is not set when trying to send a request. (${request.url})"
            )
            Logger.error(e.message)
            throw e
        }
        val client = clientsByType[request.okHttpType.value] ?: defaultClient
        val requestExecutor = RequestExecutor(
            request,
            context,
            client,
            baseUrl,
            request.customHeader,
            request.isSessionKeyRequired,
            sessionKey,
            statCollector
        )
        // BodyRequest is sent as PUT; when a request matches more than one branch, the first
        // matching branch wins.
        return when (request) {
            is GetRequest -> requestExecutor.get(request.toQueryParams())
            is BodyRequest -> requestExecutor.put(
                path = request.url, body = request.body
            )

            is PostRequest -> {
                (request as? RequestIdPostRequest)?.let {
                    activeRequests[it.requestId] = requestExecutor
                }
                // finally removes the entry whether post returns or throws, so activeRequests
                // never keeps a finished call.
                try {
                    requestExecutor.post(
                        path = request.url,
                        body = request.body
                    )
                } finally {
                    (request as? RequestIdPostRequest)?.let {
                        activeRequests.remove(it.requestId)
                    }
                }
            }

            is FormRequest -> requestExecutor.submitForm(
                params = request.toFormParams(),
                body = request.body
            )
        }
    }

    private fun describeRequest(request: ChannelRequest): String {
        return "${request.javaClass.simpleName}={" +
                "url=${request.url}, " +
                "isCurrentUserRequired=${request.isCurrentUserRequired}, " +
                "currentUser=${request.currentUser}, " +
                "customHeader=${request.customHeader}, " +
                "okHttpType=${request.okHttpType}, " +
                "isSessionKeyRequired=${request.isSessionKeyRequired}"
    }

    /**
     * Delegates to the JVM-wide default ProxySelector on every call, so a default installed later
     * takes effect.
     */
    internal class DefaultProxySelector :
        ProxySelector() {
        override fun select(uri: URI): List<Proxy> {
            // An exception from the default selector, a missing default or a null result all
            // become a single NO_PROXY entry, meaning a direct connection.
            val proxies = try {
                getDefault()?.select(uri)
            } catch (e: Exception) {
                null
            } ?: listOf(Proxy.NO_PROXY)
            return proxies
        }

        /**
         * Does nothing when no default selector is installed.
         */
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
            getDefault()?.connectFailed(uri, sa, ioe)
        }
    }
}
