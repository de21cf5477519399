/*
 * Reports how far playback of a title has reached, along with its parent, next episode, stream and
 * content type, as one JSON body.
 */
package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property position is written under the JSON key lastPosition. Season and episode fall
 * back to 0 when they are not passed.
 */
data class PlaybackPositionRequest(
    @SerializedName("titleId") val titleId: String,
    @SerializedName("parentId") val parentId: String,
    @SerializedName("nextEpisodeId") val nextEpisodeId: String,
    @SerializedName("lastPosition") val position: Int,
    @SerializedName("duration") val duration: Int,
    @SerializedName("season") val season: Int = 0,
    @SerializedName("episode") val episode: Int = 0,
    @SerializedName("contentType") val contentType: String,
    @SerializedName("subType") val subType: String,
    @SerializedName("streamId") val streamId: String

)
