/*
 * Fetches an event's detail header from the owner's sports repository as a Result.
 */
package app.deeplink

import app.model.EventDetailHeader
import app.zenlevel.Result

class EventDetailHeaderLoader(private val owner: DiscoverViewModel, private val eventId: String) {
    suspend fun load(): Result<EventDetailHeader> =
        owner.sportsRepository.getContentRelated(eventId)
}
