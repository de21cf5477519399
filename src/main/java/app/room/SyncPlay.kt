/*
 * Carries a title's playback sync state (player status, last position, playback speed), filled
 * from JSON by Gson.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class SyncPlay(
    @SerializedName("titleId")
    val titleId: String,
    @SerializedName("playerStatus")
    val playerStatus: String,
    @SerializedName("lastPosition")
    val lastPosition: Long,
    @SerializedName("playbackSpeed")
    val playbackSpeed: Double
)
