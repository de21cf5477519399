package app.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.download.ChatEntity

/**
 * DAO for chat-related database operations.
 * Provides CRUD operations for chat messages and channels using Room persistence library.
 */
@Dao
interface ChatDao {

    /**
     * Retrieves a DataSource.Factory for messages in a specific chat channel.
     * Results are ordered by message timestamp in descending order (newest first).
     * This method is designed to work with Paging library to efficiently load large message lists.
     *
     * @param chId The unique identifier of the chat channel to fetch messages from
     * @return A DataSource.Factory that can be used with Paging library to create a PagedList
     */
    @Query("SELECT * FROM chat WHERE channel_url = :chId ORDER BY message_ts DESC")
    fun getMessagesByChannel(chId: String?): DataSource.Factory<Int, ChatEntity>

    /**
     * Inserts a list of chat messages into the database.
     * If a message with the same ID already exists, it will be replaced.
     * This method can be called from a coroutine context for background processing.
     *
     * @param data List of ChatEntity objects to be inserted into the database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(data: Iterable<ChatEntity>)

    /**
     * Inserts a single chat message into the database.
     * If a message with the same ID already exists, it will be replaced.
     * This method can be called from a coroutine context for background processing.
     *
     * @param chatEntity The ChatEntity object to be inserted into the database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chatEntity: ChatEntity?)

    /**
     * Deletes a chat message by its unique identifier.
     * This method can be called from a coroutine context for background processing.
     *
     * @param messageId The unique identifier of the message to be deleted
     * @return The number of rows affected (should be 1 if successful, 0 if message not found)
     */
    @Query("DELETE FROM chat WHERE message_id = :messageId")
    suspend fun deleteByMessageId(messageId: Long): Int

    /**
     * Deletes all chat messages from a specific channel.
     * This method can be called from a coroutine context for background processing.
     *
     * @param channelUrl The unique identifier of the channel whose messages should be deleted
     * @return The number of rows affected (number of messages deleted)
     */
    @Query("DELETE FROM chat WHERE channel_url = :channelUrl")
    suspend fun deleteByChannelUrl(channelUrl: String?): Int

    /**
     * Updates an existing chat message in the database.
     * This method can be called from a coroutine context for background processing.
     *
     * @param chatEntity The ChatEntity object to be updated in the database
     * @return The number of rows affected (should be 1 if successful, 0 if no matching message found)
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(chatEntity: ChatEntity?): Int
}
