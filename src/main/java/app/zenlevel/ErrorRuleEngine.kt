package app.zenlevel

import android.os.Build
import androidx.annotation.VisibleForTesting
import app.model.PlayerFallbackConfig
import app.model.PlayerFallbackProcedure
import app.model.PlayerFallbackRule
import com.telvilia.mobile.video.commons.helpers.JsonParser

/**
 * Call loadConfig before selectRules; until then config is null and every selection yields no
 * rules.
 */
class ErrorRuleEngine(private val configJson: String) {
    
    private var config: PlayerFallbackConfig? = null
    private var rules: List<PlayerFallbackProcedure> = emptyList()
    private var lastProcedureInfo: ProcedureInfo? = null
    private var lastErrorCode: String = ""

    val maxRetryPerSession: Int
        get() = maxRetryPerSessionValue
    private var maxRetryPerSessionValue: Int = 0

    /**
     * Number of times the rules have advanced since the last reset.
     */
    var advanceCount: Int = 0
        private set
    
    /**
     * Minimum average threshold from the config.
     */
    var threshold: Double = 0.0
        private set
    
    /**
     * Current rule index in the fallback process.
     */
    var ruleIndex: Int = -1
        private set
    
    /**
     * Current procedure index within the current rule.
     */
    var procedureIndex: Int = -1
        private set
    
    /**
     * Version value from the config.
     */
    var configVersion: Int = -1
        private set
    
    /**
     * Replaced each time selectRules sees a new error code. Its names stay null when no config,
     * rule or procedure matches.
     */
    val procedureInfo: ProcedureInfo?
        get() = lastProcedureInfo
    
    /**
     * Null while ruleIndex is -1, which is before the first nextRule or after a reset, and
     * whenever no rules are selected.
     */
    val currentRule: PlayerFallbackProcedure?
        get() = rules.getOrNull(ruleIndex)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getDeviceModel(): String = Build.MODEL

    /**
     * Advances to the next rule or procedure according to current state.
     */
    fun nextRule(): PlayerFallbackProcedure? {
        // Start the next rule when none has started yet or the current one has used up its tries.
        if (ruleIndex == -1 || isRuleExhausted()) {
            // Move to the next rule
            if (isLastRule()) {
                // Leaves the indices and advanceCount untouched, so later calls keep returning
                // null. An empty rule list ends here on the first call.
                return null
            }
            // With maxTry values [2, 1], successive calls return rule 0, rule 0, rule 1, then
            // null, and advanceCount ends at 3.
            ++ruleIndex
            procedureIndex = 0
        } else {
            ++procedureIndex
        }
        // Counts only advances that returned a rule.
        ++advanceCount
        return rules.getOrNull(ruleIndex)
    }
    
    /**
     * Checks if the current rule has used up all of its tries.
     */
    fun isRuleExhausted(): Boolean =
        ruleIndex != -1 && procedureIndex + 1 >= rules[ruleIndex].maxTry

    /**
     * Checks if the current rule is the last one in the list.
     */
    fun isLastRule(): Boolean = ruleIndex + 1 >= rules.size

    /**
     * Selects the appropriate rules based on the error code and playback type.
     *
     * @param errorCode The error code to select rules for
     * @param isDownloadedTitle Whether the content is downloaded
     * @return True if rules were successfully selected
     */
    fun selectRules(errorCode: String, isDownloadedTitle: Boolean): Boolean {
        // Determine if rules should be updated based on the error code change
        if (lastErrorCode != errorCode) {
            // Only a changed code restarts the walk. Repeating the same code keeps the current
            // indices, so nextRule continues where it stopped.
            reset()
            rules = emptyList()

            // Initialize procedure info for tracking
            lastProcedureInfo = ProcedureInfo(null, null)
            
            // Retrieve a rule set for the current device model
            val ruleSet = resolveRuleSet(getDeviceModel(), lastProcedureInfo!!)
            
            // Decide rules for the given error code
            rules = resolveRules(ruleSet, errorCode, isDownloadedTitle, lastProcedureInfo!!)
        }
        
        // Recorded even when nothing matched, so repeating that code returns false without
        // resolving again.
        lastErrorCode = errorCode
        return rules.isNotEmpty()
    }

    /**
     * Resets all restore procedure parameters to their initial state.
     */
    fun reset() {
        ruleIndex = -1
        procedureIndex = -1
        advanceCount = 0
    }
    
    /**
     * Loads and parses the fallback configuration from JSON.
     */
    fun loadConfig() {
        parseConfig()
        configVersion = config?.version ?: -1
        maxRetryPerSessionValue = config?.maxRetryPerSession ?: 0
        threshold = config?.minAvgThreshold ?: 0.0
    }
    
    /**
     * Parses the configuration JSON into data objects.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun parseConfig() {
        config = JsonParser.fromJson(configJson, PlayerFallbackConfig::class.java)
    }
    
    /**
     * Resolves the appropriate rules for the given error.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun resolveRules(
        ruleSet: Map<String, PlayerFallbackRule>,
        errorCode: String,
        isDownloadedTitle: Boolean,
        procedureInfo: ProcedureInfo
    ): List<PlayerFallbackProcedure> {
        val config = this.config ?: return emptyList()
        // A matching rule is ignored for downloaded titles when it sets excludeDownload.
        val procedureName = ruleSet[errorCode]
            ?.takeIf { !isDownloadedTitle || !it.excludeDownload }
            ?.procedureName
            ?: return emptyList()

        // Set only after a rule matched, so it stays null otherwise.
        procedureInfo.procedureName = procedureName

        return config.procedures[procedureName] ?: emptyList()
    }
    
    /**
     * Resolves the rule set based on device model.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun resolveRuleSet(
        deviceModel: String,
        procedureInfo: ProcedureInfo
    ): Map<String, PlayerFallbackRule> {
        val config = this.config ?: return emptyMap()

        // A device-specific entry takes precedence over defaultRule.
        val ruleName = config.ruleByDevice[deviceModel] ?: config.defaultRule
        // Recorded even if no rule set exists under that name.
        procedureInfo.ruleName = ruleName
        
        return config.rules[ruleName] ?: emptyMap()
    }
    
    /**
     * Data class for storing procedure information.
     */
    data class ProcedureInfo(
        var ruleName: String?,
        var procedureName: String?
    )
    
    companion object
}
