/*
 * Converts a batch of events into one string, or throws TransformerException.
 */
package app.tracking2

import com.telvilia.mobile.logger.TransformerException

interface EventTransformer<T> {
    @Throws(TransformerException::class)
    fun transform(events: List<T>): String
}
