/*
 * Holds the process-wide chat session and controls how it is set up, reused and torn down. It also
 * forwards connect, disconnect, user update and handler registration calls to that session. An
 * init call checks the app ID, then reuses the current session when its config matches, or builds
 * new executor, lifecycle and network wiring. A new session is created only when the app ID
 * changes. Database opening and local cache setup run as tasks on the executor, and databaseReady
 * becomes true when setup succeeds, when it falls back to non-cache mode, or at once when caching
 * is off.
 */
package notification

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.annotation.WorkerThread
import app.channel.cache.LocalCacheConfig
import app.channel.cache.withValidDefaults
import app.channel.list.AbtestInteractor
import app.channel.list.InitParams
import app.chat.ChatMain
import app.core2.Either
import app.core2.noop
import app.core2.postIfNotNull
import app.core2.submitSafely
import app.member.User
import app.message.datasource.CacheMode
import app.message.datasource.DatabaseFiles
import app.message.datasource.LocalCachePreferences
import app.session.SessionFactory
import appstate.AppStateHandler
import appstate.NetworkReceiver
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import database.DatabaseListener
import executors.ExecutorFactory
import handlers.AdsResponse
import handlers.BannerAdsItem
import handlers.ChannelHandler
import handlers.ConnectHandler
import handlers.KeyedEntry
import handlers.ResultHandler
import logging.Logger
import net.zetetic.database.sqlcipher.SQLiteDatabaseCorruptException
import org.conscrypt.Conscrypt
import java.security.Provider
import java.security.Security
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * The main class of SendbirdChat.
 */
internal object SendbirdChatMain {
    /**
     * openDatabaseWithCache writes this on the executor thread, and the calling thread reads it
     * after its bounded wait; volatile makes that write visible. It is null before the first
     * successful open and again after closeMain.
     */
    @Volatile
    private var chatMain: ChatMain? = null
    /**
     * Each init that needs new wiring replaces this executor. The old one is stopped with
     * shutdownNow, which drops its queued tasks and interrupts the running one.
     */
    private var executor: ExecutorService? = null
    /**
     * One instance is used for the object's lifetime. Init unregisters it before registering it,
     * so repeated inits leave a single registration. closeMain unregisters it.
     */
    private val lifecycleCallbacks = AppStateHandler()
    /**
     * Kept across inits with the same app ID. When the app ID changes, the old receiver is
     * unregistered and a new one takes its place. closeMain clears it.
     */
    private var networkReceiver: NetworkReceiver? = null
    private var pendingRunnable: Runnable? = null
    private var chatMainFactory = SessionFactory()
    /**
     * Set from the executor thread, so it is volatile. It stays false after a corrupt-database
     * failure. isInitialized needs both this flag and a non-null chatMain.
     */
    @Volatile
    private var databaseReady = false

    /**
     * Synchronized on the object, so consecutive init calls run one at a time until work is handed
     * to the executor. Lifecycle tracking starts only when initInternal returns true and
     * startActive is set. A blank app ID or a failed open leaves tracking off.
     */
    @JvmStatic
    @Synchronized
    fun init(initParams: InitParams, handler: KeyedEntry) {
        val localCacheConfig = initParams.localCacheConfig.withValidDefaults()
        if (initInternal(initParams.copy(localCacheConfig = localCacheConfig), handler)) {
            if (initParams.startActive) lifecycleCallbacks.startTracking()
        }
    }

    // Inserts Conscrypt as the preferred security provider so that TLS 1.3 can be used.
    @WorkerThread
    private fun initConscrypt() {
        Logger.i("initConscrypt")
        try {
            val conscrypt: Provider = Conscrypt.newProvider()
            // insertProviderAt returns the position the provider was placed at, or -1 if a
            // provider with that name is already installed. A repeated init therefore logs -1.
            val insertedAt = Security.insertProviderAt(conscrypt, 1)
            Logger.i("conscrypt inserted at $insertedAt")
        } catch (e: NoClassDefFoundError) {
            println("[SendbirdChat] To enable TLS 1.3, do not exclude conscrypt from your build.gradle")
            Logger.e(e)
        } catch (t: Throwable) {
            println("[SendbirdChat] TLS 1.3 might be disabled for some unknown reason.")
            Logger.e(t)
        }
    }

    /**
     * Returns false only after an early failure has been posted to the handler: a blank app ID, an
     * open that failed or timed out, or no session after opening. Otherwise the handler learns the
     * outcome later.
     */
    private fun initInternal(
        initParams: InitParams,
        handler: KeyedEntry
    ): Boolean {
        Logger.setLogLevel(initParams.logLevel)
        Logger.d("init: $initParams")
        noop()
        initParams.apply {
            Logger.i(
                "context: $context, appId: $appId, useCaching: $useCaching, appVersion: $appVersion, " +
                    "localCacheConfig: $localCacheConfig"
            )
            // isBlank also rejects IDs that hold only whitespace, such as "  ". Returning false
            // skips all wiring.
            if (appId.isBlank()) {
                Logger.w("App ID should contain a valid value.")
                postIfNotNull(handler) {
                    val exception = SendbirdInvalidArgumentsException("App ID should contain a valid value.")
                    Logger.e(exception.message)
                    handler.onFailed(exception)
                }
                return false
            }

            // Both values are read before anything is replaced, so later steps can tell whether
            // the app ID changed. On a first init previousAppId is null, so any app ID counts as
            // changed.
            val previousAppId = chatMain?.context?.appId
            val existingChatMain = chatMain
            // create if it needs new instance, or use existing instance if it's same config and app
            if (existingChatMain == null || !existingChatMain.context.isSameConfig(this)) {
                // It will create a brand new instance or replace the old one
                executor?.shutdownNow()
                executor = ExecutorFactory.singleThread("sbc_cme_${System.currentTimeMillis()}")?.apply {
                    submitSafely { initConscrypt() }
                }

                // Unregistering first keeps the shared callbacks from being registered twice when
                // init runs again. Both calls are skipped if the application context is not an
                // Application.
                val appContext = context.applicationContext
                (appContext as? Application)?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                (appContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // The existing receiver stays with the kept session; it is replaced only with a new session.
                if (appId != previousAppId) networkReceiver?.unregister(appContext)
                // Example: re-init with the same app ID but a new config keeps the registered
                // receiver. Switching from app A to app B unregisters A's receiver and registers a
                // fresh one.
                val receiver = networkReceiver?.takeIf { appId == previousAppId }
                    ?: NetworkReceiver(connectivityManager).apply { register(context) }
                networkReceiver = receiver

                LocalCachePreferences.init(context.applicationContext)

                // The session is rebuilt only when the app ID changes. A changed config with the
                // same app ID keeps the session, and its context is updated below. The open runs
                // on the executor, and the caller waits at most 5 seconds. A timeout or any
                // exception from get is reported with code 800100 and returns false, after the old
                // session has been destroyed and chatMain set to null.
                if (appId != previousAppId) {
                    chatMain?.destroy()
                    chatMain = null
                    try {
                        executor?.submitSafely {
                            openDatabaseWithCache(appId, context, receiver, useCaching, localCacheConfig)
                        }?.get(5, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        postIfNotNull(handler) { onFailed(SendbirdException("SendbirdChatMain initialize failed. ${e.message}", e, 800100)) }
                        return false
                    }
                }

                // chatMain can still be null here, for example when the open task did not assign
                // it or closeMain cleared it. Init then fails with code 800100 instead of going on
                // without a session.
                val currentChatMain = chatMain ?: run {
                    val exception = IllegalStateException(
                        "SendbirdChatMain null. Current init process interrupted from consecutive SendbirdChat.init() call."
                    )
                    postIfNotNull(handler) { onFailed(SendbirdException(exception, 800100)) }
                    return false
                }

                // Applies this call's settings to the current session, whether it was just created
                // or kept because the app ID is unchanged.
                currentChatMain.context.compareAndSetUseLocalCache(useCaching)
                currentChatMain.context.sessionKey = appVersion
                currentChatMain.context.localCacheConfig = localCacheConfig

                if (useCaching) {
                    // SQLCipher is always treated as disabled
                    val sqlCipherEnabled = localCacheConfig.sqlCipherConfig.let { false }

                    // if the encryption setting has changed since it was last saved, clear cached data
                    LocalCachePreferences.getBoolean("KEY_SQLCIPHER_ENABLED")?.let { prev ->
                        if (prev != sqlCipherEnabled) {
                            executor?.submitSafely { logSqlcipherChange(prev, sqlCipherEnabled, initParams) }
                        }
                    }

                    // The saved ID is written only after a successful cache setup, so it names the
                    // app whose data is on disk. Example: saved "A", init with "B" submits
                    // clearOrSetupDatabase before setupLocalCache submits the setup task.
                    val savedAppId = LocalCachePreferences.getString("KEY_CURRENT_APPID")
                    Logger.d("savedAppId: $savedAppId")
                    if (!savedAppId.isNullOrEmpty() && savedAppId != appId) {
                        Logger.e("-- The previous app id and current app id is not matched.")
                        executor?.submitSafely { clearOrSetupDatabase(initParams, currentChatMain) }
                    }

                    // Reset so that isInitialized reports false until setupLocalCacheTask finishes
                    // on the executor.
                    databaseReady = false

                    setupLocalCache(currentChatMain, context, appId, handler)
                } else {
                    // Marked ready at once because no database setup follows. clearCachedData is
                    // then called with no handler. It only clears if the session context reports
                    // caching off; otherwise its guard refuses the call silently.
                    databaseReady = true
                    // this is a fallback to ensure cached data is properly cleared when useCaching == false
                    LocalCachePreferences.clearAll()
                    clearCachedData(context, null)

                    postIfNotNull(handler) { onSucceeded() }
                }
                return true
            }

            // On the reuse path the session and its wiring stay as they are, and only the session
            // key changes. When caching is on and setup is still pending, success is queued on the
            // executor. If there is no executor, or submitSafely yields null, success is posted
            // directly.
            existingChatMain.context.sessionKey = appVersion
            if (useCaching && !isSetupFinished()) {
                executor?.submitSafely { notifyInitSucceeded(handler) }
                    ?: postIfNotNull(handler) { handler.onSucceeded() }
            } else {
                postIfNotNull(handler) { handler.onSucceeded() }
            }
        }

        return true
    }

    private fun notifyInitSucceeded(handler: KeyedEntry) {
        postIfNotNull(handler) { handler.onSucceeded() }
    }

    /**
     * Runs on the executor. It deletes the database files and resets preferences through
     * clearCachedDataBlocking, and returns that error or null.
     */
    private fun logSqlcipherChange(prev: Boolean?, current: Boolean, initParams: InitParams): SendbirdException? {
        Logger.d("SqlcipherConfig has changed. Use sqlcipher:$prev -> $current. Clear cached data and re-initialize db.")
        return clearCachedDataBlocking(initParams.context)
    }

    /**
     * If an earlier setup already finished, the session stops DB and memory caching and all
     * preferences are cleared. Otherwise the database files are deleted through
     * clearCachedDataBlocking. The return type is Any? because the two branches return different
     * types.
     */
    private fun clearOrSetupDatabase(initParams: InitParams, currentChatMain: ChatMain): Any? {
        Logger.v("isDatabaseSetupFinished: $databaseReady")
        return if (databaseReady) {
            currentChatMain.stopLocalCaching(CacheMode.DB_AND_MEMORY)
            LocalCachePreferences.clearAll()
        } else {
            clearCachedDataBlocking(initParams.context)
        }
    }

    /**
     * Returns the handler registered under the given identifier, or null if the identifier is empty.
     */
    @JvmStatic
    fun getCachedChannel(identifier: String): ChannelHandler? {
        // getChatMain throws when no session exists, so an empty identifier is the only call that
        // returns without throwing before init.
        return if (identifier.isEmpty()) null else getChatMain().findLocalCacheHandler(identifier)
    }

    /**
     * Returns the handler registered under the given identifier, or null if the identifier is empty.
     */
    @JvmStatic
    fun getCachedUser(identifier: String): AdsResponse? {
        if (identifier.isEmpty()) return null

        return getChatMain().getConnectionHandler(identifier)
    }

    /**
     * Sets whether the app is in the foreground.
     */
    @JvmStatic
    fun setForeground(isForeground: Boolean) {
        // The foreground flag is stored first. On foreground, the session becomes active only if
        // the callbacks then report foreground. Going to background always sets it inactive.
        // getChatMain throws when no session exists.
        lifecycleCallbacks.setForeground(isForeground)
        if (isForeground) {
            getChatMain().context.isActive = lifecycleCallbacks.isForeground
        } else {
            getChatMain().context.isActive = false
        }
    }

    /**
     * Queues the setup task. If there is no executor, or submitSafely yields null, the handler
     * gets onFailed with code 800100 and databaseReady stays false.
     */
    private fun setupLocalCache(
        chatMain: ChatMain,
        context: Context,
        appId: String,
        handler: KeyedEntry
    ) {
        Logger.i("setupLocalCache")
        executor?.submitSafely {
            this.setupLocalCacheTask(chatMain, context, appId, handler)
        } ?: postIfNotNull(handler) {
            onFailed(
                SendbirdException(
                    IllegalStateException(
                        "ChatMainExecutor is disabled. Current init process interrupted from consecutive SendbirdChat.init() call."
                    ),
                    800100
                )
            )
        }
    }

    /**
     * Blocks the executor thread. attachAppHandler reports through the listener, and the latch is
     * released only by onCompleted. If 60 seconds pass without it, an exception with code 800700
     * goes to the catch below, which switches to non-cache mode.
     */
    private fun setupLocalCacheTask(
        chatMain: ChatMain,
        context: Context,
        appId: String,
        handler: KeyedEntry
    ) {
        try {
            val dbLatch = CountDownLatch(1)
            chatMain.attachAppHandler(context.applicationContext, object : DatabaseListener {
                override fun onStarted() = Logger.v(">> SendbirdChat database onStarted")

                override fun onOpened() = Logger.v(">> SendbirdChat database has been opened")

                override fun onUpgrade(oldVersion: Int, newVersion: Int) {
                    Logger.v(">> onUpgrade, oldVersion=$oldVersion, newVersion=$newVersion")
                    // An upgrade is reported to the handler as onDatabaseOpened; the other
                    // callbacks only log.
                    postIfNotNull(handler) { onDatabaseOpened() }
                }

                override fun onCreate() = Logger.v(">> SendbirdChat database onCreate")

                override fun onCompleted() {
                    Logger.v(">> SendbirdChat database onCompleted")
                    dbLatch.countDown()
                }
            })
            val initDbTimeoutSeconds = 60L
            if (!dbLatch.await(initDbTimeoutSeconds, TimeUnit.SECONDS)) {
                throw SendbirdException(
                    "Db initialize took more than $initDbTimeoutSeconds seconds.",
                    800700
                )
            }
            // Written only after the database completed, so the next init can compare the saved
            // app ID and encryption flag with its own.
            LocalCachePreferences.putString("KEY_CURRENT_APPID", appId)
            LocalCachePreferences.putBoolean(
                "KEY_SQLCIPHER_ENABLED",
                chatMain.context.localCacheConfig.sqlCipherConfig.let { false }
            )

            // The session is marked initialized before success reaches the handler.
            databaseReady = true
            postIfNotNull(handler) { onSucceeded() }
        } catch(t: Throwable) {
            // A corrupt database closes the whole session and leaves databaseReady false, so init
            // must be called again. Any other error keeps the session but turns caching off.
            if (t is SQLiteDatabaseCorruptException) {
                closeMain()
                Logger.e("++ SQLiteDatabaseCorruptException occurred. It's highly likely that the password was wrong:\n${Log.getStackTraceString(t)}")
                postIfNotNull(handler) { onFailed(SendbirdException(t, 800700)) }
            } else {
                Logger.e("++ Changing to useLocalCache=false mode from exception:\n${Log.getStackTraceString(t)}")
                chatMain.context.compareAndSetUseLocalCache(false)
                // databaseReady is still false, so isInitialized is false and clearCachedData's
                // guard lets the clear run. notifyInitError runs when the clear finishes.
                this.clearCachedData(context) { notifyInitError(handler, t, it) }
            }
        }
    }

    private fun notifyInitError(handler: KeyedEntry, t: Throwable, result: SendbirdException?) {
        // init error is handled with non-cache mode
        databaseReady = true
        postIfNotNull(handler) { onFailed(SendbirdException(t, 800700)) }
    }

    /**
     * Registers the handler under the given identifier. An empty identifier is ignored.
     */
    @JvmStatic
    fun getChannel(identifier: String, handler: ChannelHandler) {
        Logger.v("id: $identifier, handler: $handler")
        // An empty identifier returns before getChatMain, so it never throws, even without a
        // session.
        if (identifier.isEmpty()) return
        getChatMain().addLocalCacheHandler(identifier, handler)
    }

    /**
     * Registers the handler under the given identifier. An empty identifier is ignored.
     */
    @JvmStatic
    fun getUser(identifier: String, handler: AdsResponse) {
        Logger.v("id: $identifier, handler: $handler")
        if (identifier.isEmpty()) return

        getChatMain().registerConnectionHandler(identifier, handler)
    }

    /**
     * Clears the cached data on a background thread.
     * Fails if the SDK is already initialized with local caching enabled.
     *
     * @param context This should not be null.
     */
    @JvmStatic
    fun clearCachedData(context: Context, handler: ResultHandler?) {
        Logger.i("clearCachedData(). initialized: ${isInitialized()}, useCache: ${chatMain?.context?.isUseLocalCache}")
        // Example: after a cached init has finished, isInitialized is true and the cache is in
        // use, so the call is refused with code 800700. Before init, or with caching off, it goes
        // ahead.
        if (isInitialized() && getChatMain().context.isUseLocalCache) {
            Logger.e("clearCachedData() should be called before initializing the SDK.")
            postIfNotNull(handler) {
                onResult(SendbirdException("clearCachedData() should be called before initializing the SDK.", 800700))
            }
            return
        }

        // Each call gets a fresh executor. Calling shutdown after submit lets the queued clear
        // finish and then ends the thread.
        val executor = ExecutorFactory.singleThread("sb_ccm")

        executor.submit { clearCachedDataTask(context, handler) }
        executor.shutdown()
    }

    private fun clearCachedDataTask(context: Context, handler: ResultHandler?) {
        val exception = clearCachedDataBlocking(context)
        postIfNotNull(handler) { onResult(exception) }
    }

    /**
     * Connects with the given user id. The handler is notified with the user or the error.
     */
    @JvmStatic
    fun connect(userId: String, accessToken: String?, handler: ConnectHandler?) {
        this.connect(userId, accessToken, nickname = null, profileUrl = null, handler)
    }

    /**
     * Connects with the given user id. The handler is notified with the user or the error.
     *
     * @param userId This should not be empty.
     */
    @JvmStatic
    fun connect(userId: String, accessToken: String?, nickname: String?, profileUrl: String?, handler: ConnectHandler?) {
        Logger.v("-- isInitialized=${isInitialized()}")
        // A missing init throws to the caller instead of reaching the handler. isInitialized also
        // needs databaseReady, so connecting while cache setup is still running throws too.
        if (!isInitialized()) {
            Logger.w("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")
            throw RuntimeException("SendbirdChat instance hasn't been initialized.")
        }
        // An empty userId is reported as onConnected with a null user.
        if (userId.isEmpty()) {
            postIfNotNull(handler) {
                val exception = SendbirdInvalidArgumentsException("userId is empty.")
                Logger.e(exception.message)
                onConnected(null, exception)
            }
            return
        }
        getChatMain().connect(userId, accessToken, nickname, profileUrl) { user, exception -> notifyConnected(handler, user, exception) }
    }

    private fun notifyConnected(
        handler: ConnectHandler?,
        user: User?,
        exception: SendbirdException?
    ) {
        postIfNotNull(handler) { onConnected(user, exception) }
    }

    /**
     * Disconnects from Sendbird server.
     */
    @JvmStatic
    fun disconnect(handler: BannerAdsItem?) {
        // Throws when no session exists. The handler is notified only from the session's
        // disconnect callback.
        getChatMain().disconnect { notifyDisconnected(handler) }
    }

    private fun notifyDisconnected(handler: BannerAdsItem?) {
        postIfNotNull(handler) { onDisconnected() }
    }

    /**
     * Updates current user information.
     */
    @JvmStatic
    fun updateUserInfo(params: AbtestInteractor, handler: ResultHandler?) {
        // The handler receives only the exception passed to the update callback.
        getChatMain().currentUserManager.updateUser(params.copy()) { exception -> notifyUpdateError(handler, exception) }
    }

    private fun notifyUpdateError(handler: ResultHandler?, exception: SendbirdException?) {
        postIfNotNull(handler) { onResult(exception) }
    }

    @WorkerThread
    internal fun clearCachedDataBlocking(context: Context): SendbirdException? {
        Logger.v("clearCachedDataBlocking")

        // Database caching is stopped and its cache closed before the files are deleted. With no
        // session, only the files and preferences are handled. On any throwable the cache is
        // closed again and the error is returned.
        val result: Either<Boolean, SendbirdException> = try {
            chatMain?.apply {
                stopLocalCaching(CacheMode.DB_ONLY)
                dbCache.close()
            }
            val deleted = DatabaseFiles.deleteDatabase(context)
            LocalCachePreferences.resetPreservingKeys()
            Either.Left(deleted)
        } catch (t: Throwable) {
            Logger.v("Exception in deleting database. %s", Log.getStackTraceString(t))
            chatMain?.dbCache?.close()

            Either.Right(SendbirdException(t))
        }

        // Example: if deleteDatabase returns false, the result is a "Failed to clear cached data."
        // error with code 800700; if it returns true, the result is null.
        return when (result) {
            is Either.Left -> if (result.value) {
                null
            } else SendbirdException("Failed to clear cached data.", 800700)
            is Either.Right -> result.value
        }
    }

    /**
     * The context is read from chatMain after destroy but before chatMain is set to null, because
     * it is needed to unregister the callbacks and the receiver. Clearing both fields afterwards
     * makes requireMain throw and makes the next init build a new session.
     */
    internal fun closeMain() {
        chatMain?.destroy()
        chatMain?.context?.applicationContext?.let { context ->
            (context as? Application)?.unregisterActivityLifecycleCallbacks(getLifecycleCallbacks())
            networkReceiver?.unregister(context)
        }
        networkReceiver = null
        chatMain = null
    }

    private fun openDatabaseWithCache(
        appId: String,
        context: Context,
        networkReceiver: NetworkReceiver,
        useCaching: Boolean,
        localCacheConfig: LocalCacheConfig
    ) {
        // Runs on the executor thread. Because chatMain is volatile, the waiting init thread sees
        // the new session once get returns.
        chatMain = chatMainFactory.createSession(
            appId,
            context.applicationContext,
            lifecycleCallbacks,
            networkReceiver,
            useCaching,
            localCacheConfig
        )
    }

    @JvmStatic
    internal fun isInitialized(): Boolean {
        // Both checks are needed because a session can exist while cache setup is still running.
        return chatMain != null && databaseReady
    }

    internal fun isSetupFinished(): Boolean {
        return databaseReady
    }

    @JvmSynthetic
    internal fun requireMain(logEnabled: Boolean = true): ChatMain {
        val main = chatMain ?: run {
            Logger.w("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")
            throw RuntimeException("SendbirdChat instance hasn't been initialized.")
        }
        if (!databaseReady && logEnabled) {
            Logger.w("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")
        }
        return main
    }

    internal fun getLifecycleCallbacks(): AppStateHandler {
        return lifecycleCallbacks
    }

    @JvmStatic
    internal fun getCurrentUser(): User? {
        return requireMain().context.currentUser
    }

    @JvmStatic
    internal fun getCacheSize(context: Context): Long {
        // Reads the size from the database files directly, so it works without a session.
        return DatabaseFiles.getDatabaseSize(context)
    }

    @JvmStatic
    internal fun getConnectionState(): ConnectionState {
        // Returns CLOSED instead of throwing while not initialized, including while cache setup is
        // still running.
        return if (!isInitialized()) {
            ConnectionState.CLOSED
        } else {
            getChatMain().connectionState
        }
    }

    @JvmStatic
    fun getVersion(): String = "4.6.0"

    fun getPendingRunnable() = pendingRunnable

    internal fun getChatMain() = requireMain()
}
