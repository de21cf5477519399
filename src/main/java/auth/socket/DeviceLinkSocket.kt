/*
 * Runs the device-link sign-in over a WebSocket: requestLogin opens a socket or reuses the current
 * one, onOpen sends a key-request describing the device, and server replies are routed by their
 * "name" field to a LoginListener. A "key-request" reply hands the code to the listener. A failed
 * "key-validation" asks for a new code, and a successful one builds SsoOutputData, reports it and
 * disconnects. The socket, listener, intentionalDisconnect and lastRequestTime fields are shared
 * by the public calls and the socket callbacks, which use them to tell server-side drops from
 * calls to disconnect.
 */
package auth.socket

import android.os.Build
import app.config.DeviceStore
import logging.Logger
import app.model.SsoOutputData
import app.model.SsoTnc2
import com.telvilia.mobile.video.core.errors.ErrorInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DeviceLinkSocket(baseUrl: String, private val deviceManager: DeviceStore) {
    private val deviceLinkUrl = "$baseUrl/v1/public/authentication/device-link"

    /**
     * Cleared by disconnect and by a server-side close, so replies that arrive afterwards reach no
     * one.
     */
    private var listener: LoginListener? = null

    private var socket: WebSocket? = null
    /**
     * Set by disconnect and cleared only when requestLogin opens a new socket; onClosed and
     * onFailure read it to decide whether the server caused the drop.
     */
    private var intentionalDisconnect: Boolean = false
    private val socketListener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logger.i("WS Session is connected")
            requestLoginCode()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                val payload = JSONObject(text)
                val name = payload.optString("name")
                Logger.i("Socket payload received: $name")
                when (name) {
                    "key-request" -> {
                        // A missing data or code throws JSONException, which the catch below only
                        // logs, so the listener gets no code.
                        val data = payload.getJSONObject("data")
                        val code = data.getString("code")
                        listener?.onCodeReceived(code)
                    }
                    "key-validation" -> {
                        // A validation without data, or a success without token, is ignored with
                        // no callback, and the socket stays open.
                        val data = payload.optJSONObject("data") ?: return
                        if (data.optBoolean("success", false)) {
                            Logger.i("Validation is success")

                            val token = data.optJSONObject("token") ?: return
                            listener?.let {
                                // The four required fields use getString, so any one missing
                                // throws and skips both the callback and the disconnect; the core
                                // tokens and nonce use optString and become empty strings when
                                // absent.
                                val accessToken = token.getString("accessToken")
                                val refreshToken = token.getString("refreshToken")
                                val deviceSignature = token.getString("deviceSignature")
                                val pcId = token.getString("pcId")
                                val tnc = SsoTnc2(true, "")
                                val coreToken = token.optString("coreToken")
                                val coreAccessToken = token.optString("coreAccessToken")
                                val coreRefreshToken = token.optString("coreRefreshToken")
                                val nonce = token.optString("nonce")
                                val ssoOutputData = SsoOutputData(
                                    accessToken,
                                    refreshToken,
                                    pcId,
                                    deviceSignature,
                                    tnc,
                                    coreToken,
                                    coreAccessToken,
                                    coreRefreshToken,
                                    nonce)
                                it.onAuthenticated(ssoOutputData)
                            }
                            // Runs even with no listener, and it clears the listener, so later
                            // messages on this session reach no one.
                            disconnect();
                        } else {
                            // new code requested
                            Logger.i("Validation is failed, request new code")
                            requestLoginCode()
                        }
                    }
                }
            } catch (e: JSONException) {
                Logger.i("Cannot parsing the payload: ${e.message}")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close with a normal close (1000), so the handshake completes
            // and onClosed follows.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            // The identity check stops a close from an older socket from clearing the fields of a
            // newer socket that requestLogin has since opened.
            val byServer = !intentionalDisconnect && webSocket === socket
            Logger.i("Socket disconnected, By Server? [$byServer]")
            if (byServer) {
                socket = null
                listener = null
            }
            // Resetting to -1 lets the next requestLogin on an existing socket ask for a code at
            // once.
            lastRequestTime = -1
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val byServer = !intentionalDisconnect
            val message = t.message
            val code = response?.code
            val serverMessage = response?.message
            Logger.i("Socket failure: By Server? [$byServer], t=$message code=$code, message=$serverMessage")
            if (byServer) {
                socket = null
                // A throwable without a message is reported as a lost session, and any other
                // throwable goes to onError with AN-AUT-LDE; the listener is kept in both cases.
                if (t.message == null) {
                    listener?.onSessionLost()
                } else {
                    lastRequestTime = -1
                    listener?.onError(
                        ErrorInfo(
                        "AN-AUT-LDE", t.message))
                }
            } else {
                // After disconnect, byServer is false inside onClosed as well, so this only logs
                // and resets lastRequestTime.
                onClosed(webSocket, -1, "")
            }
        }
    }

    private fun openSocket() {

        // onConnecting fires here and again in requestLoginCode after onOpen, so a new session
        // reports it twice.
        listener?.onConnecting()
        val client = createClient()
        try {
            val request = Request.Builder().url(deviceLinkUrl).build()
            socket = client.newWebSocket(request, socketListener)
            // shutdown lets the connect call that is already queued run but refuses new tasks, so
            // each client created here serves only this one socket.
            client.dispatcher.executorService.shutdown()

            Logger.i("New socket session created")

        } catch (e: Exception) {
            // Errors such as an unparsable URL are reported with AN-AUT-LDI, and socket stays
            // null.
            Logger.e("Failed to create socket session: ${e.message}")
            listener?.onError(ErrorInfo("AN-AUT-LDI", e.message))
        }
    }

    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build()
    }

    private fun sendPayload(payload: JSONObject) {
        try {
            Logger.i("Send payload: $payload")
            socket?.send(payload.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger.e("Send payload failure: ${e.message}")
        }
    }

    fun requestLogin(listener: LoginListener) {
        this.listener = listener

        if (socket == null) {
            intentionalDisconnect = false
            openSocket()
        } else {
            Logger.i("Socket already connected")
            val currentTime = Calendar.getInstance().timeInMillis
            // Asks again only after at least 60,000 ms. For example, a last request at 10,000 and
            // a current time of 40,000 give 30,000, so nothing is sent. A value of -1 always
            // passes.
            if (currentTime - lastRequestTime >= 1 * 60 * 1000) {
                requestLoginCode()
            }
        }
    }

    /**
     * Works with no socket as well: it still sets the flag and drops the listener.
     */
    fun disconnect() {
        intentionalDisconnect = true
        socket?.let {
            Logger.i("Disconnecting")
            it.close(1000, null)
            socket = null
        }
        listener = null
    }

    private var lastRequestTime: Long = -1
    fun requestLoginCode() {
        Logger.i("Request Login Code")
        // The time is recorded before the connection check, so an aborted request still delays the
        // next re-request from requestLogin.
        lastRequestTime = Calendar.getInstance().timeInMillis
        if (!isConnected()) {
            Logger.i("Connection is not established, request aborted")
            return
        }
        listener?.onConnecting()
        val device = JSONObject()
        device.put("deviceId", deviceManager.deviceUuid)
        device.put("model", Build.MODEL)
        device.put("name", Build.BRAND)
        device.put("os", "Android")
        device.put("osVersion", Build.VERSION.RELEASE)
        device.put("type", deviceManager.deviceCategory)

        val data = JSONObject()
        data.put("device", device)

        val payload = JSONObject()
        payload.put("name", "key-request")
        payload.put("data", data)
        sendPayload(payload)
    }

    private fun isConnected(): Boolean {
        // True once a socket object exists, even before its handshake has completed.
        return socket != null
    }

    companion object
}
