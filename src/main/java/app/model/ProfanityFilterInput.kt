package app.model

import com.google.gson.annotations.SerializedName

/**
 * The text a profanity check runs on (a profile name, a chat message, ...).
 */
data class ProfanityFilterInput(
    @SerializedName("text") val text: String,
)
