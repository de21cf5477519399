/*
 * Keeps one merged daily stat per date-and-type key in private preferences. saveStat folds each
 * new stat into the one already stored and getStaleStats returns those from earlier days.
 * markDeleted leaves a "deleted" marker that stops saveStat from writing that key again until
 * clear2 wipes the file.
 */
package app.stats2

import android.content.Context
import android.content.SharedPreferences

import di.CastActivityInjector

import app.core2.DateFormatter

internal class DailyStatStore(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.daily_record_stats_preference",
            Context.MODE_PRIVATE
        )

    @Synchronized
    fun clear2() {
        preferences.edit().clear().apply()
    }

    // Stale stats are those whose key doesn't start with today's date.
    fun getStaleStats(): List<DailyStat> {
        // If today's date can't be formatted, no key counts as stale. Values that don't parse to a
        // DailyStat are dropped by mapNotNull.
        return preferences.all.keys.filter { key ->
            DateFormatter.formatDate(System.currentTimeMillis(), "yyyyMMdd")?.let { !key.startsWith(it) } ?: false
        }
            .mapNotNull { key ->
                preferences.getString(key, null)?.parseDailyStat()
            }
    }

    fun countStale(): Int {
        // Counts keys rather than parsed stats, so keys holding the deleted marker are included
        // too.
        return preferences.all.keys.count { key ->
            DateFormatter.formatDate(System.currentTimeMillis(), "yyyyMMdd")?.let { !key.startsWith(it) } ?: false
        }
    }

    @Synchronized
    fun markDeleted(stats: List<DailyStat>) {
        val keys = stats.map { it.getStatKey() }.toSet()

        val edit = preferences.edit()
        keys.forEach { key ->
            edit.putString(key, "deleted")
        }
        edit.apply()
    }

    @Synchronized
    fun saveStat(stat: DailyStat) {
        val key = stat.getStatKey()

        // Keys marked as deleted are not written again.
        val existingValue = preferences.getString(key, null)
        if (existingValue == "deleted") {
            return
        }

        // When no value is stored yet, or the stored value doesn't parse, the new stat is written
        // as is.
        val newValue = existingValue?.parseDailyStat()?.merge(stat) ?: stat
        preferences.edit().putString(stat.getStatKey(), CastActivityInjector.getGson().toJson(newValue)).apply()
    }
}
