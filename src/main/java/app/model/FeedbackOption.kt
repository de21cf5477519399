package app.model

import com.google.gson.annotations.SerializedName

/**
 * One subject the user can pick on the feedback form: the title shown, and the tag the feedback ticket gets.
 */
data class FeedbackOption(
    @SerializedName("title") val title: String,
    @SerializedName("tag") val tag: String,
)
