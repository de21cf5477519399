/*
 * Refreshes an expired chat session on a background queue and reports the outcome through the
 * constructor callbacks and the session handler. updateSessionKey queues a RefreshJob, and each
 * job runs up to MAX_RETRY passes over the stored expiration code. A pass may first ask the
 * handler for a new access token through fetchToken, then obtain a session key through
 * obtainSessionKey, either by LOGI or by API. The refresh time, expiration code and retry count
 * are atomic fields that the job, markRefreshed and the status getters share. Once call returns or
 * throws, onComplete maps the result or error onto onSessionRefreshed, onSessionRevoked or
 * onSessionError.
 */
package session

import androidx.annotation.VisibleForTesting

import app.chat.ChatContext
import app.command.BaseCommand2
import app.command.LoginCommand
import app.command.LoginResult
import logging.Logger
import app.core2.CallbackTask
import app.core2.ChatMode
import app.core2.DownloadUiHelper
import app.core2.NamedExecutors
import app.core2.Response
import app.core2.postIfNotNull
import app.handler.BaseVideoActivity
import app.handler.SessionTokenCallback
import app.request.SessionKeyRequest

import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.utils.TimeoutException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

internal class SessionRefresher(
    private val context: ChatContext,
    @get:JvmSynthetic
    @set:JvmSynthetic @VisibleForTesting var accessToken: String?,
    private val onSessionRefreshed: (String) -> Unit,
    private val onSessionRevoked: () -> Unit,
    private val onSessionError: (SendbirdException) -> Unit
) {
    /**
     * Jobs are queued on an executor built from a single-thread factory, so refresh requests wait
     * for each other rather than being handled side by side.
     */
    private val sessionQueue = DownloadUiHelper(
        NamedExecutors.newSingleThreadExecutor("sr_stq"),
    )
    /**
     * Holds the error code that drives the job loop; isKeyExpired and isTokenExpired read it, and
     * markRefreshed clears it back to 0.
     */
    private val expirationCode = AtomicInteger(0)
    /**
     * Time in milliseconds of the last successful refresh; its starting value of 0 lets the first
     * request through the staleness check in RefreshJob.call.
     */
    private val refreshedAt = AtomicLong(0L)
    /**
     * Counts passes of the job loop; markRefreshed resets it to 0, so a success on the last pass
     * does not trip the max-retry check.
     */
    private val retryCount = AtomicInteger()

    private val sessionHandler
        @JvmSynthetic
        get() = context.config

    @get:JvmSynthetic
    private val isKeyExpired: Boolean
        get() = expirationCode.get() == 400309

    @get:JvmSynthetic
    private val isTokenExpired: Boolean
        get() = expirationCode.get() == 400302

    @get:JvmSynthetic
    private val isRetryable: Boolean
        get() = SendbirdException.isSessionExpirationError(expirationCode.get())

    /**
     * Returns null when there is no session handler, so the caller has no future to wait on;
     * otherwise it returns the future of the queued job.
     */
    @Synchronized
    fun updateSessionKey(code: Int, requestTs: Long): Future<RefreshResult>? {
        Logger.d("updating session key. code: $code, requestTs: $requestTs, sessionHandler : $sessionHandler")

        if (sessionHandler == null) {
            return null
        }

        return sessionQueue.submit(RefreshJob(code, requestTs))
    }

    @JvmSynthetic
    private fun setExpirationCode(code: Int) {
        Logger.d("setExpirationCode : $code")
        expirationCode.set(code)
    }

    @Throws(SendbirdException::class)
    @JvmSynthetic
    private fun fetchToken(sessionHandler: BaseVideoActivity): String? {
        Logger.d("sessionHandler : $sessionHandler")
        val token = AtomicReference<String?>()
        val readyLock = ChatMode(
            baseThreadPrefix = "au-ft",
            timeout = context.requestBuffer.accessTokenTimeout,
            timeUnit = TimeUnit.SECONDS
        )
        // Set only by onSuccess. If onFail releases the lock instead, it stays false and the
        // method throws "Failed to get access token".
        var tokenExpired = AtomicBoolean()

        sessionHandler.postIfNotNull { sh ->
            Logger.d("request for new token")
            sh.onSessionTokenRequired(object : SessionTokenCallback {
                override fun onSuccess(newToken: String?) {
                    tokenExpired.set(true)
                    // A successful callback may still pass a null token. That null is returned,
                    // and RefreshJob treats it as the app declining.
                    token.set(newToken)
                    readyLock.release()
                }

                override fun onFail() {
                    readyLock.release()
                }
            })
        }

        try {
            Logger.d("waiting for new token")
            readyLock.await()
        } catch (e: TimeoutException) {
            throw SendbirdException(
                "Timeout on getting new token.",
                800500
            )
        } catch (e: Exception) {
            throw SendbirdException(
                "Interrupted on getting new token.",
                800502
            )
        } finally {
            // The lock is disposed on every path, including the rethrow paths.
            readyLock.dispose()
        }
        Logger.d("fetch token success : ${tokenExpired.get()}")
        Logger.v("token : ${if (token.get() == null) "null" else "[hidden]"}")

        if (!tokenExpired.get()) {
            throw SendbirdException("Failed to get access token.", 800500)
        }

        return token.get()
    }

    /**
     * Cancels the queued work and closes the queue. Refreshes still pending are dropped without a
     * callback from onComplete.
     */
    fun destroy() {
        Logger.d("destroy authentication")
        sessionQueue.cancel(true)
        sessionQueue.close()
    }

    @Throws(SendbirdException::class)
    @JvmSynthetic
    private fun obtainSessionKey(): String {
        // The flag is read from context.stopped, and only that flag decides whether LOGI is tried
        // first.
        val connected = context.stopped.get()
        Logger.d("connected : $connected")

        // When context.stopped is set, LOGI is tried first. Exceptions of an expired or revoked session
        // are passed on, and any other error falls back to the API call.
        if (connected) {
            try {
                return refreshByLogi()
            } catch (e: SendbirdException) {
                if (e.isSessionExpired || e.isSessionRevoked) {
                    throw e
                }

                Logger.d("refreshed by LOGI exception : ${Logger.getStackTraceString(e)}")
            }
        }

        return refreshByApi()
    }

    @Throws(SendbirdException::class)
    @JvmSynthetic
    private fun refreshByApi(): String {
        try {
            Logger.d("refreshing by api")
            // A missing current user throws SendbirdConnectionRequiredException, which the catch
            // below passes on as it is.
            val currentUser = context.getCurrentUser()?:
                throw SendbirdConnectionRequiredException("currentUser is not set when trying to refresh the session.")

            val command = SessionKeyRequest(context.appId, accessToken, sessionHandler, currentUser)
            val future = context.requestQueue.send(command)
            val response = future.get()

            when (response) {
                is Response.Success -> {
                    Logger.d("refresh sessionKey by API succeeded")
                    Logger.v("refresh sessionKey by API succeeded : [hidden]")

                    // The success value must be a JsonObject whose "key" member parses to a
                    // String. A missing or unreadable key is reported as 800502.
                    val payload = response.value as JsonObject
                    if (!payload.has("key")) {
                        throw SendbirdException("Failed to receive new key.", 800502)
                    }

                    val newKey = parseKey(payload.get("key"))

                    if (newKey != null) {
                        Logger.i("session key refreshed")
                        // Updates the shared state before returning, so later requests stamped
                        // earlier than now come back as ALREADY_REFRESHED.
                        markRefreshed()
                    } else {
                        throw SendbirdException("Failed to receive new key.", 800502)
                    }
                    return newKey
                }

                is Response.Failure -> {
                    Logger.d("refresh sessionKey by API failed : $response")
                    throw response.error
                }

                else -> {
                    throw SendbirdException("Failed to receive new key.", 800502)
                }
            }
        } catch (e: Exception) {
            throw if (e is SendbirdException) {
                e
            } else {
                SendbirdException(
                    e.message,
                    800502
                )
            }
        }
    }

    /**
     * Reads the key as a String; a key of any other shape is logged and gives null.
     */
    @JvmSynthetic
    private fun parseKey(jsonElement: JsonElement): String? {
        return try {
            when (jsonElement) {
                is JsonPrimitive -> try {
                    val value: String = jsonElement.getAsString()
                    value
                } catch (e: Exception) {
                    Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + jsonElement)
                    null
                }
                // an object or an array can't be read as a String, so this cast fails and is logged below
                is JsonObject, is JsonArray -> jsonElement as String
                else -> null
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
            null
        }
    }

    @Throws(SendbirdException::class)
    @JvmSynthetic
    private fun refreshByLogi(): String {
        val logiCommand = LoginCommand(accessToken, sessionHandler != null)
        Logger.d("logiCommand : $logiCommand")

        val logiResponseRef = AtomicReference<Any?>()
        val pendedLock = ChatMode(
            baseThreadPrefix = "sr-rskbl",
            timeout = context.requestBuffer.sessionKeyTimeout,
            timeUnit = TimeUnit.SECONDS
        )
        // The callback runs outside this thread, so the reply is handed back through the atomic
        // reference and the lock.
        context.requestQueue.sendCommand(true, logiCommand) { response: Response<*> ->
            onLogiResponse(
                logiResponseRef,
                pendedLock,
                response
            )
        }

        try {
            pendedLock.await()
        } catch (e: TimeoutException) {
            throw SendbirdException(
                "Timed out on receiving new session key.",
                800502
            )
        } catch (e: InterruptedException) {
            throw SendbirdException(
                "Interrupted on receiving new session key.",
                800502
            )
        } finally {
            pendedLock.dispose()
        }

        val logiResponse = logiResponseRef.get() as BaseCommand2?
        Logger.d("logiResponse : $logiResponse")
        // A failed send leaves the reference null, and any non-LoginResult value ends up here as
        // "Didn't receive any response".
        if (logiResponse !is LoginResult) {
            throw SendbirdException(
                "Didn't receive any response on session key.",
                800502
            )
        }

        return when (logiResponse) {
            is LoginResult.LoginSuccess -> {
                val newKey = logiResponse.newKey
                if (newKey != null) {
                    Logger.i("session key refreshed")
                    markRefreshed()
                } else {
                    throw SendbirdException("Failed to receive new key.", 800502)
                }
                newKey
            }
            is LoginResult.LoginError -> {
                val e = logiResponse.exception
                Logger.d("received error in LOGI response. $e")
                // The server's own exception is rethrown so obtainSessionKey can still tell
                // expired or revoked sessions apart from other errors.
                throw e
            }
        }
    }

    @JvmSynthetic
    private fun onLogiResponse(
        logiResponseRef: AtomicReference<Any?>,
        pendedLock: ChatMode,
        response: Response<*>
    ) {
        // Only a Success value is stored, but the lock is released in every case so the waiting
        // thread never hangs until timeout.
        if (response is Response.Success) {
            logiResponseRef.set(response.value)
        }
        pendedLock.release()
    }

    /**
     * Resets the retry count, stamps the refresh time and clears the expiration code. This ends
     * the job loop's retry condition and makes isRetryable false.
     */
    @JvmSynthetic
    private fun markRefreshed() {
        retryCount.set(0)
        refreshedAt.set(System.currentTimeMillis())
        setExpirationCode(0)
        Logger.i("refreshed on : ${refreshedAt.get()}")
    }

    override fun toString(): String {
        return "SessionRefresher(accessToken='$accessToken')"
    }

    private inner class RefreshJob(private val errorCode: Int, private val requestTs: Long) :
        CallbackTask<RefreshResult>() {
        @Throws(Exception::class)
        override fun call(): RefreshResult {
            Logger.i("update job start. sessionHandler : $sessionHandler")
            // With no handler the job does no work and returns DECLINED.
            val sh = sessionHandler ?: return RefreshResult.DECLINED
            Logger.d("expired : $isRetryable")

            // Skips requests made before the last refresh. For example, requestTs 1000 with
            // refreshedAt 1500 gives ALREADY_REFRESHED and makes no network call.
            if (requestTs < refreshedAt.get()) {
                Logger.d("already refreshed.")
                return RefreshResult.ALREADY_REFRESHED
            }

            setExpirationCode(errorCode)

            // With no access token there is nothing to renew, so the token step is skipped and the
            // loop goes straight to obtaining a key.
            if (accessToken.isNullOrEmpty()) {
                Logger.d("guest login.")
                setExpirationCode(400309)
            }

            retryCount.set(0)
            val tokenRefreshed = AtomicBoolean()

            // Runs at most three passes. After three failed passes getAndIncrement has pushed the
            // count to 4, which the check after the loop compares against MAX_RETRY.
            while (retryCount.getAndIncrement() < MAX_RETRY) {
                Logger.d("retryCount : ${retryCount.get()},  tokenExpired : $isTokenExpired, keyExpired : $isKeyExpired")

                if (isTokenExpired) {
                    val token = fetchToken(sh)
                    if (token == null) {
                        Logger.i("App declined to refresh the session")
                        return RefreshResult.DECLINED
                    }
                    tokenRefreshed.set(true)
                    accessToken = token
                    // A fresh token still needs a session key, so the same pass moves on to the
                    // key step.
                    setExpirationCode(400309)
                    Logger.i("token refresh done")
                }

                if (isKeyExpired) {
                    try {
                        val key = obtainSessionKey()
                        Logger.d("refresh done")
                        // On success markRefreshed has already reset retryCount to 0, so the check
                        // after the loop cannot throw.
                        onSessionRefreshed(key)
                        break
                    } catch (e: SendbirdException) {
                        Logger.e(e)
                        // An expired-session error stores its code and tries again on the next
                        // pass. If the handler's new token is itself reported as expired, the job
                        // fails at once instead of asking again.
                        if (e.isSessionExpired) {
                            setExpirationCode(e.code)
                            if (tokenRefreshed.get() && isTokenExpired) {
                                throw SendbirdException(
                                    "Invalid token passed on from SessionHandler.onSessionTokenRequired().",
                                    800502
                                )
                            }
                        } else if (e.isSessionRevoked) {
                            throw e
                        }
                    }
                }
            }
            // Throws only when all passes are used and the stored code still counts as retryable;
            // otherwise the job reports REFRESHED.
            if (retryCount.get() >= MAX_RETRY && isRetryable) {
                throw SendbirdException(
                    "Max retry for updating session key has exceeded.",
                    800502
                )
            }
            return RefreshResult.REFRESHED
        }

        public override fun onComplete(result: RefreshResult?, e: SendbirdException?) {
            // If the handler has been cleared by now, nothing is reported.
            val sh = sessionHandler ?: return

            Logger.i("updateSessionKey result : $result, sessionHandler : $sh, error : $e")
            if (e != null) {
                Logger.d("exception thrown from the refresh job")
                // e.isSessionRevoked is reported as a revocation and any other error goes to onSessionError.
                // Either way the jobs still queued are dropped.
                if (e.isSessionRevoked) {
                    onSessionRevoked()
                } else {
                    onSessionError(e)
                }
                sessionQueue.cancelAll()
                return
            }

            // ALREADY_REFRESHED falls into the else branch and triggers no callback, since the
            // earlier refresh has already been reported.
            when (result) {
                RefreshResult.REFRESHED -> {
                    sh.onSessionRefreshed()
                }
                // DECLINED, for a missing handler or a null token, is reported in the same way as
                // a revoked session.
                RefreshResult.DECLINED -> {
                    onSessionRevoked()
                }
                else -> {

                }
            }
        }
    }

    internal enum class RefreshResult {
        ALREADY_REFRESHED,
        REFRESHED,
        DECLINED
    }

    companion object {
        /**
         * The number of passes each RefreshJob makes through its token and key steps.
         */
        private const val MAX_RETRY = 3
    }
}
