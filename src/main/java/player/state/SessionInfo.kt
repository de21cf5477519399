/*
 * A session id and page name pair, compared by content.
 */
package player.state

data class SessionInfo(
    val sessionId: String,
    val pageName: String,
)
