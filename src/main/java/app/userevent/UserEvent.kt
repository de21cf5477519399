/*
 * Wraps one JSON user event and reads its fields without letting parse failures escape. The
 * category is read eagerly from "cat", while the users under "data" are built on first access and
 * then kept. Both helpers turn a missing key, a type mismatch or a failed conversion into null,
 * logging the failures, so callers fall back to defaults.
 */
package app.userevent

import app.chat.ChatContext
import app.core2.HashUtil
import app.member.User
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

class UserEvent(private val context: ChatContext, private val obj: JsonObject) {
    /**
     * If "cat" is absent or not numeric, 0 is passed on; for example "cat": "x" makes asInt throw,
     * which is warned and becomes null.
     */
    val category: BannerAdsItem = BannerAdsItem.from(obj.getSafelyById<Int>("cat") ?: 0)
    val data: JsonObject? = obj.getSafelyById<JsonObject>("data")
    /**
     * Elements that are not objects are dropped, and a missing data object or array gives an empty
     * list.
     */
    val friendDiscoveries: List<User> by lazy {
        data?.let { data ->
            (data.getSafelyById<JsonArray>("friend_discoveries")
                ?.mapNotNull { it.getSafely<JsonObject>() } ?: emptyList()).map { User(context, it) }
        } ?: emptyList()
    }
    /**
     * Null when data or its "blocker" object is absent; built once and reused.
     */
    val blocker: User? by lazy { data?.getSafelyById<JsonObject>("blocker")?.let { User(context, it) } }
    val blockee: User? by lazy { data?.getSafelyById<JsonObject>("blockee")?.let { User(context, it) } }
    /**
     * Only category is compared, so events that differ only in data are equal; hashCode uses that
     * single field as well to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UserEvent) return false

        return category == other.category
    }

    override fun hashCode(): Int {
        return HashUtil.hashOf(category)
    }

    override fun toString(): String {
        return "UserEvent{obj=$obj, category=$category}"
    }
}

// Reads the value stored under the key as T; logs and returns null when it is missing or of another type.
private inline fun <reified T> JsonObject.getSafelyById(key: String): T? {
    if (!has(key)) return null
    return try {
        // A JSON null gives null; an object or array requested as another type fails the cast,
        // which is caught and logged as an error.
        when (this[key]) {
            is JsonPrimitive -> this[key].getSafely<T>()
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

// Converts the element to T; logs a mismatch (except for JSON null) and returns null on failure.
private inline fun <reified T> JsonElement.getSafely(): T? {
    return try {
        // Types not listed here give null without logging.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            Int::class -> asInt as T
            Long::class -> asLong as T
            Float::class -> asFloat as T
            Double::class -> asDouble as T
            BigDecimal::class -> asBigDecimal as T
            BigInteger::class -> asBigInteger as T
            Char::class -> asCharacter as T
            String::class -> asString as T
            Boolean::class -> asBoolean as T
            JsonObject::class -> asJsonObject as T
            JsonPrimitive::class -> asJsonPrimitive as T
            JsonArray::class -> asJsonArray as T
            JsonNull::class -> asJsonNull as T
            JsonElement::class -> this as T
            else -> null
        }
    } catch (e: Exception) {
        // A JSON null counts as absence, so only other mismatches are warned.
        if (this !is JsonNull) {
            Logger.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}
