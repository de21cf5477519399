/*
 * Names a single site, zone and ad type, all mapped from same-named JSON keys.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

data class BannerAdsInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("zoneId")
    val zoneId: Int,
    @SerializedName("adType")
    val adType: Int,
    @SerializedName("siteId")
    val siteId: Int,
)
