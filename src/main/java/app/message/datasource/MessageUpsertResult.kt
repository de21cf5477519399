/*
 * Records one change to the memory caches: the cached copy that was removed (or null), the message
 * that replaced it, and the status change between them. Equality and hashing use all three fields,
 * and toString prints the type followed by the old and new request id with status.
 */
package app.message.datasource

import app.message.BaseMessage

class MessageUpsertResult(
    private val deletedMessage: BaseMessage?,
    private val upsertedMessage: BaseMessage,
    private val type: ChangeType
) {
    enum class ChangeType {
        PENDING_CREATED,
        PENDING_TO_FAILED,
        PENDING_TO_SUCCEEDED,
        FAILED_TO_SUCCEEDED,
        FAILED_TO_PENDING,
        TRANSLATED,
        NOTHING
    }

    override fun toString(): String =
        "[${type}] ${deletedMessage?.getRequestId()}[${deletedMessage?.getSendingStatus()}] -> ${upsertedMessage.getRequestId()}[${upsertedMessage.getSendingStatus()}]"

    fun getType(): ChangeType = type

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is MessageUpsertResult) return false

        if (deletedMessage != o.deletedMessage) return false
        if (upsertedMessage != o.upsertedMessage) return false
        return type == o.type
    }

    override fun hashCode(): Int {
        // A null deletedMessage contributes 0. The fields are combined in the same order that
        // equals compares them, so equal results always hash the same.
        var result = deletedMessage?.hashCode() ?: 0
        result = 31 * result + upsertedMessage.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
