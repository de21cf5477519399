/*
 * Syncs one channel's messages page by page from a starting timestamp, in the previous or next
 * direction, and builds a message chunk from the pages. runInDirection drives the loop by calling
 * syncOnce for each page. syncOnce fetches through loadMessages, which retries fetchMessages.
 * fetchMessages requests, parses and stores the messages. syncOnce then builds a MessageChunk,
 * merges it into the group channel's cached chunk through mergeChunk when asked, and decides
 * whether another page is needed. Each page's result goes to the listener. runInDirection folds
 * the chunks with ChunkMerger and moves the anchor timestamp to the chunk's edge. Equality and
 * hashing use the channel url, and ordering uses creation time.
 */
package sync

import androidx.annotation.WorkerThread
import app.chat.ChatContext
import app.channel.broadcast.ChannelManager
import app.channel.list.ChannelListOptions
import app.core2.Either
import app.core2.HashUtil
import app.core2.Response
import app.message.BaseMessage
import network2.RequestTimeoutType
import chat.channel.BaseChannel
import chat.channel.ChannelType
import chat.channel.withGroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.LogCategory
import logging.Logger
import message.request.MessageListRequest
import messagesync.MessageChunk
import messagesync.ChunkMerger
import java.util.concurrent.atomic.AtomicLong

/**
 * Each direction's Either is either a loop count (Left) or a target timestamp (Right). A Left of
 * -1 never stops the loop by count. A Right of -1 makes runInDirection skip that direction.
 */
internal sealed class MessageSync(
    context: ChatContext,
    channelManager: ChannelManager,
    val channel: BaseChannel,
    val startingTs: Long,
    val prevLoopCountOrTargetTs: Either<Int, Long>,
    val nextLoopCountOrTargetTs: Either<Int, Long>, // either loop count or target ts
    private val fetchLimit: Int,
) : BaseSync<SyncResult>(context, channelManager, null), Comparable<MessageSync> {

    enum class Direction {
        PREV, NEXT
    }

    /**
     * Holds the loop state for one direction. ts is the anchor timestamp of the next request, and
     * syncOnce increments loopCount in place. runInDirection's copy(ts = ...) keeps the current
     * loopCount, so the count carries across pages.
     */
    private data class MessageSyncData(
        val ts: Long,
        val direction: Direction,
        val maxLoopCountOrTargetTs: Either<Int, Long>,
        var loopCount: Int = 0,
    )

    /**
     * Used only by compareTo, so syncs created earlier sort first.
     */
    private val creationTime = AtomicLong(System.currentTimeMillis())
    private var retryCount = 0
    protected var listener: ResultCallback<SyncResult>? = null
    /**
     * When set, fetchMessages requests this url instead of channel.url.
     */
    private var channelUrlOverride: String? = null

    @WorkerThread
    private fun syncOnce(data: MessageSyncData, updateChannelChunk: Boolean): SyncResult {
        Logger.log(
            LogCategory.MESSAGE_SYNC,
            "syncOnce: $data, updateChannelChunk: $updateChannelChunk"
        )
        val listParams = ChannelListOptions.create(direction = data.direction, limit = fetchLimit)
        val messages = loadMessages(channel, data.ts, listParams)
        val start = messages.firstOrNull()
        val end = messages.lastOrNull()
        Logger.log(
            LogCategory.MESSAGE_SYNC,
            "limit: [${listParams.prevLimit}, " +
                "${listParams.nextLimit}], " +
                "messages : ${messages.size}. [${start?.describe()} - ${end?.describe()}"
        )

        // A full page on one side means more messages may exist there. For example, with prevLimit
        // 100, getting 100 messages before ts gives hasPrev true. Getting 40 gives false, and a
        // PREV page with false becomes the head chunk.
        val hasPrev = listParams.countPrev(messages, data.ts) >= listParams.prevLimit
        val hasNext = listParams.countNext(messages, data.ts) >= listParams.nextLimit

        // if this is prev sync loop, and has no more messages, then set MessageChunk as head.
        val newMessageChunk = MessageChunk.create(
            messages,
            isHead = data.direction == Direction.PREV && !hasPrev
        )

        // With updateChannelChunk, the result is the channel's whole cached chunk after merging,
        // not just this page. An empty page is never merged.
        val updatedChunk: MessageChunk? = if (updateChannelChunk) {
            if (messages.isNotEmpty() && newMessageChunk != null) {
                mergeChunk(newMessageChunk)
            }
            channel.withGroupChannel { it.messageChunk }
        } else {
            newMessageChunk
        }

        Logger.log(
            LogCategory.MESSAGE_SYNC,
            "newChunk: $newMessageChunk, updatedChunk: $updatedChunk, " +
                "updateChannelChunk: $updateChannelChunk"
        )

        // check if we have more messages to fetch
        var runAgain: Boolean = (
            when (data.direction) {
                Direction.PREV -> hasPrev
                Direction.NEXT -> hasNext
            }
            ) && (updatedChunk != null) // only run again if we have chunk to be merged.

        Logger.log(LogCategory.MESSAGE_SYNC, "hasPrev: $hasPrev, hasNext: $hasNext, runAgain: $runAgain")

        // With Left(3), loopCount goes 1, 2, 3 and the third page forces runAgain false, so at
        // most 3 pages are fetched. With Left(-1) only page fullness stops the loop. With
        // Right(ts) the loop stops once the channel's cached chunk contains ts.
        when (val loopLimit = data.maxLoopCountOrTargetTs) {
            is Either.Left -> {
                val loopCount = loopLimit.value
                data.loopCount += 1
                if (data.loopCount >= loopCount && loopCount != -1) {
                    // check if we have run the loop enough times to stop
                    runAgain = false
                }
            }

            is Either.Right -> {
                channel.withGroupChannel { groupChannel ->
                    if (groupChannel.messageChunk?.contains(loopLimit.value) == true) {
                        // check if target ts has been reached to stop loop
                        runAgain = false
                    }
                }
            }
        }
        // hasMore also needs checkAndIsRunning, so the loop ends when the sync stops running, the
        // local cache is off or the channel no longer requires sync.
        val result = SyncResult(data.direction, updatedChunk, runAgain && checkAndIsRunning())
        Logger.log(LogCategory.MESSAGE_SYNC, "run result : $result")
        return result
    }

    /**
     * Load messages in API
     */
    @WorkerThread
    private fun loadMessages(
        channel: BaseChannel, ts: Long, params: ChannelListOptions
    ): List<BaseMessage> {
        Logger.log(LogCategory.MESSAGE_SYNC, "loadMessages from $ts, limit=(${params.prevLimit},${params.nextLimit})")
        // The counter is reset for each load, so the retry budget applies to one page, not to the
        // whole sync.
        retryCount = 0

        // Critical and non-retryable errors are rethrown at once. Other errors are retried after a
        // delay, and the third consecutive failure is rethrown.
        while (true) {
            try {
                return fetchMessages(channel, ts, params)
            } catch (e: SendbirdException) {
                Logger.logException(e)
                if (e.isCritical || e.isNonRetryable) {
                    throw e
                }
                retryCount += 1
                // give up after 3 failed attempts
                if (retryCount >= 3) {
                    Logger.log(
                        LogCategory.MESSAGE_SYNC,
                        "exceeded max retry count when loading ts=$ts, limit=(${params.prevLimit},${params.nextLimit})."
                    )
                    throw e
                }
                waitRetryDelay()
            }
        }
    }

    @WorkerThread
    @Throws(SendbirdException::class)
    private fun fetchMessages(
        channel: BaseChannel, ts: Long, params: ChannelListOptions
    ): List<BaseMessage> {
        // Anchored on a timestamp rather than a message id, with no parent message and the
        // back-sync timeout type.
        val request = MessageListRequest(
            openChannel = channel.isOpen,
            url = channelUrlOverride ?: channel.url,
            parentMessageId = 0L,
            messageIdOrTimestamp = Either.Right(ts),
            messageListParams = params,
            refreshExpiredSession = false,
            httpType = RequestTimeoutType.BACK_SYNC,
        )
        // A failure response is turned into an exception so that loadMessages' retry handling
        // applies to it.
        val jsonObject = when (val result = requestOrThrow(request)) {
            is Response.Success -> result.value
            is Response.Failure -> throw result.error
        }
        // A missing or unreadable "messages" field gives an empty list, and elements that are not
        // objects are dropped.
        val messages = parseMessageElements(jsonObject)
            ?.mapNotNull { asMessageObject(it) }
            ?: emptyList()
        val list = messages
            .mapNotNull { BaseMessage.fromJson(context, channelManager, it, channel.url, ChannelType.GROUP) }

        // If saving fails, the page is reported as empty. syncOnce then sees no messages, merges
        // nothing and finds both page sides not full, so the loop stops.
        if (channel.isSyncRequired && list.isNotEmpty()) {
            if (!channelManager.dataSource.upsertMessages(channel, messages = list)) {
                Logger.log(LogCategory.MESSAGE_SYNC, "failed to save messages (${list.size}).")
                return emptyList()
            }
        }
        return list
    }

    /**
     * Returns null when the key is absent or the value is not an array. A JsonArray is returned as
     * is, and for a primitive the conversion is tried and its failure logged as a warning.
     */
    private fun parseMessageElements(body: JsonObject): Iterable<JsonElement>? {
        if (!body.has("messages")) return null
        return try {
            when (val messages = body.get("messages")) {
                is JsonArray -> messages
                is JsonPrimitive -> try {
                    messages.asJsonArray
                } catch (e: Exception) {
                    Logger.warn("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $messages")
                    null
                }
                // an object is not an array: the failing cast is logged below and yields null
                is JsonObject -> messages as JsonArray
                else -> null
            }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /**
     * JsonNull is dropped silently, while any other element that is not an object is dropped with
     * a warning.
     */
    private fun asMessageObject(element: JsonElement): JsonObject? {
        return when (element) {
            is JsonObject -> element
            !is JsonNull -> {
                Logger.warn("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element")
                null
            }

            else -> null
        }
    }

    /**
     * Two syncs of the same subclass on the same channel are equal whatever their timestamps or
     * limits. This matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return channel.url == (other as MessageSync).channel.url
    }

    override fun checkAndIsRunning(): Boolean {
        Logger.log(
            LogCategory.MESSAGE_SYNC,
            "lifeCycle: $lifeCycle, useCache: ${context.isUseLocalCache}, cacheSupported: ${channel.isSyncRequired}"
        )
        // Adds the local-cache setting and the channel's sync requirement to the base lifecycle
        // check.
        return super.checkAndIsRunning() && context.isUseLocalCache && channel.isSyncRequired
    }

    /**
     * Returns the chunk merged from every fetched page, or null when the direction is skipped or
     * no page produced a chunk.
     */
    @WorkerThread
    protected fun runInDirection(
        direction: Direction,
        startingTs: Long,
        updateChannelChunk: Boolean = true,
    ): MessageChunk? {
        val loopCountOrTs = when (direction) {
            Direction.PREV -> prevLoopCountOrTargetTs
            Direction.NEXT -> nextLoopCountOrTargetTs
        }
        Logger.log(
            LogCategory.MESSAGE_SYNC,
            "runInDirection: $direction. startingTs: $startingTs, loopCountOrTs: $loopCountOrTs, " +
                "updateChunk: $updateChannelChunk"
        )
        // check if we need to run at all
        if (loopCountOrTs is Either.Right) {
            val targetTs = loopCountOrTs.value
            // A target timestamp must lie on the side being synced. With startingTs 1000, a PREV
            // target of 500 runs. A target of 1500 or -1 returns null without any request.
            val shouldRun = when (direction) {
                Direction.PREV -> targetTs != -1L && targetTs < startingTs
                Direction.NEXT -> targetTs != -1L && targetTs > startingTs
            }
            if (!shouldRun) {
                return null
            }
            Logger.log(
                LogCategory.MESSAGE_SYNC,
                "direction: $direction, startingTs: $startingTs, targetTs: ${loopCountOrTs.value}"
            )
        }
        var syncData = MessageSyncData(startingTs, direction, loopCountOrTs)
        var resultChunk: MessageChunk? = null
        do {
            Logger.log(LogCategory.MESSAGE_SYNC, "syncData: $syncData")
            val syncResult = syncOnce(syncData, updateChannelChunk)
            Logger.log(LogCategory.MESSAGE_SYNC, "syncResult: $syncResult")
            // The listener sees every page's result, including the last one with hasMore false.
            listener?.onResult(syncResult)

            // update resultChunk. The loop count logic doesn't care about the resultChunk
            // It's for constructing the chunk to return.
            Logger.log(LogCategory.MESSAGE_SYNC, "newChunk: ${syncResult.chunk}")
            // If merging yields null, the loop breaks before the assignment, so resultChunk keeps
            // the chunk from earlier pages.
            resultChunk = ChunkMerger.mergeChunks(resultChunk, syncResult.chunk) ?: break
            Logger.log(LogCategory.MESSAGE_SYNC, "resultChunk: ${resultChunk}")
            // update syncData
            val ts = when (direction) {
                // The next request starts from the edge of everything gathered so far: the oldest
                // timestamp when going back, the latest when going forward.
                Direction.PREV -> resultChunk.oldestTs
                Direction.NEXT -> resultChunk.latestTs
            }
            syncData = syncData.copy(ts = ts)
        } while (syncResult.hasMore)

        return resultChunk
    }

    private fun mergeChunk(chunk: MessageChunk) {
        channel.withGroupChannel { groupChannel ->
            Logger.log(
                LogCategory.MESSAGE_SYNC,
                "currentChunk: ${groupChannel.messageChunk}, newMessageChunk: $chunk"
            )
            // Only a chunk that cacheChunk accepts is written to the data source. Otherwise the
            // stored channel is left as it is.
            if (groupChannel.cacheChunk(chunk)) {
                Logger.log(LogCategory.MESSAGE_SYNC, "mergedChunk: ${groupChannel.messageChunk}")
                // save the updated chunk.
                channelManager.dataSource.updateChannelMessages(channel)
            }
        }
    }

    @WorkerThread
    private fun waitRetryDelay() {
        // Blocks the calling worker thread for the event queue's retry delay.
        Thread.sleep(context.eventQueue.retryDelay)
    }

    /**
     * The tag is the runtime subclass name, or empty when the class has no simple name.
     */
    override fun getTag(): String = this::class.simpleName.orEmpty()

    override fun hashCode(): Int = HashUtil.hashAll(channel.url)

    /**
     * Ordering uses creation time alone, so it does not agree with equals. Two equal syncs can
     * compare as different, and two different ones can compare as equal.
     */
    override fun compareTo(other: MessageSync): Int {
        return creationTime.get().compareTo(other.creationTime.get())
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, " +
            "startingTs=$startingTs, loopCountOrTargetTs=[$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs], " +
            "fetchLimit=$fetchLimit) ${super.toString()}"
    }
}
