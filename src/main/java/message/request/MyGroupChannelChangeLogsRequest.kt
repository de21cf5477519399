/*
 * Describes a GET request for change logs of the current user's group channels, with the user id
 * encoded into the endpoint path. Custom types go into collectionParams only when they are
 * non-null and non-empty. params carries the token or timestamp, the empty, frozen and
 * notification flags from ChangeLogsParams, and the member and receipt flags, which are always
 * true.
 */
package message.request

import app.channel.list.ChangeLogsParams
import app.core2.Either
import app.core2.putIf
import app.core2.putIfNotNull
import app.core2.urlEncode
import app.endpoint.ApiEndpoint
import app.member.User
import network2.RequestTimeoutType
import app.request.GetRequest

internal class MyGroupChannelChangeLogsRequest(
    private val tokenOrTimestamp: Either<String?, Long>,
    private val changeLogsParams: ChangeLogsParams,
    override val currentUser: User?,
    override val okHttpType: RequestTimeoutType
) : GetRequest {
    override val url: String =
        ApiEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl().format(currentUser?.userId.urlEncode())
    private val backSyncEnabled: Boolean = okHttpType != RequestTimeoutType.BACK_SYNC

    override val collectionParams: Map<String, Collection<String>>
        get() = HashMap<String, Collection<String>>().apply {
            val customTypes = changeLogsParams.customTypes
            if (customTypes != null) {
                putIf("custom_types", customTypes, check = { customTypes.isNotEmpty() })
            }
        }

    override val params: Map<String, String>
        get() = HashMap<String, String>().apply {
            // A non-null token sends token, a null token sends nothing, and a Right timestamp
            // sends change_ts as its decimal string.
            when (val tk = tokenOrTimestamp) {
                is Either.Left -> putIfNotNull("token", tk.value)
                is Either.Right -> put("change_ts", tk.value.toString())
            }
            put("show_member", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_empty", changeLogsParams.showEmpty.toString())
            put("show_frozen", changeLogsParams.showFrozen.toString())
            put("include_chat_notification", changeLogsParams.includeChatNotification.toString())
        }

    override val needsBackSync: Boolean
        get() = backSyncEnabled
}
