package app.chat.repository

import androidx.paging.DataSource
import app.chat.model.ChatMessage
import app.content3.ReportReason
import app.requests.ChatChannel
import app.requests.OffendingUser
import app.requests.ReportedMessage
import app.zenlevel.Result

interface ChatRepository {

    suspend fun deleteMessage(messageId: Long)
    suspend fun deleteChat(chatData: ChatMessage)
    suspend fun saveChat(chatData: ChatMessage)
    suspend fun saveChats(data: List<ChatMessage>)
    /**
     * A null URL skips clearing, but a token is still returned.
     */
    suspend fun getChatTokenAndClearChatHistory(channelUrl: String?): Result<String>
    suspend fun clearChatHistory(channelUrl: String)
    suspend fun reportMessage(
        reportCategory: ReportReason,
        offendingUser: OffendingUser,
        reportedMessage: ReportedMessage,
        chatChannel: ChatChannel,
    )

    /**
     * Gives a paged source of the stored messages for one channel.
     */
    fun getChatRecords(channelUrl: String): DataSource.Factory<Int, ChatMessage>
}
