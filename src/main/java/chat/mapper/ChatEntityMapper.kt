/*
 * Converts chat records field by field between the stored ChatEntity and the ChatMessage model,
 * using one shared instance.
 */
package chat.mapper

import app.chat.model.ChatMessage
import app.chat.model.ChatMessageType
import app.download.ChatEntity

class ChatEntityMapper private constructor() {

    companion object {
        val instance: ChatEntityMapper = ChatEntityMapper()
    }

    fun toChatData(chatEntity: ChatEntity): ChatMessage {
        // A type value that fromValue cannot resolve becomes CHAT_MESSAGE, so converting back may
        // store a different value.
        val messageType = ChatMessageType.fromValue(chatEntity.messageType) ?: ChatMessageType.CHAT_MESSAGE
        return ChatMessage(chatEntity.messageId, chatEntity.messageTs, chatEntity.channelUrl, chatEntity.payload, messageType)
    }

    fun toChatEntity(chatData: ChatMessage): ChatEntity {
        // The ChatEntity constructor takes channelUrl before the timestamp, unlike ChatMessage.
        return ChatEntity(chatData.messageId, chatData.channelUrl, chatData.messageTimestamp, chatData.payload, chatData.messageType.value)
    }
}
