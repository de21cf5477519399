/*
 * Display data for one ad: landing target, title, size and image list.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

/**
 * Both images and its entries may be null.
 */
data class Data(
    @SerializedName("destinationUrl")
    var destinationUrl: String,
    @SerializedName("height")
    var height: Int,
    @SerializedName("images")
    var images: List<String?>?,
    @SerializedName("landingType")
    var landingType: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("width")
    var width: Int
)
