package app.model

import com.google.gson.annotations.SerializedName

/** Where the viewer stopped watching a title, in seconds from its start. */
data class WatchProgress(
    @SerializedName("positionSeconds") val positionSeconds: Int = 0,
)
