package player.state

/**
 * Session id and page name returned by a SessionInfoSource.
 */
data class CpSessionInfo(
    val sessionId: String,
    val pageName: String,
)
