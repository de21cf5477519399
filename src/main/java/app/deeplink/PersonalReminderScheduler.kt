/*
 * Submits event data to the owner's expirable cache in batches, passing each successful result
 * into the next call and into the league feed update.
 */
package app.deeplink

import app.model.EventData
import app.zenlevel.Result

class PersonalReminderScheduler(
    private val eventData: EventData,
    private val owner: DiscoverViewModel
) {
    suspend fun schedule() {
        var data = eventData
        val events = data.data.events ?: return

        // Events are submitted in batches of 50
        events.chunked(50).forEach { eventsBatch ->
            val result = owner.expirableCache.submitEvents(data, eventsBatch)
            if (result is Result.Success) {
                data = result.data
                owner.updateLeagueFeed(data)
            }
        }
    }
}
