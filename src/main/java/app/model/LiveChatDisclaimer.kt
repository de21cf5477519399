/*
 * Gson model holding live chat disclaimer text in English and Korean.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LiveChatDisclaimer(
    @SerializedName("en") var english: String? = null,
    @SerializedName("ko") var korean: String? = null
)
