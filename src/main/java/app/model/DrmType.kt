package app.model

import com.google.gson.annotations.SerializedName

/**
 * The DRM scheme the playback service prefers for a stream, by the name it sends; value is that name.
 */
enum class DrmType(val value: String) {
    @SerializedName("DASH/WV")
    DASH_WIDEVINE("DASH/WV"),

    @SerializedName("HLS/WV")
    HLS_WIDEVINE("HLS/WV"),

    @SerializedName("DASH/WIDEVINE")
    DASH_WIDEVINE_FULL("DASH/WIDEVINE"),
}
