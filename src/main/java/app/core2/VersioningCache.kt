/*
 * Keeps per-key values tagged with an update timestamp and rejects writes that are not newer. All
 * map access is synchronized on one lock; because JVM monitors are reentrant, putAll and getAll
 * can call the single-key methods while already holding it. getOrSchedule marks missing or stale
 * keys with an empty placeholder and schedules its removal on CacheConfig.scheduler after
 * CacheConfig.ttlMillis; the removal only happens if putValue has not replaced the placeholder
 * with a value by then.
 */
package app.core2

import java.util.concurrent.TimeUnit

class VersioningCache<Key, Value> {

    /**
     * NonEmptyDataHolder stores a value, possibly null, together with its timestamp;
     * EmptyDataHolder only reserves the key at a timestamp.
     */
    private sealed class DataHolder<ValueType>(val updatedAt: Long) {
        class NonEmptyDataHolder<ValueType>(val value: ValueType?, updatedAt: Long) : DataHolder<ValueType>(updatedAt) {
            override fun toString(): String = "NonEmptyDataHolder(value=$value, updatedAt=$updatedAt)"
        }

        class EmptyDataHolder<ValueType>(updatedAt: Long) : DataHolder<ValueType>(updatedAt)

        override fun toString(): String = "DataHolder(updatedAt=$updatedAt)"
    }

    /**
     * Insertion order is kept, so snapshotValues lists keys in the order they were first added.
     */
    private val entries = LinkedHashMap<Key, DataHolder<Value?>>() // A Value can be null.
    private val lock = Any()

    private fun removeEmptyEntry(key: Key) {
        synchronized(lock) {
            val value = entries[key]
            if (value is DataHolder.EmptyDataHolder) {
                entries.remove(key)
            }
        }
    }

    fun snapshotValues(): Map<Key, Value> {
        val copy = LinkedHashMap<Key, Value>()

        synchronized(lock) {
            for ((key, holder) in entries) {
                (holder as? DataHolder.NonEmptyDataHolder)?.let {
                    copy[key] = it.value as Value
                }
            }
        }

        return copy
    }

    fun getIfPresent(key: Key): Value? =
        synchronized(lock) { entries[key] }?.let { holder ->
            (holder as? DataHolder.NonEmptyDataHolder)?.value
        }

    fun latestUpdatedAt(): Long =
        synchronized(lock) {
            // Placeholders count too, and an empty cache gives 0.
            entries.maxByOrNull { it.value.updatedAt }?.value?.updatedAt ?: 0L
        }

    fun putValue(key: Key, value: Value?, updatedAt: Long): Boolean =
        synchronized(lock) {
            val current = entries[key]
            // Returns whether the visible value changed. Example: holding "a" at 5, putting "b" at
            // 5 is rejected and returns false; putting "b" at 6 returns true; putting "a" at 7
            // returns false but moves the timestamp to 7.
            when {
                current == null -> {
                    entries[key] = DataHolder.NonEmptyDataHolder(value, updatedAt)
                    value != null
                }

                // Equal timestamps are rejected too, so after getOrSchedule(k, 10) a putValue(k,
                // v, 10) returns false and leaves the placeholder in place.
                updatedAt <= current.updatedAt -> false
                else -> {
                    entries[key] = DataHolder.NonEmptyDataHolder(value, updatedAt)
                    (current is DataHolder.EmptyDataHolder && value != null) ||
                        (current is DataHolder.NonEmptyDataHolder && value != current.value)
                }
            }
        }

    fun putAll(data: Map<Key, Value>, updatedAt: Long): Map<Key, Value> {
        val updated = mutableMapOf<Key, Value>()
        val snapshot = data.toMap()

        synchronized(lock) {
            snapshot
                .onEach { (key, value) ->
                    val previousValue = getIfPresent(key)
                    // A key is reported only when its value changed and it had a non-null previous
                    // value, and it is mapped to that previous value.
                    if (putValue(key, value, updatedAt) &&
                        previousValue != null
                    ) {
                        updated[key] = previousValue
                    }
                }
        }

        return updated
    }

    fun getOrSchedule(key: Key, updatedAt: Long): Value? =
        synchronized(lock) {
            val holder = entries[key]
            val isStale = isStale(holder, updatedAt)

            if (holder == null || isStale) {
                entries[key] = DataHolder.EmptyDataHolder(updatedAt)

                CacheConfig.scheduler.schedule(
                    { removeEmptyEntry(key) },
                    CacheConfig.ttlMillis,
                    TimeUnit.MILLISECONDS
                )
            }

            // Only a stale holder's value is returned; a missing, empty or up-to-date holder gives
            // null.
            if (isStale && holder is DataHolder.NonEmptyDataHolder) {
                return holder.value
            }

            return null
        }

    fun getAll(keys: Collection<Key>, updatedAt: Long): Map<Key, Value> {
        val uniqueKeys = keys.toSet()
        val result = mutableMapOf<Key, Value>()

        synchronized(lock) {
            uniqueKeys.forEach { key ->
                getOrSchedule(key, updatedAt)?.let {
                    result[key] = it
                }
            }
        }

        return result
    }

    override fun toString(): String {
        return "VersioningCache(delegate=${snapshotValues()})"
    }

    companion object {
        private fun isStale(previous: DataHolder<*>?, updatedAt: Long): Boolean {
            return previous != null && previous.updatedAt < updatedAt
        }
    }
}
