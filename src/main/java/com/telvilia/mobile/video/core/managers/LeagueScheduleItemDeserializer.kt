/*
 * A Gson deserializer that maps the "type" label through TabType.fromLabel. It parses the JSON as
 * a date entry or an event entry, and falls back to the base schedule item for any other result.
 */
package com.telvilia.mobile.video.core.managers

import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.newrelic.agent.android.instrumentation.Instrumented
import app.model.LeagueScheduleDate
import app.model.LeagueScheduleEvent
import app.model.TabType2 as TabType
import app.model.TypeInfo as LeagueScheduleItem
import java.lang.reflect.Type

@Instrumented
class LeagueScheduleItemDeserializer : JsonDeserializer<LeagueScheduleItem> {
    private val gson: Gson = JsonParser.createGson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LeagueScheduleItem {
        val type = json.asJsonObject.get("type").asString
        // The label lookup is done in TabType, so new labels reach the date or event branch only
        // if fromLabel returns DATE or EVENT for them.
        return when (TabType.fromLabel(type)) {
            TabType.DATE -> gson.fromJson(json, LeagueScheduleDate::class.java)
            TabType.EVENT -> gson.fromJson(json, LeagueScheduleEvent::class.java)
            else -> gson.fromJson(json, LeagueScheduleItem::class.java)
        }
    }
}
