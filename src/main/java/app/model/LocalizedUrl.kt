package app.model

import com.google.gson.annotations.SerializedName

/**
 * A URL for one app language (lang), as the remote config lists them.
 */
data class LocalizedUrl(
    @SerializedName("lang") val lang: String,
    @SerializedName("url") val url: String? = null,
)
