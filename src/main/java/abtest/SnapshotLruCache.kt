/*
 * LRU cache that counts every snapshot as one, so it holds at most 1000 entries.
 */
package abtest

import android.util.LruCache
import app.model2.Payload

internal class SnapshotLruCache : LruCache<Payload, ABTestSnapshot>(1000) {
    override fun sizeOf(key: Payload, value: ABTestSnapshot): Int {
        return 1
    }
}
