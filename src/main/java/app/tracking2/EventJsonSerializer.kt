/*
 * Turns enriched events into a JSON string. One event becomes an object, and two or more become a
 * JSON array of such objects. Each object has common (platform, identifiers, language, market,
 * resolution, time, user id and nested app metadata), meta (numeric schema id and version), data
 * and extra from the payload maps, and campaign when present. Only JSONException is turned into
 * TransformerException.
 */
package app.tracking2

import com.telvilia.mobile.logger.TransformerException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Instrumented
object EventJsonSerializer {
    	@Throws(TransformerException::class)
    	fun serialize(events: List<EnrichedEvent?>): String =
    		toJsonString(events)
        // A single event is sent as an object, several as an array
        @Throws(TransformerException::class)
        	private fun toJsonString(events: List<EnrichedEvent?>): String {
    		try {
    			if (events.size > 1) {
    				return JSONArrayInstrumentation.toString(toJsonArray(events))
    			}
    			// With exactly one event, the object is written alone. An empty list would fail
    			// here on events[0], which EventJsonTransformer prevents.
    			return JSONObjectInstrumentation.toString(toJsonObject(events[0]!!))
    		} catch (e: JSONException) {
    			throw TransformerException(e.message)
    		}
    	}
        	@Throws(JSONException::class)
        	private fun toJsonArray(events: List<EnrichedEvent?>): JSONArray {
    		val jsonArray: JSONArray = JSONArray()
    		for (event: EnrichedEvent? in events) {
    			jsonArray.put(toJsonObject(event!!))
    		}
    		return jsonArray
    	}
        	@Throws(JSONException::class)
        	private fun toJsonObject(event: EnrichedEvent): JSONObject {
    		val sessionMetaData: SessionMetaData? = event.deviceInfo
    		val jsonExtra: Map<String, Any?>? = event.extra
    		val jsonCampaign: Map<String, Any>? = event.campaign
    		val app: JSONObject = JSONObject()
    		// org.json's put drops the key when the value is null, so when deviceInfo or one of
    		// its fields is null, that key is left out.
    		app.put("osVersion", sessionMetaData?.osVersion)
    		app.put("model", sessionMetaData?.model)
    		app.put("appVersionName", sessionMetaData?.versionName)
    		app.put("appVersionCode", sessionMetaData?.versionCode)
    		app.put("uuid", sessionMetaData?.clientId)
    		val common: JSONObject = JSONObject()
    		common.put("platform", "android")
    		common.put("libraryVersion", sessionMetaData?.library)
    		common.put("pcid", sessionMetaData?.deviceId)
    		// An explicit language wins. If it is null or empty, the session locale is used
    		// instead.
    		if (!(event.language.isNullOrEmpty())) {
    			common.put("lang", event.language)
    		} else {
    			common.put("lang", sessionMetaData?.locale)
    		}
    		if (!(sessionMetaData?.appCode.isNullOrEmpty())) {
    			common.put("appCode", sessionMetaData?.appCode)
    		}
    		if (!(event.market.isNullOrEmpty())) {
    			common.put("market", event.market)
    		}
    		common.put("resolution", sessionMetaData?.resolution)
    		common.put("eventTime", event.eventTime)
    		common.put("memberSrl", event.userId)
    		common.put("app", app)
    		val meta: JSONObject = JSONObject()
    		// id and version must be numeric strings, e.g. "12" becomes 12. A non-numeric value
    		// throws NumberFormatException, which the JSONException catch does not wrap.
    		meta.put("schemaId", event.id.toLong())
    		meta.put("schemaVersion", event.version.toLong())
    		val jsonEvent: JSONObject = JSONObject()
    		jsonEvent.put("common", common)
    		jsonEvent.put("meta", meta)
    		jsonEvent.put("data", JSONObject(event.mandatory))
    		jsonEvent.put("extra", JSONObject(jsonExtra))
    		if (jsonCampaign != null) {
    			jsonEvent.put("campaign", JSONObject(jsonCampaign))
    		}
    		return jsonEvent
    	}
}
