/*
 * A Gson deserializer that reads contentType and parses the same JSON into the matching
 * ContentItem subclass using its own Gson instance. For typed results it rebuilds a fresh object
 * from the parsed data, plus tvod for TVOD content.
 */
package com.telvilia.mobile.video.core.managers

import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.Instrumented
import app.model.ContentItem
import app.model.EventContent
import app.model.TvodContent
import app.model.VodContent
import java.lang.reflect.Type

/**
 * The JSON must be an object with a string "contentType"; otherwise the as* accessors throw. Each
 * content type maps to a concrete ContentItem subclass.
 */
@Instrumented
class ContentDeserializer : JsonDeserializer<ContentItem> {
    private val gson: Gson = JsonParser.createGson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ContentItem {
        val contentType = json.asJsonObject.get("contentType").asString
        return when (contentType) {
            "TVSHOW", "EPISODE", "TITLE" -> {
                // The whole JSON is parsed, but only data is carried into the returned VodContent,
                // and any other parsed fields are dropped.
                val titleContent = gson.fromJson(json, VodContent::class.java)
                VodContent(titleContent.data)
            }
            "LIVE", "EVENT", "HIGHLIGHT" -> {
                val liveContent = gson.fromJson(json, EventContent::class.java)
                EventContent(liveContent.data)
            }
            "TVOD" -> {
                val tvodContent = gson.fromJson(json, TvodContent::class.java)
                TvodContent(tvodContent.data, tvodContent.tvod)
            }
            "MOVIE" -> {
                // MOVIE items also need a string subType. "TVOD" produces a TvodContent with its
                // tvod block, and any other value produces a VodContent.
                val subType = json.asJsonObject.get("subType").asString
                // This return exits the function directly, which gives the same result as the
                // enclosing when expression.
                return if (subType == "TVOD") {
                    val tvodContent = gson.fromJson(json, TvodContent::class.java)
                    TvodContent(tvodContent.data, tvodContent.tvod)
                } else {
                    val titleContent = gson.fromJson(json, VodContent::class.java)
                    VodContent(titleContent.data)
                }
            }
            else -> {
                // Unknown content types still parse, as a base ContentItem without subtype
                // fields.
                gson.fromJson(json, ContentItem::class.java)
            }
        }
    }
}
