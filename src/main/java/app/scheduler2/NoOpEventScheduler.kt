package app.scheduler2

import app.tracking2.AppLogger
import app.tracking2.EnrichedEvent

/**
 * Used while logging is disabled: events are dropped.
 */
class NoOpEventScheduler : EventScheduler {
    override fun schedule(event: EnrichedEvent) {
        AppLogger.debug("logging disabled, event dropped")
    }
}
