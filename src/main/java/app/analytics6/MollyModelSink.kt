/*
 * ModelSink that hands each EventData unchanged to AnalyticsTracker2.track.
 */
package app.analytics6

import app.tracking2.EventData

class MollyModelSink(private val mollyTracker: AnalyticsTracker2) : ModelSink {

    override fun send(eventData: EventData) {
        mollyTracker.track(eventData)
    }
}
