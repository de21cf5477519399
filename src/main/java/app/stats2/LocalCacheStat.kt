/*
 * Records whether local caching is in use, plus optional collection-interface flags, as a daily
 * stat. toJson nests these values under a "data" key in the object built by the base class. merge
 * folds an incoming stat of the same kind into a copy of this one: the incoming side's non-null
 * fields win, and this one's fields fill the gaps.
 */
package app.stats2

import app.collection.MessageInitPolicy
import app.core2.addAnyProperty
import com.sendbird.android.shadow.com.google.gson.JsonObject

data class LocalCacheStat(
    val useLocalCache: Boolean,
    val collectionInterfaceStat: CollectionInterfaceStat? = null,
    private val timestamp: Long = System.currentTimeMillis()
) : DailyStat(StatType.FEATURE_LOCAL_CACHE, timestamp) {
    /**
     * Every field is nullable so a partial report can be merged with an earlier one without
     * erasing fields that this report lacks.
     */
    data class CollectionInterfaceStat(
        val useGroupChannelCollection: Boolean? = null,
        val useMessageCollection: Boolean? = null,
        val messageInitPolicy: MessageInitPolicy? = null
    )

    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("use_local_cache", useLocalCache)
        addAnyProperty(
            key = "collection_interface",
            value = collectionInterfaceStat?.let { stat ->
                JsonObject().apply {
                    addAnyProperty("group_channel", stat.useGroupChannelCollection)
                    addAnyProperty("message", stat.useMessageCollection)
                    // A null policy stays null rather than becoming the text "null", so this key is
                    // only written as a string when a policy is set.
                    addAnyProperty("message_init_policy", stat.messageInitPolicy?.toString())
                }
            }
        )
    }.let { obj ->
        super.toJson().apply {
            // The base object from DailyStat.toJson is used as the envelope, and this stat's own
            // fields go only under "data".
            add("data", obj)
        }
    }

    override fun merge(stat: DailyStat): DailyStat {
        // A stat of another type is ignored, and the result is an unchanged copy of this one.
        if (stat !is LocalCacheStat) return copy()
        // When neither side has collection info, this copy keeps its own useLocalCache value and
        // the incoming value is dropped.
        if (collectionInterfaceStat == null && stat.collectionInterfaceStat == null) return copy()

        // Example: this stat has group_channel=true and message=null, and the incoming one has
        // group_channel=null and message=false. The merge gives true and false, and useLocalCache
        // comes from the incoming stat.
        return copy(
            useLocalCache = stat.useLocalCache,
            collectionInterfaceStat = CollectionInterfaceStat(
                useGroupChannelCollection = stat.collectionInterfaceStat?.useGroupChannelCollection
                    ?: collectionInterfaceStat?.useGroupChannelCollection,
                useMessageCollection = stat.collectionInterfaceStat?.useMessageCollection
                    ?: collectionInterfaceStat?.useMessageCollection,
                messageInitPolicy = stat.collectionInterfaceStat?.messageInitPolicy
                    ?: collectionInterfaceStat?.messageInitPolicy
            )
        )
    }
}
