/*
 * Turns a JSON string sent from page JavaScript into a tracking event by passing its type and
 * pageName fields to TrackingInterface.trackEvent.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import org.json.JSONObject

class TrackingBridge(private val trackingInterface: TrackingInterface) {
    interface TrackingInterface {
        /** 트레킹 이벤트 발생 */
        fun trackEvent(type: String, eventData: String)
    }

    /** 트레킹 이벤트 발생 */
    @JavascriptInterface
    fun trackLJEvent(json: String?) {
        if (json == null) return
        // A null payload, invalid JSON or a missing type or pageName field drops the event
        // silently.
        try {
            val jsonObject = JSONObject(json)
            val type = jsonObject.getString("type")
            val pageName = jsonObject.getString("pageName")
            // pageName is what arrives as eventData.
            trackingInterface.trackEvent(type, pageName)
        } catch (e: Exception) { }
    }

    companion object {}
}
