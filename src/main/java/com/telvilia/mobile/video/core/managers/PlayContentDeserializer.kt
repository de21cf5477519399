/*
 * Picks the concrete MediaItem2 subtype for a JSON object from its "as" discriminator, or from
 * "type" when "as" can't be read, and parses the object with a separate Gson from
 * JsonParser.createGson() rather than the passed context. For example, "EPISODE" yields Content,
 * "EVENT" yields LiveContent, and an unknown value yields a plain MediaItem2.
 */
package com.telvilia.mobile.video.core.managers

import app.model.Content
import app.model.LiveContent
import app.model.MediaItem2
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PlayContentDeserializer : JsonDeserializer<MediaItem2> {

    private val gson: Gson = JsonParser.createGson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MediaItem2 {
        // Any failure reading "as" (missing, null or not a primitive) switches to "type". If
        // "type" is also unreadable, that exception leaves deserialize.
        val type = try {
            json.asJsonObject.get("as").asString
        } catch (e: Exception) {
            // "as" 필드가 없으면 "type" 필드 사용
            json.asJsonObject.get("type").asString
        }

        return when (type) {
            "TVSHOW", "EPISODE", "MOVIE", "TITLE" -> {
                gson.fromJson(json, Content::class.java)
            }
            "LIVE", "EVENT", "HIGHLIGHT" -> {
                gson.fromJson(json, LiveContent::class.java)
            }
            else -> {
                gson.fromJson(json, MediaItem2::class.java)
            }
        }
    }

}
