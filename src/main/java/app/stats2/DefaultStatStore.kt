/*
 * Persists realtime stats as a set of Gson JSON strings in private preferences, together with a
 * running stat count, the last send time and a generated device id. putStat2 and putStats rewrite
 * the whole set. clearStats2 drops the stats and zeroes the count but keeps the device id and send
 * time, while clearAll2 wipes everything.
 */
package app.stats2

import android.content.Context
import android.content.SharedPreferences

import di.CastActivityInjector

import java.util.UUID

import logging.Logger

internal class DefaultStatStore(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.default_stats_preference",
            Context.MODE_PRIVATE
        )

    val lastSentAt: Long
        get() = preferences.getLong("PREFERENCE_KEY_LAST_SENT_AT", 0)

    val deviceId: String
        get() {
            // On first read a random UUID is generated and saved, so later reads return the same
            // id until clearAll2 removes it.
            var deviceId = preferences.getString("PREFERENCE_KEY_DEVICE_ID", null)
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString()
                preferences.edit().putString("PREFERENCE_KEY_DEVICE_ID", deviceId).apply()
            }
            return deviceId
        }


    val statCount: Int
        get() = preferences.getInt("PREFERENCE_KEY_STAT_COUNT", 0)

    val stats: List<RealtimeStat>
        get() = storedStats
            .mapNotNull { it.parseRealtimeStat() }

    private val storedStats: Set<String>
        get() = preferences.getStringSet("PREFERENCE_KEY_STATS", LinkedHashSet())?.toMutableSet() ?: LinkedHashSet()

    @Synchronized
    fun clearStats2() {
        Logger.debug("clearStats()")

        val editor = preferences.edit()
        editor.remove("PREFERENCE_KEY_STATS")
        editor.putInt("PREFERENCE_KEY_STAT_COUNT", 0)
        editor.apply()
    }

    @Synchronized
    fun clearAll2() {
        Logger.debug("clearAll()")

        preferences.edit().clear().apply()
    }

    @Synchronized
    fun putStats(stats: List<RealtimeStat>) {
        val editor = preferences.edit()
        editor.putStringSet("PREFERENCE_KEY_STATS", stats.map { CastActivityInjector.getGson().toJson(it) }.toSet())
        // The count grows by stats.size while the set is replaced. With a count of 3, putting 2
        // stats leaves 2 in the set and a count of 5.
        editor.putInt("PREFERENCE_KEY_STAT_COUNT", statCount + stats.size)
        editor.apply()
    }

    @Synchronized
    fun putStat2(stat: RealtimeStat) {
        Logger.debug("putStat(stat: $stat)")

        // Stored entries that no longer parse are dropped here and not written back. Identical
        // JSON strings collapse in the set, while the count still rises by one.
        val stats = (this.stats + stat)
        val nextCount = statCount + 1

        val editor = preferences.edit()
        val statSet = stats.mapNotNullTo(LinkedHashSet<String>()) { CastActivityInjector.getGson().toJson(it) }
        editor.putStringSet("PREFERENCE_KEY_STATS", statSet)
        editor.putInt("PREFERENCE_KEY_STAT_COUNT", nextCount)
        editor.apply()
    }

    @Synchronized
    fun updateLastSentAt2(ts: Long = System.currentTimeMillis()) {
        Logger.debug("updateLastSentAt()")
        // Moves the send time forward only: a ts earlier than or equal to the stored one is
        // ignored.
        if (lastSentAt >= ts) {
            return
        }
        preferences.edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", ts).apply()
    }
}
