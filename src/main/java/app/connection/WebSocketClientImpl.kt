/*
 * Keeps one WebSocket session over OkHttp. connect2 builds a query URL from the context and the
 * credentials, then opens a socket whose listener drives connectionState and feeds incoming frames
 * to the heartbeat. Text frames are split into newline-terminated lines and binary frames are
 * gunzipped; both reach ConnectionListeners through the executor. disconnect sets disconnectCalled
 * before quit, so a later close, failure or heartbeat error is reported with reconnect=false.
 * webSocket, connectionState, messageBuffer and disconnectCalled are shared between these callers
 * and the OkHttp listener thread.
 */
package app.connection

import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import com.sendbird.android.internal.network.commands.ws.SendSBCommand
import app.chat.ChatContext
import app.core2.Either
import app.core2.appendIfNotNull
import app.core2.gunzipToString
import app.core2.wsUrlOrDefault
import broadcast.Broadcaster
import broadcast.ListenerRegistry
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import logging.LogCategory
import logging.LogLevel
import logging.Logger
import network2.Pinger
import session.WebSocketUtils
import okio.ByteString
import concurrency.ExecutorFactory
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Listener registration is delegated to broadcaster, the same object the dispatch methods
 * broadcast through.
 */
internal class WebSocketClientImpl(
    private val sendbirdContext: ChatContext,
    private val broadcaster: Broadcaster<ConnectionListener> = Broadcaster(false)
) : Connection, ListenerRegistry<ConnectionListener> by broadcaster {

    private var webSocket: WebSocket? = null

    /**
     * Holds text received after the last newline; connect2 clears it, so a partial line left from
     * an earlier socket is never joined to the next one.
     */
    private val messageBuffer = StringBuffer()
    private val executor = ExecutorFactory.create("wsci-d")
    /**
     * True only between disconnect() and the next connect2; every close or failure path passes its
     * negation as the reconnect flag.
     */
    private val disconnectCalled = AtomicBoolean(false)
    /**
     * A read timeout of zero means OkHttp never closes an idle socket, so detecting a dead link is
     * left to the heartbeat; connect2 reapplies the connect timeout because requestBuffer.timeout
     * may change after construction.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(sendbirdContext.requestBuffer.timeout.toLong(), TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS) // no timeout
        .proxySelector(object : ProxySelector() {
            // Falls back to a direct connection when no default selector is installed or it
            // throws.
            override fun select(uri: URI): List<Proxy> {
                return try {
                    ProxySelector.getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
                } catch (exception: Exception) {
                    mutableListOf(Proxy.NO_PROXY)
                }
            }

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
                ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
            }
        })
        .build()

    /**
     * Moves IDLE to CONNECTING in connect2, CONNECTING to CONNECTED in onOpen, and to CLOSED in
     * quit or when building the request fails.
     */
    private val connectionState = AtomicReference(Connection.ConnectionState.IDLE)

    /**
     * The heartbeat sends through send(); when it reports an error, the socket is torn down and
     * listeners get onDisconnected.
     */
    private val heartbeat: Pinger = Pinger(
        sendbirdContext,
        sendbirdContext.eventQueue.pingInterval,
        sendbirdContext.eventQueue.pongInterval,
        ::send
    ) { e ->
        quit()
        dispatchClosed(!disconnectCalled.get(), e)
    }

    private val socketListener = object : WebSocketListener() {
        // A close completed by the server is reported through onReconnectFailed with code 800200,
        // unlike onFailure, which goes to onDisconnected.
        override fun onClosed(ws: WebSocket, code: Int, reason: String) {
            Logger.log(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to "Socket closed",
                LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${disconnectCalled.get()}"
            )
            quit()
            dispatchError(
                !disconnectCalled.get(),
                SendbirdException("WS connection closed by server. $code", 800200)
            )
        }

        override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
            Logger.log(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to "Socket closed",
                LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${disconnectCalled.get()}, $t, $response"
            )
            quit()
            dispatchClosed(
                !disconnectCalled.get(),
                SendbirdNetworkException("Socket onFailure() called by $t",t)
            )
        }

        // Any text frame counts as activity for the heartbeat before it is parsed.
        override fun onMessage(ws: WebSocket, text: String) {
            heartbeat.onActive2()

            messageBuffer.append(text)

            // messages are newline-delimited; a trailing partial message stays buffered
            while (true) {
                // For example, buffer "a\nb\nc" dispatches "a" and then "b", and leaves "c" for
                // the next frame.
                val idx = messageBuffer.indexOf("\n")

                if (idx < 0) {
                    break
                }

                val line = messageBuffer.substring(0, idx)
                // Deleting through idx + 1 drops the newline too, so the next search starts on the
                // following message.
                messageBuffer.delete(0, idx + 1)

                dispatchMessage(line)
            }
        }

        // Binary frames are not buffered: each frame is one compressed message, and decompression
        // runs on the executor, not on the socket thread.
        override fun onMessage(ws: WebSocket, bytes: ByteString) {
            heartbeat.onActive2()
            dispatchBinary(bytes.toByteArray())
        }

        override fun onOpen(ws: WebSocket, response: Response) {
            Logger.debug("onOpen instance : ${this@WebSocketClientImpl}")
            connectionState.set(Connection.ConnectionState.CONNECTED)
            // The TLS version is logged only when a handshake can be read from the response.
            WebSocketUtils.handshake(response)?.let {
                val tlsVersion = WebSocketUtils.tlsVersionJavaName(it)
                Logger.info(LogCategory.CONNECTION, "Socket opened: TLS version = $tlsVersion")
            }
            dispatchConnected()
        }
    }

    /**
     * Sends a normal close (1000), then cancels in finally even if close threw. Nulling the field
     * makes send throw the closed exception and makes quit a no-op for callbacks that arrive
     * afterwards.
     */
    private fun disposeSocket() {
        try {
            webSocket?.close(1000, "")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            webSocket?.cancel()
        }

        webSocket = null
    }

    /**
     * Parameters are appended in a fixed order. Left(userId, token) adds user_id and adds
     * access_token only when the token is non-null, so Left("u1", null) yields "&user_id=u1"
     * alone; Right(key) adds only key.
     */
    private fun createUrl(wsHostUrl:String, urlParams: ConnectRequestUrlParams): StringBuilder {
        val url = StringBuilder(wsHostUrl)
            .append("/?").apply {
                append("p=Android")
                append("&pv=" + sendbirdContext.osVersion)
                append("&sv=" + sendbirdContext.sdkVersion)
                append("&ai=" + sendbirdContext.appId)
                appendIfNotNull(urlParams.appVersion) { "&av=$it" }
                append("&SB-User-Agent=" + urlParams.extensionUserAgent)
                append("&include_extra_data=" + urlParams.additionalData)

                when (val tokenOrKey = urlParams.tokenOrKey) {
                    is Either.Left -> {
                        val (userId, token) = tokenOrKey.value
                        append("&user_id=$userId")
                        appendIfNotNull(token) { "&access_token=$it" }
                    }

                    is Either.Right -> {
                        append("&key=${tokenOrKey.value}")
                    }
                }

                append("&active=" + urlParams.active)
                appendIfNotNull(urlParams.expiringSession) { "&expiring_session=$it" }

                append("&include_poll_details=1")
                appendIfNotNull(urlParams.useLocalCache) { flag -> "&use_local_cache=$flag" }

                append("&pmce=" + sendbirdContext.compression.code)
            }

        return url
    }

    /**
     * Rebuilds the URL with the secret masked for DEBUG output, while the unmasked URL is logged
     * only at INTERNAL level. A null token stays null, so no masked access_token appears.
     */
    private fun logConnectUrl(wsHostUrl:String, params: ConnectRequestUrlParams, connectUrl:String) {
        val url = createUrl(
            wsHostUrl,
            params.copy(tokenOrKey =
            when(val tokenOrKey = params.tokenOrKey){
                is Either.Left -> {
                    tokenOrKey.copy(
                        value = tokenOrKey.value.copy(
                            second = tokenOrKey.value.second ?.let { "*****" }
                        )
                    )
                }
                is Either.Right -> {
                    tokenOrKey.copy(value = "*****")
                }
            }
            )
        )
        Logger.log(
            LogCategory.CONNECTION,
            LogLevel.DEBUG to "Socket connect url: $url",
            LogLevel.INTERNAL to "Socket connect url: $connectUrl"
        )
    }

    /**
     * Any exception raised while building the parameters, URL or request is rethrown as
     * SendbirdException 800110; Request-Sent-Timestamp is the build time in milliseconds.
     */
    @Throws(SendbirdException::class)
    private fun createRequest(
        tokenOrKey: Either<Pair<String, String?>, String>,
        wsHostUrl: String
    ): Request {

        Logger.verbose(LogCategory.CONNECTION, "++ wsHost : $wsHostUrl")
        try {
            val params = ConnectRequestUrlParams(sendbirdContext, tokenOrKey)
            val connectUrl = createUrl(wsHostUrl, params).toString()
            logConnectUrl(wsHostUrl, params, connectUrl)
            return Request.Builder()
                .header("User-Agent", "Jand/" + sendbirdContext.sdkVersion)
                .header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
                .url(connectUrl)
                .build()
        } catch (exception: Exception) {
            throw SendbirdException(exception, 800110)
        }
    }

    /**
     * Returns early when no socket exists, so repeated calls from the listener, the heartbeat and
     * disconnect stop the heartbeat and set CLOSED only once per socket.
     */
    private fun quit() {
        Logger.info(LogCategory.CONNECTION, ">> WebSocketClientImpl::quit(). socket: $webSocket")

        if (webSocket == null) {
            return
        }

        heartbeat.stop()
        disposeSocket()
        connectionState.set(Connection.ConnectionState.CLOSED)
    }

    /**
     * Synchronized with disconnect. The call is ignored while CONNECTING or CONNECTED, and it
     * returns before the socket opens because newWebSocket is asynchronous, so CONNECTED is set
     * only later in onOpen.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun connect2(tokenOrKey: Either<Pair<String, String?>, String>, customWsHostUrl:String?) {
        val userId =tokenOrKey.left?.first
        Logger.log(
            LogCategory.CONNECTION,
            LogLevel.DEBUG to "connect(userId: $userId, customWsHostUrl: $customWsHostUrl)",
            LogLevel.INTERNAL to "connect(userId: ${tokenOrKey}, customWsHostUrl: $customWsHostUrl)"
        )
        if (sendbirdContext.appId.isEmpty()) {
            throw SendbirdException(
                "Application ID is not set. Initialize SendbirdChat class.",
                800100
            )
        }

        if (connectionState.get() == Connection.ConnectionState.CONNECTING
            || connectionState.get() == Connection.ConnectionState.CONNECTED
        ) {
            Logger.info(LogCategory.CONNECTION, "connect() abort connection request. current connectionState: ${connectionState.get()}")
            return
        }

        // newBuilder keeps the base client's connection pool and dispatcher, and changes only the
        // connect timeout.
        val client = client.newBuilder()
            .connectTimeout(sendbirdContext.requestBuffer.timeout.toLong(), TimeUnit.SECONDS)
            .build()

        connectionState.set(Connection.ConnectionState.CONNECTING)
        // Cleared so that callbacks for the new socket report reconnect=true until disconnect is
        // called.
        disconnectCalled.set(false)

        try {
            disposeSocket()
            messageBuffer.setLength(0)
            webSocket = client.newWebSocket(
                createRequest(tokenOrKey, customWsHostUrl.wsUrlOrDefault(sendbirdContext.appId)),
                socketListener
            )
        } catch (e: SendbirdException) {
            Logger.error("makeRequest exception: ${e.message}")

            // A request that cannot be built leaves the state CLOSED rather than CONNECTING, so a
            // later connect2 is not ignored.
            connectionState.set(Connection.ConnectionState.CLOSED)
            throw e
        }
    }

    @Synchronized
    override fun disconnect() {
        Logger.info(LogCategory.CONNECTION, "Socket disconnect()")
        // Only CLOSED short-circuits. From IDLE the flag is still set and quit returns early
        // because no socket exists.
        if (connectionState.get() == Connection.ConnectionState.CLOSED) {
            Logger.info(LogCategory.CONNECTION, "++ socket is already disconnected()")
            return
        }

        // The flag must be set before quit so that any close or failure callback that follows
        // still sees it and reports reconnect=false.
        disconnectCalled.set(true)
        quit()
    }

    /**
     * Throws SendbirdConnectionClosedException when no socket is open, and wraps any exception
     * from OkHttp's send as 800210.
     */
    @Throws(SendbirdException::class)
    override fun send(command: SendSBCommand) {
        val message = command.serialize()
        Logger.info(LogCategory.CONNECTION, "Socket send: $message")
        webSocket
            ?.let {
                try {
                    it.send(message)
                } catch (e: Exception) {
                    throw SendbirdException(e, 800210)
                }
            }
            ?: throw SendbirdConnectionClosedException("Websocket null when trying to send a command $command.")
    }

    /**
     * Every dispatch runs on the executor, so listeners are never invoked on OkHttp's socket
     * thread, and dispatchError goes to onReconnectFailed.
     */
    private fun dispatchError(reconnect:Boolean, exception: SendbirdException) {
        executor.execute { broadcaster.broadcast { it.onReconnectFailed(reconnect, exception) } }
    }

    private fun dispatchClosed(reconnect: Boolean, exception: SendbirdException) {
        executor.execute { broadcaster.broadcast { it.onDisconnected(reconnect, exception) } }
    }

    private fun dispatchMessage(payload: String) {
        executor.execute { broadcaster.broadcast { it.onMessage(payload) } }
    }

    private fun dispatchBinary(bytes: ByteArray) {
        executor.execute {
            // A binary payload that gunzipToString returns as null is dropped without notifying
            // listeners.
            val payload = bytes.gunzipToString() ?: return@execute
            broadcaster.broadcast { it.onMessage(payload) }
        }
    }

    private fun dispatchConnected() {
        executor.execute { broadcaster.broadcast(ConnectionListener::onConnected) }
    }

    /**
     * Only restarts the heartbeat through start3; socket and state are left as they are.
     */
    override fun reset() {
        heartbeat.start3()
    }
}
