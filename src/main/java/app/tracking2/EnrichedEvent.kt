/*
 * Wraps an Event2 by copying its six values, and adds mutable context fields that stay null until
 * EventDispatcher.track fills them.
 */
package app.tracking2

import app.network2.ExtraInfo

class EnrichedEvent(event: Event2) : Event2(
    event.id,
    event.version,
    event.mandatory,
    event.extra,
    event.campaign,
    event.userId
) {
    var eventTime: String? = null
    var language: String? = null
    var market: String? = null
    var deviceInfo: SessionMetaData? = null
    var extraInfo: ExtraInfo? = null
}
