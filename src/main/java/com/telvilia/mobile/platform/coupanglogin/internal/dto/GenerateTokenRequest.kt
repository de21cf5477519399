/*
 * Serializes a token-generation request into JSON. The scenario, service and platform fields are
 * always written, while legacySessionInfo and clientInfo are added only when they are non-empty.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

import org.json.JSONException
import org.json.JSONObject

internal class GenerateTokenRequest private constructor(
    val scenario: String,
    val service: String,
    val platform: String,
    val legacySessionInfo: String,
    val clientInfo: String
) {

    fun jsonSerialize(): JSONObject {
        val jobj = JSONObject()

        try {
            jobj.put("scenario", scenario)
            jobj.put("service", service)
            jobj.put("platform", platform)

            // An empty legacySessionInfo is left out rather than sent as "", so the body then has
            // three or four keys, depending on clientInfo.
            if (legacySessionInfo.isNotEmpty()) {
                jobj.put("legacySessionInfo", legacySessionInfo)
            }

            if (clientInfo.isNotEmpty()) {
                jobj.put("clientInfo", clientInfo)
            }
        } catch (ex: JSONException) {
            throw IllegalStateException("JSONException thrown in violation of contract", ex)
        }

        return jobj
    }

    fun jsonSerializeString(): String = jsonSerialize().toString()
}
