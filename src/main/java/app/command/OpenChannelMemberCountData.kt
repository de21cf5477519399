/*
 * Holds an open channel's participant count alongside its source JSON and timestamp.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject

internal data class OpenChannelMemberCountData(
    private val obj: JsonObject,
    val channelUrl: String,
    private val ts: Long,
    val participantCount: Int
)
