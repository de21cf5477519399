/*
 * Pairs the VOD and live playback buffer settings read by Gson; either may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlaybackBufferConfig(
    @SerializedName("vod_buffer_config") val vodBufferConfig: PlaybackBuffer?,
    @SerializedName("live_buffer_config") val liveBufferConfig: PlaybackBuffer?
)
