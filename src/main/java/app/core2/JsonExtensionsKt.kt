package app.core2

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser
import di.GsonProvider
import okhttp3.RequestBody
import logging.Logger

fun JsonObject.addAnyProperty(key: String, obj: Any?) {
    // Null and unsupported values add nothing, so the key stays absent instead of being set to
    // JSON null.
    when (obj) {
        is Number -> addProperty(key, obj)
        is String -> addProperty(key, obj)
        is Boolean -> addProperty(key, obj)
        is Char -> addProperty(key, obj)
        is Collection<*> -> add(key, obj.toJsonArray())
        is Map<*, *> -> add(key, obj.toJsonObject())
        is JsonElement -> add(key, obj)
        else -> {}
    }
}

fun JsonElement.toJsonString(): String {
    Logger.d("toJson: $this")
    return GsonProvider.gson.toJson(this)
}

/**
 * Converts a collection of Primitive (Char, String, Number, Boolean) or [JsonElement] to [JsonArray].
 * Collection elements which are not any above types are silently ignore.
 *
 * @return [JsonArray]
 */
fun Collection<*>.toJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    forEach {
        // Nested collections and maps are not JsonElement and are dropped here, while
        // addAnyProperty converts them.
        when (it) {
            is Char -> jsonArray.add(it)
            is String -> jsonArray.add(it)
            is Number -> jsonArray.add(it)
            is Boolean -> jsonArray.add(it)
            is JsonElement -> jsonArray.add(it)
            else -> {}
        }
    }
    return jsonArray
}

/**
 * Converts a map to [JsonObject], using the string form of each key and adding each value with [addAnyProperty].
 * Map entries which values are not supported by [addAnyProperty] are silently ignore.
 *
 * @return [JsonObject]
 */
fun Map<*, *>.toJsonObject(): JsonObject {
    val jsonObject = JsonObject()
    forEach {
        // Keys go through toString, so a null key becomes "null", and keys with equal string forms
        // overwrite one another.
        jsonObject.addAnyProperty(it.key.toString(), it.value)
    }
    return jsonObject
}

/**
 * Converts the [JsonElement] to a JSON request body.
 */
fun JsonElement.toRequestBody(): RequestBody {
    Logger.d("Request body: $this")
    return RequestBody.create(SdkUtils.jsonMediaType, GsonProvider.gson.toJson(this))
}

/**
 * Add string if not empty
 */
fun JsonObject.addStringIfNotEmpty(key: String, value: String?) {
    // An empty string leaves the key absent rather than adding "".
    if (!value.isNullOrEmpty()) {
        addAnyProperty(key, value)
    }
}

/**
 * Add Collection if not empty
 */
fun JsonObject.addCollectionIfNotEmpty(key: String, value: Collection<*>?) {
    if (!value.isNullOrEmpty()) {
        addAnyProperty(key, value)
    }
}

/**
 * Add Map if not empty
 */
fun JsonObject.addMapIfNotEmpty(key: String, value: Map<*, *>?) {
    if (!value.isNullOrEmpty()) {
        addAnyProperty(key, value)
    }
}

/**
 * Builds the message for a value of an unexpected type.
 */
private fun buildExpectedMessage(type: String, key: String, jsonObject: JsonObject) =
    "Expected $type value with key=$key in $jsonObject."

fun String.parseJsonObjectOrNull(): JsonObject? {
    return try {
        // Returns null for malformed JSON and also for valid JSON that is not an object, since
        // asJsonObject throws then.
        JsonParser.parseString(this).asJsonObject
    } catch (e: Exception) {
        null
    }
}
