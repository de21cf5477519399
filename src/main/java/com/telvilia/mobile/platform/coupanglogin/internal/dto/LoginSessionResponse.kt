/*
 * Turns a server JSON reply into a LoginSessionResponse. It reads rCode and rMessage and, when
 * rData exists, the session id, fallback flag and fallback URL.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

import org.json.JSONObject
import util.CastActivityInjector

internal class LoginSessionResponse internal constructor(
    override val rCode: String?,
    override val rMessage: String?,
    override val rData: LoginSession?
) : Response<LoginSession?> {
    class Parser {
        fun parse(jsonObject: JSONObject): LoginSessionResponse {
            val code = CastActivityInjector.readString(jsonObject, "rCode")
            val message = CastActivityInjector.readString(jsonObject, "rMessage")

            // A missing rData key gives a null payload; an rData that is present but not an object
            // makes getJSONObject throw JSONException, which parse does not catch.
            val loginSession = when (jsonObject.has("rData")) {
                true -> {
                    val loginSessionId = CastActivityInjector.readString(jsonObject.getJSONObject("rData"), LOGIN_SESSION_ID)
                    val isFallback = CastActivityInjector.readBoolean(jsonObject.getJSONObject("rData"), IS_FALLBACK)
                    val fallbackUrl = CastActivityInjector.readString(jsonObject.getJSONObject("rData"), FALLBACK_URL)
                    LoginSession(loginSessionId, isFallback, fallbackUrl)
                }
                else -> null
            }

            // The code and message pass through as read, so the caller decides what rCode means.
            return LoginSessionResponse(code, message, loginSession)
        }
    }

    companion object {
        private const val LOGIN_SESSION_ID = "loginSessionId"
        private const val IS_FALLBACK = "isFallback"
        private const val FALLBACK_URL = "fallbackUrl"
    }
}
