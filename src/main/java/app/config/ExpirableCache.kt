/*
 * Keeps values in memory with a per-key lifetime that is checked lazily. get and remove first call
 * evictIfExpired, which picks the lifetime from the key and drops the entry if it has outlived it.
 * put records the insertion time in a second map, which clearAll and remove also clear.
 */
package app.config

import app.auth.RemoteConfigRepository
import logging.Logger
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Time based cache for watched list data
 */
class ExpirableCache(remoteConfigRepository: RemoteConfigRepository) {

    /**
     * Both start at one minute, and init overwrites them with a positive remote value.
     */
    private var defaultExpiryMs = 60000L // 1 min
    private var remoteExpiryMs = 60000L // 1 min
    /**
     * Holds the lifetime chosen for the last key checked, starting at ten minutes, and keys
     * outside the known sets reuse it. Example: after key 1 sets five minutes, an unknown key also
     * expires after five minutes.
     */
    private var currentExpiryMs = TimeUnit.MINUTES.toMillis(10) // 10 min

    private val cache = ConcurrentHashMap<Any, Any?>()
    private val insertionTimes = HashMap<Any, Long>()

    init {
        if (remoteConfigRepository.getWatchedListCacheExpiryMs() > 0) {
            defaultExpiryMs = remoteConfigRepository.getWatchedListCacheExpiryMs()
            remoteExpiryMs = defaultExpiryMs
        }

        Logger.debug("WatchedList cache expiry: $defaultExpiryMs ms")
    }

    private fun evictIfExpired(key: Any) {
        val insertTime = insertionTimes[key]
        if (insertTime != null) {
            // the expiry depends on the key; unknown keys keep the last one used
            when (key) {
                2, 3, 4, 5, 13, 10 -> {
                    currentExpiryMs = defaultExpiryMs
                }
                1 -> {
                    currentExpiryMs = 5 * 60 * 1000L // 5 min
                }
                99, 6, 7, 14, 15, 12 -> { // no expiry
                    currentExpiryMs = -1
                }
            }

            // A negative lifetime means never expire. Example: key 1 inserted at 0 ms is dropped
            // by a get at 300000 ms or later. Only the value is removed and its insertion time
            // stays, so a later put overwrites both.
            if (currentExpiryMs >= 0 && System.currentTimeMillis() - insertTime >= currentExpiryMs) {
                cache.remove(key)
            }
        }
    }

    fun clearAll() {
        cache.clear()
        insertionTimes.clear()
        Logger.debug("Expirable cache cleared!")
    }

    fun get(key: Any): Any? {
        evictIfExpired(key)
        return cache[key]
    }

    fun remove(key: Any): Any? {
        evictIfExpired(key)
        insertionTimes.remove(key)
        return cache.remove(key)
    }

    fun put(key: Any, value: Any?) {
        cache[key] = value
        insertionTimes[key] = System.currentTimeMillis()
    }

    companion object {

    }
}
