package app.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a poll authentication: the poll source the voting URL is asked for.
 */
data class PollAuthRequest(
    @SerializedName("source") val source: String,
)
