/*
 * Reads go from storedKey to the plain file, then untag opens and splits the value, and the getter
 * keeps it only if its type tag matches. Writes go through ObscuredEditor.put, which tags the
 * value, seals it under the stored key and hands it to the plain editor. getAll and the change
 * listeners work in the other direction, turning stored names back into the original keys. The
 * cipher and both flags are fixed at construction, so a file must be read with the same settings
 * it was written with.
 */
package obscuredprefs

import android.content.SharedPreferences
import org.json.JSONArray

/**
 * SharedPreferences over a plain preference file whose entries are obscured by [cipher]. Every
 * value is kept as a string tagged with its type ("s:", "i:", "l:", "f:", "b:", "t:" for a string
 * set), then sealed when encryptValues is on; keys are obscured when encryptKeys is on. An entry
 * that cannot be opened (written with another password, or damaged) reads as absent.
 */
internal class ObscuredSharedPreferences(
    private val plain: SharedPreferences,
    private val cipher: ObscuredCipher,
    private val encryptKeys: Boolean,
    private val encryptValues: Boolean
) : SharedPreferences {

    /**
     * Maps each caller's listener to the wrapper registered on the plain file, so unregistering
     * can find that same wrapper.
     */
    private val listeners =
        HashMap<SharedPreferences.OnSharedPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * Obscuring is deterministic, so the same key always hits the same stored name and plain
     * lookups work.
     */
    private fun storedKey(key: String) = if (encryptKeys) cipher.obscureKey(key) else key

    /**
     * Null when the stored name cannot be revealed; getAll skips such entries.
     */
    private fun originalKey(stored: String): String? =
        if (encryptKeys) runCatching { cipher.revealKey(stored) }.getOrNull() else stored

    /**
     * The stored name is bound into the seal, so a sealed value copied under another name fails to
     * open.
     */
    private fun seal(stored: String, tagged: String) = if (encryptValues) cipher.sealValue(stored, tagged) else tagged

    private fun read(key: String): Pair<Char, String>? {
        val stored = storedKey(key)
        val raw = plain.getString(stored, null) ?: return null
        return untag(stored, raw)
    }

    /**
     * For example "i:42" yields ('i', "42"), while "x" or a value that fails to open yields null.
     */
    private fun untag(stored: String, raw: String): Pair<Char, String>? {
        val tagged = if (encryptValues) runCatching { cipher.openValue(stored, raw) }.getOrNull() else raw
        if (tagged == null || tagged.length < 2 || tagged[1] != ':') return null
        return tagged[0] to tagged.substring(2)
    }

    /**
     * An unknown tag or a number that does not parse gives null, and getAll then drops the entry;
     * for 'b', only "true" in any case reads as true.
     */
    private fun typed(tag: Char, text: String): Any? = when (tag) {
        's' -> text
        'i' -> text.toIntOrNull()
        'l' -> text.toLongOrNull()
        'f' -> text.toFloatOrNull()
        'b' -> text.toBoolean()
        't' -> stringSet(text)
        else -> null
    }

    private fun stringSet(text: String): Set<String> {
        val array = JSONArray(text)
        // LinkedHashSet keeps the order in which the array was stored.
        return (0 until array.length()).mapTo(LinkedHashSet()) { array.getString(it) }
    }

    override fun getAll(): MutableMap<String, *> {
        val all = HashMap<String, Any?>()
        // Entries that are not strings, or whose key or value cannot be opened, are left out of
        // the result.
        for ((stored, raw) in plain.all) {
            val key = originalKey(stored) ?: continue
            val (tag, text) = (raw as? String)?.let { untag(stored, it) } ?: continue
            typed(tag, text)?.let { all[key] = it }
        }
        return all
    }

    /**
     * A value of another type reads as the default: after putInt("a", 1), getString("a", "x")
     * returns "x".
     */
    override fun getString(key: String, defValue: String?): String? =
        read(key)?.takeIf { it.first == 's' }?.second ?: defValue

    /**
     * Builds a new mutable set on every call, so changes the caller makes never reach the stored
     * data.
     */
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        read(key)?.takeIf { it.first == 't' }?.let { stringSet(it.second).toMutableSet() } ?: defValues

    override fun getInt(key: String, defValue: Int): Int =
        read(key)?.takeIf { it.first == 'i' }?.second?.toIntOrNull() ?: defValue

    override fun getLong(key: String, defValue: Long): Long =
        read(key)?.takeIf { it.first == 'l' }?.second?.toLongOrNull() ?: defValue

    override fun getFloat(key: String, defValue: Float): Float =
        read(key)?.takeIf { it.first == 'f' }?.second?.toFloatOrNull() ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        read(key)?.takeIf { it.first == 'b' }?.second?.toBoolean() ?: defValue

    /**
     * Checks only that the stored name exists; the value is not opened or type-checked.
     */
    override fun contains(key: String): Boolean = plain.contains(storedKey(key))

    /**
     * Each call wraps a new plain editor; nothing is written until commit or apply.
     */
    override fun edit(): SharedPreferences.Editor = ObscuredEditor(plain.edit())

    @Synchronized
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Listeners get this wrapper as the sender and the original key, or null when the stored
        // name cannot be revealed.
        val wrapper = SharedPreferences.OnSharedPreferenceChangeListener { _, stored ->
            listener.onSharedPreferenceChanged(this, stored?.let { originalKey(it) })
        }
        listeners[listener] = wrapper
        plain.registerOnSharedPreferenceChangeListener(wrapper)
    }

    @Synchronized
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener)?.let { plain.unregisterOnSharedPreferenceChangeListener(it) }
    }

    private inner class ObscuredEditor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {

        private fun put(key: String, tagged: String?): SharedPreferences.Editor {
            val stored = storedKey(key)
            // A null value becomes a removal, so putString(key, null) deletes the entry.
            if (tagged == null) editor.remove(stored) else editor.putString(stored, seal(stored, tagged))
            return this
        }

        override fun putString(key: String, value: String?) = put(key, value?.let { "s:$it" })

        /**
         * For example the set {"a", "b"} is stored as t:["a","b"] before sealing.
         */
        override fun putStringSet(key: String, values: MutableSet<String>?) =
            put(key, values?.let { "t:" + JSONArray(it.toList()).toString() })

        override fun putInt(key: String, value: Int) = put(key, "i:$value")

        override fun putLong(key: String, value: Long) = put(key, "l:$value")

        /**
         * For example 1.5f is stored as "f:1.5", which getFloat parses back.
         */
        override fun putFloat(key: String, value: Float) = put(key, "f:$value")

        override fun putBoolean(key: String, value: Boolean) = put(key, "b:$value")

        override fun remove(key: String): SharedPreferences.Editor {
            editor.remove(storedKey(key))
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            // Clears the whole plain file, including entries that were not written through this
            // class.
            editor.clear()
            return this
        }

        /**
         * Both apply and commit pass the pending changes straight to the plain editor.
         */
        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
