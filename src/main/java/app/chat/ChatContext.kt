/*
 * Holds the configuration and mutable session state that the chat runtime shares: app id,
 * local-cache flag and config, current user, session key, activity and network flags, and the
 * pieces of the user agent. Most fields get their first values in the init block at the end, after
 * the declarations. The two lateinit collaborators, pollManager and requestQueue, are set from
 * outside after construction, and reading either one earlier throws
 * UninitializedPropertyAccessException.
 */
package app.chat

import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.channel.cache.LocalCacheConfig
import app.channel.list.InitParams
import app.channel2.ChannelContext
import app.member.User
import app.stats.DeviceInfo2
import handler.ConnectionConfig
import handler.ConnectionHandler
import lifecycle.ListenerRegistry
import logging.Logger
import notification.UserInfo
import session.Compression
import session.PreferenceStore
import session.RequestQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ChatContext(

    @NonNull
    val appId: String,
    useLocalCache: Boolean,
    @NonNull
    var localCacheConfig: LocalCacheConfig,
    @NonNull
    val applicationContext: Context,
    @NonNull
    val connectionHandlerBroadcaster: ListenerRegistry<ConnectionHandler>,
    var isActive: Boolean,
) {
    /**
     * Seeded from the constructor parameter of the same name in init; kept atomic so
     * compareAndSetUseLocalCache can flip it in one step.
     */
    private val useLocalCache: AtomicBoolean
    val sdkVersion: String
    val osVersion: String
    /**
     * Each entry adds one "/"-separated segment after the core segment in buildUserAgent, in the
     * map's iteration order, which can differ from insertion order.
     */
    private val userAgentParts: ConcurrentHashMap<Module, String>

    val isInitialized: Boolean = false

    /**
     * Derived only from currentUser, so setting currentUser to null is what makes this report
     * logged out.
     */
    val isLoggedOut: Boolean
        get() = currentUser == null

    val isUseLocalCache: Boolean
        get() = useLocalCache.get()

    @NonNull
    var eventQueue: DeviceInfo2

    @NonNull
    val compression: Compression

    @NonNull
    var cacheExpiry: Long

    @Nullable
    var currentUser: User? = null

    @Nullable
    var connectionInfo: UserInfo? = null

    @NonNull
    var customHeader: String = ""

    @NonNull
    val preferenceStore: PreferenceStore

    @NonNull
    val stopped: AtomicBoolean

    /**
     * Starts with "Android/" plus the core module value for sdkVersion, then appends one "/key
     * value" segment per userAgentParts entry. An empty map leaves just "Android/<core>".
     */
    @NonNull
    fun buildUserAgent(): String {
        val sb = StringBuilder("Android")
        sb.append("/").append(Module.Core.getValue(sdkVersion))

        for ((key, value) in userAgentParts) {
            sb.append("/").append(key.getValue(value))
        }

        return sb.toString()
    }

    @Nullable
    var sessionKey: String? = null

    var isNetworkActive = true

    @Nullable
    val config: ConnectionConfig? = null

    val isAutoReconnect = true

    @NonNull
    val requestBuffer: TaskDispatcher

    @NonNull
    lateinit var pollManager :ChannelContext

    lateinit var requestQueue : RequestQueue



    /**
     * True only when appId, the cache flag and the cache config all match; the config comparison
     * uses LocalCacheConfig's equals.
     */
    fun isSameConfig(@NonNull initParams: InitParams): Boolean {
        return if (initParams.appId == appId
            && initParams.isUseLocalCache == isUseLocalCache
            && initParams.localCacheConfig == localCacheConfig
        ) {
            Logger.debug("Same appId($appId) & useCaching value($isUseLocalCache) & localCacheConfig($localCacheConfig).")
            true
        } else {
            false
        }
    }

    /**
     * Succeeds only when the flag actually changes: with the flag false, passing true returns
     * true, and a second call with true returns false and leaves the flag as it is.
     */
    fun compareAndSetUseLocalCache(useLocalCache: Boolean): Boolean {
        return this.useLocalCache.compareAndSet(!useLocalCache, useLocalCache)
    }

    init {
        this.requestBuffer = TaskDispatcher()
        this.compression = Compression.GZIP

        this.preferenceStore =
            PreferenceStore(applicationContext)
        this.userAgentParts = ConcurrentHashMap()
        this.osVersion = Build.VERSION.SDK_INT.toString()

        // Starts at the largest possible Long value.
        this.cacheExpiry = java.lang.Long.MAX_VALUE

        this.eventQueue = DeviceInfo2()
        this.useLocalCache = AtomicBoolean(useLocalCache)

        this.stopped = AtomicBoolean(false)

        this.sdkVersion = "4.6.0"
    }
}
