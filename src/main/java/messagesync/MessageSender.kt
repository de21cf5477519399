/*
 * Sends and updates user and file messages in a channel, and reacts to connection changes and to
 * loading or clearing pending messages. The annotations mark which calls may come from any thread
 * and which need a worker thread.
 */
package messagesync

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import chat.channel.BaseChannel
import app.message.FileMessage
import app.message.UserMessage
import handlers.FileMessageHandler
import handlers.UserMessageHandler
import com.sendbird.android.params.UserMessageCreateParams

interface MessageSender {

    fun sendUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        handler: UserMessageHandler?
    ): UserMessage

    fun sendFileMessage(
        channel: BaseChannel,
        message: FileMessage,
        handler: FileMessageHandler?
    )

    fun updateMessage(channel: BaseChannel, message: UserMessage, handler: UserMessageHandler?)

    @AnyThread
    fun onConnected()

    @AnyThread
    fun onDisconnected()

    @WorkerThread
    fun loadPendingMessages()

    @WorkerThread
    fun clearPendingMessages()
}
