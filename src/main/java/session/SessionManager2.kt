/*
 * Keeps the session key and the SessionRefresher that renews it, driven by connection and error
 * commands arriving through onEvent and by API failures passed to handleApiRequestError. A
 * SessionStartCommand creates the refresher and restores the stored key. Key updates from commands
 * and refresh callbacks go through setSessionKey, which keeps memory and sessionStore in step.
 * Revocation and the Attachment command destroy the refresher and clear the key, so requestRefresh
 * fails until a new SessionStartCommand arrives.
 */
package session

import app.api.ChannelRequest
import app.api.Command
import app.chat.ChatContext
import app.command.ErrorCommand2
import app.connection.AbtestInteractor
import app.connection.Attachment
import app.connection.BannerAdsItem
import app.connection.ContentRepository
import app.connection.SessionCommand
import app.connection.SessionKeyCommand
import app.connection.SessionStartCommand
import app.connection.UnknownCommand
import app.core2.SdkUtils
import app.event.EventHandler
import app.stats.DisconnectReason
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdSessionRevokedException
import logging.Logger
import java.util.concurrent.Future

internal class SessionManager2 constructor(private val context: ChatContext) : ContentDetailPlayerViewModelName, EventHandler {
    /**
     * Null before the first SessionStartCommand and after revocation or an Attachment command;
     * requestRefresh throws while it is null.
     */
    private var sessionRefresher: SessionRefresher? = null
    /**
     * In-memory copy of the key; setSessionKey compares against it to skip duplicates.
     */
    private var sessionKey: String? = null
    private var listener: SessionListener? = null
    private val sessionStore: KeyedEntry = context.preferenceStore

    private fun handleConnectionCommand(command: SessionCommand) {
        Logger.trace("handleConnectionCommand. command: $command")
        when (command) {
            is SessionStartCommand -> {
                // Makes the in-memory key match whatever was persisted earlier for this user.
                sessionKey = sessionStore.restoreSessionKey(command.userId)
                // The old refresher is destroyed before being replaced, so only the new one keeps
                // calling back into this manager.
                sessionRefresher?.destroy()
                sessionRefresher = SessionRefresher(
                        context,
                        command.sessionHandler,
                        ::onSessionRefreshed,
                        ::onSessionRevoked,
                        ::onSessionError
                )
            }

            is SessionKeyCommand -> setSessionKey(command.response.sessionKey ?: return, command.response.user.userId)

            is AbtestInteractor -> setSessionKey(command.response.sessionKey ?: return, command.response.user.userId)

            is Attachment -> {
                // Any disconnect reason drops the refresher and the key; only a revoked token is
                // additionally reported to the config handler.
                sessionRefresher?.destroy()
                sessionRefresher = null
                clearSession()
                when (command.reason) {
                    DisconnectReason.SESSION_TOKEN_REVOKED -> {
                        SdkUtils.postIfNotNull(context.config) { it.onSessionTokenRevoked() }
                    }
                    else -> {}
                }
            }

            is BannerAdsItem -> {
                Logger.trace("cause: ${command.cause}. isTokenRefresh: ${command.cause?.c()}")
                // A null cause ends handling here; an error is posted only when the cause's c()
                // returns true.
                val cause = command.cause ?: return
                if (cause.c()) {
                    SdkUtils.postIfNotNull(context.config) { it.onSessionRefreshError(cause) }
                }
            }

            is ContentRepository -> Unit
            UnknownCommand -> Unit
        }
    }

    /**
     * The listener is notified even when setSessionKey returns false because the key was
     * unchanged.
     */
    private fun onSessionRefreshed(sessionKey: String) {
        setSessionKey(sessionKey)
        listener?.onSessionUpdated()
    }

    private fun onSessionError(e: SendbirdException) {
        listener?.onSessionError(e)
    }

    private fun onSessionRevoked() {
        revokeSessionFromUser()
    }

    /**
     * Resets both the in-memory key and the persisted store.
     */
    private fun clearSession() {
        this.sessionKey = null
        sessionStore.clear()
    }

    /**
     * completionHandler runs after every command, because exceptions while handling an
     * ErrorCommand2 are logged and not rethrown.
     */
    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        Logger.trace("onEvent(command: $command)")
        when (command) {
            is SessionCommand -> handleConnectionCommand(command)
            is ErrorCommand2 -> {
                try {
                    val errorCode = command.reason
                    when {
                        errorCode == 400310 -> revokeSessionFromUser()
                        SendbirdException.isSessionExpirationError(errorCode) -> {
                            val requestTs = System.currentTimeMillis()
                            val future = requestRefresh(SendbirdException(
                                    "The connection will expire soon.",
                                    errorCode), requestTs)
                            Logger.debug("future: $future, blocking: ${command.isAcknowledged}")
                            // a blocking command waits until the refresh is done
                            if (command.isAcknowledged && future != null) {
                                // Blocks this handler until the refresh finishes; a failure in
                                // get() is caught below and only logged.
                                future.get()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        completionHandler()
    }

    /**
     * Starts a refresh without waiting. It throws code 800502 when no refresher exists and returns
     * the refresher's future, which may be null.
     */
    @Throws(SendbirdException::class)
    fun requestRefresh(exception: SendbirdException, requestTs: Long): Future<SessionRefresher.RefreshResult>? {
        val sessionRefresher = sessionRefresher
                ?: throw SendbirdException("Session refresh requires connection.", 800502)
                        .also { Logger.trace("sessionRefresher is null.") }

        // Exceptions that are not session expiries are rethrown unchanged.
        if (!exception.isSessionExpired) {
            throw exception
        }

        return sessionRefresher.updateSessionKey(exception.code, requestTs)
    }

    /**
     * This is the blocking form. A null future rethrows the original exception, and a failure
     * while waiting is wrapped with code 800502. A DECLINED result also throws, while any other
     * result returns normally.
     */
    @Throws(SendbirdException::class)
    fun refreshSessionAndWait(exception: SendbirdException, requestTs: Long) {
        val updateSessionFuture = requestRefresh(exception, requestTs)
        Logger.trace("future : $updateSessionFuture")

        if (updateSessionFuture == null) {
            throw exception
        }

        val refreshResult: SessionRefresher.RefreshResult = try {
            updateSessionFuture.get()
        } catch (e: Exception) {
            throw SendbirdException(e, 800502)
        }
        Logger.trace("refresh result : $refreshResult")

        when (refreshResult) {
            SessionRefresher.RefreshResult.DECLINED ->
                throw SendbirdException("Session refresh had been declined.", 800502)
            else -> {
            }
        }
    }

    /**
     * Returns false when no session key is needed, auto refresh is off, or the error is neither
     * expiry nor revocation. Returns true once a refresh finished without throwing. On revocation
     * it clears the session and then throws.
     */
    @Throws(SendbirdException::class)
    override fun handleApiRequestError(apiRequest: ChannelRequest, e: SendbirdException): Boolean {
        if (!apiRequest.isSessionKeyRequired) return false

        Logger.trace("apiException : $e")
        if (!apiRequest.isAutoRefreshEnabled) return false
        when {
            e.isSessionExpired -> {
                Logger.trace("session expiration error: ${e.code}")
                refreshSessionAndWait(e, System.currentTimeMillis())
                Logger.info("refresh handled")
            }
            e.isSessionRevoked -> {
                revokeSessionFromUser()
                throw SendbirdSessionRevokedException("Revoked when trying to refresh from ApiRequest failure.", e).also { Logger.warn(it.message) }
            }
            else -> {
                return false
            }
        }

        return true
    }

    /**
     * The refresher and key are dropped before the listener hears onSessionRevoked, so the
     * listener sees an already empty session.
     */
    fun revokeSessionFromUser() {
        Logger.trace("revokeSessionFromUser")
        sessionRefresher?.destroy()
        sessionRefresher = null

        clearSession()
        listener?.onSessionRevoked()
    }

    fun getListener(): SessionListener? {
        return listener
    }

    override fun setListener(listener: SessionListener?) {
        this.listener = listener
    }

    /**
     * Returns false and changes nothing when the key equals the current one. Otherwise it saves
     * the key under userId or the current user's id, and clears the store if neither exists. For
     * example, calling it twice with "k" returns true, then false.
     */
    fun setSessionKey(newSessionKey: String, userId: String? = null): Boolean {
        if (newSessionKey == sessionKey) {
            return false
        }

        sessionKey = newSessionKey
        (userId ?: context.currentUser?.userId)?.let {
            sessionStore.saveSessionKey(it, newSessionKey)
        } ?: sessionStore.clear()
        return true
    }

    /**
     * True when isReady() holds or a key is still persisted, even if the in-memory key is null.
     */
    override fun hasSession(): Boolean =
        isReady() || sessionStore.loadSessionKey() != null

    /**
     * Returns only the in-memory key; the store is not consulted.
     */
    override fun getSessionKey(): String? = sessionKey
}
