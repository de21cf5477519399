/*
 * Implements the chat repository by joining a local DAO and a remote chat service. Messages pass
 * through ChatEntityMapper in both directions, so callers handle only ChatMessage while the DAO
 * stores ChatEntity. Token requests reuse the token held by the session store and call the network
 * only when that token is missing or stale. A fetched token is written back to the store with its
 * expiry and the owning profile id. Network calls run through safeApiCall on the IO dispatcher.
 */
package app.chat.repository

import androidx.paging.DataSource
import app.api.ChatService
import app.chat.model.ChatMessage
import app.config.AccountManager
import app.config.ChatSessionStore
import app.content3.ReportReason
import app.dao.ChatDao
import app.download.ChatEntity
import app.network3.Provider
import app.requests.ChatChannel
import app.requests.ChatReportRequest
import app.requests.DataRequest
import app.requests.OffendingUser
import app.requests.ReportedMessage
import chat.mapper.ChatEntityMapper
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall

class ChatRepositoryImpl(
    private val chatService: Provider<ChatService>,
    private val accountManager: AccountManager,
    private val chatManager: ChatSessionStore,
    private val chatProvider: ChatDao
) : ChatRepository {

    /**
     * 채팅로그 목록 저장
     *
     * @param data : chat 배열
     */
    override suspend fun insertMessages(data: List<ChatMessage>) {
        chatProvider.insertAll(data.map { x ->
            ChatEntityMapper.instance.toChatEntity(x)
        })
    }

    /**
     * 채팅로그 삭제 후 채팅 토큰 반환 기능
     *
     * @param channelUrl : 채팅 채널 URL
     * @return Result<String>
     */
    override suspend fun getChatToken(channelUrl: String?): Result<String> {
        // The channel's stored messages are cleared before the token lookup. With a null URL,
        // nothing is deleted.
        channelUrl?.let {
            this.clearChatHistory(channelUrl)
        }
        return getChatToken()
    }


    suspend fun getChatToken(): Result<String> {
        val currentToken = chatManager.validChatToken
        // A stored token is reused only if it exists and belongs to the current profile. For
        // example, after a switch from profile A to B, the saved chatProfileId is still A, so the
        // check fails and a new token is fetched.
        return if (currentToken != null && !isChatTokenStale()) {
            Result.Success(currentToken)
        } else {
            getChatTokenFromNetwork()
        }
    }

    private fun toChatData(data: ChatEntity): ChatMessage {
        return ChatEntityMapper.instance.toChatData(data)
    }

    private suspend fun getChatTokenFromNetwork(): Result<String> {
        return safeApiCall(Dispatchers.IO) {
            // The non-null assertion throws inside the safeApiCall block if the response carries
            // no data.
            val tokenInfo = chatService.get().getChatToken(accountManager.profileId).data!!
            chatManager.setChatToken(tokenInfo.token)
            chatManager.setKeyExpiredAt(tokenInfo.expiresAt)
            // Saving the profile id with the token is what lets isChatTokenStale notice a later
            // account change.
            chatManager.setChatProfileId(accountManager.profileId)
            tokenInfo.token
        }
    }

    fun isChatTokenStale(): Boolean {
        // The token is stale when it is null or empty, when no profile id was saved, or when the
        // saved id differs from the account's current one.
        return chatManager.validChatToken.isNullOrEmpty()
                || chatManager.chatProfileId.isEmpty()
                || chatManager.chatProfileId != accountManager.profileId
    }

    override suspend fun clearChatHistory(channelUrl: String) {
        chatProvider.deleteByChannelUrl(channelUrl)
    }


    override suspend fun deleteMessage(messageId: Long) {
        chatProvider.deleteByMessageId(messageId)
    }

    override fun getChatDataSource(channelUrl: String): DataSource.Factory<Int, ChatMessage> {
        return chatProvider.getMessagesByChannel(channelUrl)
            .map {
                toChatData(it)
            }
    }

    override suspend fun updateMessage(chatData: ChatMessage) {
        chatProvider.update(ChatEntityMapper.instance.toChatEntity(chatData))
    }


    override suspend fun reportMessage(
        reportCategory: ReportReason,
        offendingUser: OffendingUser,
        reportedMessage: ReportedMessage,
        chatChannel: ChatChannel,
    ) {
        safeApiCall(
            Dispatchers.IO,
        ) {
            chatService.get()
                .reportChat(
                    accountManager.profileId,
                    DataRequest(
                        ChatReportRequest(
                            offendingUser, reportCategory.type, "message", reportedMessage, chatChannel
                        )
                    )
                )
        }
    }

    override suspend fun insertMessage(chatData: ChatMessage) {
        chatProvider.insert(ChatEntityMapper.instance.toChatEntity(chatData))
    }

}
