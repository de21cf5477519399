/*
 * Banner with image, destination and tracking URLs, every field nullable.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

/**
 * adId is a String here, whereas Ai carries adId as an Int.
 */
data class CmgAdBanner(
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("destinationUrl")
    val destinationUrl: String?,
    @SerializedName("clickUrl")
    val clickUrl: String?,
    @SerializedName("impressionUrl")
    val impressionUrl: String?,
    @SerializedName("viewImpressionUrl")
    val viewImpressionUrl: String?,
    @SerializedName("adId")
    val adId: String?,
)
