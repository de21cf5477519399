package app.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a profanity check: the text to check, sent as {"data": ...}.
 */
data class ProfanityFilterRequest(
    @SerializedName("data") val data: ProfanityFilterInput,
)
