package player.state

/**
 * Supplies the current CpSessionInfo on each call to getSessionInfo().
 */
interface SessionInfoSource {
    fun getSessionInfo(): CpSessionInfo
}
