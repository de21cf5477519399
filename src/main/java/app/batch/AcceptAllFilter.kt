/*
 * EventFilter that accepts every event unconditionally and never rejects one.
 */
package app.batch

import app.tracking2.EnrichedEvent

class AcceptAllFilter : EventFilter {
    override fun accept(event: EnrichedEvent): Boolean {
        return true
    }
}
