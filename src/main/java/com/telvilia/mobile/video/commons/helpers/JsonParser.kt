/*
 * Converts between JSON text and objects with a fresh Gson instance built on every call, adding an
 * extra type adapter factory and Gson version 2.0. Every parse and serialization goes through New
 * Relic's GsonInstrumentation.
 */
package com.telvilia.mobile.video.commons.helpers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

@Instrumented
object JsonParser {

    fun <T> fromJson(json: String?, classOfT : Class<T>?) : T? {
        return try {
            val gson = createGson()
            GsonInstrumentation.fromJson(gson, json, classOfT)
        } catch (t : Throwable) {
            // Any throwable, including malformed JSON, is logged and becomes a null result.
            ErrorLogger.log(t)
            null
        }
    }

    /**
     * Unlike the Class overload, this one catches nothing, so parse errors reach the caller.
     */
    fun <T> fromJson(json : String?, typeOfT : Type?) : T? {
        val gson = createGson()
        return GsonInstrumentation.fromJson(gson, json, typeOfT)
    }

    fun toJson(obj: Any?): String {
        val gson = createGson()
        return GsonInstrumentation.toJson(gson, obj)
    }

    fun createGson(): Gson =
            GsonBuilder()
                    .registerTypeAdapterFactory(LenientTypeAdapterFactory())
                    .setVersion(2.0)
                    .create()
}
