/*
 * Holds one chat message as a value object that Android components can pass as a Parcelable.
 * Equality and hashing compare payload bytes by content, so two messages with the same data match
 * even if their arrays differ. writeToParcel and CREATOR must use the same field order: id,
 * timestamp, channel URL, payload, then the type's enum name.
 */
package app.chat.model

import android.os.Parcel
import android.os.Parcelable

class ChatMessage(
    val messageId: Long,
    val messageTimestamp: Long,
    val channelUrl: String,
    val payload: ByteArray,
    val messageType: ChatMessageType = ChatMessageType.CHAT_MESSAGE
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ChatMessage -> return false
            messageId != other.messageId -> return false
            messageTimestamp != other.messageTimestamp -> return false
            channelUrl != other.channelUrl -> return false
            // Using != on arrays would compare references, so contentEquals compares the bytes
            // instead, which keeps equals consistent with contentHashCode in hashCode.
            !payload.contentEquals(other.payload) -> return false
            messageType != other.messageType -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + messageTimestamp.hashCode()
        result = 31 * result + channelUrl.hashCode()
        result = 31 * result + payload.contentHashCode()
        result = 31 * result + messageType.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels differ from the property names (ChatData, messageTs), and contentToString
        // prints the payload as a bracketed list of bytes.
        return ((("ChatData(messageId=" + messageId) + ", messageTs=" + messageTimestamp + ", channelUrl=" + channelUrl).toString() + ", payload=" + payload.contentToString()).toString() + ", messageType=" + messageType + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(messageId)
        out.writeLong(messageTimestamp)
        out.writeString(channelUrl)
        out.writeByteArray(payload)
        out.writeString(messageType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> = object : Parcelable.Creator<ChatMessage> {
            override fun createFromParcel(`in`: Parcel): ChatMessage {
                return ChatMessage(
                    `in`.readLong(), `in`.readLong(), `in`.readString()!!, `in`.createByteArray()!!, ChatMessageType.valueOf(`in`.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ChatMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
