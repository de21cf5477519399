package app.model

import com.google.gson.annotations.SerializedName

/** Whether a content's age rating is shown over its playback. */
data class AgeRatingConfig(
    @SerializedName("isEnabled") val isEnabled: Boolean = false,
)
