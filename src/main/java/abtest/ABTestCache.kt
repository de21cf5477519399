/*
 * Holds the newest A/B-test snapshot. Each synchronized update merges new options over it and
 * stores the result in an LRU cache under the snapshot's key.
 */
package abtest

import app.option.ServerOption

internal class ABTestCache {
    private val cache = SnapshotLruCache()
    var current: ABTestSnapshot = ABTestSnapshot.empty()
        private set

    @Synchronized
    fun update(latestABData: Map<Int, ServerOption>) {
        current = ABTestSnapshot.withUpdate(current, latestABData)
        cache.put(current.key, current)
    }

    @Synchronized
    operator fun get(abTestKey: Int): ServerOption {
        return current.getAbTest(abTestKey)
    }
}
