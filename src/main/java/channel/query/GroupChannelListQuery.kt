package channel.query

import androidx.annotation.VisibleForTesting
import app.chat.ChatContext
import app.channel.broadcast.ChannelManager
import app.channel.list.ChannelListQuery
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import notification.ChatMain
import serialization.ObjectSerializer

/**
 * A query used to get a list of [GroupChannel].
 */
class GroupChannelListQuery(
    private val context: ChatContext,
    private val channelManager: ChannelManager,
    internal val params: ChannelListQuery
) {

    /**
     * Pagination token, kept when the query is serialized.
     */
    internal var token: String = ""

    /**
     * Whether there are more channels to fetch.
     */
    internal var hasNext = true

    /**
     * The maximum number of [GroupChannel] for each page.
     */
    val limit: Int = params.limit

    /**
     * Whether to include an empty [GroupChannel] in which user has never chatted.
     */
    val includeEmpty: Boolean = params.includeEmpty

    /**
     * Whether to include a frozen [GroupChannel]
     */
    val includeFrozen: Boolean = params.includeFrozen

    /**
     * Whether to include [Metadata] in results
     */
    val includeMetadata: Boolean = params.includeMetadata

    val includeOnlyMember: Boolean = params.includeChatNotification

    /**
     * An order of results to query
     */
    val order = params.order

    /**
     * A [Metadata] key to filter as the result when the order option is metadata value order
     */
    val metaDataOrderKeyFilter = params.metaDataOrderKey

    /**
     * A query type for filtering its members
     */
    val userIdsIncludeFilterQueryType = params.queryType

    /**
     * A search query to search Group Channels
     */
    val searchQuery = params.searchQuery

    /**
     * This is the field names to be searched for Group Channel search filter.
     * Each read returns a copy.
     */
    val searchFields = params.searchFields
        get() = field?.toList()

    /**
     * A custom type to filter its channels
     */
    val customTypeStartsWithFilter = params.customTypeStartsWith

    /**
     * Channel urls to filter its channels. Each read returns a copy.
     */
    val channelUrlsFilter = params.channelUrls
        get() = field?.toList()

    /**
     * A channel name to filter its channels
     */
    val channelNameContainsFilter = params.channelNameContains

    /**
     * Custom types to filter its channels. Each read returns a copy.
     */
    val customTypesFilter = params.customTypes
        get() = field?.toList()

    /**
     * A filter of super channels
     */
    val superChannelFilter = params.superChannelFilter

    /**
     * A filter of public channels
     */
    val publicChannelFilter = params.publicChannelFilter

    /**
     * A filter of unread channels
     */
    val unreadChannelFilter = params.unreadChannelFilter

    /**
     * A filter of hidden channels
     */
    val hiddenChannelFilter = params.hiddenChannelFilter

    /**
     * A filter of my member state
     */
    val myMemberStateFilter = params.myMemberStateFilter

    /**
     * A metadata key for filtering its channels
     */
    val metaDataKey = params.metadataKey

    /**
     * Values to filter its channels. Each read returns a copy.
     */
    val metaDataValues = params.metadataValues
        get() = field?.toList()

    /**
     * A value to filter its channels of metadata value starts with this option
     */
    val metaDataValueStartsWith = params.metadataValueStartsWith

    /**
     * This is a filter used to get the Group Channel which the user name of the member contains the input string.
     */
    private val nicknameContainsFilter = params.memberNicknameContains

    /**
     * This is a filter used to get the Group Channel which the user name of the member starts with the input string.
     */
    private val memberNicknameStartsWith = params.memberNicknameStartsWith

    /**
     * This is a filter used to get the Group Channel which the user name of the member exactly matches the input string.
     */
    private val memberNicknameExactMatch = params.memberNicknameExactMatch

    /**
     * A filter of user ids to include users in its channels
     */
    private val userIdsIncludeFilter = params.memberIdsIncludeIn

    /**
     * A filter of user ids to exactly include users in its channels
     */
    private val userIdsExactFilter = params.memberIdsExactlyIn

    /**
     * @suppress
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal constructor(
        context: ChatContext,
        channelManager: ChannelManager,
        obj: JsonObject
    ) : this(
        context,
        channelManager,
        ChannelListQuery.parse(
            obj.getAsOrNull<JsonObject>("params") { it.asJsonObject } ?: obj
        )) {
        // Params come from the nested "params" object when present, otherwise the whole object is
        // parsed as params, so both nested and flat JSON load. A missing or unreadable token falls
        // back to an empty string.
        token = obj.getAsOrNull<String>("token") { it.asString } ?: ""

        // A missing or unreadable has_next defaults to true, so a restored query still tries to
        // fetch a page rather than reporting the end.
        hasNext = obj.getAsOrNull<Boolean>("has_next") { it.asBoolean } ?: true
    }

    /**
     * It is for the serialization.
     * @suppress
     */
    fun toJson(): JsonElement = JsonObject().apply {
        // The keys written here must match the ones the JSON constructor reads, so a serialized
        // query restores its paging position as well as its filters.
        addProperty("token", token)
        addProperty("has_next", hasNext)
        // Params are always nested under "params"; toJson never writes the flat form.
        add("params", params.toJsonObject())
    }

    override fun toString(): String {
        return "GroupChannelListQuery(" +
            "token='$token', " +
            "hasNext=$hasNext, " +
            "limit=$limit, " +
            "includeEmpty=$includeEmpty, " +
            "includeFrozen=$includeFrozen, " +
            "includeMetadata=$includeMetadata, " +
            "order=$order, " +
            "metaDataOrderKeyFilter=$metaDataOrderKeyFilter, " +
            "userIdsIncludeFilterQueryType=$userIdsIncludeFilterQueryType, " +
            "searchQuery=$searchQuery, " +
            "searchFields=$searchFields, " +
            "customTypeStartsWithFilter=$customTypeStartsWithFilter, " +
            "channelUrlsFilter=$channelUrlsFilter, " +
            "channelNameContainsFilter=$channelNameContainsFilter, " +
            "customTypesFilter=$customTypesFilter, " +
            "superChannelFilter=$superChannelFilter, " +
            "publicChannelFilter=$publicChannelFilter, " +
            "unreadChannelFilter=$unreadChannelFilter, " +
            "hiddenChannelFilter=$hiddenChannelFilter, " +
            "myMemberStateFilter=$myMemberStateFilter, " +
            "metaDataKey=$metaDataKey, " +
            "metaDataValues=$metaDataValues, " +
            "metaDataValueStartsWith=$metaDataValueStartsWith, " +
            "nicknameContainsFilter=$nicknameContainsFilter, " +
            "userIdsIncludeFilter=$userIdsIncludeFilter, " +
            "userIdsExactFilter=$userIdsExactFilter)"
    }

    /**
     * Each value is the string form of the mode, matched when reading it back.
     */
    enum class MemberFilterMode(val value: String) {
        ALL("all"),
        MEMBERS_ID_INCLUDE_IN("members_include_in"),
        MEMBERS_ID_EXACTLY_IN("members_exactly_in"),
        MEMBERS_NICKNAME_CONTAINS("members_nickname_contains"),
        MEMBERS_NICKNAME_STARTS_WITH("members_nickname_startswith"),
        MEMBERS_NICKNAME_EXACT_MATCH("members_nickname");

        companion object {
            /**
             * Matching ignores case; a null or unrecognized string yields ALL rather than
             * throwing.
             */
            fun fromValue(value: String?): MemberFilterMode {
                return values().find { it.value.equals(value, ignoreCase = true) } ?: ALL
            }
        }
    }

    companion object {
        /**
         * @suppress
         */
        internal val SERIALIZER = object : ObjectSerializer<GroupChannelListQuery> {
            // Context and channel manager come from the current ChatMain, not the JSON, so only
            // token, has_next and params carry across serialization.
            override fun deserialize(jsonObject: JsonObject): GroupChannelListQuery {
                return GroupChannelListQuery(
                    ChatMain.requireMain(false).context,
                    ChatMain.getChatMain().channelManager,
                    jsonObject
                )
            }

            override fun serialize(instance: GroupChannelListQuery): JsonObject {
                // toJson always builds a JsonObject, so this cast holds.
                return instance.toJson().asJsonObject
            }
        }
    }
}

/**
 * Reads [key] as [T]. Primitives are converted with [fromPrimitive], objects and arrays are cast.
 * Returns null when the key is missing, holds JSON null or cannot be read as [T].
 */
private inline fun <reified T> JsonObject.getAsOrNull(key: String, fromPrimitive: (JsonElement) -> T): T? {
    // A missing key returns null without logging, letting callers apply their defaults quietly.
    if (!has(key)) return null
    // Objects and arrays are cast to the reified T; a mismatched cast throws here and is caught
    // below, becoming a logged null.
    return try {
        when (this[key]) {
            is JsonPrimitive -> {
                val element: JsonElement = this[key]
                try {
                    // A primitive that fromPrimitive cannot convert is logged with the expected
                    // type and actual value, then returns null so the caller's default applies.
                    fromPrimitive(element)
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.log("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                    }
                    null
                }
            }
            is JsonObject, is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        // Any other failure is logged and turned into null, so reading a key never throws to the
        // caller.
        Logger.logException(e)
        null
    }
}
