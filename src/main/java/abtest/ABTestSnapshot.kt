/*
 * Immutable A/B-test option map that each update copies forward. Lookups fall back to
 * ServerOption(abTestKey, "A") when a key is missing.
 */
package abtest

import app.model2.Payload
import app.option.ServerOption
import java.util.Collections

class ABTestSnapshot private constructor(
    current: Map<Int, ServerOption>,
    updated: Map<Int, ServerOption>
) {
    val key: Payload = SnapshotKeyImpl()

    /**
     * Updated entries replace current ones with the same key, so current {1→B} with updated {1→C}
     * gives {1→C}.
     */
    private val data = HashMap(current).apply {
        putAll(updated)
    }.let { Collections.unmodifiableMap(it) }

    fun getAbTest(abTestKey: Int): ServerOption {
        return data[abTestKey] ?: ServerOption(abTestKey, "A")
    }

    companion object {
        fun empty() = ABTestSnapshot(linkedMapOf(), linkedMapOf())

        fun withUpdate(
            previous: ABTestSnapshot,
            updated: Map<Int, ServerOption>
        ) = ABTestSnapshot(previous.data, updated)
    }
}
