/*
 * Holds one ad entry read from JSON by Gson, each property bound to its @SerializedName key.
 */
package app.banner2

import com.google.gson.annotations.SerializedName

/**
 * Click, impression and view each get an event id and URL; only contents is nullable by type, list
 * and elements, yet Gson sets fields reflectively, so a missing key can still leave others null.
 */
data class Ai(
    @SerializedName("adGroupId")
    var adGroupId: Int,
    @SerializedName("adId")
    var adId: Int,
    @SerializedName("adProductType")
    var adProductType: String,
    @SerializedName("campaignId")
    var campaignId: Int,
    @SerializedName("clickEventId")
    var clickEventId: String,
    @SerializedName("clickEventUrl")
    var clickEventUrl: String,
    @SerializedName("contents")
    var contents: List<Attachment?>?,
    @SerializedName("impressionEventId")
    var impressionEventId: String,
    @SerializedName("impressionEventUrl")
    var impressionEventUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("placementId")
    var placementId: Int,
    @SerializedName("pricing")
    var pricing: KeyedEntry,
    @SerializedName("version")
    var version: String,
    @SerializedName("viewEventId")
    var viewEventId: String,
    @SerializedName("viewEventUrl")
    var viewEventUrl: String,
    @SerializedName("weight")
    var weight: Int
)
