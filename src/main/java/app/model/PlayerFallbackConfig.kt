/*
 * Gson-mapped player fallback settings: a version, a per-session retry cap, a minimum average
 * threshold, named procedure lists, nested rule tables, a rules_by_device string map and a default
 * rule name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlayerFallbackConfig(
    @SerializedName("version")
    var version: Int,
    @SerializedName("max_retry_per_session")
    var maxRetryPerSession: Int,
    @SerializedName("min_avg_threshold")
    var minAvgThreshold: Double,
    @SerializedName("procedures")
    var procedures: Map<String, List<PlayerFallbackProcedure>>,
    @SerializedName("rules")
    var rules: Map<String, Map<String, PlayerFallbackRule>>,
    @SerializedName("rules_by_device")
    var ruleByDevice: Map<String, String>,
    @SerializedName("default_rule")
    var defaultRule: String,
)
