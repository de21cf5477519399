/*
 * Builds the JSON body for a login-session request. Callers fill a Builder through chained
 * setters, call build, then call jsonSerialize or jsonSerializeString. The service, platform,
 * loginSessionId and redirectUrl fields are always written, while clientInfo, logInfo and
 * extraParameters appear only when they are non-empty.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

import org.json.JSONException
import org.json.JSONObject

internal class LoginSessionRequest private constructor(
    val service: String,
    val platform: String,
    val loginSessionId: String,
    val redirectUrl: String?,
    val clientInfo: String,
    val logInfo: String,
    val extraParameters: String
) {

    fun jsonSerialize(): JSONObject {
        val jobj = JSONObject()

        try {
            jobj.put("service", service)
            jobj.put("platform", platform)
            jobj.put("loginSessionId", loginSessionId)
            // Through the Builder, redirectUrl is never null, so an unset value goes out as
            // "redirectUrl": "" instead of being dropped like the optional fields below.
            jobj.put("redirectUrl", redirectUrl)

            // An empty string means absent: with clientInfo "" and logInfo "x", only logInfo is
            // added.
            if (clientInfo.isNotEmpty()) {
                jobj.put("clientInfo", clientInfo)
            }

            if (logInfo.isNotEmpty()) {
                jobj.put("logInfo", logInfo)
            }

            if (extraParameters.isNotEmpty()) {
                jobj.put("extraParameters", extraParameters)
            }
        } catch (ex: JSONException) {
            throw IllegalStateException("JSONException thrown in violation of contract", ex)
        }

        return jobj
    }

    fun jsonSerializeString(): String = jsonSerialize().toString()

    /**
     * The platform field has no setter, so every request built here carries ANDROID_APP.
     */
    data class Builder(
        private var service: String = "",
        private var platform: String = "ANDROID_APP",
        private var loginSessionId: String = "",
        private var redirectUrl: String = "",
        private var clientInfo: String = "",
        private var logInfo: String = "",
        private var extraParameters: String = "",
    ) {
        // Each setter changes this builder and returns it, which lets calls be chained.
        fun setService(service: String): Builder = apply { this.service = service }
        fun setLoginSessionId(loginSessionId: String): Builder = apply { this.loginSessionId = loginSessionId }
        fun setRedirectUrl(redirectUrl: String): Builder = apply { this.redirectUrl = redirectUrl }
        fun setClientInfo(clientInfo: String): Builder = apply { this.clientInfo = clientInfo }
        fun setLogInfo(logInfo: String): Builder = apply { this.logInfo = logInfo }
        fun setExtraParameters(extraParameters: String): Builder = apply { this.extraParameters = extraParameters }

        // No field is checked here, so an unset service or loginSessionId is serialized as an
        // empty string.
        fun build(): LoginSessionRequest {
            return LoginSessionRequest(
                service,
                platform,
                loginSessionId,
                redirectUrl,
                clientInfo,
                logInfo,
                extraParameters,
            )
        }
    }
}
