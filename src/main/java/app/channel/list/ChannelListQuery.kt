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
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject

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
    /**
     * myMemberStateFilter is exposed as memberState and sent as "member_state".
     */
    val memberState: MemberStateFilter = myMemberStateFilter
    var metaDataOrderKey: String? = metaDataOrderKeyFilter
    val customTypeStartsWith: String? = customTypeStartsWithFilter
    val channelUrls: List<String>? = channelUrlsFilter
    val channelNameContains: String? = channelNameContainsFilter
    val customTypes: List<String>? = customTypesFilter
    val limit: Int = limit

    /**
     * How these values are read depends on filterMode. They are sent as "filter" next to
     * "filter_mode".
     */
    var filterValues: List<String>? = null
    var filterMode: MemberFilterMode = MemberFilterMode.ALL

    /**
     * Each member getter yields a value only while filterMode matches its own mode, and null
     * otherwise, even when filterValues is set. The nickname getters take just the first entry, so
     * an empty list also gives null.
     */
    val memberNicknameContains: String?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_NICKNAME_CONTAINS }?.firstOrNull()

    val memberNicknameExactMatch: String?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_NICKNAME_EXACT_MATCH }?.firstOrNull()

    val memberNicknameStartsWith: String?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_NICKNAME_STARTS_WITH }?.firstOrNull()

    /**
     * The ID getters return a fresh copy of filterValues, so editing the result never changes the
     * query.
     */
    val memberIdsIncludeIn: List<String>?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_ID_INCLUDE_IN }?.toList()

    val memberIdsExactlyIn: List<String>?
        get() = filterValues?.takeIf { filterMode == MemberFilterMode.MEMBERS_ID_EXACTLY_IN }?.toList()

    var searchQuery: String? = null
        private set

    // Stored and returned as copies
    var searchFields: List<SearchField>? = null
        get() = field?.toList()
        /**
         * Copying on set keeps later changes to the caller's list out of the query.
         */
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
     * Builds the body from the current state, so changes to the var properties after construction
     * appear in every later call.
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
        // filter_mode and query_type are always written, even when filterValues holds nothing.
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
            query.addProperty("metadata_key", metadataKey)
            query.addCollectionIfNotEmpty("metadata_values", metadataValues)
        } else if (metadataKey != null && metadataValueStartsWith?.isNotEmpty() == true) {
            query.addProperty("metadata_value_startswith", metadataValueStartsWith)
            query.addProperty("metadata_key", metadataKey)
        }
        return query
    }
}
