/*
 * Gson-mapped configuration response. Configs and featureFlags are non-null in Kotlin, while the
 * badge post-processing guide and its experimental groups may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ConfigData(
    @SerializedName("configs") var configs: Configs,
    @SerializedName("featureFlags") var featureFlags: FeatureFlags,
    @SerializedName("badgePostprocessGuide") var badgePostprocessGuide: BadgePostprocessGuide?,
    @SerializedName("experimentalBadgePostprocessGuides") var experimentalBadgePostprocessGuides: ExperimentalBadgeGroups?
)
