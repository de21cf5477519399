/*
 * Lists the kinds of chat message, tying each one to a lowercase string that serves as its Gson
 * JSON name and as the lookup key in fromValue.
 */
package app.chat.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class ChatMessageType(val value: String) {
    @SerializedName("admin_message")
    ADMIN_MESSAGE("admin_message"),

    @SerializedName("disclaimer_message")
    DISCLAIMER_MESSAGE("disclaimer_message"),

    @SerializedName("chat_message")
    CHAT_MESSAGE("chat_message"),

    @SerializedName("host_message")
    HOST_MESSAGE("host_message"),

    @SerializedName("system_message")
    SYSTEM_MESSAGE("system_message");

    companion object ChatMessageTypeFactory {
        // Case-insensitive lookup; null when no type matches
        fun fromValue(value: String): ChatMessageType? {
            for (type in values()) {
                // The input is lowercased with the root locale, so the match does not depend on
                // the device language; for example, "HOST_MESSAGE" becomes "host_message" and
                // returns HOST_MESSAGE.
                if (type.value == value.lowercase(Locale.ROOT)) {
                    return type
                }
            }
            return null
        }
    }
}
