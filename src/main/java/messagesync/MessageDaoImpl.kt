/*
 * Stores chat messages as rows of the SQLite table sendbird_message_table and reads them back.
 * Each message is flattened into ContentValues, with indexed columns such as channel, ids,
 * timestamps and status plus a serialized blob, and is rebuilt from that blob when read. Writes go
 * through insertMessage, which first removes unsent rows sharing the request id, then inserts, and
 * falls back to a timestamp-guarded update when the insert breaks a constraint. Multi-row
 * operations wrap their work in DatabaseTransactions.runInTransaction on criticalDb, while reads
 * use readerDb. Pending, failed and poll-related flows all load rows, change the message objects
 * and write them back through insertMessage.
 */
package messagesync

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import app.message.datasource.CacheRetention
import app.message.datasource.DatabaseTransactions
import app.message.datasource.GroupChannelValuesMapper
import app.message.datasource.SyncRangeFilter
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.SendingStatus
import app.message.UserMessage
import app.sync.SyncFieldNames
import chat.channel.BaseChannel
import chat.channel.FeedChannel
import chat.channel.GroupChannel
import chat.channel.MessageFilterType
import chat.channel.withGroupChannel
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.LogCategory
import logging.Logger
import poll.PollUpdateEvent
import poll.PollVoteEvent
import store.local.DatabaseTable
import store.local.MessageDao

/**
 * The writer and reader handles go to DatabaseTable, which exposes them here as criticalDb and
 * readerDb along with the insert, update, delete and query helpers used below.
 */
@Instrumented
internal class MessageDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : DatabaseTable<BaseMessage>(writer, reader), MessageDao {

    /**
     * Builds a query over sendbird_message_table filtered by sending status, and also by channel
     * when channelUrl is non-null; a null channelUrl matches every channel.
     */
    private fun createStatusQuery(
        channelUrl: String?,
        sendingStatus: SendingStatus
    ): SQLiteQueryBuilder {
        val queryBuilder = SQLiteQueryBuilder()
        queryBuilder.tables = "sendbird_message_table"
        queryBuilder.appendWhere(
            "sending_status = ",
        )
        // appendWhereEscapeString writes the value as a quoted, escaped SQL literal, because
        // SQLiteQueryBuilder's where text takes no bound arguments here.
        queryBuilder.appendWhereEscapeString(sendingStatus.value)
        if (channelUrl != null) {
            queryBuilder.appendWhere(" AND ")
            queryBuilder.appendWhere(
                "channel_url = ",
            )
            queryBuilder.appendWhereEscapeString(channelUrl)
        }
        return queryBuilder
    }

    /**
     * Deletes rows for each listed channel, filtered by sendingStatus when it is given, and
     * returns the total rows removed paired with the total bytes of their serialized blobs.
     * Example: two channels yielding (2, 350) and (1, 40) return (3, 390). An empty list returns
     * (0, 0).
     */
    override fun countBySendingStatus(
        channelUrls: List<String>,
        sendingStatus: SendingStatus?
    ): Pair<Int, Long> {
        Logger.log(
            LogCategory.DB,
            ">> MessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus"
        )

        // All per-channel deletes share one transaction, so the counts add up to a single combined
        // change.
        return DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            var deleteCount = 0
            var sizeCount: Long = 0
            for (channelUrl in channelUrls) {
                val counts = deleteByChannelAndStatus(channelUrl, sendingStatus)
                deleteCount += counts.first
                sizeCount += counts.second
            }
            deleteCount to sizeCount
        }
    }

    /**
     * Returns the number of deleted rows and, only when sendingStatus is non-null, the summed blob
     * size of the rows that matched; with a null status the size stays 0 and every row of the
     * channel is deleted.
     */
    private fun deleteByChannelAndStatus(
        channelUrl: String?,
        sendingStatus: SendingStatus?
    ): Pair<Int, Long> {
        Logger.log(
            LogCategory.DB,
            ">> MessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $sendingStatus"
        )

        var affectedRows: Int
        var deleteCount: Long = 0
        val whereClause: String
        val whereArgs: Array<String?>
        if (sendingStatus != null) {
            whereClause = "channel_url = ? AND sending_status = ?"
            whereArgs = arrayOf(channelUrl, sendingStatus.value)

            // The sizes are read before the delete below, because once the rows are removed their
            // blobs can no longer be measured. Example: matching blobs of 100 and 250 bytes give
            // 350.
            createStatusQuery(channelUrl, sendingStatus).query(
                readerDb,
                SyncFieldNames.serializedKeys,
                null,
                null,
                null,
                null,
                null,
            )?.use {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    deleteCount += it.getBlob(
                        it.getColumnIndexOrThrow("serialized_data"),
                    ).size.toLong()
                    it.moveToNext()
                }
            }
        } else {
            whereClause = "channel_url = ?"
            whereArgs = arrayOf(channelUrl)
        }
        affectedRows =
            delete("sendbird_message_table", whereClause, whereArgs)
        // The second value is a byte total, not a row count, despite the variable's name.
        return affectedRows to deleteCount
    }

    /**
     * Removes every row of every channel, since the where clause and its arguments are null.
     */
    override fun clear() {
        Logger.log(LogCategory.DB, ">> MessageDaoImpl::clear()")
        delete("sendbird_message_table", null, null)
    }

    /**
     * Runs the builder against readerDb with the given ORDER BY; a negative limit passes null so
     * no LIMIT clause is added. Rows whose blob cannot be rebuilt are skipped, so the list can be
     * shorter than the cursor.
     */
    private fun queryMessages(
        builder: SQLiteQueryBuilder,
        order: String,
        limit: Int
    ): List<BaseMessage> {
        Logger.log(
            LogCategory.DB,
            "loadMessage(), query builder: $builder, order: $order, limit: $limit"
        )

        val messages: MutableList<BaseMessage> = ArrayList()
        // Create and execute query
        builder.query(
            readerDb,
            SyncFieldNames.serializedKeys,
            null,
            null,
            null,
            null,
            order,
            if (limit >= 0) limit.toString() else null,
        )?.use {
            it.moveToFirst()
            while (!it.isAfterLast) {
                readMessage(it)?.let(messages::add)
                it.moveToNext()
            }
        }
        Logger.log(LogCategory.DB, "++ total fetched message size=${messages.size}")
        return messages
    }

    /**
     * Turns pending messages that can no longer be resent into failed ones, then returns the
     * messages still pending. Messages not flagged isEdited are marked failed at once; flagged
     * ones are marked failed only when created before now minus CacheRetention.retentionMillis.
     * Example: with the cutoff at 1,000 ms, a flagged message created at 900 becomes failed and
     * one created at 1,200 stays pending.
     */
    override fun getFailedMessages(): List<BaseMessage> {
        Logger.log(LogCategory.DB, "deleteInvalidAndLoadAllPendingMessages")
        return DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            val messages = loadPendingMessages()
            val oldEnough = System.currentTimeMillis() - CacheRetention.retentionMillis

            // Pending messages that cannot be resent anymore are stored again as failed
            for (message in messages) {
                if (!message.isEdited) {
                    // A message that cannot be cloned is left pending and untouched.
                    val copy = BaseMessage.clone(message) ?: continue
                    copy.sendingStatus = SendingStatus.FAILED
                    copy.version = 800180
                    // insertMessage first deletes unsent rows with the same request id, so the
                    // pending row is replaced by this failed copy instead of sitting beside it.
                    insertMessage(message.channelUrl, copy)
                    continue
                }

                if (message.createdAt < oldEnough) {
                    val copy = BaseMessage.clone(message) ?: continue
                    copy.sendingStatus = SendingStatus.FAILED
                    // Clearing the flag stores auto_resend_registered as false on the failed row.
                    copy.isEdited = false
                    insertMessage(message.channelUrl, copy)
                }
            }
            // Reloaded inside the same transaction, so the result reflects the rows just rewritten
            // as failed.
            loadPendingMessages()
        }
    }

    /**
     * Runs VACUUM, which rebuilds the database file to reclaim free space and removes no rows;
     * SQLite rejects VACUUM inside an open transaction, so this must not be called from within
     * runInTransaction.
     */
    override fun clearAll() {
        Logger.log(LogCategory.DB, ">> MessageDaoImpl::vacuum()")
        criticalDb.execSQL("VACUUM")
    }

    /**
     * Returns every failed message across all channels, oldest first, with no limit.
     */
    override fun getAllMessages(): List<BaseMessage> {
        Logger.log(LogCategory.DB, "loadAllFailedMessages")
        return queryMessages(
            createStatusQuery(
                null,
                SendingStatus.FAILED,
            ),
            "created_at ASC",
            -1,
        )
    }

    /**
     * Deletes rows in the channel with the message's request id unless they are SUCCEEDED, and
     * returns true if at least one row went; delivered rows are never removed here.
     */
    private fun deleteUnsentByRequest(channelUrl: String, message: BaseMessage): Boolean {
        val whereClause = "channel_url = ? AND request_id = ? AND NOT sending_status = ?"
        val whereArgs = arrayOf(channelUrl, message.requestId, SendingStatus.SUCCEEDED.value)
        return delete("sendbird_message_table", whereClause, whereArgs) >= 1
    }

    /**
     * Returns every pending message across all channels, oldest first, with no limit.
     */
    fun loadPendingMessages(): List<BaseMessage> {
        Logger.log(LogCategory.DB, "loadAllPendingMessages")
        return queryMessages(
            createStatusQuery(
                null,
                SendingStatus.PENDING,
            ),
            "created_at ASC",
            -1,
        )
    }

    /**
     * Finds stored messages whose parent_message_id equals the parent's id, applies the parent to
     * each and writes it back; updateMessage's updated_at guard still decides whether each write
     * lands.
     */
    private fun updateChildParentMessage(channelUrl: String, parentMessage: BaseMessage) {
        Logger.log(
            LogCategory.DB,
            "updateParentMessageInChildMessage, channelUrl: $channelUrl, parent messageId: ${parentMessage.message}"
        )
        query2(
            "sendbird_message_table",
            SyncFieldNames.serializedKeys,
            "channel_url = ? AND parent_message_id = ?",
            arrayOf(channelUrl, parentMessage.messageId.toString()),
            null,
        )?.use {
            it.moveToFirst()
            while (!it.isAfterLast) {
                readMessage(it)?.let { message ->
                    message.applyParentMessage2(parentMessage)
                    updateMessage(channelUrl, message)
                }
                it.moveToNext()
            }
        }
    }

    // The stored type decides whether the blob is read as a channel or as a message
    fun readMessage(cursor: Cursor) =
        cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
            .run {
                // The when subject is the fixed class BaseMessage::class, so matching reaches the
                // branch that lists BaseMessage::class and the blob is parsed by
                // BaseMessage.buildFromSerializedData.
                when (BaseMessage::class) {
                    GroupChannel::class,
                    FeedChannel::class,
                    BaseChannel::class,
                    -> {
                        // In the channel branch, sync-range columns are applied only when
                        // synced_range_oldest is above 0, and a result that is not a BaseMessage
                        // becomes null through the safe cast.
                        BaseChannel.buildFromSerializedData(this)?.apply {
                            val syncRangeOldest =
                                cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                            if (syncRangeOldest > 0) {
                                val syncRangeLatest =
                                    cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                                val prevHasMore =
                                    cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                                withGroupChannel(
                                    SyncRangeFilter(
                                        syncRangeOldest,
                                        syncRangeLatest,
                                        prevHasMore,
                                    )
                                )
                            }
                        } as? BaseMessage
                    }

                    // A blob that cannot be parsed yields null, which callers skip or return as
                    // not found.
                    UserMessage::class,
                    FileMessage::class,
                    AdminMessage::class,
                    BaseMessage::class,
                    -> BaseMessage.buildFromSerializedData(this)
                    else -> null
                }
            }

    /**
     * Maps a message to column values; the when chooses branches the same way readMessage does, so
     * the message branch fills the indexed columns and the serialized_data blob.
     */
    fun toContentValues(content: BaseMessage) = ContentValues().apply {
        val cv = this
        when (BaseMessage::class) {
            GroupChannel::class,
            FeedChannel::class,
            BaseChannel::class,
            -> {
                val channel = content as BaseChannel
                channel.withGroupChannel(GroupChannelValuesMapper(cv))
                put("serialized_data", channel.serialize())
                put("channel_type", channel.channelType.value)
            }

            UserMessage::class,
            FileMessage::class,
            AdminMessage::class,
            BaseMessage::class,
            -> {
                put("channel_url", content.channelUrl)
                put("channel_type", content.channelType.value)
                put("message_id", content.messageId)
                put("request_id", content.requestId)
                put("created_at", content.createdAt)
                put("updated_at", content.updatedAt)
                put("sending_status", content.sendingStatus.value)
                put("custom_type", content.customType)
                // A message without a sender is stored with an empty sender id, so the column is
                // never null.
                put("sender_user_id", content.sender?.userId ?: "")
                // message_type comes from the runtime class; any type other than user, file or
                // admin stores an empty string.
                val messageType = when (content) {
                    is UserMessage -> MessageFilterType.USER.value
                    is FileMessage -> MessageFilterType.FILE.value
                    is AdminMessage -> MessageFilterType.ADMIN.value
                    else -> ""
                }
                put("message_type", messageType)
                put("parent_message_id", content.parentMessageId)
                put("is_reply_to_channel", content.isReplyToChannel)
                // Only a UserMessage can carry a poll; every other row, and a user message without
                // a poll, stores poll_id 0.
                if (content is UserMessage) {
                    put("poll_id", content.poll?.id ?: 0L)
                } else {
                    put("poll_id", 0)
                }
                put("serialized_data", content.serialize())
                // The isEdited flag is stored in the auto_resend_registered column and restored
                // from the blob, not from this column.
                put("auto_resend_registered", content.isEdited)
            }
        }
    }

    /**
     * Upserts a message and returns the insert's row id or, after a constraint conflict, the count
     * of rows updateMessage changed. Only a result of -1 skips the child-message refresh.
     */
    override fun insertMessage(channelUrl: String, message: BaseMessage): Long {
        Logger.log(
            LogCategory.DB,
            ">> MessageDaoImpl::upsert() messageId:[${message.messageId}], requestId: [${message.requestId}]"
        )
        // The values are built before the transaction opens, so serialization stays outside the
        // database work.
        val cv = toContentValues(message)
        return DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            // Drop unsent rows with the same request id before storing the message
            deleteUnsentByRequest(channelUrl, message)
            // A constraint conflict means the row already exists, so the write becomes a guarded
            // update instead of failing the whole transaction.
            val result = try {
                insert("sendbird_message_table", cv)
            } catch (ignore: SQLiteConstraintException) {
                updateMessage(channelUrl, message)
            }

            if (result != -1L) {
                // When the message reports isOrphanThreadReply, stored replies pointing to it get
                // its data applied through updateChildParentMessage.
                if (message.isOrphanThreadReply()) {
                    updateChildParentMessage(message.channelUrl, message)
                }
            }

            result
        }
    }

    /**
     * Overwrites the stored row only when its updated_at is not later than the incoming message's,
     * so stale data never replaces newer data. Example: stored 200 and incoming 150 match no row
     * and return 0.
     */
    fun updateMessage(channelUrl: String, message: BaseMessage): Long {
        val cv = toContentValues(message)

        val selection =
            "channel_url = ? AND updated_at <= ? AND message_id = ?"
        val selectionArgs = arrayOf(
            channelUrl,
            message.updatedAt.toString(),
            message.messageId.toString(),
        )
        return super.update(
            "sendbird_message_table",
            cv,
            selection,
            selectionArgs,
        )
    }

    /**
     * Returns the first row matching channel and message id, or null when there is none, the
     * cursor is null or the blob cannot be parsed.
     */
    override fun get(channelUrl: String, messageId: Long): BaseMessage? {
        Logger.log(LogCategory.DB, ">> MessageDaoImpl::getMessage()")
        query2(
            "sendbird_message_table",
            SyncFieldNames.serializedKeys,
            "channel_url = ? AND message_id = ?",
            arrayOf(channelUrl, messageId.toString()),
            null,
        )?.use {
            if (!it.moveToFirst()) return null
            return readMessage(it)
        }
        return null
    }

    /**
     * Deletes each listed message id from the channel inside one transaction and returns the
     * summed row count; a repeated id adds 0 on its second pass.
     */
    override fun deleteMessages(channelUrl: String, messageIds: List<Long>): Int {
        Logger.log(
            LogCategory.DB,
            ">> MessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=${messageIds.size}"
        )
        // An empty list returns before any transaction is opened.
        if (messageIds.isEmpty()) return 0

        // Executing delete in transaction.
        return DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            var totalDeleteCount = 0
            for (messageId in messageIds) {
                val selection =
                    "channel_url = ? AND message_id = ?"
                val selectionArgs = arrayOf(channelUrl, messageId.toString())
                val deleteCount = super.delete(
                    "sendbird_message_table",
                    selection,
                    selectionArgs,
                )
                Logger.log(
                    LogCategory.DB,
                    "deleteAllByIds(). [$messageId] affectedRows : $deleteCount"
                )
                totalDeleteCount += deleteCount
            }

            totalDeleteCount
        }
    }

    /**
     * Returns one flag per message, in the same order, telling whether an unsent row with its
     * request id was deleted; SUCCEEDED rows are kept, so their flag is false.
     */
    override fun deleteLocalMessages(channelUrl: String, messages: List<BaseMessage>): List<Boolean> {
        Logger.log(LogCategory.DB, ">> MessageDaoImpl::deleteLocalMessages()")
        return DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            messages.map { message -> deleteUnsentByRequest(channelUrl, message) }
        }
    }

    /**
     * Upserts each message through insertMessage inside one outer transaction. Returns false only
     * for an empty list and true otherwise, whatever each insert returned.
     */
    override fun updateMessages(channelUrl: String, messages: List<BaseMessage>): Boolean {
        if (messages.isEmpty()) return false
        Logger.log(LogCategory.DB, ">> MessageDaoImpl::upsertAll() count: ${messages.size}")
        // Executing insert in transaction.
        return DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            for (message in messages) {
                insertMessage(channelUrl, message)
            }
            true
        }
    }

    /**
     * Counts the channel's rows, optionally filtered by sending status, and changes nothing; a
     * null cursor gives 0.
     */
    override fun updateSendingStatus(channelUrl: String, sendingStatus: SendingStatus?): Int {
        Logger.log(
            LogCategory.DB,
            ">> MessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus"
        )
        // Create & Execute query
        val selection = if (sendingStatus == null) {
            "channel_url = ?"
        } else {
            "channel_url = ?" + " AND " +
                "sending_status = ?"
        }
        val selectionArgs = if (sendingStatus == null) {
            arrayOf<String?>(channelUrl)
        } else {
            arrayOf<String?>(channelUrl, sendingStatus.value)
        }
        queryWithLimit(
            "sendbird_message_table",
            null,
            selection,
            selectionArgs,
            null,
            null,
        )?.use {
            // The count is the number of rows in the cursor, read before use closes it.
            val count = it.count
            Logger.log(LogCategory.DB, ">> MessageDaoImpl::count(). count: $count")
            return count
        }
        return 0
    }

    /**
     * Deletes the channel's messages created at or before ts, so a row with created_at equal to ts
     * is removed too.
     */
    override fun deleteMessagesBefore(channelUrl: String, ts: Long): Int {
        Logger.log(LogCategory.DB, "deleteAllBefore in channel: $channelUrl, ts: $ts")
        val whereClause = "channel_url = ? AND " +
            "created_at <= ?"
        val whereArgs = arrayOf(channelUrl, ts.toString())
        val affectedRows =
            delete("sendbird_message_table", whereClause, whereArgs)
        Logger.log(LogCategory.DB, "deleteAllBefore(). affectedRows: $affectedRows")
        return affectedRows
    }

    /**
     * Loads the message named by the poll update event and, if it is a UserMessage, applies the
     * update to its poll and stores it again; a missing message or any other type changes nothing.
     */
    override fun saveTypingEvent(
        channelUrl: String,
        pollUpdateEvent: PollUpdateEvent
    ) {
        DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            // Load and save the message inside one transaction
            when (val loaded = get(channelUrl, pollUpdateEvent.messageId)) {
                is UserMessage -> {
                    loaded.poll?.applyUpdate(pollUpdateEvent)
                    // The message is rewritten even when it has no poll, going through the same
                    // delete, insert or guarded update path as any upsert.
                    insertMessage(channelUrl, loaded)
                }

                else -> {}
            }
        }
    }

    /**
     * Loads the message named by the poll vote event and, if it is a UserMessage, applies the vote
     * to its poll and stores it again; anything else is ignored.
     */
    override fun saveReadReceipt(
        channelUrl: String,
        pollVoteEvent: PollVoteEvent
    ) {
        DatabaseTransactions.runInTransaction(
            criticalDb,
        ) {
            // Load and save the message inside one transaction
            when (val loaded = get(channelUrl, pollVoteEvent.messageId)) {
                is UserMessage -> {
                    // Loading, changing and storing all run in one transaction, so no other write
                    // lands between the read and the save.
                    loaded.poll?.applyVote(pollVoteEvent)
                    insertMessage(channelUrl, loaded)
                }

                else -> {}
            }
        }
    }
}
