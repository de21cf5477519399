/*
 * Manages channel sync for the local cache, driven by startSync, stopSync and reconnects, with
 * every piece of progress kept in LocalCachePreferences so a new instance can resume. Each order
 * must first be registered through createChannelSync, because startSync only walks channelSyncs.
 * For each registered order, one single-use executor runs the query sync and another runs the
 * changelogs sync. Both feed onChannelsSynced, which rewrites that order's persisted URL set. When
 * the first query sync finishes, setSyncCompleted writes the completion flag and the order,
 * deletes the URL keys and disposes every query sync.
 */
package app.channel.broadcast

import android.util.Log
import androidx.annotation.AnyThread
import app.channel.list.ChangeLogsParams
import app.channel.list.ChannelListQuery
import app.chat.ChatContext
import app.core2.CollectionUtils
import app.core2.RandomStrings
import app.message.datasource.ChannelDataSource
import app.message.datasource.LocalCachePreferences
import callback.ChangeLogsCallback
import channel.query.ChannelOrder
import channel.query.GroupChannelListQuery
import chat.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import executor.ExecutorFactory
import handler.ConnectionHandler
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import logging.LogCategory
import logging.Logger
import sync.ChannelChangeLogsResult
import sync.ChannelChangeLogsSync
import sync.ChannelSync
import sync.ChannelSyncResult

/**
 * Coordinates channel list sync and changelogs sync per [ChannelOrder] for
 * the local cache.
 *
 * The work itself is delegated to [ChannelSync] and [ChannelChangeLogsSync];
 * this class schedules them, persists their sync tokens, and keeps the
 * synced channel urls per order until the initial sync completes.
 *
 * Once one order's channel list sync finishes, sync is marked complete and
 * that order is stored as the fastest completed order. Later starts only
 * run changelogs sync for that order.
 */
class ChannelSyncManager internal constructor(
  context: ChatContext,
  channelManager: ChannelManager,
  channelDataSource: ChannelDataSource,
) : SyncController {

  /**
   * Called from the query sync executor thread: once per result page, or once when the sync throws
   * a SendbirdException.
   */
  interface ChannelSyncListener {
    fun onSyncResult(channelSync: ChannelSync, syncResult: ChannelSyncResult)
    fun onSyncInterrupted(channelSync: ChannelSync, e: SendbirdException)
  }

  /**
   * Called from the changelogs executor thread: once per changelogs result, before its token is
   * saved, or once on a SendbirdException.
   */
  interface ChangelogsListener {
    fun onChangelogsResult(channelOrder: ChannelOrder, changeLogsResult: ChannelChangeLogsResult)
    fun onChangelogsInterrupted(channelOrder: ChannelOrder, exception: SendbirdException)
  }

  private val context: ChatContext
  private val channelManager: ChannelManager
  private val channelDataSource: ChannelDataSource
  /**
   * Lets this instance remove its own connection handler by id; the same id is used each time
   * startSync registers the handler.
   */
  private val handlerId: String
  private var syncListener: ChannelSyncListener? = null
  private var changelogsListener: ChangelogsListener? = null
  /**
   * Holds one ChannelSync per order; an entry is replaced only while the current one is not
   * running, and stopQuerySync empties the map.
   */
  private val channelSyncs: MutableMap<ChannelOrder, ChannelSync>
  /**
   * An order keeps its entry from the moment its changelogs sync is created until that task
   * finishes or fails to submit, so startChangelogsSync can skip an order that is still pending.
   */
  private val changelogSyncs: MutableMap<ChannelOrder, ChannelChangeLogsSync>

  // Synced channel urls per order, persisted until the initial sync completes.
  private val syncedUrls: MutableMap<ChannelOrder, MutableSet<String>>
  /**
   * Orders whose query sync was submitted and has not reached its finally block; startSync checks
   * it together with ChannelSync.isRunning to avoid starting a query sync twice.
   */
  private val runningOrders: MutableSet<ChannelOrder?>
  /**
   * Minimum page size for sync queries: buildSyncQuery takes max(query.limit, 40), so a limit of
   * 20 becomes 40 and a limit of 100 stays 100.
   */
  private val syncLimit: Int

  init {
    this.context = context
    this.channelManager = channelManager
    this.channelDataSource = channelDataSource
    handlerId = "CSM_CONNECTION_HANDLER_ID_" + RandomStrings.randomAlphanumeric()
    syncLimit = 40
    channelSyncs = ConcurrentHashMap<ChannelOrder, ChannelSync>()
    changelogSyncs = ConcurrentHashMap<ChannelOrder, ChannelChangeLogsSync>()
    syncedUrls = ConcurrentHashMap<ChannelOrder, MutableSet<String>>()
    runningOrders = LinkedHashSet<ChannelOrder?>()
    // Runs at construction so that persisted URL sets exist before the first onChannelsSynced
    // call, which ignores orders that have no set.
    loadSyncedChannelUrls()
  }

  /**
   * Restores the persisted synced channel urls per order while the initial
   *     sync is not complete.
   */
  private fun loadSyncedChannelUrls() {
    // setSyncCompleted deletes the URL keys when it sets the flag, so once sync is complete there
    // is nothing to restore.
    if (isSyncCompleted()) {
      Logger.log(LogCategory.CHANNEL_SYNC, "Not loading any synced channel urls. sync is already complete.")
      return
    }
    var lastMessageUrlsString: String? = LocalCachePreferences.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
    // An empty stored string counts as absent, because splitting "" gives a list holding one empty
    // string, which would become a fake URL.
    if (lastMessageUrlsString != null && lastMessageUrlsString.isEmpty()) lastMessageUrlsString = null
    if (lastMessageUrlsString != null) {
      // Only three orders are restored. Through SyncTokenKeys, any order other than last message
      // and alphabetical writes to the chronological key, so those orders share one stored set.
      val lastMessageUrls = lastMessageUrlsString.split(",")
      Logger.logError(LogCategory.CHANNEL_SYNC, "last message : " + lastMessageUrls.joinToString(
        prefix = "[",
        postfix = "]"
      ))
      syncedUrls.put(ChannelOrder.LATEST_LAST_MESSAGE, lastMessageUrls.toMutableSet())
    }

    var chronologicalUrlsString: String? = LocalCachePreferences.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
    if (chronologicalUrlsString != null && chronologicalUrlsString.isEmpty()) chronologicalUrlsString = null
    if (chronologicalUrlsString != null) {
      val chronologicalUrls = chronologicalUrlsString.split(",")
      Logger.logError(LogCategory.CHANNEL_SYNC, "chronological : " + chronologicalUrls.joinToString(
        prefix = "[",
        postfix = "]"
      ))
      syncedUrls.put(ChannelOrder.CHRONOLOGICAL, chronologicalUrls.toMutableSet())
    }

    var alphabetUrlsString: String? = LocalCachePreferences.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    if (alphabetUrlsString != null && alphabetUrlsString.isEmpty()) alphabetUrlsString = null
    if (alphabetUrlsString != null) {
      val alphabetUrls = alphabetUrlsString.split(",")
      Logger.logError(LogCategory.CHANNEL_SYNC, "alpha: " + alphabetUrls.joinToString(
        prefix = "[",
        postfix = "]"
      ))
      syncedUrls.put(ChannelOrder.CHANNEL_NAME_ALPHABETICAL, alphabetUrls.toMutableSet())
    }
  }

  /**
   * Only a successful reconnect restarts sync; the other connection events do nothing here.
   */
  private fun registerConnectionHandler() {
    context.connectionHandlerBroadcaster.addHandler(handlerId, object : ConnectionHandler {
      override fun onConnected(userId: String) {}

      override fun onReconnectSucceeded() {
        startSync()
      }

      override fun onDisconnected(userId: String) {}

      override fun onReconnectStarted() {}

      override fun onReconnectFailed() {}
    }, true)
  }

  private fun unregisterConnectionHandler() {
    context.connectionHandlerBroadcaster.removeHandler(handlerId)
  }

  fun isSyncCompleted(): Boolean {
    // An absent flag counts as not complete, so a fresh install runs the full query sync path.
    return LocalCachePreferences.getBoolean("KEY_CHANNEL_SYNC_COMPLETE") ?: false
  }

  /**
   * Adds [channels] and removes [deletedChannelUrls] from the synced url set
   *     of [channelOrder] and persists it, while sync is not complete.
   */
  @Synchronized
  fun onChannelsSynced(
    channelOrder: ChannelOrder,
    channels: List<GroupChannel>?,
    deletedChannelUrls: List<String>?
  ) {
    // After completion no URLs are tracked, and the persisted URL keys are already gone.
    val syncDone = isSyncCompleted()
    Logger.log(
      LogCategory.CHANNEL_SYNC,
      "syncDone: " + syncDone + ", order : " + channelOrder + ", added : " + (channels?.size
        ?: -1) + ", deleted : " + (deletedChannelUrls?.size ?: -1)
    )
    if (syncDone) {
      return
    }
    // Tracks only orders that already have a set, loaded at construction or created by
    // startQuerySync. After stopQuerySync clears syncedUrls, calls are dropped until a query sync
    // starts again.
    val urls = syncedUrls.get(channelOrder) ?: return

    // The set collapses duplicates, so a channel that is synced twice is stored once.
    channels?.forEach {
      urls.add(it.url)
    }

    // Removal runs after the additions, so a URL that is both added and deleted in one call ends
    // up absent.
    if (deletedChannelUrls?.isNotEmpty() == true) {
      urls.removeAll(deletedChannelUrls)
    }

    // The whole set is rewritten on every call, not appended to.
    LocalCachePreferences.putString(SyncTokenKeys.getSyncedUrlsKey(channelOrder), CollectionUtils.joinIds(urls))
  }

  /**
   * Last changelogs token saved for [channelOrder].
   */
  private fun getChangelogToken(channelOrder: ChannelOrder): String? {
    // Null when no token was ever saved; after clearToken it holds the empty string saved there.
    return LocalCachePreferences.getString(SyncTokenKeys.getChangelogTokenKey(channelOrder))
  }

  private fun saveChangelogToken(channelOrder: ChannelOrder, token: String) {
    LocalCachePreferences.putString(SyncTokenKeys.getChangelogTokenKey(channelOrder), token)
  }

  private fun getSyncedToken(channelOrder: ChannelOrder): String? {
    // Token saved after each non-empty query sync page; buildSyncQuery reads it so a rebuilt sync
    // resumes from it.
    return LocalCachePreferences.getString(SyncTokenKeys.syncedTokenKey(channelOrder))
  }

  private fun saveSyncedToken(channelOrder: ChannelOrder, token: String) {
    LocalCachePreferences.putString(SyncTokenKeys.syncedTokenKey(channelOrder), token)
  }

  /**
   * Starts query sync and changelogs sync for each registered order, or only
   * changelogs sync for the fastest completed order once sync is complete.
   */
  @AnyThread
  @Synchronized
  override fun startSync() {
    val tag = LogCategory.CHANNEL_SYNC
    Logger.log(tag, ">> ChannelSyncManager::startChannelSync()")

    // stopSync also removes the connection handler, so while the cache or sync is disabled a
    // reconnect cannot restart sync.
    if (!context.isUseLocalCache || syncDisabled) {
      // disabled
      stopSync()
      return
    }
    if (context.isLoggedOut) {// block starting sync if user is not connected
      Logger.log(tag, "-- return (A user is not exists. Connection must be made first.)")
      stopSync()
      return
    }

    // Registered before work starts, so a reconnect during or after this run calls startSync
    // again.
    registerConnectionHandler()

    val fastestOrder = getFastestCompletedOrder()

    // If the flag is set but no order is stored, the else branch runs. There startQuerySync
    // returns at once because sync is complete, so only changelogs syncs start, one for each
    // registered order.
    if (isSyncCompleted() && fastestOrder != null) {
      // resuming changelogs sync from the last changelogs token
      startChangelogsSync(fastestOrder)
    } else {
      // Only orders registered through createChannelSync are visited; with an empty map, nothing
      // starts.
      for ((channelOrder, channelSync) in channelSyncs.entries) {
        Logger.log(tag, "order: " + channelOrder + ", channelSync running: " + channelSync)
        // A query sync is skipped only when the order is marked running and its ChannelSync also
        // reports running; if either is false, it starts again.
        if (!(runningOrders.contains(channelOrder) && channelSync.isRunning)) {
          startQuerySync(channelSync, channelOrder)
        }
        // Runs for each order even when its query sync was skipped; startChangelogsSync itself
        // skips an order whose changelogs sync is still pending.
        startChangelogsSync(channelOrder)
      }
    }
  }

  /**
   * Returns the internal map itself, not a copy, so changes made by a caller change what
   * onChannelsSynced tracks.
   */
  fun getSyncedUrlsByOrder(): MutableMap<ChannelOrder, MutableSet<String>> {
    return syncedUrls
  }

  private fun getFastestCompletedOrder(): ChannelOrder? {
    val orderValue = LocalCachePreferences.getInt("KEY_FASTEST_COMPLETED_ORDER")
    // A missing preference gives null, which makes startSync take the full sync path.
    return if (orderValue == null) null else ChannelOrder.fromValue(orderValue.toInt())
  }

  /**
   * Stops query sync and changelogs sync and removes the connection handler.
   */
  @AnyThread
  @Synchronized
  override fun stopSync() {
    Logger.log(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopChannelSync(). sync done: " + isSyncCompleted())

    // Clears only the in-memory URL sets; the persisted URL keys stay and are loaded again by the
    // next instance until sync completes.
    stopQuerySync()
    stopChangelogsSync()

    unregisterConnectionHandler()
  }

  @AnyThread
  private fun startQuerySync(channelSync: ChannelSync, channelOrder: ChannelOrder) {
    val tag = LogCategory.CHANNEL_SYNC
    Logger.log(tag, ">> ChannelSyncManager::startQuerySync() order=" + channelOrder + ". syncCompleted: " + isSyncCompleted())
    // Once any order has completed, no order runs a query sync again.
    if (isSyncCompleted()) {
      return
    }
    // Creates an empty set so that onChannelsSynced records this order's pages instead of dropping
    // them.
    if (!syncedUrls.containsKey(channelOrder)) {
      syncedUrls.put(channelOrder, HashSet<String>())
    }

    runningOrders.add(channelOrder)

    // A new executor is made for this one task and shut down in the finally block right after the
    // task is submitted.
    val bfe = ExecutorFactory.createExecutor("csm-cse")

    try {
      bfe.submit(Runnable {
        try {
          // The callback runs once per result page. An empty page neither updates URLs nor saves a
          // token, but it still reaches the listener.
          channelSync.run { syncResult: ChannelSyncResult ->
            if (syncResult.list.isNotEmpty()) {
              // URLs are recorded before the token is saved, so a resumed sync never starts past
              // pages whose URLs were not recorded.
              onChannelsSynced(channelOrder, syncResult.list, null)
              // save the last sync token. it will be used when the sync resume
              saveSyncedToken(channelOrder, syncResult.token)
            }

            syncListener?.onSyncResult(channelSync, syncResult)
          }

          // Reached only when run returns without a SendbirdException. The first order to get here
          // marks sync complete and, through stopQuerySync, disposes the query syncs of the other
          // orders.
          setSyncCompleted(channelOrder)
          Logger.log(tag, "channelSync done: " + channelOrder)
        } catch (e: SendbirdException) {
          Logger.log(tag, "channelSync interrupted: " + channelOrder + ", e: " + Log.getStackTraceString(e))

          syncListener?.onSyncInterrupted(channelSync, e)
        } finally {
          // Runs under the manager's lock whether the sync finished or failed. It registers a
          // fresh ChannelSync built with the saved token, even after completion has emptied
          // channelSyncs, so a later startSync resumes from that token.
          synchronized(this@ChannelSyncManager) {
            // register a fresh sync for this order
            createChannelSync(channelSync.query)
            runningOrders.remove(channelOrder)
          }
        }
      })
    } catch (e: Exception) {
      // If submitting fails, the same cleanup runs as in the task's finally block, so the order is
      // not left marked running.
      Logger.logError(tag, "submit channelSync for " + channelOrder + " error: " + Logger.stackTraceString(e) + ".")
      createChannelSync(channelSync.query)
      runningOrders.remove(channelOrder)
    } finally {
      bfe.shutdown()
    }
  }

  /**
   * Disposes all channel syncs and clears the synced urls and running orders.
   */
  @AnyThread
  private fun stopQuerySync() {
    Logger.log(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopQuerySync(). sync done: " + isSyncCompleted())
    // Each sync is disposed before the map is cleared, so no running query sync is dropped without
    // being stopped.
    for (channelSync in channelSyncs.values) {
      channelSync.dispose()
    }
    channelSyncs.clear()
    // Only the in-memory sets are cleared here; setSyncCompleted removes the persisted keys
    // itself.
    syncedUrls.clear()
    runningOrders.clear()
  }

  /**
   * Construct a channel list sync query set with the processed query for the channel
   * list query content & paging system.
   *
   * @param query configuring query for the local cache sync
   * @return query set of sync query, differ from the requester query
   */
  private fun buildSyncQuery(query: GroupChannelListQuery): GroupChannelListQuery {
    var lastSyncToken = getSyncedToken(query.order)
    // With no saved token the query starts with an empty token; otherwise it continues from the
    // last synced page.
    if (lastSyncToken == null) lastSyncToken = ""

    // The query includes empty channels, and its page size is at least syncLimit.
    val channelListQuery = ChannelListQuery(
      query.order,
      true, /* include empty */
      limit = max(query.limit, syncLimit)
    )
    // Only two orders change the query: last message adds the chat notification flag, and metadata
    // alphabetical copies the requester's metadata order key; the other orders keep the defaults.
    when (query.order) {
      ChannelOrder.CHRONOLOGICAL -> {}

      ChannelOrder.LATEST_LAST_MESSAGE -> channelListQuery.setIncludeChatNotification(
        LocalCachePreferences.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
      )

      ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> {}
      ChannelOrder.METADATA_VALUE_ALPHABETICAL -> channelListQuery.setMetaDataOrderKey(query.getMetaDataOrderKeyFilter())
      else -> {}
    }

    val groupQuery = GroupChannelListQuery(context, channelManager, channelListQuery)
    // The token is set after construction, on a new query built for syncing rather than on the
    // requester's query.
    groupQuery.token = lastSyncToken
    return groupQuery
  }

  @AnyThread
  @Synchronized
  fun createChannelSync(query: GroupChannelListQuery): ChannelSync {
    val tag = LogCategory.CHANNEL_SYNC
    Logger.log(tag, "createChannelSync. query order: " + query.order)
    // A new ChannelSync is built on every call, even when it is not stored below.
    val s = ChannelSync(
      context,
      channelManager,
      buildSyncQuery(query),
      "csm_" + query.order
    )
    val channelOrder = query.order
    val prevChannelSync = channelSyncs.get(channelOrder)
    // A running sync is never replaced. The new one is still returned, but it is not in
    // channelSyncs, so startSync and stopQuerySync never see it.
    if (prevChannelSync == null || !prevChannelSync.isRunning) {
      Logger.log(tag, "set new channelSync for order: " + query.order)
      channelSyncs.put(channelOrder, s)
    }
    return s
  }

  @AnyThread
  private fun startChangelogsSync(channelOrder: ChannelOrder) {
    Logger.log(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync start: " + channelOrder)

    val existing = changelogSyncs.get(channelOrder)
    // Only a pending sync blocks a new start; an entry that is no longer pending is replaced.
    if (existing != null && existing.pending) {
      Logger.log(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync already running: " + channelOrder)
      return
    }

    val sync = createChangelogsSync(channelOrder)
    // Stored before submission, so a second call made while this task runs sees it and returns
    // early.
    changelogSyncs.put(channelOrder, sync);

    val bfe = ExecutorFactory.createExecutor("csm-clse")

    try {
      bfe.submit(Runnable {
        try {
          sync.run { changeLogsResult ->
            Logger.log(LogCategory.CHANNEL_SYNC, "channel changelogs callback. result: " + changeLogsResult)

            changelogsListener?.onChangelogsResult(channelOrder, changeLogsResult)
            val newChangeLogsToken = changeLogsResult.token

            // A null token leaves the saved token unchanged, so the next run resumes from the
            // previous one.
            newChangeLogsToken?.let { saveChangelogToken(channelOrder, it) }

            // Before completion, changelogs also keep the URL set current: 2 updated channels and
            // 1 deleted URL add 2 URLs and remove 1.
            if (!isSyncCompleted() && (changeLogsResult.updatedChannels.isNotEmpty() || changeLogsResult.deletedChannelUrls.isNotEmpty())) {
              onChannelsSynced(channelOrder, changeLogsResult.updatedChannels, changeLogsResult.deletedChannelUrls)
            }
          }

          Logger.log(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync done: " + channelOrder)
        } catch (e: SendbirdException) {
          Logger.logError(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync interrupted: " + channelOrder + ", e: " + e)
          changelogsListener?.onChangelogsInterrupted(channelOrder, e)
        } finally {
          // Removed on success and on failure, so the next start always creates a new changelogs
          // sync for this order.
          changelogSyncs.remove(channelOrder)
        }
      })
    } catch (e: Exception) {
      Logger.logError(LogCategory.CHANNEL_SYNC, "submit changelogsSync for " + channelOrder + "  error: " + Logger.stackTraceString(e) + ".")
      // The entry stored before submission is removed so that a later start is not blocked.
      changelogSyncs.remove(channelOrder)
    } finally {
      bfe.shutdown()
    }
  }

  @AnyThread
  private fun stopChangelogsSync() {
    Logger.log(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopChangelogsSync(). sync done: " + isSyncCompleted())
    // Each changelogs sync is disposed before the map is cleared.
    for (sync in changelogSyncs.values) {
      sync.dispose()
    }
    changelogSyncs.clear()
  }

  /** Per-order timestamp to start a fresh changelogs scan from. */
  private fun getChangelogsBaseTimestamp(channelOrder: ChannelOrder): Long {
    val base = channelDataSource.getChannelForOrder(channelOrder)
    if (base == null) {
      Logger.log(
        LogCategory.CHANNEL_SYNC,
        "__ changeLogs default timestamp(changelogBaseTs)=" + context.cacheExpiry
      )
      // With no channel cached for this order, the scan starts from the context's cache expiry.
      return context.cacheExpiry
    }

    val changelogBaseTs = when (channelOrder) {
      // Uses the channel's last message time, or the channel's creation time if it has no last
      // message; a last message created at 1000 gives 1000.
      ChannelOrder.LATEST_LAST_MESSAGE -> {
        val lastMessageCreatedAt = base.lastMessage?.createdAt
        lastMessageCreatedAt ?: base.createdAt
      }

      ChannelOrder.CHRONOLOGICAL -> {
        base.createdAt
      }

      else -> {
        // For other orders the cached channel is not used: an expiry of Long.MAX_VALUE is replaced
        // by the current time, and any other expiry is returned as is.
        if (context.cacheExpiry == Long.MAX_VALUE) System.currentTimeMillis() else context.cacheExpiry
      }
    }

    Logger.log(LogCategory.CHANNEL_SYNC, "__ changeLogs default timestamp=" + changelogBaseTs)

    return changelogBaseTs
  }

  /**
   * Creates a changelogs sync for [channelOrder] that reads and resets the
   * saved changelogs token of that order.
   */
  @AnyThread
  private fun createChangelogsSync(channelOrder: ChannelOrder): ChannelChangeLogsSync {
    val tag = LogCategory.CHANNEL_SYNC
    // Empty channels and metadata are always included; the chat notification flag reads the same
    // preference that buildSyncQuery uses.
    val params = ChangeLogsParams()
    params.setIncludeEmpty(true)
    params.setIncludeMetadata(true)
    params.setIncludeChatNotification(
      LocalCachePreferences.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
    )
    val listener: ChangeLogsCallback = object : ChangeLogsCallback {
      // Returns the stored token as it is, or null if none was saved; after clearToken it returns
      // the empty string.
      override fun getToken(): String? {
        val token = getChangelogToken(channelOrder)
        if (token == null) {
          return null
        } else {
          val lastToken = token
          Logger.log(
            tag,
            "lastToken order: " + channelOrder + ", " + lastToken + ", syncCompleted: " + isSyncCompleted()
          )
          return lastToken
        }
      }

      // Computed on each call, so it reflects the local cache at the moment the sync asks for it.
      override fun getDefaultTimestamp(): Long {
        return getChangelogsBaseTimestamp(channelOrder)
      }

      override fun clearToken() {
        Logger.log(tag, "isChannelSyncCompleted: " + isSyncCompleted())
        // Saves an empty string rather than removing the key, so getChangelogToken returns it
        // instead of null.
        saveChangelogToken(channelOrder, "")
      }
    }
    val sync = ChannelChangeLogsSync(context, channelManager, params, listener)

    return sync
  }

  private fun setSyncCompleted(fastestOrder: ChannelOrder) {
    Logger.log(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=" + fastestOrder)
    LocalCachePreferences.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)
    // Stored as numValue; getFastestCompletedOrder turns it back into an order with
    // ChannelOrder.fromValue.
    LocalCachePreferences.putInt("KEY_FASTEST_COMPLETED_ORDER", fastestOrder.numValue)
    // Removes the persisted URL sets, so loadSyncedChannelUrls returns early and onChannelsSynced
    // ignores further updates.
    LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
    LocalCachePreferences.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")

    // Disposes every query sync, including other orders still in progress, and clears
    // runningOrders; changelogs syncs keep running.
    stopQuerySync()
  }

  /**
   * Kept in the companion object, so the flag is shared by every instance.
   */
  companion object {
    // When set, startSync only stops sync.
    private var syncDisabled = false
  }

}
