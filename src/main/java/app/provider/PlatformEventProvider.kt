package app.provider

import app.analytics3.PlatformEvent

/**
 * Supplies a [PlatformEvent].
 */
interface PlatformEventProvider {
    /**
     * Implementations choose whether each read builds a new event.
     */
    val platformEvent: PlatformEvent
}
