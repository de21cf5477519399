/*
 * One placement slot spec; unlike BannerAdsInfo it lists several adTypes and zoneIds, plus a
 * count.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

data class Placement(
    @SerializedName("adTypes")
    val adTypes: List<Int>,
    @SerializedName("count")
    val count: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("siteId")
    val siteId: Int,
    @SerializedName("zoneIds")
    val zoneIds: List<Int>,
)
