/*
 * Turns a command into one line of text for the wire. The subclass fills buildJson, toJson adds
 * req_id, and serialize writes the type name, then that JSON, then a newline.
 */
package app.command

import app.core2.SdkUtils
import app.core2.toJsonString
import app.protocol.Command
import app.protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonObject

abstract class BaseCommand(val commandType: CommandType, requestId: String? = null) : Command {
    final override val isAuthRequired: Boolean = commandType != CommandType.LOGI
    final override val hasRequestId: Boolean get() = requestId.isNotEmpty()
    /**
     * A request id is generated only when none is passed and the type needs an ack or is EROR.
     * Otherwise it stays empty, and hasRequestId is false.
     */
    final override val requestId: String = requestId ?: if (commandType.isAckRequired || commandType == CommandType.EROR) SdkUtils.nextRequestId() else ""

    final override fun serialize(): String = buildString {
        append(commandType.name)
        append(toJson())
        append("\n")
    }

    open val isAckDisabled: Boolean
        get() = ackDisabled

    open val fallbackApiHandler: CommandFactory?
        get() = null

    private var ackDisabled = false

    fun toJson(): String = buildJson().also { it.addProperty("req_id", requestId) }.toJsonString()

    abstract fun buildJson(): JsonObject
}
