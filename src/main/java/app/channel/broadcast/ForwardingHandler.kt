package app.channel.broadcast

import app.message.BaseMessage
import app.message.datasource.MessageUpsertResult
import chat.channel.BaseChannel
import handler.BaseChannelHandler

/**
 * [BaseChannelHandler] subclass that forwards message upsert, cancel and
 * channel events to a [ChannelBroadcaster] delegate, if one is set.
 */
abstract class ForwardingHandler : BaseChannelHandler(), ChannelBroadcaster {

  /**
   * While this is null, each override below drops its event without error.
   */
  var delegate: ChannelBroadcaster? = null

  override fun onMessageUpserted(upsertResult: MessageUpsertResult) {
    delegate?.onMessageUpserted(upsertResult)
  }

  override fun onMessageCanceled(canceledMessage: BaseMessage) {
    delegate?.onMessageCanceled(canceledMessage)
  }

  override fun onChannelChanged(channel: BaseChannel) {
    delegate?.onChannelChanged(channel)
  }

}
