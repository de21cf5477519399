/*
 * One group of results; placementInfo is List<Any?>, so Gson yields maps, strings or Doubles, e.g.
 * 3 becomes 3.0.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

data class PlacementGroup(
    @SerializedName("ads")
    var ads: List<Ad?>?,
    @SerializedName("numFound")
    var numFound: Int,
    @SerializedName("placementInfo")
    var placementInfo: List<Any?>
)
