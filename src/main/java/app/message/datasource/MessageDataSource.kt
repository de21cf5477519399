/*
 * Keeps two in-memory caches of messages, keyed by channel URL, for messages with PENDING and
 * FAILED status, alongside a DAO-backed message table. Each public override hands its work to a
 * private helper that takes the DAO through withDao or withDaoTransaction. Write paths that touch
 * both stores call the DAO first and then update memory under the shared lock. The memory update
 * runs through computeUpsertResult, which removes any cached copy with the same request id, files
 * the new message by its status and reports how the status changed. isOpened and
 * clearMemoryCacheForChannels empty the caches without touching stored rows.
 */
package app.message.datasource

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.chat.ChatContext
import app.message.BaseMessage
import app.message.ChannelEvent
import app.message.MessageEvent
import app.message.SendingStatus
import chat.channel.BaseChannel
import logging.Logger
import poll.PollUpdateEvent
import poll.PollVoteEvent
import store.local.MessageDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class MessageDataSource(
    private val context: ChatContext,
    private val db: Database2
) : CmgLoggingRepository<MessageDao>(context, db, null),
    ChannelCacheDao {
    /**
     * Guards both per-channel caches; every read or change of pendingMessages and failedMessages
     * in this class goes through it.
     */
    private val lock = ReentrantLock()
    /**
     * Lists of PENDING messages by channel URL; entries are appended in arrival order and found
     * again by request id.
     */
    private val pendingMessages = mutableMapOf<String, MutableList<BaseMessage>>()
    /**
     * Same layout for FAILED messages; a channel's list here is searched only after its pending
     * list finds no match.
     */
    private val failedMessages = mutableMapOf<String, MutableList<BaseMessage>>()

    override fun hasPendingChanges(): Boolean {
        // The block's value is tryDbCall's result, so this reports true only when dao.validate()
        // completes without throwing.
        return withDaoTransaction(false, false) {
            tryDbCall(it)
        }
    }

    // Returns false when the DAO call throws.
    private fun tryDbCall(dao: MessageDao): Boolean {
        // Catching Throwable turns any error, Errors included, into a logged false instead of
        // letting it propagate.
        return try {
            dao.validate()
            true
        } catch (e: Throwable) {
            Logger.error(e)
            false
        }
    }

    private fun deleteAllByIdsInDb(
        channelUrl: String,
        messageIds: List<Long>,
        dao: MessageDao
    ): Int = dao.deleteMessages(channelUrl, messageIds)

    @WorkerThread
    override fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger.debug(">> MessageDataSource::deleteAllByIds(). ids: ${messageIds.size}")
        // toInt() is applied to what withDaoTransaction yields; the block itself yields the Int
        // from dao.deleteMessages.
        return withDaoTransaction(0, false) { dao ->
            deleteAllByIdsInDb(channelUrl, messageIds, dao)
        }.toInt()
    }

    private fun deleteChannelsByStatus(
        channelUrls: List<String>,
        sendingStatus: SendingStatus?,
        dao: MessageDao
    ): Pair<Int, Long> = dao.countBySendingStatus(channelUrls, sendingStatus)


    @WorkerThread
    override fun countMessagesByStatus(
        channelUrls: List<String>,
        sendingStatus: SendingStatus?
    ): Pair<Int, Long> {
        Logger.debug(">> MessageDataSource::deleteMessagesOfChannels(): ${channelUrls.size}, sendingStatus: $sendingStatus")
        // The memory caches for these URLs are dropped before the DAO call and whatever that call
        // returns; stored rows are left to the DAO.
        clearMemoryCacheForChannels(channelUrls)
        // 0 to 0L matches the Pair<Int, Long> that the block returns.
        return withDaoTransaction(0 to 0L, false) { dao ->
            deleteChannelsByStatus(channelUrls, sendingStatus, dao)
        }
    }

    @WorkerThread
    override fun flushToDisk() {
        Logger.debug(">> MessageDataSource::loadAllLocalMessages()")
        // Both DAO queries finish before the lock is taken, so the lock is held only for the
        // in-memory appends.
        withDao(null) { dao ->
            val pending = dao.getFailedMessages()
            val failed = dao.getAllMessages()
            // Rows are appended to any lists already cached, not swapped in, so a second call
            // without isOpened in between adds each row again.
            lock.withLock {
                pending.map {
                    pendingMessages.getOrPut(it.getChannelUrl()) { ArrayList() }
                        .add(it)
                }
                failed.map {
                    failedMessages.getOrPut(it.getChannelUrl()) { ArrayList() }.add(it)
                }
            }
            Logger.debug("load all local messages finished()")
        }
    }

    /**
     * Always returns true; if dao.clear() throws, the exception leaves this method instead.
     */
    private fun clearAllMessagesInDb(dao: MessageDao): Boolean {
        dao.clear()
        return true
    }

    override fun getContext(): ChatContext = context

    @WorkerThread
    override fun isSyncComplete(): Boolean {
        Logger.debug(">> MessageDataSource::clearDb()")
        // Empties the stored message table through the DAO; the memory caches are not touched
        // here, so isOpened must be called to empty those too.
        return withDaoTransaction(true, true) {
            clearAllMessagesInDb(it)
        }
    }

    private fun getMessageCountInDb(
        channelUrl: String,
        sendingStatus: SendingStatus?,
        dao: MessageDao
    ): Int = dao.countMessages(channelUrl, sendingStatus)

    @WorkerThread
    override fun countByStatus(channelUrl: String, sendingStatus: SendingStatus?): Int {
        // The count is read before logging, so the log line shows the value returned.
        val count = withDao(0) { dao -> getMessageCountInDb(channelUrl, sendingStatus, dao) }
        Logger.debug(">> MessageDataSource::getMessageCount(). channelUrl: $channelUrl, sendingStatus: $sendingStatus, count: $count")
        return count
    }

    override fun isOpened() {
        Logger.debug(">> MessageDataSource::clearMemoryCache()")
        // Both maps are cleared together under one lock hold, so no reader sees one cleared and
        // the other full.
        lock.withLock {
            pendingMessages.clear()
            failedMessages.clear()
        }
    }

    private fun deleteAllBeforeInDb(
        channelUrl: String,
        l: Long,
        dao: MessageDao
    ): Int = dao.deleteMessagesBefore(channelUrl, l)

    @WorkerThread
    override fun countMessagesSince(channelUrl: String, messageOffset: Long): Int {
        Logger.debug(">> MessageDataSource::deleteAllBefore(), messageOffset = $messageOffset")
        // messageOffset is passed straight to dao.deleteMessagesBefore, and the block's result is
        // converted to Int.
        return withDaoTransaction(
            0,
            false
        ) {
            deleteAllBeforeInDb(channelUrl, messageOffset, it)
        }.toInt()
    }

    @WorkerThread
    override fun upsertChannelMessages(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Pair<Boolean, List<MessageUpsertResult>> {
        Logger.debug(">> MessageDataSource::upsertMessages(), isMessageCacheSupported: ${channel.isSyncRequired()}")
        // The database write comes first, and the memory caches are updated afterwards even when
        // the write is skipped or returns false, so the returned results describe cache changes
        // only.
        val isSuccess = upsertDbCache2(channel, messages)
        val results: List<MessageUpsertResult> = filterChangedResults(messages)
        return isSuccess to results
    }

    private fun upsertMessagesInDb(
        channel: BaseChannel,
        messages: List<BaseMessage>,
        dao: MessageDao
    ): Boolean =
        dao.updateMessages(channel.getUrl(), messages)

    @WorkerThread
    private fun upsertDbCache2(channel: BaseChannel, messages: List<BaseMessage>): Boolean {
        Logger.debug(">> MessageDataSource::upsertDbCache(), isMessageCacheSupported: ${channel.isSyncRequired()}")
        // A logged-out context skips the database entirely and reports false.
        if (isDbDisabled()) {
            return false
        }
        // Only channels whose isSyncRequired() is true are written; for the rest this returns
        // false without calling the DAO.
        return if (channel.isSyncRequired()) {
            withDao(false) { dao -> upsertMessagesInDb(channel, messages, dao) }
        } else false
    }

    @WorkerThread
    private fun filterChangedResults(
        messages: List<BaseMessage>,
        notifyUpsertResults: Boolean = true,
        manualUpsertResults: List<MessageUpsertResult>? = null
    ): List<MessageUpsertResult> =
        updateMemoryCache(messages).filter { it.getType() != MessageUpsertResult.ChangeType.NOTHING }

    @WorkerThread
    override fun upsertMessage(message: BaseMessage) {
        Logger.debug(">> MessageDataSource::cancelMessage(), requestId = ${message.getRequestId()}")
        // Writes the message through dao.insertMessages. Then, under the lock, it removes the
        // cached copy with the same request id, looking in the pending list first and then in the
        // failed list.
        withDaoTransaction(emptyList(), false) {
            cancelMessageInDb(message, it)
        }
        lock.withLock {
            takeFromPendingCache(message)
        }
    }

    @AnyThread
    override fun getAllPendingMessages(): List<BaseMessage> {
        Logger.debug(">> MessageDataSource::loadAllPendingMessages()")
        // When the user is logged out, this returns an empty list without taking the lock.
        if (isDbDisabled()) {
            return emptyList()
        }
        return lock.withLock {
            // flatten builds a new list, so later cache changes do not alter what the caller
            // holds; the message objects themselves are shared.
            pendingMessages.values.flatten()
        }
    }

    private fun upsertMessagesPerChannel(
        messagesPerChannel: Map<String, List<BaseMessage>>,
        dao: MessageDao
    ) {
        // Issues one dao.updateMessages call per channel URL, all within prepareAutoResend's
        // single withDaoTransaction call.
        messagesPerChannel.forEach {
            dao.updateMessages(it.key, it.value)
        }
    }

    @WorkerThread
    override fun prepareAutoResend(autoResendMessages: List<BaseMessage>): List<MessageUpsertResult> {
        Logger.debug(">> messages size: ${autoResendMessages.size}")
        // Clones for which cloneMessage returns null are dropped. Each remaining clone is set to
        // FAILED and not edited, so updateMemoryCache files it in failedMessages.
        val clones =
            autoResendMessages.mapNotNull {
                BaseMessage.cloneMessage(it)?.apply {
                    setSendingStatus(SendingStatus.FAILED)
                    setEdited(false)
                }
            }
        // Groups the clones by channel: clones 1, 2 and 3 from channels A, B and A become {A: [1,
        // 3], B: [2]}.
        val perChannelMap = mutableMapOf<String, MutableList<BaseMessage>>()
        clones.forEach { message ->
            perChannelMap.getOrPut(message.getChannelUrl()) {
                ArrayList()
            }.add(message)
        }
        withDaoTransaction(true, false) { dao ->
            upsertMessagesPerChannel(perChannelMap, dao)
        }

        // Returns every result, NOTHING included, unlike filterChangedResults. A clone whose
        // request id sits in the pending list yields PENDING_TO_FAILED, and a clone with no cached
        // copy yields NOTHING.
        return updateMemoryCache(clones)
    }


    private fun removeByRequestId(
        messages: MutableList<BaseMessage>,
        requestId: String
    ): BaseMessage? {
        // An explicit iterator lets the match be removed during the scan; only the first entry
        // with that request id is removed.
        val iterator = messages.iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            if (message.getRequestId() == requestId) {
                iterator.remove()
                return message
            }
        }
        return null
    }

    private fun takeFromFailedCache(message: BaseMessage): BaseMessage? =
        failedMessages[message.getChannelUrl()]?.let { removeByRequestId(it, message.getRequestId()) }

    private fun takeFromPendingCache(message: BaseMessage): BaseMessage? {
        // The failed list is searched only when the pending list has no match, so at most one
        // cached copy is removed per call. Callers must hold lock.
        val pending = pendingMessages[message.getChannelUrl()]?.let {
            removeByRequestId(it, message.getRequestId())
        }
        return pending ?: takeFromFailedCache(
            message
        )
    }

    private fun cancelMessageInDb(message: BaseMessage, dao: MessageDao) =
        dao.insertMessages(message.getChannelUrl(), listOf(message))

    private fun updatePollUpdateEventInDb(
        channelUrl: String,
        pollUpdateEvent: PollUpdateEvent,
        dao: MessageDao
    ) =
        dao.saveTypingEvent(
            channelUrl,
            pollUpdateEvent
        )

    override fun saveChannelSyncToken(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        Logger.debug(">> MessageDataSource::updatePollUpdateEventToMessage(). channelUrl: $channelUrl, pollUpdateEvent: $pollUpdateEvent")
        // Runs through withDao rather than withDaoTransaction, like the other poll and thread
        // paths.
        withDao(null) {
            updatePollUpdateEventInDb(channelUrl, pollUpdateEvent, it)
        }
    }

    private fun updatePollVoteInDb(channelUrl: String, pollVoteEvent: PollVoteEvent, dao: MessageDao) =
        dao.saveReadReceipt(
            channelUrl,
            pollVoteEvent
        )

    override fun saveChangelogState(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        Logger.debug(">> MessageDataSource::updatePollVoteEventToMessage(). channelUrl: $channelUrl, pollVoteEvent: $pollVoteEvent")
        withDao(null) {
            updatePollVoteInDb(channelUrl, pollVoteEvent, it)
        }
    }

    private fun updateThreadInfoInDb(
        channelUrl: String,
        event: ChannelEvent,
        dao: MessageDao
    ): BaseMessage? {
        // Loads the parent by event.getParentMessageId(). The result is null when no row is found
        // or applyThreadInfoUpdate returns false. The row is written back, and the message
        // returned, only when that call returns true.
        val parentMessage = dao.get(channelUrl, event.getParentMessageId())
        return parentMessage?.let {
            if (parentMessage.applyThreadInfoUpdate(event)) parentMessage else null
        }?.let {
            dao.insertMessage(channelUrl, it)
            it
        }
    }

    @WorkerThread
    override fun findMessageByEvent(channelUrl: String, event: ChannelEvent): BaseMessage? {
        Logger.debug(">> MessageDataSource::updateThreadInfo()")
        return withDao(null) {
            updateThreadInfoInDb(channelUrl, event, it)
        }
    }

    private fun updateReactionInDb(
        channelUrl: String,
        event: MessageEvent,
        dao: MessageDao
    ): BaseMessage? {
        // Same flow as updateThreadInfoInDb, keyed by event.getMessageId(), and writes back only
        // when applyReactionEvent returns true.
        val parentMessage = dao.get(channelUrl, event.getMessageId())
        return parentMessage?.let {
            if (parentMessage.applyReactionEvent(event)) parentMessage else null
        }?.let {
            dao.insertMessage(channelUrl, it)
            it
        }
    }

    @WorkerThread
    override fun findLatestMessage(channelUrl: String, event: MessageEvent): BaseMessage? {
        Logger.debug(">> MessageDataSource::updateReaction()")
        return withDao(null) {
            updateReactionInDb(channelUrl, event, it)
        }
    }

    /**
     * The whole batch is processed under one lock hold, so other threads never see it half
     * applied. computeUpsertResult takes no lock of its own and relies on this one.
     */
    private fun updateMemoryCache(messages: List<BaseMessage>): List<MessageUpsertResult> {
        Logger.debug(">> MessageDataSource::updateMemoryCache messages size: ${messages.size}")
        val updateResults = mutableListOf<MessageUpsertResult>()
        lock.withLock {
            messages.forEach { message ->
                updateResults.add(message.computeUpsertResult())
            }
        }
        return updateResults
    }

    /**
     * Drops both the pending and the failed list for each URL; URLs with nothing cached are
     * ignored.
     */
    private fun clearMemoryCacheForChannels(channels: List<String>) {
        Logger.debug(">> MessageDataSource::clearMemoryCache(), channels: ${channels.size}")
        lock.withLock {
            channels.forEach {
                pendingMessages.remove(it)
                failedMessages.remove(it)
            }
        }
    }

    /**
     * Only PENDING and FAILED messages are cached. Any other status, SUCCEEDED for example, makes
     * the chain null and nothing is stored. The caller must hold lock.
     */
    private fun cacheByStatus(message: BaseMessage) = when (message.getSendingStatus()) {
        SendingStatus.PENDING -> {
            pendingMessages
        }

        SendingStatus.FAILED -> {
            failedMessages
        }

        else -> null
    }?.getOrPut(message.getChannelUrl()) { ArrayList() }?.add(message)

    /**
     * Being logged out counts as the database being disabled.
     */
    private fun isDbDisabled(): Boolean = getContext().isLoggedOut()

    // Replaces any cached copy of this message and reports how its sending status changed.
    private fun BaseMessage.computeUpsertResult(): MessageUpsertResult {
        // The old copy is removed before the new one is filed, so the upsert replaces it rather
        // than adding a second entry beside it.
        val deletedMessage = takeFromPendingCache(this)
        cacheByStatus(this)
        // Compares the removed copy's status with the new status. Cached PENDING and new FAILED
        // gives PENDING_TO_FAILED. Cached FAILED and new PENDING gives FAILED_TO_PENDING. No
        // cached copy and new PENDING gives PENDING_CREATED. No cached copy and new SUCCEEDED
        // gives NOTHING.
        val type = deletedMessage?.let { safeDeleted ->
            when (safeDeleted.getSendingStatus()) {
                SendingStatus.PENDING -> {
                    when (getSendingStatus()) {
                        SendingStatus.FAILED -> {
                            MessageUpsertResult.ChangeType.PENDING_TO_FAILED
                        }

                        SendingStatus.SUCCEEDED -> {
                            MessageUpsertResult.ChangeType.PENDING_TO_SUCCEEDED
                        }

                        else -> {
                            MessageUpsertResult.ChangeType.NOTHING
                        }
                    }
                }

                SendingStatus.FAILED -> {
                    when (getSendingStatus()) {
                        SendingStatus.PENDING -> {
                            MessageUpsertResult.ChangeType.FAILED_TO_PENDING
                        }

                        SendingStatus.SUCCEEDED -> {
                            MessageUpsertResult.ChangeType.FAILED_TO_SUCCEEDED
                        }

                        else -> MessageUpsertResult.ChangeType.NOTHING
                    }
                }

                else -> {
                    MessageUpsertResult.ChangeType.NOTHING
                }
            }
        }
            ?: if (getSendingStatus() == SendingStatus.PENDING) MessageUpsertResult.ChangeType.PENDING_CREATED else MessageUpsertResult.ChangeType.NOTHING
        // deletedMessage is the cached copy that was removed, or null when none matched.
        return MessageUpsertResult(deletedMessage, this, type)
    }

    override fun getDao(): MessageDao = db.getMessageDao()

    override fun getDb(): Database2 = db
}
