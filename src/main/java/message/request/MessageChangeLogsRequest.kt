/*
 * Describes a GET request for the message change logs of one open or group channel, starting
 * either from a paging token or from a timestamp. The query map is rebuilt from the constructor
 * arguments on every read of params. Reply type, payload filter fields and poll details are added
 * to each query.
 */
package message.request

import app.core2.Either
import app.core2.putIfNotNull
import app.core2.putParams
import app.core2.urlEncode
import app.endpoint.ApiEndpoint
import app.filter.MessagePayloadFilter
import app.message.ReplyType
import network2.RequestTimeoutType
import app.request.GetRequest

internal class MessageChangeLogsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val tokenOrTimestamp: Either<String?, Long>,
    val messagePayloadFilter: MessagePayloadFilter,
    val replyType: ReplyType,
    override val okHttpType: RequestTimeoutType
) : GetRequest {
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(channelUrl.urlEncode())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(channelUrl.urlEncode())
    }
    private val backSyncEnabled: Boolean = okHttpType != RequestTimeoutType.BACK_SYNC
    private var finished: Boolean = false

    override val params: Map<String, String>
        get() = HashMap<String, String>().apply {
            // A Left token becomes token and is skipped when null, so a null token sends neither
            // key; a Right value such as 1500 becomes change_ts=1500.
            when (val tk = tokenOrTimestamp) {
                is Either.Left -> putIfNotNull("token", tk.value)
                is Either.Right -> put("change_ts", tk.value.toString())
            }

            put("include_reply_type", replyType.value)

            putParams(messagePayloadFilter)

            put("include_poll_details", "true")
        }

    override val needsBackSync: Boolean
        get() = backSyncEnabled

    override val isFinished: Boolean
        get() = finished
}
