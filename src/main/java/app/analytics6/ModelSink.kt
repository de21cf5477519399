/*
 * One-method destination for tracking2 EventData.
 */
package app.analytics6

import app.tracking2.EventData

interface ModelSink {
    fun send(eventData: EventData)
}
