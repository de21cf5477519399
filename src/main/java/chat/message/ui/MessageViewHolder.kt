/*
 * Binds one chat row by finding its views once. It keeps the parsed BaseMessage in a field that
 * the long-click listener registered in init reads. bind must refresh that field on every use,
 * because RecyclerView recycles the holder across different messages.
 */
package chat.message.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatMessage
import app.chat.model.ChatMessageType
import com.sendbird.android.message.BaseMessage
import app.util.toDate
import app.util.toTimeLocalized
import com.telvilia.mobile.play.R

class MessageViewHolder(itemView: View, private val onMessageLongClicked: (BaseMessage) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val textMessage: TextView = itemView.findViewById(R.id.textMessage)
    private val textTime: TextView = itemView.findViewById(R.id.textTime)
    private val textNickname: TextView = itemView.findViewById(R.id.textSenderNickname)
    /**
     * Looked up through the com.karumi.dexter R class, so the id must exist in the inflated
     * layouts.
     */
    private val container: RelativeLayout = itemView.findViewById(com.karumi.dexter.R.id.container)
    private var message: BaseMessage? = null

    init {
        // Registered once per holder. It consumes the long click and forwards the stored message
        // when one is set, and returns false when the stored message is null.
        itemView.setOnLongClickListener {
            message?.run {
                onMessageLongClicked(this)
                return@setOnLongClickListener true
            } ?: return@setOnLongClickListener false
        }
    }

    fun setMessage(message: BaseMessage?) {
        this.message = message
    }

    fun bind(message: ChatMessage?, position: Int) {

        // When the payload does not parse, or has a null sender, the time, nickname and their
        // visibility keep values from an earlier bind. Only the message text is updated, to null.
        message?.run chatMessage@{
            val message = BaseMessage.buildFromSerializedData(payload)
            setMessage(message)

            message?.sender?.run {
                textTime.text = com.telvilia.mobile.video.commons.helpers.DateTextFormatter.format2(
                    itemView.context,
                    com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM,
                    message.createdAt.toDate(),
                    message.createdAt.toDate().toTimeLocalized()
                )

                // Disclaimer and admin rows show an empty nickname. Time and nickname stay visible
                // only for CHAT_MESSAGE.
                textNickname.text = when (this@chatMessage.messageType) {
                    ChatMessageType.DISCLAIMER_MESSAGE, ChatMessageType.ADMIN_MESSAGE -> ""
                    else -> this.nickname
                }
                textTime.visibility = when (this@chatMessage.messageType) {
                    ChatMessageType.CHAT_MESSAGE -> View.VISIBLE
                    else -> View.GONE
                }

                textNickname.visibility = when (this@chatMessage.messageType) {
                    ChatMessageType.CHAT_MESSAGE -> View.VISIBLE
                    else -> View.GONE
                }
            }

            textMessage.text = message?.message
        } ?: kotlin.run {
            // Clearing the stored message makes the long-click listener ignore this row.
            setMessage(null)
            textMessage.text = ""
            textTime.text = ""
            textNickname.text = ""
        }
    }

}
