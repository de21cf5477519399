package app.batch

import app.tracking2.EnrichedEvent

interface EventFilter {
    /**
     * Returns whether the event was taken; EventBatcher returns false when its queue is full.
     */
    fun accept(event: EnrichedEvent): Boolean
}
