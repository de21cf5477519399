/*
 * Gson maps top-level configuration JSON keys onto these fields; every field is nullable, so a
 * missing key leaves that section null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Configs(
    @SerializedName("FIREBASE_DATABASE_URLS") val firebaseDbUrls: List<String>?,
    @SerializedName("playback") val playback: PlaybackGlobalConfig?,
    @SerializedName("telneLia") val telneLia: TelneLia?,
    @SerializedName("liveChat") val liveChat: LiveChat?,
    @SerializedName("rating") val ratingConfig: RatingGlobalConfig?
)
