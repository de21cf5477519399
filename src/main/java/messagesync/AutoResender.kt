/*
 * Keeps a FIFO queue of pending messages and resends the head message whenever a task is scheduled
 * on the executor while the connection is marked online. Each resendHead task checks the result.
 * If the channel is gone, it removes all of that channel's queued messages. On success or a
 * permanent failure, it pops the head. In either case it schedules the next task. A retryable
 * failure leaves the head in place and schedules nothing, so the chain waits for the next
 * onConnected or enqueueMessage. onDisconnected and clearAll cancel scheduled tasks; clearAll also
 * passes the queued messages to the chat store, broadcasts what it returns and empties the queue.
 */
package messagesync

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.channel.broadcast.ChannelManager
import app.core2.Response
import app.message.BaseMessage
import app.message.SendingStatus
import chat.channel.BaseChannel
import chat.channel.ChannelType
import chat.channels.MemberListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import concurrency.ExecutorFactory
import feedchannel.FeedChannelRequest
import logging.LogCategory
import logging.Logger
import openchannel.OpenChannelRequest
import notification.SendbirdChatMain
import java.util.ArrayList
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

/**
 * 처리되지 못한 메시지를 자동 발송한다.
 */
internal class AutoResender(private val channelManager: ChannelManager) {

    private var listener: ResendCallback? = null
    /**
     * A blocking queue because executor tasks read and change it while callers on other threads
     * add to it; resendHead peeks rather than polls so a message stays queued until its outcome is
     * known.
     */
    private val pendingQueue: BlockingQueue<BaseMessage> = LinkedBlockingQueue()
    private val inFlightFutures = ArrayList<Future<*>>()
    private val executor = ExecutorFactory.createExecutor("at-res")
    /**
     * Read by executor tasks without the lock, so it is atomic.
     */
    private val online = AtomicReference(false)

    /**
     * Sends one message again and sorts the outcome. A channel that cannot be found is reported as
     * ChannelDeleted(true); other errors while getting it are reported as AutoResendableFailed.
     */
    private fun resend(message: BaseMessage): ResendResult {
        val found = try {
            getChannelForResend(message)
        } catch (e: SendbirdException) {
            // Any SendbirdException that getChannelForResend rethrows counts as retryable, so the
            // message stays at the head.
            return ResendResult.AutoResendableFailed(message, e)
        }
        // Null means the lookup decided the channel is gone, so the message's whole channel is
        // dropped from the queue.
        val channel = found ?: run {
            return ResendResult.ChannelDeleted(true)
        }

        val result = channel.resendMessageSync(message)

        val resent = result.first
        val error = result.second

        Logger.log(
            LogCategory.AUTO_RESENDER,
            "resend result status:${resent?.sendingStatus?.toString()}, e:$error"
        )

        // Order matters: a null resent message must come with a non-null error, or error!! throws.
        // When both are present, an errorCode in ResendErrorCodes (e.g. 900020) gives
        // ChannelDeleted(false) before isFailedPermanently is consulted.
        return when {
            resent == null -> {
                ResendResult.NonAutoResendableFailed(null, error!!)
            }
            error == null -> {
                ResendResult.Succeeded(resent)
            }
            resent.errorCode in ResendErrorCodes.errorCodes -> {
                ResendResult.ChannelDeleted(false)
            }
            !resent.isFailedPermanently() -> {
                ResendResult.AutoResendableFailed(resent, error)
            }
            else -> {
                ResendResult.NonAutoResendableFailed(resent, error)
            }
        }
    }

    /**
     * Argument errors, errors whose code marks the channel as gone, and non-Sendbird exceptions
     * become null. Other SendbirdExceptions are thrown to the caller.
     */
    private fun getChannelForResend(message: BaseMessage): BaseChannel? {
        return try {
            // Looks the channel up through the main instance's channel manager, not the one passed
            // to the constructor.
            val main = SendbirdChatMain.requireMain().channelManager
            val channelType = message.channelType
            val url = message.channelUrl

            // An empty URL throws an argument exception that the catch below turns into null, i.e.
            // ChannelDeleted(true).
            if (url.isEmpty()) {
                val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.error(e.message)
                throw e
            }

            val manager = main.chatStore
            val cached = manager.getChannel(url)

            // The cache is used only when it holds a BaseChannel that is not dirty; otherwise the
            // channel is fetched remotely.
            val channel = if (cached is BaseChannel && !cached.isDirty) {
                Logger.debug("fetching channel from cache: ${cached.url}")
                cached
            } else {
                // Get a channel from the remote
                val params = when (channelType) {
                    ChannelType.OPEN -> OpenChannelRequest(url, true)
                    ChannelType.GROUP -> MemberListQuery(url, true)
                    ChannelType.FEED -> FeedChannelRequest(url, true)
                }

                Logger.debug("fetching channel from api: $url")

                // get() blocks until the request finishes, so this must run on a worker thread
                // such as the executor.
                val response = main.requestQueue.send(params).get()

                if (response is Response.Success) {
                    Logger.debug("return from remote")

                    val channelJson = response.value
                    val lock = main.channelLock

                    // Creating and upserting the channel happen under the channel lock; any
                    // failure there is wrapped as a SendbirdException and goes through the
                    // error-code check below.
                    lock.lock()
                    try {
                        main.chatStore.upsertChannel(
                            main.createChannel(
                                channelType,
                                channelJson,
                                false
                            ),
                            true
                        ) as BaseChannel
                    } catch (e: Exception) {
                        throw SendbirdException(e)
                    } finally {
                        lock.unlock()
                    }
                } else {
                    // When the remote call fails, a dirty cached channel is still used rather than
                    // failing the resend.
                    if (cached is BaseChannel) {
                        Logger.debug("remote failed. return dirty cache ${cached.url}")
                        cached
                    } else {
                        throw (response as Response.Failure).error
                    }
                }
            }

            channel

        } catch (e: SendbirdInvalidArgumentsException) {
            null
        } catch (e: SendbirdException) {
            // Example: code 900500 yields null (treated as deleted); any other code is rethrown
            // and becomes AutoResendableFailed.
            if (e.code in ResendErrorCodes.errorCodes) null else throw e
        } catch (e: Exception) {
            // Any other exception, such as one from get() or the cast, is reported as a missing
            // channel.
            null
        }
    }

    private fun resendHead() {
        val message = pendingQueue.peek() ?: return
        // When offline, the head stays queued; onConnected schedules a new task.
        if (!online.get()) {
            // Delay resend if the socket is not online.
            return
        }

        val resendResult = resend(message)
        Logger.log(LogCategory.AUTO_RESENDER, "auto resend result : $resendResult")

        when {
            resendResult is ResendResult.ChannelDeleted -> {
                val key = message.channelUrl

                // The channel is removed from the store, and every queued message with the same
                // URL is dropped, not just the head.
                channelManager.chatStore.deleteChannel(key)

                pendingQueue.removeAll { it.channelUrl == key }
                scheduleResend()
            }
            resendResult is ResendResult.Succeeded ||
            resendResult is ResendResult.NonAutoResendableFailed -> {
                pendingQueue.poll()
                scheduleResend()
            }
            // Nothing is rescheduled here, so this message blocks the queue until the next
            // trigger.
            resendResult is ResendResult.AutoResendableFailed -> {
                // 남겨 둔다.
            }
        }

        // The listener, if set, gets every outcome, including ChannelDeleted.
        listener?.onResult(resendResult)
    }

    @Synchronized
    @WorkerThread
    fun clearAll() {
        Logger.log(LogCategory.AUTO_RESENDER, "clearAll")
        for (f in inFlightFutures) {
            // Cancels with interruption, so a resend still running may be interrupted.
            f.cancel(true)
        }
        inFlightFutures.clear()

        // Passes a snapshot of the queue to the store and broadcasts each message it returns as
        // upserted before the queue is emptied.
        val failed = channelManager.chatStore.prepareAutoResend(pendingQueue.toList())

        channelManager.broadcastInternal { for (fm in failed) onMessageUpserted(fm) }

        pendingQueue.clear()
    }

    @WorkerThread
    fun loadPendingMessages() {
        // Appends stored pending messages without the requestId check of enqueueMessage and
        // without scheduling a resend.
        pendingQueue.addAll(channelManager.chatStore.allPendingMessages)
    }

    @AnyThread
    @Synchronized
    fun onConnected() {
        Logger.log(LogCategory.AUTO_RESENDER, "onConnected")
        online.set(true)
        scheduleResend()
    }

    @AnyThread
    @Synchronized
    fun onDisconnected() {
        Logger.log(LogCategory.AUTO_RESENDER, "onDisconnected")
        online.set(false)
        // Only stops scheduled work; the queue is kept so onConnected can resume from the head.
        inFlightFutures.forEach { it.cancel(true) }
        inFlightFutures.clear()
    }

    /**
     * Register message for automatic resending.
     */
     @WorkerThread
     fun enqueueMessage(channel: BaseChannel, message: BaseMessage): Boolean {

         // Only PENDING messages are accepted; anything else returns false.
         if (message.sendingStatus != SendingStatus.PENDING) {
             return false
         }

         // A message with a requestId that is already queued counts as registered; it is not added
         // again and no task is scheduled.
         if (pendingQueue.any { it.requestId == message.requestId }) {
             return true
         }

         val manager = channelManager.chatStore
         // The message is marked edited and stored as PENDING before it is queued.
         message.isEdited = true
         message.sendingStatus = SendingStatus.PENDING

         manager.upsertMessages(channel, listOf(message))

         Logger.log(LogCategory.AUTO_RESENDER, "register new message")
         pendingQueue.add(message)
         // When offline, the message just waits in the queue.
         if (online.get()) { scheduleResend() }

        return true
    }

    @VisibleForTesting
    @Synchronized
    fun scheduleResend() {

        Logger.log(
            LogCategory.AUTO_RESENDER,
            "resendHeadAndRepeat called [queue : ${pendingQueue.size}]"
        )
        // Each call submits one task that handles whatever message is at the head when it runs.
        val future = executor.submit { resendHead() }
        // Futures are kept only so they can be cancelled. Finished ones are pruned here; the list
        // is emptied in clearAll and onDisconnected.
        inFlightFutures.removeAll { it.isDone }
        inFlightFutures.add(future)
    }

    interface ResendCallback {
        fun onResult(result: ResendResult)
    }

    /**
     * ChannelDeleted.failOnGetChannel is true when the channel lookup gave null, and false when
     * the resent message's error code matched ResendErrorCodes.
     */
    sealed class ResendResult {
        /**
         * 성공적으로 다시 보냈다.
         */
        class Succeeded(private val message: BaseMessage) : ResendResult() {
            override fun toString(): String {
                return "Succeeded(message=${message.describe()})"
            }
        }

        /**
         * 발송에 실패하였으나 자동 재발송을 시도해 볼 수 있는 상태이다.
         * 즉시 재시도 될 수도, 나중에 재시도 될 수도 있다.
         *
         * @property e Error that has occurred while resending.
         */
        class AutoResendableFailed(private val message: BaseMessage, private val e: SendbirdException) : ResendResult() {
            override fun toString(): String {
                return "AutoResendableFailed(message=${message.describe()}, e=$e)"
            }
        }

        /**
         * 발송에 실패하였고, 자동 재발송 될 수 없는 상태이다.
         *
         * @property message 재발송 결과 메시지가 없으면 null 이다.
         * @property e Error that has occurred while resending.
         */
        class NonAutoResendableFailed(private val message: BaseMessage?, private val e: SendbirdException) : ResendResult() {
            override fun toString(): String {
                return "NonAutoResendableFailed(message=${message?.describe()}, e=$e)"
            }
        }

        /**
         * 메시지를 보내려는 채널이 더 이상 존재하지 않는다.
         */
        data class ChannelDeleted(val failOnGetChannel: Boolean) : ResendResult()
    }
}
