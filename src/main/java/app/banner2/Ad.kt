package app.banner2

import com.google.gson.annotations.SerializedName

/**
 * One ad of a placement group; the banner holds its contents and event URLs.
 */
data class Ad(
    @SerializedName("banner")
    var banner: Ai
)
