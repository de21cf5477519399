package player.state

/**
 * Supplies the current SessionInfo on each call to getSessionInfo().
 */
interface SessionInfoSource {
    fun getSessionInfo(): SessionInfo
}
