/*
 * Gson factory that wraps the delegate adapter of every type. A failing read is logged and
 * reported, the reader skips past the current value, and null is returned instead of aborting the
 * whole parse. Writes go straight to the delegate.
 */
package com.telvilia.mobile.video.commons.helpers

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import logging.Logger

class LenientTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // Gets the next adapter in the chain, skipping this factory, so reads don't recurse back
        // into this wrapper.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            private fun handleParseError(input: JsonReader, type: TypeToken<T>, e: Exception): T? {
                Logger.error("Error while parsing JSON: ${e.message} - ${input.path}")

                ErrorLogger.report(e)

                Logger.debug("Error input type : ${type.type.javaClass.kotlin}")
                // Skipping lets parsing continue after the bad value; it is guarded so nothing is
                // skipped once the document has ended.
                if (input.peek() != JsonToken.END_DOCUMENT) {
                    input.skipValue()
                }
                return null
            }
            
            override fun read(input: JsonReader): T? {
                // All three catches take the same path, so any exception from the delegate becomes
                // null, even for a non-null declared type.
                return try {
                    delegateAdapter.read(input)
                } catch (e: JsonParseException) {
                    handleParseError(input, type, e)
                } catch (e: ParseException) {
                    handleParseError(input, type, e)
                } catch (e: Exception) {
                    handleParseError(input, type, e)
                }
            }

            override fun write(out: JsonWriter, value: T?) {
                delegateAdapter.write(out, value)
            }
        }
    }
}
