/*
 * Content action carrying the previous and current status strings, plus optional live event
 * metadata.
 */
package eventdetail

import app.liveevent.LiveEventStatus

data class ReqFirebaseEventStatusUpdate(
    val prevStatus: String,
    val status: String,
    val eventMeta: LiveEventStatus?
) : ContentAction()
