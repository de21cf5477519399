/*
 * Response holding a requestId and placement groups; placementGroups is nullable, so readers must
 * handle its absence.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

data class BannerAdsRes(
    @SerializedName("placementGroups")
    var placementGroups: List<PlacementGroup>?,
    @SerializedName("requestId")
    var requestId: String
)
