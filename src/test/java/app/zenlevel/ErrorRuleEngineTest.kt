/*
 * Builds an ErrorRuleEngine from an inline JSON config and loads it, then drives that one engine
 * through selectRules and nextRule. The engine's selected procedure and try count carry from one
 * call to the next.
 */
package app.zenlevel

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's retry rules: the device's rule set wins over the default, downloads skip excluded rules, tries walk in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorRuleEngineTest {
    /**
     * rules_by_device is keyed on the running device's Build.MODEL, so this engine maps to the
     * "device" rule set rather than "default".
     */
    private val config = """
        {"version": 3, "max_retry_per_session": 5, "min_avg_threshold": 0.5,
         "procedures": {"soft": [{"name": "software_decoder", "max_try": 2}, {"name": "widevine_l3", "max_try": 1}],
                        "reload": [{"name": "reload", "max_try": 1}]},
         "rules": {"default": {"E100": {"procedure": "reload", "exclude_download": false}},
                   "device": {"E100": {"procedure": "soft", "exclude_download": true}}},
         "rules_by_device": {"${Build.MODEL}": "device"},
         "default_rule": "default"}
    """.trimIndent()

    @Test
    fun deviceRulesWinDownloadsSkipExcludedRulesAndTriesWalkInOrder() {
        val engine = ErrorRuleEngine(config).apply { loadConfig() }
        assertEquals(3, engine.configVersion)

        // E100 in the device set has exclude_download true, so a downloaded title gets false, yet
        // procedureInfo already names the "device" rule.
        assertFalse(engine.selectRules("E100", isDownloadedTitle = true))
        assertEquals("device", engine.procedureInfo?.ruleName)

        // E200 appears in neither rule set.
        assertFalse(engine.selectRules("E200", isDownloadedTitle = false))
        assertTrue(engine.selectRules("E100", isDownloadedTitle = false))
        assertEquals("soft", engine.procedureInfo?.procedureName)
        // The soft procedure gives software_decoder twice (max_try 2) and widevine_l3 once, 3
        // tries in all. The sequence then ends at the first null, so take(5) is only a bound.
        val walked = generateSequence { engine.nextRule()?.moduleName }.take(5).toList()
        assertEquals(listOf("software_decoder", "software_decoder", "widevine_l3"), walked)
        assertEquals(3, engine.advanceCount)
        // Once all tries are used, nextRule keeps returning null.
        assertNull(engine.nextRule())
    }
}
