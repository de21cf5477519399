/*
 * Builds and wires the chat runtime from a shared ChatContext: stats manager, API client, command
 * router, request queue, database, channel manager and channel context, and registers them and
 * itself with the EventDispatcher. connect creates or swaps a per-user ConnectionStateManager held
 * in userSession. Its result passes through setupLocalCachingAndNotify, which saves the API host,
 * starts local caching on a background executor, then calls back. Connection commands received
 * through processCommand drive logout, disconnect and cache cleanup, while app-state and network
 * callbacks forward to the current session. destroy unregisters everything, shuts the executor
 * down and closes the database.
 */
package app.chat

import android.content.Context
import android.util.Log
import androidx.annotation.AnyThread
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import network2.ApiClientImpl
import network2.CommandRouter
import app.channel.broadcast.ChannelManager
import app.channel2.ChannelContext
import app.connection.Connection
import app.core2.Response
import app.core2.SdkUtils
import app.member.User
import app.stats.ConnectionStateManager
import app.stats2.LocalCacheStat
import app.stats2.Stat
import app.stats2.StatsManager
import app.userevent.CurrentUserManager
import application.AppHandler
import chat.channel.OpenChannel
import cleanup.SessionCleanup
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonObject
import command.CacheFlushCommand
import command.ClearSessionCommand
import command.ConnectionCommand
import command.DisconnectCommand
import command.IgnoredCommand
import command.LogoutCommand
import command.ReconnectCommand
import command.StopCommand
import app.message.datasource.CacheMode
import app.message.datasource.Database2
import app.message.datasource.DefaultDatabase
import app.message.datasource.LocalCachePreferences
import event.CommandProcessor
import event.EventDispatcher
import executor.ExecutorFactory
import handler.ConnectCallback
import handler.ConnectionHandler
import handler.DisconnectHandler
import handler.LocalCacheHandler
import lifecycle.AppStateHandler
import lifecycle.AppStateListener
import lifecycle.Broadcaster
import lifecycle.NetworkListener
import lifecycle.NetworkReceiver
import logging.LogCategory
import logging.Logger
import notification.ConnectionState
import protocol.Command
import protocol.CommandFactory
import request.StatsFlushRequest
import session.RequestQueue
import session.SessionManager
import session.SessionRequestQueue
import websocket.WsClosed
import websocket.WsClosing
import websocket.WsConnecting
import websocket.WsDisconnected
import websocket.WsFailed
import websocket.WsOpen
import websocket.WsReconnecting
import java.io.IOException
import java.util.concurrent.ExecutorService

class ChatMain @Throws(IOException::class) constructor(
    @NonNull
    appId: String,
    @NonNull
    applicationStateHandler: AppStateHandler,
    @NonNull
    networkReceiver: NetworkReceiver,
    @NonNull
    connectionHandlerBroadcaster: Broadcaster<ConnectionHandler>,
    @NonNull
    context: ChatContext,
    @NonNull
    eventDispatcher: EventDispatcher,
    @NonNull
    sessionManager: SessionManager,
    @NonNull
    webSocketClient: Connection,
    @NonNull
    currentUserManager: CurrentUserManager,
    @NonNull
    commandFactory: CommandFactory
) : AppStateListener, NetworkListener, CommandProcessor {
    @NonNull
    val context: ChatContext

    @VisibleForTesting
    @NonNull
    val eventDispatcher: EventDispatcher

    @VisibleForTesting
    @NonNull
    val sessionManager: SessionManager

    @NonNull
    private val webSocketClient: Connection

    @NonNull
    private val connectionHandlerBroadcaster: Broadcaster<ConnectionHandler>

    /**
     * Null until the first connect, replaced when a different user connects and cleared by
     * destroyCurrentSession; that is why most callers use safe calls.
     */
    @Nullable
    private var userSession: ConnectionStateManager? = null

    @NonNull
    val currentUserManager: CurrentUserManager

    @NonNull
    val statsCollector: StatsManager

    @NonNull
    private val apiClient: ApiClientImpl

    @NonNull
    private val requestSender: CommandRouter

    @NonNull
    val sessionHandler: RequestQueue

    @NonNull
    private val executor: ExecutorService

    @NonNull
    private val appStateHandler: AppStateHandler

    @NonNull
    val networkReceiver: NetworkReceiver

    @NonNull
    val dbCache: Database2

    @NonNull
    val localCachingManager: ChannelManager

    @NonNull
    private val pollManager: ChannelContext

    init {
        this.appStateHandler = applicationStateHandler
        this.networkReceiver = networkReceiver
        this.connectionHandlerBroadcaster = connectionHandlerBroadcaster
        this.context = context
        this.eventDispatcher = eventDispatcher
        this.sessionManager = sessionManager
        this.webSocketClient = webSocketClient
        this.currentUserManager = currentUserManager

        // Collected stats leave through onStatsFlushed, which sends them over sessionHandler.
        statsCollector = StatsManager(context.applicationContext, this::onStatsFlushed)
        // Prefers the host that a previous successful connect saved under KEY_CURRENT_API_HOST,
        // and otherwise derives the base URL from appId.
        apiClient = ApiClientImpl(
            context,
            LocalCachePreferences.getString("KEY_CURRENT_API_HOST") ?: SdkUtils.buildApiBaseUrl(appId),
            statsCollector
        )
        requestSender = CommandRouter(context, apiClient, webSocketClient, eventDispatcher, commandFactory)
        // Every request made by this class, stats flushes included, goes through this queue
        // wrapped around the router and sessionManager.
        sessionHandler = SessionRequestQueue(context, requestSender, sessionManager)

        executor = ExecutorFactory.createExecutor("scm-dbt")

        context.localCacheConfig.sqlCipherConfig
        Logger.warn(LogCategory.DB, "No SqlcipherConfig. try initialize plain db")
        dbCache = DefaultDatabase()

        // Registering here is what delivers onActive/onInactive and onSleep/onWake to this object.
        appStateHandler.addListener(this)
        networkReceiver.addListener(this)

        // Fills ChatContext's lateinit requestQueue before the managers that share this context
        // are built.
        context.requestQueue = sessionHandler
        localCachingManager = ChannelManager(context, sessionHandler, dbCache, statsCollector)

        pollManager = ChannelContext(context, sessionHandler, localCachingManager)
        // Stores the new ChannelContext back into the context it holds, filling that context's
        // lateinit pollManager.
        pollManager.context.pollManager = pollManager

        // Records as a stat whether local caching was enabled at startup.
        statsCollector.append2(LocalCacheStat(context.isUseLocalCache))

        eventDispatcher.register(sessionHandler)
        eventDispatcher.register(sessionManager)
        eventDispatcher.register(localCachingManager)
        eventDispatcher.register(currentUserManager)

        eventDispatcher.register(statsCollector)

        // Registering this object is how commands reach processCommand.
        eventDispatcher.register(this)
    }

    /**
     * Each new session replaces the request queue's reconnect callback with its own. It stays
     * registered for events until destroyCurrentSession or the different-user branch of connect
     * unregisters it.
     */
    @NonNull
    private fun createUserSession(@NonNull userId: String): ConnectionStateManager {
        val connectionManager = ConnectionStateManager(
            context,
            userId,
            eventDispatcher,
            webSocketClient,
            currentUserManager,
            sessionManager,
            statsCollector,
            connectionHandlerBroadcaster
        )
        sessionHandler.setReconnectCallback(connectionManager::reconnectIfDisconnected)
        eventDispatcher.register(connectionManager)

        return connectionManager
    }

    /**
     * Only ConnectionCommand subtypes are acted on, but completionHandler runs for every command,
     * synchronously, after handling.
     */
    override fun processCommand(cmd: Command, completionHandler: () -> Unit) {
        if (cmd is ConnectionCommand) {
            handleConnectionCommand(cmd)
        }
        completionHandler.invoke()
    }

    /**
     * Logout clears the user and all cached data. Disconnect and stop stop caching with
     * CacheMode.NONE. ClearSession restarts caching with no error, then clears the open-channel
     * cache and runs cleanup. CacheFlush only runs cleanup, and Ignored and Reconnect do nothing.
     */
    private fun handleConnectionCommand(cmd: ConnectionCommand) {
        when (cmd) {
            is LogoutCommand -> {
                handleLogout()
            }
            is DisconnectCommand, StopCommand -> {
                handleDisconnect()
            }
            is ClearSessionCommand -> {
                startLocalCaching(null)
                OpenChannel.clearCache()
                SessionCleanup.cleanup()
            }
            is CacheFlushCommand -> {
                SessionCleanup.cleanup()
            }
            is IgnoredCommand, is ReconnectCommand -> {
            }
        }
    }


    @WorkerThread
    private fun handleDisconnect() {
        // The user id is read only for the log line.
        val userId = if (userSession != null) userSession!!.userId else null
        Logger.debug("handleDisconnect : $userId")
        stopLocalCaching(CacheMode.NONE)
    }

    @WorkerThread
    private fun handleLogout() {
        Logger.debug("handleLogout()")
        // The user and header are cleared only when a session exists; caching is stopped with
        // DB_AND_MEMORY and preferences are cleared in every case.
        if (userSession != null) {
            context.customHeader = ""
            context.currentUser = null
            destroyCurrentSession()
        }
        stopLocalCaching(CacheMode.DB_AND_MEMORY)

        LocalCachePreferences.clearAll()
    }

    /**
     * Converts each Stat to JSON in list order, so three stats give a packet of three objects.
     * They go out as one StatsFlushRequest for userId, and the response is handed to
     * completionHandler.
     */
    @NonNull
    private fun onStatsFlushed(
        @NonNull userId: String,
        @NonNull stats: List<Stat>,
        @NonNull completionHandler: (Response<JsonObject>) -> Unit
    ) {
        val packet = ArrayList<JsonObject>(stats.size)
        stats.forEach { packet.add(it.toJson()) }
        sessionHandler.send(StatsFlushRequest(userId, packet)) { completionHandler(it) }
    }

    private fun setupLocalCachingAndNotify(
        @Nullable user: User?,
        @Nullable apiHost: String?,
        @Nullable e: SendbirdException?,
        @Nullable completionHandler: ConnectCallback?
    ) {
        Logger.info(
            ">> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s",
            context.isUseLocalCache, Log.getStackTraceString(e)
        )

        // The host is saved only when the connect produced a user, so a failed connect leaves
        // nothing saved after connect removed the old value.
        if (user != null && apiHost != null) {
            LocalCachePreferences.putString("KEY_CURRENT_API_HOST", apiHost)
        }

        // With caching off, the callback runs at once on the calling thread.
        if (!context.isUseLocalCache) {
            completionHandler?.onResult(user, e)
            return
        }

        try {
            // startLocalCaching runs off the caller's thread, and the callback fires only after it
            // returns.
            executor.submit {
                startLocalCaching(e)
                completionHandler?.onResult(user, e)
            }
        } catch (exception: Exception) {
            Logger.error(exception)
            completionHandler?.onResult(user, e)
        }
    }

    @VisibleForTesting
    fun destroyCurrentSession() {
        Logger.debug("destroy CSM: $userSession")
        // Unregistering before destroy keeps the dispatcher from handing events to a destroyed
        // manager.
        userSession?.let {
            eventDispatcher.unregister(it)
            it.destroy()
        }
        userSession = null
    }

    fun destroy() {
        connectionHandlerBroadcaster.setDestroyed(true)
        currentUserManager.setDestroyed(true)
        Logger.info("SendbirdChatMain destroy called")
        sessionManager.setSessionListener(null)
        // MEMORY_ONLY is passed here, whereas logout clears with DB_AND_MEMORY.
        stopLocalCaching(CacheMode.MEMORY_ONLY)
        destroyCurrentSession()
        localCachingManager.destroy()
        statsCollector.destroy()
        requestSender.reset()

        eventDispatcher.unregister(this)
        appStateHandler.removeListener(this)
        networkReceiver.removeListener(this)
        // shutdown stops new submissions; later setupLocalCachingAndNotify calls fall into its
        // catch branch.
        executor.shutdown()
        dbCache.close()
    }

    fun disconnect(@Nullable completionHandler: DisconnectHandler?) {
        Logger.info("Disconnect - connectionStateManager exists:" + (userSession != null))
        // The session's handleEvent receives the handler; with no session the handler completes at
        // once.
        if (userSession != null) {
            userSession!!.handleEvent(completionHandler)
        } else {
            completionHandler?.onComplete()
        }
    }

    val connectionState: ConnectionState
        get() {
            val state = userSession?.stateRef?.get()

            // Every websocket state type plus null is listed; having no session counts as CLOSED.
            return when (state) {
                is WsOpen -> ConnectionState.OPEN
                is WsConnecting, is WsReconnecting -> ConnectionState.CONNECTING
                is WsClosing, is WsClosed, is WsDisconnected, is WsFailed, null -> ConnectionState.CLOSED
            }
        }

    override fun onActive() {
        context.isActive = true
        // Cancels the delay timer that onInactive starts.
        userSession?.cancelDelayTimer()
    }

    @WorkerThread
    fun startLocalCaching(@Nullable e: SendbirdException?) {
        Logger.debug("startLocalCachingJobs(), exception: $e, useLocalCache: ${context.isUseLocalCache}, isLoggedOut: ${context.isLoggedOut}")
        Logger.info("startLocalCachingJobs(), exception: " + Log.getStackTraceString(e))
        // Runs only when caching is enabled and a user is set; the connect error, if any, is
        // passed on to the channel manager.
        if (context.isUseLocalCache && !context.isLoggedOut) {
            localCachingManager.startCaching(e)
        }
    }

    override fun onSleep() {
        context.isNetworkActive = false
        // Marks the network inactive and asks the session to disconnect; onWake reverses both.
        userSession?.requestDisconnect()
    }

    @WorkerThread
    fun stopLocalCaching(@NonNull clearCache: CacheMode) {
        Logger.debug("stopLocalCachingJobs(), clearCache: $clearCache")
        localCachingManager.stopCaching(clearCache)
    }

    override fun onWake() {
        context.isNetworkActive = true
        userSession?.requestSessionKey()
    }

    override fun onInactive() {
        context.isActive = false
        userSession?.startDelayTimer()
    }

    /**
     * Synchronized, so concurrent calls take turns choosing among the three branches. In the
     * different-user branch, the swap runs when handleEvent calls the block, which need not happen
     * while this lock is held.
     */
    @AnyThread
    @Synchronized
    fun connect(
        @NonNull userId: String,
        @Nullable sessionKey: String?,
        @Nullable apiHost: String?,
        @Nullable accessToken: String?,
        @Nullable completionHandler: ConnectCallback?
    ) {
        // Drops the saved host before connecting; it is written again only when a connect
        // succeeds.
        LocalCachePreferences.remove2("KEY_CURRENT_API_HOST")
        apiClient.setBaseUrl(apiHost ?: SdkUtils.buildApiBaseUrl(context.appId))

        Logger.info("SendbirdChatMain connect with $userId")
        if (userSession == null) {
            Logger.info("No connected user")
            userSession = createUserSession(userId)
            userSession!!.connectWithSession(sessionKey, accessToken) { user, e ->
                setupLocalCachingAndNotify(user, apiHost, e, completionHandler)
            }
        } else if (userSession!!.userId == userId) {
            Logger.info("Connect with same user $userId")
            userSession!!.connectWithSession(sessionKey, accessToken) { user, e ->
                setupLocalCachingAndNotify(user, apiHost, e, completionHandler)
            }
        } else if (userSession!!.userId != userId) {
            Logger.info("Connect with different user ${userSession?.userId}, $userId")

            val prevSession = userSession
            userSession!!.handleEvent {
                // Detaches the session listener before the old session is unregistered and
                // destroyed.
                sessionManager.setSessionListener(null)

                eventDispatcher.unregister(prevSession!!)
                prevSession.destroy()
                userSession = createUserSession(userId)
                userSession!!.connectWithSession(sessionKey, accessToken) { user, e ->
                    setupLocalCachingAndNotify(user, apiHost, e, completionHandler)
                }
            }
        }
    }

    fun attachAppHandler(@NonNull context: Context, @NonNull handler: AppHandler) {
        localCachingManager.attachHandler(context, handler)
    }

    @NonNull
    fun findLocalCacheHandler(@NonNull identifier: String): LocalCacheHandler {
        return localCachingManager.findHandler(false, identifier)
    }

    @NonNull
    fun getConnectionHandler(@NonNull identifier: String): ConnectionHandler {
        return connectionHandlerBroadcaster[identifier]
    }

    fun addLocalCacheHandler(@NonNull identifier: String, @NonNull handler: LocalCacheHandler) {
        localCachingManager.addHandler(identifier, handler)
    }

    /**
     * isReplace defaults to false; the broadcaster decides what happens when the identifier is
     * already registered.
     */
    fun registerConnectionHandler(
        @NonNull identifier: String,
        @NonNull handler: ConnectionHandler,
        isReplace: Boolean = false
    ) {
        connectionHandlerBroadcaster.register(identifier, handler, isReplace)
    }
}
