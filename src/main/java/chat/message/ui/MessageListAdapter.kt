/*
 * Paged adapter that chooses one of three item layouts from the message type and the sender of its
 * payload, then delegates binding to MessageViewHolder. Every holder receives the same
 * onMessageLongClicked callback. Diffing matches items by messageId and treats content as changed
 * only when hash codes differ.
 */
package chat.message.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageType
import com.sendbird.android.message.BaseMessage
import com.telvilia.mobile.play.R

class MessageListAdapter(
    private val onMessageLongClicked: (BaseMessage) -> Unit,
    val currentUserId: String
) : PagedListAdapter<ChatMessage, MessageViewHolder>(DIFF_CALLBACK) {

    override fun onCurrentListChanged(
        previousList: PagedList<ChatMessage>?,
        currentList: PagedList<ChatMessage>?
    ) {
        super.onCurrentListChanged(previousList, currentList)
    }

    // 2: own message, 1: other user's message, 3: system message
    override fun getItemViewType(position: Int): Int {
        // Only CHAT_MESSAGE items are split by sender, so host messages and every other type fall
        // to 3. A payload that fails to parse, or has a null sender, also gives 3.
        return when {
            getItem(position)?.messageType == ChatMessageType.CHAT_MESSAGE -> {
                val payload = getItem(position)?.payload
                BaseMessage.buildFromSerializedData(payload)?.sender?.let {
                    when (it.userId) {
                        currentUserId -> 2
                        else -> 1
                    }
                } ?: 3

            }
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Type 1 and any unexpected value use the other-user layout.
        val layout = when (viewType) {
            2 -> R.layout.layout_chat_me_message_item
            3 -> R.layout.layout_chat_system_message_item
            else -> R.layout.layout_chat_message_item
        }
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false), onMessageLongClicked)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // The item may be null for placeholders. The holder then clears its views.
        holder.bind(getItem(position), position)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ChatMessage> = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                return oldItem.messageId == newItem.messageId
            }

            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

}
