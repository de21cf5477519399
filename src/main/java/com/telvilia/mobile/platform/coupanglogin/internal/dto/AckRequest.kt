/*
 * Serializes an access token into a JSON object with a single accessToken key.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

import org.json.JSONException
import org.json.JSONObject

internal class AckRequest private constructor(val accessToken: String?) {

    fun jsonSerialize(): JSONObject {
        val jobj = JSONObject()

        try {
            // Android's JSONObject.put removes the key when the value is null, so a null
            // accessToken yields an empty object, {}.
            jobj.put("accessToken", accessToken)
        } catch (ex: JSONException) {
            throw IllegalStateException("JSONException thrown in violation of contract", ex)
        }

        return jobj
    }

    fun jsonSerializeString(): String = jsonSerialize().toString()
}
