/*
 * Wraps the placements list under the JSON key placements.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

data class PlacementGrpInfo(
    @SerializedName("placements")
    val placements: List<Placement>,
)
