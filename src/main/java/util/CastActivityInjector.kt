package util

import org.json.JSONObject

/**
 * Reads fields of a JSON response object: a missing key or a JSON null reads as null for strings
 * and as false for booleans.
 */
object CastActivityInjector {
    fun readString(json: JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.optString(key)

    fun readBoolean(json: JSONObject, key: String): Boolean =
        json.optBoolean(key, false)
}
