/*
 * Enriches each tracked Event2 with the formatted current time, language, region, session metadata
 * and any extra info, then hands it to a scheduler. The scheduler is chosen on every call from
 * LoggerSettings.isEnabled, so a change to that setting applies from the next track.
 */
package app.tracking2

import app.network2.ExtraInfo
import app.scheduler2.EventScheduler
import app.scheduler2.NoOpEventScheduler

class EventDispatcher(
    private val metaDataCollector: SessionMetaDataProvider,
    private val setting: LoggerSettings,
    private val timeProvider: TimestampFormatter,
    private val localeManager: LocaleManager,
    private val enabledEventScheduler: EventScheduler
) {
    /**
     * Used when tracking is disabled, so events go to this no-op scheduler instead of the injected
     * one.
     */
    private val disabledEventScheduler: EventScheduler = NoOpEventScheduler()

    private fun dispatch(scheduler: EventScheduler, event: EnrichedEvent) {
        AppLogger.debug("pass event to ${scheduler.javaClass.simpleName}")
        scheduler.schedule(event)
    }

    fun track(event: Event2, info: ExtraInfo?) {
        AppLogger.info(event.toString())
        val enrichedEvent = EnrichedEvent(event)
        enrichedEvent.eventTime = timeProvider.formatNow()
        enrichedEvent.language = localeManager.getLanguage()
        enrichedEvent.market = localeManager.getRegion()
        enrichedEvent.deviceInfo = metaDataCollector.getMetaData()
        enrichedEvent.extraInfo = info
        dispatch(selectScheduler(), enrichedEvent)
    }

    private fun selectScheduler(): EventScheduler {
        return if (setting.isEnabled) {
            enabledEventScheduler
        } else {
            disabledEventScheduler
        }
    }
}
