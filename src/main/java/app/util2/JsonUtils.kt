/*
 * Converts between org.json values and plain Kotlin maps and lists, and reads optional fields with
 * defaults for absent keys. toMap and toList call each other, so nested objects and arrays become
 * nested maps and lists. fromJsonString builds on toMap and reports parse errors through AppLog.
 */
package app.util2

import auth.TrackingLog.TrackingOperation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Instrumented
object JsonUtils {

    /**
     * Returns false when the field is absent, otherwise reads it with getBoolean.
     */
    @Throws(JSONException::class)
    fun optBoolean(
        json: JSONObject,
        field: String
    ): Boolean {
        // A present value that is neither a boolean nor the string true or false throws
        // JSONException.
        if (!json.has(field)) return false
        return json.getBoolean(field)
    }

    /**
     * An empty map yields an empty string, not {}.
     */
    fun toJsonString(map: Map<String, Any>): String =
        if (map.isEmpty()) "" else JSONObject(map).toString()

    fun fromJsonString(jsonString: String?): Map<String, Any?>? =
        jsonString?.let {
            try {
                JSONObject(it).toMap()
            } catch (e: JSONException) {
                // Malformed JSON is logged and becomes null, the same result as a null input.
                AppLog.logException(e, TrackingOperation.OTHER)
                null
            }
        }

    @Throws(JSONException::class)
    fun optString(
        json: JSONObject,
        field: String
    ): String? {
        if (!json.has(field)) return null
        return json.getString(field)
    }

    @Throws(JSONException::class)
    fun JSONArray.toList(): List<Any?> {
        val list = mutableListOf<Any?>()

        for (index in 0 until length()) {
            // JSONObject.NULL entries pass through unchanged rather than becoming Kotlin null.
            val value = when (val value = get(index)) {
                is JSONArray -> value.toList()
                is JSONObject -> value.toMap()
                else -> value
            }
            list.add(value)
        }

        return list
    }

    @Throws(JSONException::class)
    fun JSONObject.toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()

        for (key in keys()) {
            val value = when (val value = get(key)) {
                is JSONArray -> value.toList()
                is JSONObject -> value.toMap()
                else -> value
            }
            map[key] = value
        }

        return map
    }
}
