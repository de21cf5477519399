package app.model

import com.google.gson.annotations.SerializedName

/**
 * The feedback subjects for one app language, as the remote config lists them.
 */
data class FeedbackSubjectEntry(
    @SerializedName("language") val language: String,
    @SerializedName("options") val options: List<FeedbackOption>,
)
