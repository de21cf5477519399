/*
 * Bundles a JsonObject with a channel URL and a ts value, with data-class equality and copy.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject

data class GroupChannelMemberCountData(val obj: JsonObject, val channelUrl: String, val ts: Long)
