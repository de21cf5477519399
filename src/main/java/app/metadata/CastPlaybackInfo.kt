/*
 * Cast playback state mapped by Gson. Only position, rawPlayResponse and nextEpisodeId can be read
 * from other code; the rest are private. nextEpisodeId is null when the Kotlin constructor omits
 * it.
 */
package app.metadata

import com.google.gson.annotations.SerializedName

data class CastPlaybackInfo(
        @SerializedName("continueSession") private val continueSession: Boolean,
        @SerializedName("preRollUrl") private val preRollUrl: String,
        @SerializedName("showRating") private val showRating: Boolean,
        @SerializedName("showPreRoll") private val showPreRoll: Boolean,
        @SerializedName("position") val position: Int,
        @SerializedName("selectedAudio") private val selectedAudio: String,
        @SerializedName("selectedSubTitle") private val selectedSubTitle: String,
        @SerializedName("selectedQuality") private val selectedQuality: String,
        @SerializedName("rawPlayResponse") val rawPlayResponse: CastPlayRawInfo,
        @SerializedName("nextEpisodeId") val nextEpisodeId: String? = null
)
