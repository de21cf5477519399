/*
 * A Gson deserializer that picks the FeedRow subclass from the row's "type" string and parses the
 * same JSON with its own Gson instance. Most curation and hero types map to RecommendationRow. A
 * Banner becomes the group-watch row when meta.type matches BannerKind.GROUP_WATCH, and otherwise
 * a RecommendationRow. Unknown types parse as the base FeedRow.
 */
package com.telvilia.mobile.video.core.managers

import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.Instrumented
import app.content3.BannerKind
import app.model.ItemList as CPFeedRow
import app.model.ContinueWatchingRow as ContentFeedRow
import app.model.RecommendationRow
import app.model.FeedSection as FeedRow
import app.model.GarneRelSection as GroupWatchFeedRow
import app.model.ListFeedSection
import app.model.DataResponse as QuickLinkFeedRow
import java.lang.reflect.Type

@Instrumented
class FeedRowDeserializer : JsonDeserializer<FeedRow> {
    private val gson: Gson = JsonParser.createGson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeedRow {
        // The JSON must be an object with a string "type". A missing key makes asString throw
        // before any mapping happens.
        val type = json.asJsonObject.get("type").asString
        return when (type) {
            "Explores", "Explores-Categories" -> gson.fromJson(json, QuickLinkFeedRow::class.java)
            "Hero-Curation", "Hero-Live-Event-Curation", "Reco-Feed", "Title-Rails-Curation", "Personalized",
            "Multi-Hero-Curation", "News-Events-Curation", "Multi-Hero-Curation-Content",
            "Multi-Hero-Live-Event-Curation", "Live-Events-Curation", "Multi-Hero-News-Curation" ->
                gson.fromJson(json, RecommendationRow::class.java)
            "Collection-Rails-Curation" -> gson.fromJson(json, CPFeedRow::class.java)
            "Continue-Watching" -> gson.fromJson(json, ContentFeedRow::class.java)
            "My-List" -> gson.fromJson(json, ListFeedSection::class.java)
            "Banner" -> if (isGarneRel(json)) {
                // For example, a Banner whose meta.type equals the GROUP_WATCH string lands here.
                gson.fromJson(json, GroupWatchFeedRow::class.java)
            } else {
                // A Banner with no meta, no meta.type, or any other meta.type is read as a
                // recommendation row.
                gson.fromJson(json, RecommendationRow::class.java)
            }
            else -> gson.fromJson(json, FeedRow::class.java)
        }
    }

    /**
     * Returns false when meta or its type is absent. A meta value that is not a JSON object still
     * throws from asJsonObject.
     */
    private fun isGarneRel(json: JsonElement): Boolean {
        val type = json.asJsonObject?.get("meta")?.asJsonObject?.get("type")?.asString
        return type != null && type == BannerKind.GROUP_WATCH.toString()
    }
}
