package app.model

import com.google.gson.annotations.SerializedName

/**
 * A URL for one country, as the remote config lists them (ranking and terms pages).
 */
data class CountryRankingEntry(
    @SerializedName("country") val country: String,
    @SerializedName("url") val url: String? = null,
)
