/*
 * Helper extensions for chat text and Sendbird messages: shortening a string for display, packing
 * a message text with channel and message details into JSON that is Base64-encoded and then XORed
 * byte by byte with its own index, and checking whether a message came from the signed-in Sendbird
 * user. The functions share no state and can be called in any order.
 */
package com.telvilia.mobile.video.features.chat

import android.util.Base64
import com.sendbird.android.SendbirdChat
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.shadow.com.google.gson.JsonObject
import java.io.UnsupportedEncodingException
import kotlin.experimental.xor

/**
 * Strings longer than 10 characters keep their first 10 and gain "...", so a 12-character string
 * becomes 13 characters long; shorter strings come back unchanged.
 */
fun String.abbreviate(): String {
    val abbreviated =
        if (this.length > 10) this.take(10) + "..." else this
    return abbreviated
}

fun String.encodeMessagePayload(
    messageId: Long,
    channelUrl: String,
    channelType: ChannelType
): ByteArray {
    val serializedObj = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        addProperty("channel_type", channelType.value)

        addProperty("message_id", messageId)
        addProperty("created_at", System.currentTimeMillis())
        addProperty("updated_at", System.currentTimeMillis())
        addProperty("message", this@encodeMessagePayload)
        addProperty("type", "MESG")
        addProperty("request_id", System.currentTimeMillis())
        addProperty("request_state", "succeeded")
        addProperty("version", SendbirdChat.sdkVersion)
    }

    return try {
        val payload = serializedObj.toString().toByteArray()
        // Base64.DEFAULT breaks lines and ends with a newline, and those newline bytes are XORed
        // along with the rest.
        val base64 = Base64.encode(payload, Base64.DEFAULT)

        // Scramble every encoded byte with its index
        for (i in base64.indices) {
            // The index is cut to a Byte, so byte 0 is unchanged and from index 128 the key wraps
            // to -128.
            base64[i] = (base64[i] xor i.toByte())
        }
        base64
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        ByteArray(0)
    }
}

fun BaseMessage.isCurrentUserMessage(): Boolean {
    // When both ids are null, for example no sender and nobody signed in, they compare equal and
    // this returns true.
    return this.sender?.userId == SendbirdChat.currentUser?.userId
}
