/*
 * Request body whose placements nest two levels: placementGroupInfo: [{placements: [...]}].
 */
package app.banner2

import com.google.gson.annotations.SerializedName

/**
 * The null defaults for pcid, memberSrl and referer apply only to Kotlin callers; Gson parsing
 * skips them.
 */
data class BannerAdsReq(
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("pcid")
    val pcid: String? = null,
    @SerializedName("memberSrl")
    val memberSrl: String? = null,
    @SerializedName("placementGroupInfo")
    val placementGroupInfo: List<PlacementGrpInfo>,
    @SerializedName("referer")
    val referer: String? = null,
    @SerializedName("requestId")
    val requestId: String,
)
