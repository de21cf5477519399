package app.scheduler2

import app.tracking2.EnrichedEvent

/**
 * Takes stamped events and decides when they are sent.
 */
interface EventScheduler {
    fun schedule(event: EnrichedEvent)
}
