/*
 * Keeps a process-wide key-value store in SharedPreferences that stays disabled until init
 * succeeds. Before that, every reader returns null and every writer or remover returns without
 * acting. init loads the preferences once on a short-lived executor and blocks until the load
 * finishes. Getters return null both when the store is disabled and when a key is absent, so
 * callers can tell "unset" apart from a stored default. resetPreservingKeys wipes the store but
 * carries two values across the wipe, while clearSyncTokens removes only a fixed set of keys.
 */
package app.message.datasource

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Callable
import executor.ExecutorFactory

internal object LocalCachePreferences {
    /**
     * Whether this lateinit field is initialized is the only disabled flag, so each accessor
     * checks isDisabled before touching it.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Uses the application context rather than the caller's context. Always returns true.
     */
    private fun initPreferences(context: Context): Boolean {
        preferences = context.applicationContext.getSharedPreferences(
            "com.sendbird.sdk.messaging.local_cache_preference",
            Context.MODE_PRIVATE
        )
        return true
    }

    fun clearAll() {
        if (isDisabled()) return
        preferences.edit().clear().apply()
    }

    fun resetPreservingKeys() {
        if (isDisabled()) return
        val syncBase = getLong("KEY_CHANGELOG_BASE_TS")
        val apiHost = getString("KEY_CURRENT_API_HOST")
        // The two values are read before the clear and rewritten after it. Because apply updates
        // the in-memory map at once, a stored base timestamp of 500 survives while every other key
        // is dropped.
        preferences.edit().clear().apply()
        if (syncBase != null) {
            putLong("KEY_CHANGELOG_BASE_TS", syncBase)
        }
        if (apiHost != null) {
            putString("KEY_CURRENT_API_HOST", apiHost)
        }
    }

    fun getBoolean(key: String): Boolean? {
        // The contains check runs first, so the false default is never returned for a missing key.
        // The same pattern holds in each getter below.
        if (isDisabled() || !preferences.contains(key)) return null
        return preferences.getBoolean(key, false)
    }

    fun getInt(key: String): Int? {
        if (isDisabled() || !preferences.contains(key)) return null
        return preferences.getInt(key, 0)
    }

    fun getLong(key: String): Long? {
        if (isDisabled() || !preferences.contains(key)) return null
        return preferences.getLong(key, 0L)
    }

    fun getString(key: String): String? {
        if (isDisabled() || !preferences.contains(key)) return null
        return preferences.getString(key, "")
    }

    // Loads the preferences on a separate executor and waits for the result.
    @Synchronized
    fun init(context: Context): Boolean {
        // @Synchronized makes concurrent first calls initialize only once, and later calls return
        // at once.
        if (::preferences.isInitialized) return true
        val service = ExecutorFactory.createExecutor("lcp_init")
        try {
            // get() blocks until the load ends and rethrows any failure from it, which the catch
            // below handles.
            service.submit(Callable { initPreferences(context) }).get()
        } catch (e: Throwable) {
            // On failure the field stays uninitialized, which leaves every accessor disabled.
            service.shutdown()
            return false
        }
        service.shutdown()
        return true
    }

    fun putBoolean(key: String, value: Boolean) {
        if (isDisabled()) return
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        if (isDisabled()) return
        preferences.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        if (isDisabled()) return
        preferences.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        if (isDisabled()) return
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        if (isDisabled()) return
        // Skips the edit when the key is absent.
        if (preferences.contains(key)) {
            preferences.edit().remove(key).apply()
        }
    }

    /**
     * Each removal goes through remove, so this does nothing before init.
     */
    fun clearSyncTokens() {
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
        remove("KEY_CHANNEL_SYNC_COMPLETE")
        remove("KEY_FASTEST_COMPLETED_ORDER")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    }

    private fun isDisabled(): Boolean = !::preferences.isInitialized
}
