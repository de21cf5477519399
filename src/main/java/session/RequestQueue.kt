/*
 * Declares a request queue component: connecting with a completion callback, sending queries with
 * a failover flag and command handler, and sending channel requests through an optional handler or
 * a returned Future. It also checks whether a request ID is held.
 */
package session

import app.base.Component
import app.command.BaseCommand
import app.command.ReceivedCommand
import app.core2.Response
import com.sendbird.android.shadow.com.google.gson.JsonObject
import java.util.concurrent.Future
import network2.ResponseHandler
import request.ChannelRequest

internal interface RequestQueue : Component {
    fun connect(callback: () -> Unit)

    fun sendQuery(
        canFailover: Boolean,
        command: BaseCommand,
        handler: ResponseHandler<ReceivedCommand>
    )

    fun send(
        request: ChannelRequest,
        requestId: String? = null,
        handler: ResponseHandler<JsonObject?>? = null
    )

    fun send(request: ChannelRequest, requestId: String? = null): Future<Response<JsonObject?>>

    fun hasRequest(requestId: String): Boolean
}
