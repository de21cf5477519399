/*
 * Pages through the server's group-channel list on a worker thread, turning each page into
 * channels held by the channel manager and its cache, and reporting each page to a callback. run2
 * marks the sync RUNNING and loops while checkAndIsRunning holds. Each pass calls nextBlocking,
 * which builds a ChannelListRequest from the shared query, parses the response and moves
 * query.token and query.hasNext forward. Those two query fields are the only state carried between
 * passes, and an empty "next" token ends the loop. When the loop stops, the lifecycle becomes DONE
 * if the list was used up and DISPOSED otherwise.
 */
package sync

import androidx.annotation.WorkerThread
import app.channel.broadcast.ChannelManager
import app.channel.broadcast.SyncTokenKeys
import app.chat.ChatContext
import app.core2.Response
import app.core2.addAnyProperty
import channel.query.GroupChannelListQuery
import chat.channel.ChannelType
import chat.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import request.ChannelListRequest
import java.util.ArrayList
import java.util.concurrent.locks.Lock
import logging.LogCategory
import logging.Logger
import network2.RequestTimeoutType
import app.message.datasource.LocalCachePreferences

/**
 * query is both the source of every request filter and the mutable cursor (token, hasNext) that
 * run2 advances; syncTag only labels log lines.
 */
internal class ChannelSync(
    context: app.chat.ChatContext,
    channelManager: app.channel.broadcast.ChannelManager,
    val query: channel.query.GroupChannelListQuery,
    private val syncTag: String
) : BaseSync<ChannelSyncResult>(context, channelManager) {

    /**
     * Fetches one page starting at the current query.token and returns the group channels built
     * from it; a Failure response is rethrown unchanged so run2 can look at its error code.
     */
    @Throws(Exception::class)
    @WorkerThread
    private fun nextBlocking(): List<GroupChannel> {
        Logger.logd(">> ChannelSync::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}")

        // Every field is copied from the query, so the cursor in query.token decides which page
        // comes back; the BACK_SYNC timeout type is passed to the request.
        val response = run2Request(
            ChannelListRequest(
                token = query.token,
                limit = query.limit,
                isIncludeEmpty = query.isIncludeEmpty,
                isIncludeFrozen = query.isIncludeFrozen,
                order = query.order.value,
                metaDataOrderKeyFilter = query.metaDataOrderKeyFilter ,
                includeGroupChannelListParams = query.params.includeGroupChannelListParams,
                includeGroupChannelParams=query.params.includeGroupChannelParams,
                userIdsIncludeFilterQueryType = query.userIdsIncludeFilterQueryType,
                searchQuery = query.searchQuery,
                searchFields = query.searchFields,
                customTypeStartsWithFilter = query.customTypeStartsWithFilter,
                myMemberStateFilter = query.myMemberStateFilter,
                channelUrlsFilter = query.channelUrlsFilter,
                channelNameContainsFilter = query.channelNameContainsFilter,
                customTypesFilter = query.customTypesFilter,
                isIncludeMetadata = query.isIncludeMetadata,
                superChannelFilter = query.superChannelFilter,
                publicChannelFilter = query.publicChannelFilter,
                unreadChannelFilter = query.unreadChannelFilter,
                hiddenChannelFilter = query.hiddenChannelFilter,
                metaDataKey = query.metaDataKey,
                metaDataValues = query.metaDataValues,
                metaDataValueStartsWith = query.metaDataValueStartsWith,
                isIncludeOnlyMember = query.isIncludeOnlyMember,
                user = context.currentUser,
                requestTimeoutType = RequestTimeoutType.BACK_SYNC
            )
        )

        return when (response) {
            is Response.Failure -> {
                throw response.error
            }

            is Response.Success -> {
                val obj = response.value

                // read "next" as a String; values of another type are logged and treated as missing
                val token: String = if (obj != null) {
                    // A "next" that is absent, a JSON null (which falls to the else branch) or not
                    // readable as a String ends up as null here, and so as "" below.
                    val next: String? = if (obj.has("next")) {
                        try {
                            when (obj.get("next")) {
                                is JsonPrimitive -> {
                                    val element = obj.get("next")
                                    try {
                                        element.asString
                                    } catch (e: Exception) {
                                        if (element !is JsonNull) {
                                            Logger.logd("Json parse expected : ${String::class.java.simpleName}, actual: $element")
                                        }
                                        null
                                    }
                                }
                                is JsonObject -> obj.get("next") as String
                                is JsonArray -> obj.get("next") as String
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.loge(e)
                            null
                        }
                    } else {
                        null
                    }
                    next ?: ""
                } else {
                    ""
                }
                // An empty token means there is no further page: clearing hasNext makes
                // checkAndIsRunning stop the loop once this page has been reported, and the empty
                // token is still stored so the callback sees it.
                if (token.isEmpty()) {
                    query.hasNext = false
                }
                query.token = token

                // "ts" is read with the same pattern as "next" and is null when absent or not
                // readable as a Long.
                val lastMessageReceivedAt: Long? = if (obj.has("ts")) {
                    try {
                        when (obj.get("ts")) {
                            is JsonPrimitive -> {
                                val element = obj.get("ts")
                                try {
                                    element.asLong
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.logd("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: $element")
                                    }
                                    null
                                }
                            }
                            is JsonObject -> obj.get("ts") as Long
                            is JsonArray -> obj.get("ts") as Long
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.loge(e)
                        null
                    }
                } else {
                    null
                }

                // "channels" is null when absent or not an array, which leads to an empty page
                // below.
                val channelArray: JsonArray? = if (obj.has("channels")) {
                    try {
                        when (obj.get("channels")) {
                            is JsonPrimitive -> {
                                val element = obj.get("channels")
                                try {
                                    element.asJsonArray
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.logd("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $element")
                                    }
                                    null
                                }
                            }
                            is JsonObject -> obj.get("channels") as JsonArray
                            is JsonArray -> obj.get("channels") as JsonArray
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.loge(e)
                        null
                    }
                } else {
                    null
                }

                // keep only the entries that are JSON objects
                val channels: List<JsonObject> = if (channelArray == null) {
                    emptyList()
                } else {
                    val list = ArrayList<JsonObject>()
                    // Entries that are not JSON objects are skipped, so a page like [{...}, 5,
                    // {...}] yields two channels.
                    for (item in channelArray) {
                        val channel: JsonObject? = try {
                            item.asJsonObject
                        } catch (e: Exception) {
                            if (item !is JsonNull) {
                                Logger.logd("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $item")
                            }
                            null
                        }
                        if (channel == null) {
                            continue
                        }
                        list.add(channel)
                    }
                    list
                }

                // The page-level "ts" is copied into every channel object before the channels are
                // built, so all channels from one page carry the same value, null included.
                for (channel in channels) {
                    channel.addAnyProperty("ts", lastMessageReceivedAt)
                }

                // create the channels and cache them while holding the manager's lock
                val manager = channelManager
                val type = ChannelType.GROUP
                val lock: Lock = manager.lock
                // The lock is taken before the try so that the finally block only releases a lock
                // that is actually held.
                lock.lock()
                try {
                    // Each object is created or updated through the manager as GROUP; results that
                    // are not GroupChannel are dropped before caching, and the cached list is also
                    // the return value.
                    val groupChannels = channels
                        .map { manager.createOrUpdateChannel(type, it, false) }
                        .filterIsInstance<GroupChannel>()
                    manager.channelCacheManager.upsertChannels(groupChannels, true)
                    groupChannels
                } catch (e: Exception) {
                    // Any failure while building or caching is wrapped in SendbirdException, and
                    // the lock is still released.
                    throw SendbirdException(e)
                } finally {
                    lock.unlock()
                }
            }
        }
    }

    /**
     * Clears both the in-memory cursor and the persisted token under the key for this query's
     * order, and sets hasNext back to true so the loop keeps running and the next request starts
     * from the first page.
     */
    private fun resetToken() {
        query.token = ""
        LocalCachePreferences.putString(SyncTokenKeys.channelSyncTokenKey(query.order), "")
        query.hasNext = true
    }

    /**
     * Synchronized, so two calls on one instance run one after the other instead of advancing the
     * same query together.
     */
    @WorkerThread
    @Synchronized
    @Throws(SendbirdException::class)
    override fun run2(callback: BaseSync.ResultCallback<ChannelSyncResult>?) {
        Logger.logp(LogCategory.CHANNEL_SYNC, "[${syncTag}] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}")

        changeLifeCycle(BaseSync.LifeCycle.RUNNING)

        try {
            while (checkAndIsRunning()) {
                val items = try {
                    nextBlocking()
                } catch (e: Exception) {
                    // Only a SendbirdException with code 400111 is absorbed: the token is reset
                    // and the loop retries without calling the callback. Any other exception is
                    // wrapped and escapes, and the finally block still sets the lifecycle.
                    if ((e as? SendbirdException)?.code != 400111) {
                        throw SendbirdException(e)
                    }

                    // reset the token and retry
                    resetToken()
                    continue
                }

                // Reports the page together with the token and hasNext as they stand after this
                // page. With a null callback, pages are still fetched and cached.
                callback?.onResult(ChannelSyncResult(items, query.token, query.hasNext))
            }

        } finally {
            // Runs on normal exit and on a thrown error alike. If the loop stopped because local
            // cache was off while pages remained, the state is DISPOSED; after a page whose token
            // was empty, it is DONE.
            if (!query.hasNext) {
                changeLifeCycle(BaseSync.LifeCycle.DONE)
            }
            else {
                changeLifeCycle(BaseSync.LifeCycle.DISPOSED)
            }
        }

        // Reached only when no exception escaped the loop.
        Logger.logp(LogCategory.CHANNEL_SYNC, "[${syncTag}] Finished running")
    }

    @Throws(SendbirdException::class)
    override fun checkAndIsRunning(): Boolean {
        Logger.log(LogCategory.CHANNEL_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.isUseLocalCache}")
        return super.checkAndIsRunning() && context.isUseLocalCache && query.hasNext
    }

    override fun getTag(): String {
        // Falls back to "" when the class has no simple name.
        return ChannelSync::class.simpleName ?: ""
    }

    override fun toString(): String {
        return "ChannelSync(query=$query) ${super.toString()}"
    }
}
