/*
 * Turns a batch of enriched events into one JSON POST request. It uses the bulk URL when more than
 * one event is sent, and it collects each event's non-null extra info as the request's failure
 * callbacks.
 */
package app.network2

import app.tracking2.EnrichedEvent
import app.tracking2.EventTransformer
import com.telvilia.mobile.logger.TransformerException

internal class EventRequestFactory(
    private val transformer: EventTransformer<EnrichedEvent>,
    private val requestUrlProvider: UrlProvider
) {

    open fun createRequest(events: List<EnrichedEvent>): RequestData? {
        // A single event, or an empty list, uses the plain submit path.
        val isBulkSubmit = events.size > 1
        val url = requestUrlProvider.getRequestUrl(isBulkSubmit)

        val body = try {
            transformer.transform(events)
        } catch (e: TransformerException) {
            // A failed transform yields null, and RequestSender then sends nothing.
            return null
        }

        return JsonPostRequest(url, body, events.map(EnrichedEvent::extraInfo).filterNotNull().toList())
    }
}
