/*
 * Carries five integer buffer settings and one boolean flag, each read by Gson from its own JSON
 * key. It holds data only and has no methods or parcel support.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlaybackBuffer(
  @SerializedName("min_buffer") val minBuffer: Int,
  @SerializedName("max_buffer") val maxBuffer: Int,
  @SerializedName("buffer_for_playback") val bufferForPlayback: Int,
  @SerializedName("buffer_for_playback_after_rebuffer") val bufferForPlaybackAfterRebuffer: Int,
  @SerializedName("target_buffer_size") val targetBufferSize: Int,
  @SerializedName("prioritize_time_over_size_thresholds") val prioritizeTimeOverSizeThresholds: Boolean
)
