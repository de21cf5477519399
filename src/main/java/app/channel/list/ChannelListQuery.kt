/*
 * Holds the options of a channel-list query and converts them to and from a Gson JsonObject with
 * snake_case keys. Most filters arrive through the constructor and stay fixed, while the member
 * filter, search, metadata, query type and chat-notification settings are set afterwards, most of
 * them only from parse. toJsonObject writes the stored settings, and parse reads the same keys
 * back, substituting the constructor defaults for missing or unreadable scalars. The member filter
 * is one list, filterValues, whose meaning is chosen by filterMode. The metadata filter sends its
 * key only together with values or a prefix.
 */
package app.channel.list

import app.core2.addCollectionIfNotEmpty
import app.core2.addStringIfNotEmpty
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
 * Parameters ending in Filter are stored under shorter property names, for example
 * myMemberStateFilter becomes memberState. limit defaults to 20, the same fallback parse uses.
 */
class ChannelListQuery(
    val order: ChannelOrder = ChannelOrder.LATEST_LAST_MESSAGE,
    val includeEmpty: Boolean = false,
    val includeFrozen: Boolean = true,
    val includeMetadata: Boolean = true,
    superChannelFilter: ChannelFilter = ChannelFilter.ALL,
    publicChannelFilter: PublicChannelFilter = PublicChannelFilter.ALL,
    unreadChannelFilter: UnreadChannelFilter = UnreadChannelFilter.ALL,
    hiddenChannelFilter: HiddenChannelFilter = HiddenChannelFilter.UNHIDDEN,
    myMemberStateFilter: MemberStateFilter = MemberStateFilter.ALL,
    metaDataOrderKeyFilter: String? = null,
    customTypeStartsWithFilter: String? = null,
    channelUrlsFilter: List<String>? = null,
    channelNameContainsFilter: String? = null,
    customTypesFilter: List<String>? = null,
    limit: Int = 20
) {
    val superChannelFilter: ChannelFilter = superChannelFilter
    val publicChannelFilter: PublicChannelFilter = publicChannelFilter
    val unreadChannelFilter: UnreadChannelFilter = unreadChannelFilter
    val hiddenChannelFilter: HiddenChannelFilter = hiddenChannelFilter
    val memberState: MemberStateFilter = myMemberStateFilter
    /**
     * The only constructor-fed value that stays writable; toJsonObject reads whatever it holds at
     * call time.
     */
    var metaDataOrderKey: String? = metaDataOrderKeyFilter
    val customTypeStartsWith: String? = customTypeStartsWithFilter
    val channelUrls: List<String>? = channelUrlsFilter
    val channelNameContains: String? = channelNameContainsFilter
    val customTypes: List<String>? = customTypesFilter
    val limit: Int = limit

    /**
     * Holds the operands of the member filter, and filterMode decides how they are read, so set
     * both together. Nickname modes use only the first entry, and id modes use the whole list.
     */
    var filterValues: List<String>? = null
    var filterMode: MemberFilterMode = MemberFilterMode.ALL

    /**
     * Gives the first filter value only while filterMode is MEMBERS_NICKNAME_CONTAINS. For
     * example, values ["ann","bob"] give "ann" in that mode and null here under
     * MEMBERS_ID_INCLUDE_IN.
     */
    val memberNicknameContains: String?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_NICKNAME_CONTAINS }?.firstOrNull()

    val memberNicknameExactMatch: String?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_NICKNAME_EXACT_MATCH }?.firstOrNull()

    val memberNicknameStartsWith: String?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_NICKNAME_STARTS_WITH }?.firstOrNull()

    /**
     * Returns a fresh copy of all values while the mode is MEMBERS_ID_INCLUDE_IN, so callers
     * cannot change filterValues through it.
     */
    val memberIdsIncludeIn: List<String>?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_ID_INCLUDE_IN }?.toList()

    val memberIdsExactlyIn: List<String>?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_ID_EXACTLY_IN }?.toList()

    /**
     * Private setter: within this class only parse assigns it and the search and metadata fields
     * below.
     */
    var searchQuery: String? = null
        private set

    // Stored and returned as copies
    var searchFields: List<SearchField>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }

    var metadataKey: String? = null
        private set

    // Stored and returned as copies
    var metadataValues: List<String>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }

    var metadataValueStartsWith: String? = null
        private set

    var includeChatNotification: Boolean = false
    var queryType: QueryType = QueryType.AND
        private set

    /**
     * Builds a new JsonObject on each call, so later changes to the query do not reach an earlier
     * result. Flags, limit and enum values are written unconditionally, and searchFields are
     * written as their value strings.
     */
    fun toJsonObject(): JsonElement {
        val query = JsonObject()
        query.addProperty("limit", limit)
        query.addProperty("include_empty", includeEmpty)
        query.addProperty("include_frozen", includeFrozen)
        query.addProperty("include_metadata", includeMetadata)
        query.addProperty("include_chat_notification", includeChatNotification)
        query.addProperty("order", order.value)
        query.addStringIfNotEmpty("meta_data_order_key", metaDataOrderKey)
        query.addProperty("filter_mode", filterMode.value)
        query.addProperty("query_type", queryType.value)
        query.addCollectionIfNotEmpty("filter", filterValues)
        query.addStringIfNotEmpty("search_query", searchQuery)
        query.addCollectionIfNotEmpty("search_fields", searchFields?.map { it.value })

        query.addStringIfNotEmpty("custom_type_starts_with", customTypeStartsWith)
        query.addProperty("member_state", memberState.value)
        query.addCollectionIfNotEmpty("channel_urls", channelUrls)
        query.addStringIfNotEmpty("name_contains", channelNameContains)
        query.addCollectionIfNotEmpty("custom_types", customTypes)
        query.addProperty("super_channel_filter", superChannelFilter.value)
        query.addProperty("public_channel_filter", publicChannelFilter.value)
        query.addProperty("unread_channel_filter", unreadChannelFilter.value)
        query.addProperty("hidden_channel_filter", hiddenChannelFilter.value)

        // Exact metadata values take precedence over a value prefix
        if (metadataKey != null && metadataValues?.isNotEmpty() == true) {
            // metadata_key is written only inside one of these branches, so a key without values
            // or a non-empty prefix is left out. For example, key "tier" with values [] and prefix
            // "go" gives metadata_key "tier" plus metadata_value_startswith "go".
            query.addProperty("metadata_key", metadataKey)
            query.addCollectionIfNotEmpty("metadata_values", metadataValues)
        } else if (metadataKey != null && metadataValueStartsWith?.isNotEmpty() == true) {
            query.addProperty("metadata_value_startswith", metadataValueStartsWith)
            query.addProperty("metadata_key", metadataKey)
        }
        return query
    }

    companion object {
        fun parse(obj: JsonObject): ChannelListQuery {
            // Each getXOrNull gives null for a missing key, JSON null or an unreadable value, so
            // these defaults match the constructor's. For example, "limit": "abc" logs a mismatch
            // and gives 20, while "limit": "30" is converted by Gson to 30.
            val limit = obj.getIntOrNull("limit") ?: 20
            val includeEmpty = obj.getBooleanOrNull("include_empty") ?: false
            val includeFrozen = obj.getBooleanOrNull("include_frozen") ?: true
            val includeMetadata = obj.getBooleanOrNull("include_metadata") ?: true
            val includeChatNotificationValue = obj.getBooleanOrNull("include_chat_notification") ?: false

            val order = ChannelOrder.fromValue(obj.getStringOrNull("order"))
            val metaDataOrderKey = obj.getStringOrNull("meta_data_order_key")
            val filterMode = MemberFilterMode.fromValue(obj.getStringOrNull("filter_mode"))
            val queryType = QueryType.fromValue(obj.getStringOrNull("query_type"))
            // Entries that cannot be read as strings are dropped instead of failing the parse, and
            // numbers become their text, so ["u1", 7, null] gives ["u1","7"].
            val filterValues = obj.getJsonArrayOrNull("filter").stringListOrNull()
            val customTypeFilter = obj.getStringOrNull("custom_type_starts_with")
            val memberState = MemberStateFilter.fromValue(obj.getStringOrNull("member_state"))
            val channelUrls = obj.getJsonArrayOrNull("channel_urls").stringListOrNull()
            val channelNameContains = obj.getStringOrNull("name_contains")
            val searchQuery = obj.getStringOrNull("search_query")
            // A missing array becomes an empty list, so searchFields is empty rather than null
            // after parse; entries for which fromValue gives null are skipped.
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
            // Without metadata_key neither metadata array nor prefix is read, and all three
            // metadata fields stay null.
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

            // Arguments are positional and must stay in the constructor's parameter order.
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
                // The this. prefix is needed because locals with the same names shadow the
                // receiver's members inside apply. The private setters are reachable because the
                // companion lives inside the class.
                includeChatNotification = includeChatNotificationValue
                this.filterMode = filterMode
                this.filterValues = filterValues
                this.queryType = queryType
                this.searchQuery = searchQuery
                this.searchFields = searchFieldValues
                this.metadataKey = metadataKey
                this.metadataValueStartsWith = metadataStartsWith
                this.metadataValues = metadataValues
            }
        }

        private fun JsonObject.getIntOrNull(key: String): Int? = getOrNull<Int>(key)

        private fun JsonObject.getBooleanOrNull(key: String): Boolean? = getOrNull<Boolean>(key)

        private fun JsonObject.getStringOrNull(key: String): String? = getOrNull<String>(key)

        private fun JsonObject.getJsonArrayOrNull(key: String): JsonArray? = getOrNull<JsonArray>(key)

        private fun JsonArray?.stringListOrNull(): List<String>? {
            return this?.mapNotNull { element -> element.toTypeOrNull<String>() }
        }

        // Reads the value under the key as T; a missing key or a value that does not fit gives null.
        private inline fun <reified T> JsonObject.getOrNull(key: String): T? {
            // A missing key returns null without logging.
            if (!has(key)) return null
            return try {
                // Objects and arrays are cast directly, and because T is reified the cast is
                // checked. Asking for a JsonArray under an object value throws ClassCastException,
                // which is logged and turned into null, and JSON null reaches the else branch.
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
            return try {
                // Dispatches on the reified class to Gson's asX conversions, which may coerce a
                // string primitive "12" into Int 12. A type not listed gives null without logging.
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
                // JSON null counts as plain absence, so only other mismatches reach Logger.
                if (this !is JsonNull) {
                    Logger.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
                }
                null
            }
        }
    }
}
