package app.model

import com.google.gson.annotations.SerializedName

/**
 * The tag that marks a title as a drama for the watch-next rail, for one locale as the remote config lists them.
 */
data class WatchNextDramaTag(
    @SerializedName("tag") val tag: String,
)
