package app.zenlevel

import com.google.gson.Gson

/**
 * JSON text of a value, for values kept as strings in preferences.
 */
object JsonUtils {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)
}
