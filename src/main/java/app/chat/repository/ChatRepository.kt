/*
 * Declares the chat data contract: local message storage keyed by message id and channel URL,
 * paged reading of a channel's messages, chat token retrieval and message reporting.
 */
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
    suspend fun insertMessage(chatData: ChatMessage)
    suspend fun updateMessage(chatData: ChatMessage)
    suspend fun insertMessages(data: List<ChatMessage>)
    suspend fun getChatToken(channelUrl: String?): Result<String>
    suspend fun clearChatHistory(channelUrl: String)
    suspend fun reportMessage(
        reportCategory: ReportReason,
        offendingUser: OffendingUser,
        reportedMessage: ReportedMessage,
        chatChannel: ChatChannel,
    )

    /**
     * A factory is returned instead of a list, so a paging source can load a channel's messages
     * page by page.
     */
    fun getChatDataSource(channelUrl: String): DataSource.Factory<Int, ChatMessage>
}
