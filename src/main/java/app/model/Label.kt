/*
 * Gson model for a label with English (en) and Korean (ko) text, either of which may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Label(
    @SerializedName("en")
    val english: String?,
    @SerializedName("ko")
    val korean: String?
) {
    override fun toString(): String {
        return "Label(en=$english, ko=$korean)"
    }
}
