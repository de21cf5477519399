package app.model

import com.google.gson.annotations.SerializedName

/**
 * The playback problems a user can report from the player, for one language as the remote config lists them: the
 * report's tracking code and the options shown.
 */
data class PlayerIssue(
    @SerializedName("language") val language: String,
    @SerializedName("code") val code: String,
    @SerializedName("info") val info: List<PlayerFeedbackOption> = emptyList(),
)
