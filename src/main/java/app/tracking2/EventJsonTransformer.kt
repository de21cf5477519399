/*
 * Rejects an empty list with TransformerException before serializing, so the serializer always has
 * a first element.
 */
package app.tracking2

import com.telvilia.mobile.logger.TransformerException

class EventJsonTransformer : EventTransformer<EnrichedEvent> {
    override fun transform(events: List<EnrichedEvent>): String {
        if (events.isEmpty()) {
            throw TransformerException("Event list is empty")
        }
        return EventJsonSerializer.serialize(events)
    }
}
