/*
 * Content that is both a playable item and a content holder, with optional live event status.
 */
package eventdetail

import app.liveevent.LiveEventStatus

interface EventContent : PlayableItem, ContentHolder {

    val eventMeta: LiveEventStatus?

}
