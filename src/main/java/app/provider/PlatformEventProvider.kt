package app.provider

/**
 * Supplies the [CpHandler] of the player a screen hosts.
 */
interface PlatformEventProvider {
    /**
     * Implementations choose whether each read builds a new handler.
     */
    val platformEvent: CpHandler
}
