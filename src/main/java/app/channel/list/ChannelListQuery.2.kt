package app.channel.list

import channel.query.ChannelOrder
import channel.query.GroupChannelListQuery.MemberFilterMode
import channel.query.HiddenChannelFilter
import channel.query.MemberStateFilter
import channel.query.PublicChannelFilter
import channel.query.QueryType
import channel.query.SearchField
import channel.query.UnreadChannelFilter
import chat.channel.ChannelFilter
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import logging.Logger

/**
 * Channel list query options. Options outside the constructor, such as member filter, query type,
 * search and metadata filters, are applied by parse after construction.
 */
class ChannelListQuery(
    private var order: ChannelOrder?,
    includeEmpty: Boolean,
    private var includeFrozen: Boolean,
    includeMetadata: Boolean,
    private var superChannelFilter: ChannelFilter?,
    private var publicChannelFilter: PublicChannelFilter?,
    private var unreadChannelFilter: UnreadChannelFilter?,
    private var hiddenChannelFilter: HiddenChannelFilter?,
    private var memberState: MemberStateFilter?,
    private var metaDataOrderKey: String?,
    customTypeStartsWith: String?,
    private var channelUrls: List<String>?,
    private var nameContains: String?,
    private var customTypes: List<String>?,
    private var limit: Int
) {

    private var filterMode: MemberFilterMode? = null
    private var filterValues: List<String>? = null
    private var searchQuery: String? = null

    companion object {
        /**
         * Builds a query from JSON. An absent or mistyped key falls back to a default: limit 20,
         * include_empty false, include_frozen and include_metadata true, chat notifications false,
         * other options null.
         */
        fun parse(obj: JsonObject): ChannelListQuery {
            val limit = obj.getIntOrNull("limit") ?: 20
            val includeEmpty = obj.getBooleanOrNull("include_empty") ?: false
            val includeFrozen = obj.getBooleanOrNull("include_frozen") ?: true
            val includeMetadata = obj.getBooleanOrNull("include_metadata") ?: true
            val includeChatNotificationValue = obj.getBooleanOrNull("include_chat_notification") ?: false

            val order = ChannelOrder.fromValue(obj.getStringOrNull("order"))
            val metaDataOrderKey = obj.getStringOrNull("meta_data_order_key")
            val filterMode = MemberFilterMode.fromValue(obj.getStringOrNull("filter_mode"))
            val queryType = QueryType.fromValue(obj.getStringOrNull("query_type"))
            val filterValues = obj.getJsonArrayOrNull("filter").stringListOrNull()
            val customTypeFilter = obj.getStringOrNull("custom_type_starts_with")
            val memberState = MemberStateFilter.fromValue(obj.getStringOrNull("member_state"))
            val channelUrls = obj.getJsonArrayOrNull("channel_urls").stringListOrNull()
            val channelNameContains = obj.getStringOrNull("name_contains")
            val searchQuery = obj.getStringOrNull("search_query")
            // Unknown field names are dropped, and a missing array gives an empty list rather than
            // null, so the search field setter always receives a list.
            val searchFieldValues = obj.getJsonArrayOrNull("search_fields")
                .stringListOrNull()
                .orEmpty()
                .mapNotNull { SearchField.fromValue(it) }
            val customTypes = obj.getJsonArrayOrNull("custom_types").stringListOrNull()
            val superChannelFilter = ChannelFilter.fromValue(obj.getStringOrNull("super_channel_filter"))
            val publicChannelFilter = PublicChannelFilter.fromValue(obj.getStringOrNull("public_channel_filter"))
            val unreadChannelFilter = UnreadChannelFilter.fromValue(obj.getStringOrNull("unread_channel_filter"))
            val hiddenChannelFilter = HiddenChannelFilter.fromValue(obj.getStringOrNull("hidden_channel_filter"))

            var metadataKey: String? = null
            var metadataValues: List<String>? = null
            var metadataStartsWith: String? = null
            // Without a metadata key, metadata_values and metadata_value_startswith are ignored.
            // With a key but neither filter non-empty, all three stay null.
            obj.getStringOrNull("metadata_key")?.let { key ->
                val values = obj.getJsonArrayOrNull("metadata_values").stringListOrNull()?.toList()
                val startsWith = obj.getStringOrNull("metadata_value_startswith")
                // Values win over a starts-with filter; the key is only kept together with one of them.
                if (!values.isNullOrEmpty()) {
                    metadataKey = key
                    metadataValues = values
                } else if (!startsWith.isNullOrEmpty()) {
                    metadataKey = key
                    metadataStartsWith = startsWith
                }
            }

            return ChannelListQuery(
                order,
                includeEmpty,
                includeFrozen,
                includeMetadata,
                superChannelFilter,
                publicChannelFilter,
                unreadChannelFilter,
                hiddenChannelFilter,
                memberState,
                metaDataOrderKey,
                customTypeFilter,
                channelUrls,
                channelNameContains,
                customTypes,
                limit
            ).apply {
                setIncludeChatNotification(includeChatNotificationValue)
                setFilterMode(filterMode)
                setFilterValues(filterValues)
                setQueryType(queryType)
                this.searchQuery = searchQuery
                setSearchFields(searchFieldValues)
                setMetadataKey(metadataKey)
                setMetadataValueStartsWith(metadataStartsWith)
                setMetadataValues(metadataValues)
            }
        }

        private fun JsonObject.getIntOrNull(key: String): Int? = getOrNull<Int>(key)

        private fun JsonObject.getBooleanOrNull(key: String): Boolean? = getOrNull<Boolean>(key)

        private fun JsonObject.getStringOrNull(key: String): String? = getOrNull<String>(key)

        private fun JsonObject.getJsonArrayOrNull(key: String): JsonArray? = getOrNull<JsonArray>(key)

        private fun JsonArray?.stringListOrNull(): List<String>? {
            // Elements that cannot be read as strings are skipped, so ["a", {}] gives ["a"]. A
            // missing array gives null and an empty array gives an empty list.
            return this?.mapNotNull { element -> element.toTypeOrNull<String>() }
        }

        // Reads the value under the key as T; a missing key or a value that does not fit gives null.
        private inline fun <reified T> JsonObject.getOrNull(key: String): T? {
            // A missing key returns null without logging. A JSON null value takes the else branch,
            // also without logging.
            if (!has(key)) return null
            return try {
                when (get(key)) {
                    is JsonPrimitive -> get(key).toTypeOrNull<T>()
                    is JsonObject -> get(key) as T
                    is JsonArray -> get(key) as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        }

        // Converts the element to T, logging a mismatch unless the element is JSON null.
        private inline fun <reified T> JsonElement.toTypeOrNull(): T? {
            // Primitive conversions follow Gson: a number read as String gives its text, a
            // non-numeric string read as Int throws and becomes null, and a string read as Boolean
            // is true only for "true", ignoring case.
            return try {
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
                // JSON null counts as an absent value, so only real type mismatches are logged.
                if (this !is JsonNull) {
                    Logger.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
                }
                null
            }
        }
    }
}
